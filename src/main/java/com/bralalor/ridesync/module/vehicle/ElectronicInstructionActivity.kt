/*
 * Shows a list of electronic instruction documents for a vehicle and opens the tapped document in
 * a web screen. getLayout hands the lazily inflated binding root to the base activity. initView
 * sets up the list. When the app holds no vehicles, the empty view appears at once. Otherwise the
 * screen subscribes to the view model's spec list and then requests that list using the "vin"
 * extra.
 */
package com.bralalor.ridesync.module.vehicle

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.GlideUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.showViewFix
import com.calnevio.lib.util.textFix
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.ActivityElectronicInstructionBinding
import com.bralalor.ridesync.entity.resp.SpecificationRsp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.widget.SmartRefreshSetting
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ElectronicInstructionActivity:BaseTitleBarActivity() {
    companion object{
        var VEHICLEID = "vehicleId"
    }
    /**
     * Inflated once, on first access, so onCreate's title bar changes and the root returned by
     * getLayout belong to the same view tree.
     */
    val viewBind:ActivityElectronicInstructionBinding by lazy {
        ActivityElectronicInstructionBinding.inflate(layoutInflater)
    }
    /**
     * Built straight from the application factory's create rather than through a ViewModelProvider
     * owned by this activity, so each activity instance gets a fresh VehicleViewModel that is not
     * retained across configuration changes.
     */
    private val mVehicleViewModel:VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.vehicle_instruction))
        LogUtils.e("11111")
        viewBind.titleBar.rightTv.showViewFix(View.GONE)
    }

    override fun getLayout()= viewBind.root

    /**
     * Each row binds one SpecificationRsp. item is nullable, so every field read goes through ?.
     * and a null item passes nulls on to textFix and the image loader.
     */
    val adapter:BaseQuickAdapter<SpecificationRsp,BaseViewHolder> by lazy {
        object : BaseQuickAdapter<SpecificationRsp, BaseViewHolder>(R.layout.electronic_instruction_item){
            override fun convert(holder: BaseViewHolder, item: SpecificationRsp?) {

                val electricIv = holder.getView<ImageView>(R.id.electric_iv)
                val electricTv = holder.getView<TextView>(R.id.electric_tv)
                val electricTime = holder.getView<TextView>(R.id.electric_time)
                val electricShow = holder.getView<TextView>(R.id.electric_show)
                val vehicleModelsTv = holder.getView<TextView>(R.id.vehicle_models_tv)
                // Loads showPic with 2 dp corners converted to pixels for the screen density,
                // using plac_radius_2 as the placeholder.
                GlideUtils.displayRound(electricIv,item?.showPic,SizeUtils.dp2px(2f),R.drawable.plac_radius_2)
                electricTv.textFix(item?.fileName)
                electricTime.textFix(getString(R.string.up_time_electronic_title)+item?.createTime)
                // The scrolling movement method, horizontal scrolling and focus let a long time
                // string scroll sideways inside the row instead of wrapping.
                electricTime.movementMethod = ScrollingMovementMethod.getInstance()
                electricTime.setHorizontallyScrolling(true)
                electricTime.isFocusable = true
                holder.itemView.setClick {
                    // The document address is AppConfig.PDF_URL with the item id appended. For id
                    // 42, the URL ends in 42.
                    VehicleWebActivity.startHelp(AppConfig.PDF_URL+"${item?.id}",0,getString(R.string.vehicle_instruction))
                }
                vehicleModelsTv.textFix(item?.vehicleType)

            }

        }
    }

    override fun initView() {
        viewBind.recycler.layoutManager = LinearLayoutManager(this)
        viewBind.recycler.adapter = adapter
        // With no vehicles in the app, no request is sent. The empty-state view and the hidden
        // note are set directly.
        if (App.vehicles.isEmpty()){
            adapter.setEmptyView(SmartRefreshSetting.replaceView(this,getString(R.string.no_electronic_instruction),R.drawable.ic_net_error_svg))
            viewBind.electricInstructionNote.showViewFix(View.GONE)
        }else{
            // The error path swaps in the network error view and does not change the note's
            // visibility.
            subscribe(mVehicleViewModel.spListLD, onError = {
                adapter.setEmptyView(SmartRefreshSetting.replaceView(this,getString(R.string.net_err_msg),R.drawable.ic_net_error_svg))
            }){
                // Null and empty lists are handled the same way: the note is hidden and the empty
                // view is shown.
                if (it.isNullOrEmpty()){
                    viewBind.electricInstructionNote.showViewFix(View.GONE)
                    adapter.setEmptyView(SmartRefreshSetting.replaceView(this,getString(R.string.no_electronic_instruction),R.drawable.ic_net_error_svg))
                }else{
                    // setNewData replaces the adapter's whole list, so a later emission does not
                    // append to earlier rows.
                    adapter.setNewData(it)
                    viewBind.electricInstructionNote.showViewFix(View.VISIBLE)
                }
            }
            // The "vin" extra may be null, and it is passed on unchanged to vehicleSpec.
            val vin = intent.getStringExtra("vin")
            mVehicleViewModel.vehicleSpec(vin)

        }
    }
    override fun initData() {

    }

    override fun initListener() {

    }
}
