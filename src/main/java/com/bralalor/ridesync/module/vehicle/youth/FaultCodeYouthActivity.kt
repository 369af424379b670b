/*
 * Shows the fault codes stored for one vehicle and lets the user clear them. initData builds a
 * per-vin key in a dedicated MMKV instance and decodes the stored YouthFaultCodeList, keeping its
 * codeList as the list on screen. onStart hands that list to the adapter and switches between the
 * list with a delete icon and the empty image. Clearing empties that list, and each stop or
 * destroy marks every remaining code with setClick(true) and writes the bean back under the same
 * key.
 */
package com.bralalor.ridesync.module.vehicle.youth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ble.frame.cf110.FaultCodeBean
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityFaultCodeYouthBinding
import com.bralalor.ridesync.entity.resp.YouthFaultCodeList
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.vehicle.adapter.YouthFaultCodeAdapter
import com.tencent.mmkv.MMKV

class FaultCodeYouthActivity : BaseTitleBarActivity() {
    private var mVin: String? = null

    private var mKey: String? = null
    private var faultCodeList: MutableList<FaultCodeBean>? = null
    private var faultCodeBean: YouthFaultCodeList? = null

    /**
     * A separate MMKV instance holds only fault-code entries, one per vin.
     */
    private val mmkvWithFaultCode by lazy { MMKV.mmkvWithID("youth_mmkv_fault_code_id") }
    private val viewBind by lazy { ActivityFaultCodeYouthBinding.inflate(layoutInflater) }

    override fun initData() {
        mVin = intent.getStringExtra("vin")
        mKey = "youth_mmkv_fault_code_key_$mVin"

        faultCodeBean =
            mmkvWithFaultCode.decodeParcelable(mKey, YouthFaultCodeList::class.java)
        // Null when nothing is stored for this vin, which leads onStart to show the empty image.
        faultCodeList = faultCodeBean?.codeList
        viewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBind.recyclerView.adapter = mAdapter
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.fault_codes))
        StatusBarUtil.setStatusBarLightMode(this)
        // Runs on every start, so returning to the screen resets the adapter with the current
        // list.
        if (!faultCodeList.isNullOrEmpty()) {
            mAdapter.setNewData(faultCodeList)
            viewBind.ivEmptyImg.visibility = View.GONE
            setRightImage(R.drawable.ic_svg_message_delete)
        } else {
            viewBind.ivEmptyImg.visibility = View.VISIBLE
            // The delete icon is hidden when there is nothing to clear.
            getRightImage()?.visibility = View.GONE
        }
    }

    override fun onRightImgClick() {
        super.onRightImgClick()
        showNoTitleDialog(this,
            getString(R.string.clear_all_fault_codes),
            getString(R.string.cancel_cf),
            ContextCompat.getColor(Utils.getApp(), R.color.black),
            getString(R.string.sure),
            ContextCompat.getColor(Utils.getApp(), R.color.ff2c68ff),
            true,
            false
        ) {
            // Only result 1 clears. The list is emptied in place, and the change is written to
            // MMKV when the activity stops.
            if (it == 1) {
                faultCodeList?.clear()
                mAdapter.notifyDataSetChanged()
                viewBind.ivEmptyImg.visibility = View.VISIBLE
                getRightImage()?.visibility = View.GONE
            }
        }
    }


    override fun initView() {

    }

    override fun initListener() {

    }

    override fun onStop() {
        super.onStop()
        faultCodeList?.forEach { it.setClick(true) }
        // Assigning codeList back makes the stored bean carry this list, cleared or not; with no
        // bean stored, the value encoded is null.
        mmkvWithFaultCode.encode(mKey, faultCodeBean?.apply { codeList = faultCodeList })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The entry is saved here and in onStop. Every remaining code gets setClick(true), and
        // the bean is then stored with the current list.
        faultCodeList?.forEach { it.setClick(true) }
        mmkvWithFaultCode.encode(mKey, faultCodeBean?.apply { codeList = faultCodeList })
    }

    override fun getLayout(): View {
        return viewBind.root
    }

    /**
     * Created with the activity, before initData attaches it to the recycler view.
     */
    private var mAdapter = YouthFaultCodeAdapter()

    companion object {
        // Only the vin is passed; it selects the MMKV key read in initData.
        fun start(context: Context, vin: String?) {
            val intent = Intent(context, FaultCodeYouthActivity::class.java)
            val args = Bundle()
            args.putString("vin", vin)
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }
}
