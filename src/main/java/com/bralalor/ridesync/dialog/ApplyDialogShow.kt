/*
 * Builds and shows ready-made dialogs from CusDialogBuilder layouts: an apply-or-unbind prompt, a
 * permission prompt, a plain hint and a bind confirmation. Each function returns null at once for
 * a null activity, shows the dialog before looking up its views, fills the text and wires the
 * buttons to a caller callback. Apply and cancel report codes 2 and 3, and the bind dialog reports
 * 0 and 1. These dialogs close only when isDismiss is true, except the hint, whose button always
 * closes it. The returned CusDialog lets a caller close the dialog itself.
 */
package com.bralalor.ridesync.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.textFix
import com.calnevio.lib.widget.dialog.CusDialog
import com.calnevio.lib.widget.dialog.CusDialogBuilder
import com.bralalor.ridesync.R

/**
 *
 * 申请解绑弹框
 * */
fun showApplyDialog(
    activity: Activity?, titleStr: String, content: String?,
    applyStr: String?, cancelStr: String?, isDismiss: Boolean = false,colorType:Int=0,
    unbundleType: Int = 0, customCallBack: (code: Int) -> Unit = {}
): CusDialog? {
    // No dialog is built or shown without an activity, and the caller gets null back.
    if (null == activity) return null
    val customDialog = CusDialogBuilder(activity).setDialogMode(1)
        .setLayoutId(R.layout.dialog_apply_for_unbinding).create()
    customDialog?.apply {
        // The views are looked up only after show(), and every later access is null-safe, so a
        // view missing from the layout is skipped.
        show()
    }
    val tvTitle = customDialog?.findViewById<TextView>(R.id.tv_title)
    val tvContent = customDialog?.findViewById<TextView>(R.id.tv_message)
    val tvApply = customDialog?.findViewById<TextView>(R.id.tv_apply)
    val tvCancel = customDialog?.findViewById<TextView>(R.id.tv_cancel)
    val tvBtn2 = customDialog?.findViewById<TextView>(R.id.tv_btn2)
    // Only an exact empty string hides the title; a string of blanks still shows an empty-looking
    // title row.
    if ("" == titleStr) {
        tvTitle?.visibility = View.GONE
    } else {
        tvTitle?.visibility = View.VISIBLE
        tvTitle?.text = titleStr
    }
    // The default unbundleType 0 shows the second button and any other value hides it; this
    // function attaches no click handler to it.
    if (unbundleType == 0) {
        tvBtn2?.visibility = View.VISIBLE
    } else {
        tvBtn2?.visibility = View.GONE
    }
    tvApply?.text = applyStr
    tvCancel?.text = cancelStr
    tvContent?.let {
        it.textFix(content)
    }
    // Only colorType 1 recolours the two buttons, and any other value keeps the colours from the
    // layout.
    if(colorType==1){
        tvApply?.setTextColor(activity.getColor(R.color.black))
        tvCancel?.setTextColor(activity.getColor(R.color.blue_22))
    }
    // Apply reports 2 and cancel reports 3; with isDismiss false the dialog stays open after
    // either tap.
    tvApply?.setOnClickListener {
        if (isDismiss) {
            customDialog?.dismiss()
        }
        customCallBack(2)
    }
    tvCancel?.setOnClickListener {
        if (isDismiss) {
            customDialog?.dismiss()
        }
        customCallBack(3)
    }
    return customDialog
}

/**
 *
 * 权限弹框
 * */
fun showJurisdictionDialog(
    activity: Activity?, content: String?, isDismiss: Boolean = false,
    customCallBack: (code: Int) -> Unit = {}
): CusDialog? {
    if (null == activity) return null
    val customDialog = CusDialogBuilder(activity).setDialogMode(1)
        .setLayoutId(R.layout.dialog_jurisdiction_for_unbinding).create()
    customDialog?.apply {
        show()
    }
    val tvContent = customDialog?.findViewById<TextView>(R.id.tv_message)
    val tvApply = customDialog?.findViewById<TextView>(R.id.tv_apply)
    val tvCancel = customDialog?.findViewById<TextView>(R.id.tv_cancel)
    tvContent?.let {
        it.textFix(content)
    }
    tvApply?.setOnClickListener {
        if (isDismiss) {
            customDialog?.dismiss()
        }
        customCallBack(2)
    }
    tvCancel?.setOnClickListener {
        if (isDismiss) {
            customDialog?.dismiss()
        }
        customCallBack(3)
    }
    return customDialog
}

/**
 * 提示弹窗
 * activity 活动
 * content 内容
 * */
fun showHintDialog(
    activity: Activity?, content: String? = null
): CusDialog? {
    if (null == activity) return null
    val customDialog = CusDialogBuilder(activity).setDialogMode(1)
        .setLayoutId(R.layout.dialog_hint).create()
    customDialog?.apply {
        show()
    }
    val textContext = customDialog?.findViewById<TextView>(R.id.textContext)
    val textSure = customDialog?.findViewById<TextView>(R.id.textSure)
    // A null content leaves the layout's own text in place.
    content?.let {
        textContext.textFix(it)
    }
    // The button here closes the dialog without calling back to the caller.
    textSure.setClick {
        customDialog?.dismiss()
    }

    return customDialog
}




fun showBindTBoxDialog(
    activity: Activity?,
    vinStr: String ,
    deviceStr: String ,
    isDismiss: Boolean,
    leftClickListener: (Int) -> Unit,
    rightClickListener: (Int) -> Unit
): CusDialog?{
    if (null == activity) return null
    val customDialog = CusDialogBuilder(activity).setDialogMode(1)
        .setLayoutId(R.layout.dialog_bind_t_box).create()
    customDialog?.show()
    val vinTitle = customDialog?.findViewById<TextView>(R.id.vinTitle)
    val vin = customDialog?.findViewById<TextView>(R.id.vin)
    val deviceTitle = customDialog?.findViewById<TextView>(R.id.deviceTitle)
    val device = customDialog?.findViewById<TextView>(R.id.device)
    val modifyNumberBt = customDialog?.findViewById<TextView>(R.id.modifyNumberBt)
    val confirmBind = customDialog?.findViewById<TextView>(R.id.confirmBind)

    // A colon is appended to the title text taken from the layout, so "VIN" becomes "VIN:"; each
    // call builds a new dialog, so the colon is added once.
    vinTitle?.text = "${vinTitle?.text}:"
    deviceTitle?.text = "${deviceTitle?.text}:"

    vin?.text = vinStr
    device?.text = deviceStr

    // The modify button reports 0 to the left listener and the confirm button reports 1 to the
    // right listener; when isDismiss is true, the dialog closes before either listener runs.
    modifyNumberBt.setClick {
        if(isDismiss) customDialog?.dismiss()
        leftClickListener(0)
    }
    confirmBind?.setClick {
        if(isDismiss) customDialog?.dismiss()
        rightClickListener(1)
    }

    return customDialog

}
