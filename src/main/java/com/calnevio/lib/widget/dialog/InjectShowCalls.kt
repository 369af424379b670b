@file:JvmName("InjectShowCalls")

package com.calnevio.lib.widget.dialog

import android.app.Activity

/*
 * The dialog extensions of InjectShow.kt in the form called with the activity as first argument.
 */

fun showTitleDialog(
    activity: Activity?, title: String?, content: String?, left: String?, right: String?,
    isDismiss: Boolean = false, customCallBack: (Int) -> Unit = {}
): CusDialog? = activity.showTitleDialog(title, content, left, right, isDismiss, customCallBack)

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

fun showNoTitleDialog(
    activity: Activity?, content: String?, left: String?, leftColor: Int, right: String?, rightColor: Int,
    isDismiss: Boolean = false, isCancelable: Boolean = false, finishActivity: Boolean = false,
    isCancelAble: Boolean = false, customCallBack: (Int) -> Unit = {}
): CusDialog? = activity.showNoTitleDialog(
    content, left, leftColor, right, rightColor, isDismiss, isCancelable, finishActivity, isCancelAble, customCallBack
)

fun showNoTitleDialog(
    activity: Activity?, content: String?, action: String?, isDismiss: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? = activity.showNoTitleDialog(content, action, isDismiss, customCallBack)

fun showTitleDialog22(
    activity: Activity?, title: String?, content: String?, action: String?, isDismiss: Boolean = false,
    customCallBack: (Int) -> Unit = {}
): CusDialog? = activity.showTitleDialog22(title, content, action, isDismiss, customCallBack)
