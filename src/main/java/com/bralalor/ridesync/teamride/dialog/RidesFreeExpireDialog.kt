/*
 * A DialogFragment shows a service-expiration layout with two actions. One opens
 * BindVehicleActivity with 2, and the other opens SimPayActivity with null, null and 1. Each
 * action also dismisses the dialog. onCreateDialog builds a Dialog with the cart_dialog style once
 * and returns it on later calls. onStart centers the window and sizes it from the screen width.
 */
package com.bralalor.ridesync.teamride.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calnevio.lib.util.ScreenUtil
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.module.purchase.SimPayActivity
import com.bralalor.ridesync.module.setting.BindVehicleActivity

class RidesFreeExpireDialog : DialogFragment()  {
    private lateinit var mDialog: Dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If onCreateDialog runs again on the same fragment instance, the existing dialog is
        // returned instead of a new one.
        if (!::mDialog.isInitialized) {
            mDialog = Dialog(requireActivity(), R.style.cart_dialog)
            mDialog.setCanceledOnTouchOutside(false)
        }
        return mDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so its root layout params are not applied. The
        // window size is set in onStart instead.
        return inflater.inflate(R.layout.layout_dialog_service_expiration, null)
    }

    override fun onStart() {
        super.onStart()
        try {
            val window = if (dialog != null) dialog!!.window else null
            val params: WindowManager.LayoutParams? = window?.attributes
            window?.setGravity(Gravity.CENTER)
            // On a 1080 px screen at density 3, 60 dp is 180 px, so the width is 900 px, which
            // leaves 30 dp on each side.
            params?.width = ScreenUtil.getScreenWidth(context) - SizeUtils.dp2px(60f)
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.setAttributes(params)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_attach_car)?.setClick {
            // With no context, nothing opens, but the dialog is still dismissed.
            context?.let { it1 -> BindVehicleActivity.start(it1, 2) }
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_buy)?.setClick {
            context?.let { it1 -> SimPayActivity.start(it1, null, null, 1) }
            dismiss()
        }
    }
}
