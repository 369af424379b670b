/*
 * Shows a vehicle's speed-limit switch and a grid of speed options, and sends the chosen value to
 * the vehicle as a panel-setting command. initData reads the vehicle id, observes the view model's
 * settings and PIN results, then requests the settings. Only after the settings arrive does
 * registerListener attach the switch and PIN-button listeners, so filling the switch from loaded
 * data the first time sends no command. Grid taps and switch toggles both go through
 * vehicleSpeedLimitSet, which on success updates mCurrentSpeed and redraws the grid, while a
 * shared CountDownManager drives the PIN button's countdown text.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.toastError
import com.calnevio.lib.util.toastSuccess
import com.calnevio.lib.net.ResultState
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityVehicleSpeedLimitBinding
import com.bralalor.ridesync.entity.req.UpdateVehiclePannelSettingReq
import com.bralalor.ridesync.entity.resp.VehicleSetRsp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.CountDownManager
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.widget.GridSpacingItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.lifecycle.ViewModelProvider

class VehicleSpeedLimitSetActivity : BaseTitleBarActivity(), CompoundButton.OnCheckedChangeListener {
    /**
     * Built by calling the factory's create directly, so the instance is not held in this
     * activity's ViewModelStore and a recreated activity gets a new one.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(
            VehicleViewModel::class.java)
    }

    /**
     * Taken from the "vehicleId" extra; when it is null no settings are requested and the
     * listeners are never registered.
     */
    private var mVehicleId: String? = null

    val viewBind by lazy {  ActivityVehicleSpeedLimitBinding.inflate(layoutInflater)}
    override fun getLayout() : View = viewBind.root

    /**
     * Speed used to highlight the selected grid item; it stays 0 until settings load and is only
     * replaced by a nonzero command parameter.
     */
    private var mCurrentSpeed:Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.speed_limit_adjustment))
        StatusBarUtil.setStatusBarLightMode(this)
    }
    private val mAdapter by lazy {
        object : BaseQuickAdapter<VehicleSetRsp.VoListBean, BaseViewHolder>(R.layout.item_speed_limit_view) {
            override fun convert(holder: BaseViewHolder, item: VehicleSetRsp.VoListBean?) {
                holder.setText(R.id.speed_name,item?.msg)
                // With mCurrentSpeed 25, only the item whose speed is 25 is selected; a null item
                // throws here.
                holder.itemView.isSelected = mCurrentSpeed == item!!.speed
                holder.itemView.setClick {
                    // track which of the first three speed options was picked
                    when(holder.layoutPosition){
                        0 -> TrackEventUtils.getInstance().onEvent(10472)
                        1 -> TrackEventUtils.getInstance().onEvent(10473)
                        2 -> TrackEventUtils.getInstance().onEvent(10474)
                    }
                    // The second argument is not read by vehicleSpeedLimitSet, so grid taps and
                    // switch toggles build the same request apart from the speed.
                    vehicleSpeedLimitSet(item.speed,true)
                }
            }
        }
    }
    override fun initView() {
        // Two-column vertical grid, with 16dp spacing added by the decoration below.
        viewBind.recyclerView.layoutManager = GridLayoutManager(mContext, 2,LinearLayoutManager.VERTICAL,false)
        viewBind.recyclerView.adapter = mAdapter
        viewBind.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, SizeUtils.dp2px(16f), false))
        viewBind.name.textFix(getString(R.string.speed_limit_adjustment))
    }

    override fun initListener() {
        // The callback gets the seconds left; at 0 it re-enables the button that the PIN click
        // disabled and restores its label.
        CountDownManager.setTimerCallback {
            if(it==0){
                viewBind.tvGetPin.isEnabled = true
                viewBind.tvGetPin.text = getString(R.string.get_now)
            }else{
                viewBind.tvGetPin.text = "${it.toInt()}"+"s"
            }
        }
    }

    override fun initData() {
        mVehicleId = intent.getStringExtra("vehicleId")
        // A Success with null data changes nothing, and an Error closes the screen because there
        // are no settings to edit.
        mVehicleViewModel.vehicleRspLD.observe(this) {
            when (it) {
                is ResultState.Loading -> {
                    showLoadingView()
                }
                is ResultState.Success -> {
                    hideLoadView()
                    it.data?.let { info ->
                        val speedLimitSwitch:Boolean = info.speedLimitSwitch == 1
                        viewBind.switchBt.isChecked = speedLimitSwitch
                        viewBind.speedLimitContainer.visibility = if(speedLimitSwitch)View.VISIBLE else View.GONE
                        viewBind.speedLimitSwitchNote.visible()
                        viewBind.speedLimitSwitchNote.text = info.speedLimitVO.speedLimitMsg

                        mCurrentSpeed = info.speedLimitValue
                        mAdapter.setNewData(info.speedLimitVO.voList)

                        // Runs after isChecked is set, so that change does not reach
                        // onCheckedChanged and send a command.
                        registerListener()
                    }
                }
                is ResultState.Error -> {
                    hideLoadView()
                    toast(it.error.message)
                    finish()
                }
                else -> {}
            }
        }

        mVehicleViewModel.getPin.observe(this) {
            when (it) {
                is ResultState.Loading -> {
                    showLoading()
                }
                is ResultState.Success -> {
                    hideLoading()
                    it.msg?.let { msg -> toastSuccess(msg) }
                }
                is ResultState.Error -> {
                    hideLoading()
                    toastError(it.error.message)
                }
                else -> {}
            }
        }

        // Requested only after both observers are attached, so the first result is not missed.
        mVehicleId?.let { mVehicleViewModel.vehicleSetInfo(it) }
    }

    private fun vehicleSpeedLimitSet(commondParam:Int,modifySpeed:Boolean) {
        var req = UpdateVehiclePannelSettingReq()
        req.vehicleId = mVehicleId
        // command 15 sets the speed limit; 0 switches it off
        req.commond = "15"
        req.commondParam = commondParam.toString()

        val map = req.generateParams()

        // Each call observes the new LiveData returned for this request.
        mVehicleViewModel.updateVehiclePannelSetting(map).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.ERROR -> {
                    hideLoading()
                    toastError(getString(R.string.setup_failed_check_network_try_again))
                    finish()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    val data = it.data
                    // A retCode of "0" means the command was issued; any other code, or null data,
                    // shows the server message if there is one and closes the screen.
                    if(data?.retCode == "0"){
                        toastSuccess(getString(R.string.instruction_been_issued_confirm_setting_is_successful))
                        // A 0 command only turns the limit off, so the last speed is kept in
                        // mCurrentSpeed.
                        if(commondParam !=0)
                            mCurrentSpeed = commondParam
                        // The grid's visibility follows the switch's state when the response
                        // arrives, and redrawing it moves the highlight to the new speed.
                        if(viewBind.switchBt.isChecked){
                            viewBind.speedLimitContainer.visibility = View.VISIBLE
                            mAdapter.notifyDataSetChanged()
                        }else{
                            viewBind.speedLimitContainer.visibility = View.GONE
                        }
                    }else{
                        data?.msg?.let { it1 -> toastError(it1) }
                        finish()
                    }
                }
            }
        }
    }

    private fun registerListener() {
        viewBind.tvGetPin.setClick {
            viewBind.tvGetPin.isEnabled = false
            CountDownManager.startCountdown()
            // The id is non-null here, since this listener is only attached after settings were
            // requested with a non-null id.
            mVehicleViewModel.getVehiclePin(mVehicleId!!)
        }
        viewBind.switchBt.setOnCheckedChangeListener(this)

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Turning on sends the first option's speed, for example 15 from options 15, 20, 25, or
        // mCurrentSpeed if the list is empty; turning off sends 0.
        vehicleSpeedLimitSet(if (isChecked) if(mAdapter.data.size>0){mAdapter.data[0].speed}else{mCurrentSpeed} else 0, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback stops the shared manager from updating this destroyed activity's
        // views.
        CountDownManager.setTimerCallback(null)
    }
    companion object{
        /**
         * Stores the id under the "vehicleId" key that initData reads; a null id is passed through
         * as is.
         */
        fun start(context: Context, vehicleId: String?) {
            val intent = Intent(context, VehicleSpeedLimitSetActivity::class.java)
            val bundle = Bundle()
            bundle.putString("vehicleId", vehicleId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
