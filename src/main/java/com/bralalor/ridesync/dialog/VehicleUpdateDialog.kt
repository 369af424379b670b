/*
 * Shows a centered dialog listing vehicle update items from updateList and lets the user open an
 * item's web page, confirm the update, or take an alternate action. Callers set updateList,
 * changeListener and activity before the first show(), because onCreate binds the views and then
 * reads the list once in getUpdateData. getUpdateData picks the visible status view and the action
 * text from the items' check flags. Confirming shows a progress spinner and hands control to
 * ChangeListener.sure(). This class dismisses that spinner only inside showProgressDialog.
 */
package com.bralalor.ridesync.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.dialog.CustomProgressDialog
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.VehicleUpdateBean
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.vehicle.adapter.VehicleUpdateAdapter

import java.util.ArrayList
import java.util.Date

class VehicleUpdateDialog(context: Context) : Dialog(context, R.style.cart_dialog) {
    lateinit var mDialog: Dialog
    /**
     * Created on first use and reused for every later show and dismiss.
     */
    private val loadingDialog by lazy { CustomProgressDialog(context) }
    var changeListener: ChangeListener? = null
    var vehiclestatus: TextView? = null
    var vehiclestatus1: TextView? = null
    var otaupaction: TextView? = null
    var recyclerView: RecyclerView? = null
    /**
     * A later change to this list shows up only after getUpdateData is called again.
     */
    var updateList: ArrayList<VehicleUpdateBean> = ArrayList()
    var mAdapter = VehicleUpdateAdapter()
    var activity: BaseActivity? = null
    var deviceId = ""
    var vehicleOtaId = ""
    var closeClick: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_vehicle_update)
        vehiclestatus = findViewById<TextView>(R.id.vehiclestatus)
        vehiclestatus1 = findViewById<TextView>(R.id.vehiclestatus1)
        otaupaction = findViewById<TextView>(R.id.otaupaction)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        closeClick = findViewById<View>(R.id.closeClick)

        // Must run after the findViewById calls; otherwise the null-safe calls below silently do
        // nothing.
        getUpdateData()
        initData()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // Full width and wrapped height, centered; any failure is only logged and the default
        // window size stays.
        try {
            val dialogWindow: Window? = window
            val lp: WindowManager.LayoutParams? = dialogWindow?.attributes

            dialogWindow?.setGravity(Gravity.CENTER)

            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT// Dialog 高度
            dialogWindow?.attributes = lp
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun getUpdateData() {
        mAdapter.setNewData(updateList)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mAdapter
        // The first unchecked item wins. For checks [true, false, true], index 1 shows
        // vehiclestatus1 and stops. For [true, true], the last index shows vehiclestatus. An empty
        // list changes neither view.
        for ((index, element) in updateList.withIndex()) {
            if (!element.check) {
                vehiclestatus1?.visibility = View.VISIBLE
                vehiclestatus?.visibility = View.GONE
                otaupaction?.text = App.INSTANCE.getText(R.string.adjusted_to_up)
                break
            } else {
                if (index == updateList.size - 1) {
                    if (element.check) {
                        vehiclestatus?.visibility = View.VISIBLE
                        vehiclestatus1?.visibility = View.GONE
                        otaupaction?.text = App.INSTANCE.getText(R.string.sure_to_up)
                    }
                }
            }
        }
    }

    private fun initListener() {
        closeClick?.setOnClickListener {
            this@VehicleUpdateDialog.dismiss()
        }

        // vehiclestatus1 is visible only when some item is unchecked; tapping it calls des().
        vehiclestatus1.setClick {
            changeListener?.des()
        }

        otaupaction.setClick {
            // Imitate vehicles get a toast and the dialog closes without calling sure(); real
            // vehicles get the spinner first.
            if (App.currentVehicle?.isImitate == true) {
                App.INSTANCE.getString(R.string.use_after_binding).toast()
                this@VehicleUpdateDialog.dismiss()
            } else {
                showProgressDialog("")
                changeListener?.sure()
            }
        }

    }

    private fun initData() {
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = adapter.getItem(position) as VehicleUpdateBean
            if (view.id == R.id.item) {
                // Appends the current epoch milliseconds as v, so each open produces a distinct
                // URL.
                WebActivity.start(
                    context,
                    "${entity.url}?v=${Date().time}"
                )
            }
        }
    }

    /**
     *自定义进度
     */
    fun showProgressDialog(message: String?) {
        try {
            // Any open spinner is closed first. If the host activity is finishing nothing is
            // shown, while a null activity still shows it.
            dismissProgressDialog()
            if (activity != null && activity!!.isFinishing) {
                return
            }
            loadingDialog.show(false, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissProgressDialog() {
        try {
            loadingDialog.close()
            loadingDialog.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The host implements this: sure() runs on the confirm action and des() on a vehiclestatus1
     * tap.
     */
    interface ChangeListener {
        fun sure()
        fun des()
    }
}
