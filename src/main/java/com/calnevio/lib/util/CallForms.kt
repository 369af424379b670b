@file:JvmName("CallForms")

package com.calnevio.lib.util

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable

/*
 * The library's extensions in the forms the app also calls them: as plain functions taking the
 * receiver first, and the properties as get-functions. Each one hands over to the extension.
 */

fun toast(text: String?) = text.toast()

fun toast(resId: Int) = resId.toast()

fun toastError(text: String?) = text.toastError()

fun toastError(resId: Int) = resId.toastError()

fun toastSuccess(text: String?) = text.toastSuccess()

fun toastSuccess(resId: Int) = resId.toastSuccess()

fun textFix(view: TextView?, str: String?) = view.textFix(str)

fun textFix(view: TextView?, str: String?, format: String?) = view.textFix(str, format)

fun textFix(view: TextView?, resId: Int) = view.textFix(resId)

fun setClick(view: View?, block: (View) -> Unit) = view.setClick(block)

fun setClick(view: View?, duration: Long, block: (View) -> Unit) = view.setClick(duration, block)

fun km2mile(km: Double): Double = km.km2mile()

fun l2gal(liter: Double): Double = liter.l2gal()

fun formatMileage(meters: Double?): MileageBean = meters.formatMileage()

fun formatMileage(meters: Float?): MileageBean = meters.formatMileage()

fun formatMileage2(meters: Double?): MileageBean = meters.formatMileage2()

fun formatKM2Mile(meters: Double?): MileageBean = meters.formatKM2Mile()

fun formatKm2MileInt(km: Double?): Int = km.formatKm2MileInt()

fun formatKm2MileString(km: Double?, type: Int = 0): String = km.formatKm2MileString(type)

fun formatKm(value: Double?): Int = value.formatKm()

fun formatMile(value: Double?): Int = value.formatMile()

fun formatTimeBean(seconds: Double?): TimeBean = seconds.formatTimeBean()

fun canLoadMore(size: Int, smartRefreshLayout: SmartRefreshLayout) = size.canLoadMore(smartRefreshLayout)

fun toDate(millis: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String = millis.toDate(pattern)

/** Logs an error line under the library's tag. */
fun loge(message: String) {
    Log.e(TAG, message)
}

@JvmName("rxClicksOf")
fun getRxClicks(view: View): Observable<Any> = view.rxClicks

fun View.getRxClicks(): Observable<Any> = rxClicks

fun TextView.getRxTextChanges(): Observable<CharSequence> = rxTextChanges

fun <T> Observable<T>.getStabilizer(): Observable<T> = stabilizer

fun <T> Observable<T>.getStabilizerShort(): Observable<T> = stabilizerShort

fun Int.getPx(): Int = px

@JvmName("pxOf")
fun getPx(value: Int): Int = value.px

/** dp to px, rounded. */
fun dp2px(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

/** Inflates a layout with parent's layout params, not attached to it. */
fun Context.inflate(@LayoutRes layoutId: Int, parent: ViewGroup?): View =
    LayoutInflater.from(this).inflate(layoutId, parent, false)
