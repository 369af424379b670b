/*
 * Shows a row of vehicle function tiles and runs the action of a tile when it is tapped. convert
 * sizes each tile from parentWidth, sets its icon and label from the type string, and attaches a
 * touch listener. On ACTION_UP that listener calls clickItem, which picks a branch by type:
 * tracking events, an activity, a BLE command, the view model, or a popup of sub-functions.
 * Binding and clicks both read the vehicle stored by setVehicle. setVehicle and otaRed only store
 * values; rows change only when they are bound again.
 */
package com.bralalor.ridesync.module.home.adapter

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.util.ActivityUtils
import com.calnevio.lib.util.DensityUtil
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.px
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehicleFunc
import com.bralalor.ridesync.module.vehicle.AntiTheftActivity
import com.bralalor.ridesync.module.vehicle.OtaActivity
import com.bralalor.ridesync.module.vehicle.ble.BleControler
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModelFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ToolsAdapter(var owner:BaseFragment):
    BaseQuickAdapter<VehicleFunc, ToolsAdapter.ToolsAdapterViewHolder>(R.layout.item_tools_view){

    /**
     * May be null. Every read uses safe calls, so with no vehicle the lock tile shows the locked
     * text and open icon, and the lock, find and other-lock actions show the no-function toast.
     */
    private var vehicle:Vehicle?=null
    /**
     * Holds the last popup shown. pop returns early while it is still showing, so only one popup
     * is open at a time.
     */
    var popwindow: PopupWindow? = null
    /**
     * While this is null, convert leaves the tile layout params as inflated.
     */
    var parentWidth: Int? = null
    var otaRed = false

    fun setVehicle(vehicle: Vehicle?) {
        this.vehicle = vehicle
    }

    class ToolsAdapterViewHolder(view: View) : BaseViewHolder(view) {
        var tools_parent: ConstraintLayout? = itemView.findViewById(R.id.tools_parent)
        var tool_iv: ImageView? = itemView.findViewById(R.id.tool_iv)
        var tool_tv: TextView? = itemView.findViewById(R.id.tool_tv)
        var iv_tool_red: ImageView? = itemView.findViewById(R.id.iv_tool_red)

        init {
            // Uses a color state list, so the label color can follow view state, including the
            // pressed flag set in the touch listener.
            tool_tv?.setTextColor(ContextCompat.getColorStateList(App.INSTANCE, R.color.text_controll_home_vehicle))
        }

    }

    /**
     * Scoped to the owner fragment and created on first use. Only the find-car path without auth
     * keep reaches it.
     */
    val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider(owner, VehicleViewModelFactory()).get(
            VehicleViewModel::class.java)
    }

    override fun convert(helper: ToolsAdapterViewHolder, item: VehicleFunc?) {
        helper.tools_parent?.apply {
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            parentWidth?.let {
                // data.size counts the whole list. With fewer than 3 items, each tile takes (W −
                // 80)/2 plus 40 of margins, so two tiles fill W exactly. Otherwise each takes (W −
                // 120)/3 plus 40, so three tiles fill W.
                if (data.size < 3) {
                    params.width = (it - 80.px)/2
                    params.marginStart = 20.px
                    params.marginEnd = 20.px
                }else{
                    params.width = (it - 120.px)/3
                    params.marginStart = 20.px
                    params.marginEnd = 20.px
                }
            }
        }
        item?.apply {
            // Sets the icon from resId first; the unlock branch below replaces it.
            helper.tool_iv?.setImageResource(resId)
        }
        when(item?.type){
            "一键解锁" ->{
                LogUtils.e("TYPE_LOCK:" + GsonUtils.toJson(vehicle))
                // headLockState "1" shows the unlock text with the closed icon. Any other value,
                // including a null vehicle, shows the locked text with the open icon.
                helper.setText(R.id.tool_tv, (if (vehicle?.headLockState == "1") App.INSTANCE.getString(R.string.unlock) else App.INSTANCE.getString(R.string.locked)))
                helper.tool_iv?.setImageResource(if (vehicle?.headLockState == "1") R.drawable.ic_ble_lock_close else R.drawable.ic_ble_lock_open)
            }
            "OTA" ->{
                helper.setText(R.id.tool_tv, "OTA")
            }
            else ->{
                helper.setText(R.id.tool_tv, item?.name?:"")
            }
        }
        // Sets visibility in both branches so a recycled holder does not keep a red dot from an
        // earlier OTA row.
        if (item?.type == "OTA" && otaRed) helper.iv_tool_red?.visibility = View.VISIBLE else helper.iv_tool_red?.visibility = View.GONE
        // Returns true, so this listener consumes every event. clickItem runs on any ACTION_UP the
        // tile receives.
        helper.tools_parent?.setOnTouchListener { _, event ->
            event?.let {
                when(event.action){
                    MotionEvent.ACTION_DOWN->{
                        helper.tool_iv?.isPressed = true
                        helper.tool_tv?.isPressed = true
                    }
                    MotionEvent.ACTION_UP->{
                        helper.tools_parent?.let { clickItem(it,item) }
                        helper.tool_iv?.isPressed = false
                        helper.tool_tv?.isPressed = false

                    }
                    MotionEvent.ACTION_CANCEL->{
                        helper.tool_iv?.isPressed = false
                        helper.tool_tv?.isPressed = false
                    }
                }
                // Forwards the event to the tile's own onTouchEvent so its default touch handling
                // still runs.
                helper.tools_parent?.onTouchEvent(event)
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Types that match no branch do nothing.
     */
    private fun clickItem(anchor: ConstraintLayout, item: VehicleFunc?) {
        when(item?.type) {
            "车辆设置" ->{// 车辆设置
                // Vehicle settings only sends the two tracking events; nothing is opened here.
                TrackEventUtils.instance.onEvent(10034)
                TrackEventUtils.instance.onEvent(10054)
            }
            "OTA" ->{ // 车辆OTA
                TrackEventUtils.instance.onEvent(10035)
                TrackEventUtils.instance.onEvent(10066)
                // The events are sent first, so they are sent even when vehicleId is null and no
                // screen opens.
                vehicle?.vehicleId?.let { OtaActivity.start(mContext, it) }
            }
            "防盗锁车" ->{ // 防盗锁车
                // Requires both vehicleId and vcuLockState. Only vcuLockState is passed on, as the
                // LOCK_TYPE extra.
                vehicle?.vehicleId?.let {v ->
                    vehicle?.vcuLockState?.let { b ->
                        val extras = Bundle()
                        extras.putBoolean(AntiTheftActivity.LOCK_TYPE, b)
                        ActivityUtils.startActivity(extras, AntiTheftActivity::class.java)
                    }

                }
            }
            "一键解锁" ->{// 一键解锁
                // The check order is: a virtual vehicle gets the binding toast; then isImitate
                // must be exactly false, and null or true gets the no-function toast.
                if (vehicle?.virtualFlag == "1") {
                    mContext.getString(R.string.use_after_binding).toast()
                    return
                }
                if(vehicle?.isImitate == false) {
                    // Same test as the label in convert, so a tile that reads unlock sends unLock
                    // and every other state sends lock.
                    if (vehicle?.headLockState == "1") {
                        BleControler.unLock()
                    } else {
                        BleControler.lock()
                    }
                } else {
                    mContext.getString(R.string.doesn_t_have_this_function).toast()
                }
            }
            "一键寻车" ->{// 一键寻车
                if (vehicle?.virtualFlag == "1") {
                    mContext.getString(R.string.use_after_binding).toast()
                    return
                }
                if(vehicle?.isImitate == false) {
                    if (vehicle?.isOnline == true) {
                        // At this point the vehicle is real, not imitated and online. A
                        // headLockState of "0" is rejected before either find path runs.
                        if (vehicle?.headLockState == "0") {
                            mContext.getString(R.string.unlock_to_user_err).toast()
                            return
                        }
                        // Auth keep uses BLE directly. Otherwise the request goes through the view
                        // model with vehicleId, which may be null.
                        if (vehicle?.isAuthKeep() == true) {
                            BleControler.find()
                        } else {
                            mVehicleViewModel.findCar(vehicle?.vehicleId)
                        }
                    } else {
                        mContext.getString(R.string.offline_err).toast()
                    }
                } else {
                    mContext.getString(R.string.doesn_t_have_this_function).toast()
                }
            }
            "其他锁" ->{// 其他锁
                if (vehicle?.virtualFlag == "1") {
                    mContext.getString(R.string.use_after_binding).toast()
                    return
                }
                if(vehicle?.isImitate == false) {
                    // item is non-null here because its type matched. If funs is null, pop shows
                    // nothing.
                    pop(anchor ,item.funs)
                } else {
                    mContext.getString(R.string.doesn_t_have_this_function).toast()
                }
            }
        }
    }

    /**
     * Builds a dropdown with one centered TextView per entry in funcs and anchors it under the
     * tapped tile.
     */
    private fun pop(view: View, funcs: ArrayList<VehicleFunResp>? = null) {
        if (popwindow != null && popwindow!!.isShowing) {
            return
        }
        funcs?.let {list ->
            val popView = LayoutInflater.from(mContext).inflate(R.layout.pop_vehicle_oth_lock, null)
            val llPazrent = popView.findViewById<LinearLayoutCompat>(R.id.ll_parent)
            // Clears whatever the layout inflated into ll_parent, so the list holds only the
            // current entries.
            llPazrent.removeAllViews()
            for (model in list) {
                val textView = TextView(mContext)
                textView.gravity = Gravity.CENTER
                textView.setTextColor(
                    ContextCompat.getColorStateList(
                        App.INSTANCE,
                        R.color.text_controll_oth_vehicle
                    )
                )
                textView.setTextSize(14f)
                textView.text = model?.name?:""
                llPazrent.addView(textView)
                // Reads layoutParams only after addView, because the parent assigns default params
                // there. The height is then set to 30dp.
                val layoutParams = textView.layoutParams
                textView.setPadding(50, 5, 50, 5)
                layoutParams.height = DensityUtil.dip2px(mContext, 30f)
            }
            // Creates a new PopupWindow on each call and overwrites the previous reference.
            popwindow = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            //创建下拉列表框
            popwindow?.setBackgroundDrawable(ColorDrawable())
            popwindow?.setTouchable(true)
            //如果设置为false，点击其他部分无法取消对话框，返回键仍能退出对话框
            popwindow?.setOutsideTouchable(false)
            //设置popupWindow的焦点
            popwindow?.setFocusable(true)
            //set a listener,it isn't necessary
            popwindow?.setOnDismissListener {

            }
            // Drops down below the anchor tile that received the touch.
            popwindow?.showAsDropDown(view)
        }
    }

}
