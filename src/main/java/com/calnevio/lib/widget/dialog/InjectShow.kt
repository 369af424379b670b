/*
 * Shows confirm-style dialogs built from fixed layouts. Each extension on a nullable Activity
 * returns null when the Activity is null. Otherwise it builds a CusDialog through
 * CusDialogBuilder, finds the title, content and button TextViews by id, fills them and wires
 * their clicks. Button presses call customCallBack with 0 for the left or cancel button and 1 for
 * the right or submit button, dismissing first only when isDismiss is set. Each non-extension twin
 * forwards to its extension and carries a JvmName, because the extension's receiver compiles to a
 * first parameter and the two would otherwise share one JVM signature.
 */
package com.calnevio.lib.widget.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.calnevio.lib.R
import com.calnevio.lib.util.StringUtils
import com.calnevio.lib.util.textFix
import com.calnevio.lib.widget.bottomdialog.CusBottomSheetDialog

/**
 * 默认标题与内容：点击指定某项消失，true  消失并触发回调
 */
fun Activity?.showTitleDialog(
    title: String?,
    content: String?,
    left: String?,
    right: String?,
    isDismiss: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? {
    if (this == null) return null

    // Held as a var so the click lambdas below capture the instance assigned inside also; if it
    // stays null, every lookup yields null and no listener is set.
    var dialog: CusDialog? = null
    CusDialogBuilder(this).setDialogMode(1).setLayoutId(R.layout.dialog_title_layout)
            .also {
                dialog = it.create()
                it.show()
            }

    val defTitle:TextView? = dialog?.findViewById(R.id.def_title)
    val defContent:TextView? = dialog?.findViewById(R.id.def_content)
    val defCancel:TextView? = dialog?.findViewById(R.id.def_cancel)
    val defSubmit:TextView? = dialog?.findViewById(R.id.def_submit)

    defTitle?.textFix(title)
    defContent?.textFix(content)
    defCancel?.textFix(left)
    defSubmit?.textFix(right)
    // The callback runs whether or not the dialog was dismissed; with isDismiss false the dialog
    // stays open and the caller must close it through the returned reference.
    defCancel?.setOnClickListener {
     if (isDismiss){
         dialog?.dismiss()
     }
        customCallBack(0)
    }
    defSubmit?.setOnClickListener {
        if (isDismiss){
            dialog?.dismiss()
        }
        customCallBack(1)
    }
    return dialog
}

@JvmName("showTitleDialogOf")
fun showTitleDialog(
    activity: Activity?, title: String?, content: String?, left: String?, right: String?,
    isDismiss: Boolean = false, customCallBack: (Int) -> Unit = {}
): CusDialog? = activity.showTitleDialog(title, content, left, right, isDismiss, customCallBack)

/**
 * 自定义 titleDialog的样式 : 单个按钮
 */
fun Activity?.showTitleDialog(
    title: String?, content: String?, right: String?,
    isDismiss: Boolean = false, isCancelable: Boolean = false,isSubmitBg:Boolean = false,
    // The names the callers use: isSingle and dismissCurrent name this one-button form; autoDismiss
    // is isDismiss; a close/cancel control or outside touches let the user close it.
    isSingle: Boolean = true, isShowClose: Boolean = false, autoDismiss: Boolean = false,
    dismissCurrent: Boolean = false, isShowCancel: Boolean = false, showCancel: Boolean = false,
    outside: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? {
    if (this == null) return null
    // Either flag enables dismissal on submit; for example, autoDismiss true with isDismiss false
    // still dismisses.
    val isDismiss = isDismiss || autoDismiss
    val closable = isShowClose || isShowCancel || showCancel

    var dialog: CusDialog? = null
    // Cancelable when any of isCancelable, a close control or outside is requested; for example,
    // outside alone makes it cancelable, and the next step also lets touches outside the dialog
    // cancel it.
    CusDialogBuilder(this).setDialogMode(1)
        .setCancelable(isCancelable || closable || outside)
        .setLayoutId(R.layout.dialog_title_layout2).also {
            dialog = it.create()
            it.show()
    }
    if (outside) dialog?.setCanceledOnTouchOutside(true)
    // The close control is hidden unless closable, and it dismisses without calling
    // customCallBack.
    dialog?.findViewById<View>(R.id.def_cancel)?.apply {
        visibility = if (closable) View.VISIBLE else View.GONE
        setOnClickListener { dialog?.dismiss() }
    }

    val defTitle = dialog?.findViewById<TextView>(R.id.def_title)
    val defContent = dialog?.findViewById<TextView>(R.id.def_content)
    val defSubmit = dialog?.findViewById<TextView>(R.id.def_submit)

    // When false, the submit button keeps the layout's own background.
    if (isSubmitBg){
        defSubmit?.background = this.resources.getDrawable(R.drawable.radius_bottom_white_14,null)
    }
    defTitle?.textFix(title)
    defContent?.textFix(content)
    defSubmit?.textFix(right)

    // Only code 1 is ever sent from this form, since it has no left button.
    defSubmit?.setOnClickListener {
        if (isDismiss){
            dialog?.dismiss()
        }
        customCallBack(1)
    }
    return dialog
}

@JvmName("showTitleDialogOf")
fun showTitleDialog(
    activity: Activity?, title: String?, content: String?, right: String?,
    isDismiss: Boolean = false, isCancelable: Boolean = false, isSubmitBg: Boolean = false,
    isSingle: Boolean = true, isShowClose: Boolean = false, autoDismiss: Boolean = false,
    dismissCurrent: Boolean = false, isShowCancel: Boolean = false, showCancel: Boolean = false,
    outside: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? = activity.showTitleDialog(
    title, content, right, isDismiss, isCancelable, isSubmitBg, isSingle, isShowClose, autoDismiss,
    dismissCurrent, isShowCancel, showCancel, outside, customCallBack
)

/**
 * 无标题 ： 默认参数 参 true 可取消 false 不可取消
 */
fun Activity?.showNoTitleDialog(
    content: String?,
    left: String?,
    leftColor: Int,
    right: String?,
    rightColor: Int,
    isDismiss: Boolean = false,
    isCancelable: Boolean = false,
    // The names a caller uses: finishActivity (no behaviour of its own); isCancelAble is isCancelable.
    finishActivity: Boolean = false,
    isCancelAble: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? {
    if (this == null) return null

    var dialog: CusDialog? = null
    // The builder is kept because showing is deferred until every view is filled and wired, at the
    // end of the function.
    val builder = CusDialogBuilder(this).setDialogMode(1)
        .setCancelable(isCancelable || isCancelAble)
        .setLayoutId(R.layout.dialog_no_title_layout).also {
            dialog = it.create()
    }

    val defContent = dialog?.findViewById<TextView>(R.id.def_content)
    val defCancel = dialog?.findViewById<TextView>(R.id.def_cancel)
    val defSubmit = dialog?.findViewById<TextView>(R.id.def_submit)


    // Text is replaced only when StringUtils.isEmpty reports false; otherwise the layout's own
    // text remains.
    if (!StringUtils.isEmpty(content) && defContent != null)defContent.text = content
    if (!StringUtils.isEmpty(left) && defCancel != null)defCancel.text = left
    if (!StringUtils.isEmpty(right) && defSubmit != null) defSubmit.text = right
    // A color of 0 keeps the layout's color; other values go to setTextColor as color ints, not
    // resource ids.
    if (leftColor != 0 && defCancel != null)defCancel.setTextColor(leftColor)
    if (rightColor != 0 && defSubmit != null)defSubmit.setTextColor(rightColor)
    defCancel?.setOnClickListener {
        if (isDismiss){
            dialog?.dismiss()
        }
        customCallBack(0)
    }
    defSubmit?.setOnClickListener {
        if (isDismiss){
            dialog?.dismiss()
        }
        customCallBack(1)
    }
    // Shown only now, after text, colors and listeners are set.
    builder.show()
    return dialog
}

@JvmName("showNoTitleDialogOf")
fun showNoTitleDialog(
    activity: Activity?, content: String?, left: String?, leftColor: Int, right: String?, rightColor: Int,
    isDismiss: Boolean = false, isCancelable: Boolean = false, finishActivity: Boolean = false,
    isCancelAble: Boolean = false, customCallBack: (Int) -> Unit = {}
): CusDialog? = activity.showNoTitleDialog(
    content, left, leftColor, right, rightColor, isDismiss, isCancelable, finishActivity, isCancelAble, customCallBack
)


/**
 * 所有东西一个按钮
 */
fun Activity?.showNoTitleDialog(
    content: String?,
    action: String?,
    isDismiss: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? {
    if (this == null) return null

    var dialog: CusDialog? = null
    CusDialogBuilder(this).setDialogMode(1)
        .setLayoutId(R.layout.dialog_no_title_layout2).also {
            dialog = it.create()
            it.show()
    }

    val defcontent = dialog?.findViewById<TextView>(R.id.def_content)
    val defaction = dialog?.findViewById<TextView>(R.id.def_submit)

    // The same empty-string rule applies as in the two-button form, so an empty action keeps the
    // layout's button text.
    if (!StringUtils.isEmpty(content) && defcontent != null) defcontent.text = content
    if (!StringUtils.isEmpty(action) && defaction != null) defaction.text = action
    // Only code 1 is ever sent, since there is a single button.
    defaction?.setOnClickListener {
        if (isDismiss){
            dialog?.dismiss()
        }
        customCallBack(1)
    }

    return dialog
}

@JvmName("showNoTitleDialogOf")
fun showNoTitleDialog(
    activity: Activity?, content: String?, action: String?, isDismiss: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? = activity.showNoTitleDialog(content, action, isDismiss, customCallBack)

/**
 * 自定义 titleDialog的样式  有底部按钮
 */
fun Activity?.showTitleDialog22(
    title: String?, content: String?, action: String?,
    isDismiss: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? {
    if (this == null) return null

    var dialog: CusDialog? = null
    CusDialogBuilder(this).setDialogMode(1).setLayoutId(R.layout.dialog_title_layout22)
            .also {
                dialog = it.create()
                it.show()
            }

    val defTitle = dialog?.findViewById<TextView>(R.id.def_title)
    val defContent = dialog?.findViewById<TextView>(R.id.def_content)
    val defSubmit = dialog?.findViewById<TextView>(R.id.def_submit)

    // Content and action go through the empty check, while the title is passed to textFix as
    // given.
    if (!StringUtils.isEmpty(content) && defContent != null) defContent.text = content
    if (!StringUtils.isEmpty(action) && defSubmit != null) defSubmit.text = action

    defTitle?.textFix(title)
    defSubmit?.setOnClickListener {
        if (isDismiss){
            dialog?.dismiss()
        }
        customCallBack(1)
    }


    return dialog
}

@JvmName("showTitleDialog22Of")
fun showTitleDialog22(
    activity: Activity?, title: String?, content: String?, action: String?, isDismiss: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? = activity.showTitleDialog22(title, content, action, isDismiss, customCallBack)

/**
 * Returns null for a null Activity; otherwise the sheet wraps the given view and is shown at once.
 */
fun Activity?.showBottomDialog(view: View): CusBottomSheetDialog? {

    var dialog: CusBottomSheetDialog? = null
    if (this != null) {
        dialog = CusBottomSheetDialog(this)
        dialog.setContentView(view)
        // Back presses and outside touches do not close it, so the caller must dismiss the
        // returned dialog.
        dialog.setCancelable(false)
        dialog.show()
    }
    return dialog
}
