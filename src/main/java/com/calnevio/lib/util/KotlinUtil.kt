/*
 * Shared helpers for centered custom-layout toasts, RxBinding click and text streams with
 * throttling, image-resize URL suffixes, unit conversions, a phone-number check,
 * SmartRefreshLayout paging and density scaling. The plain toasts and the String success toast
 * share mToast, so each new one cancels the one still showing. Each Java-facing twin carries an
 * @JvmName because its JVM signature would clash with the extension or property it wraps.
 */
package com.calnevio.lib.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.calnevio.lib.R
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.max

val TAG = "com.log"

/** Logs an error line under the library's tag. */
fun loge(message: String) {
    Log.e(TAG, message)
}

/**
 * Set by toast() on String or Int and by String.toastSuccess, so the next of these can cancel it;
 * the other variants build local toasts that it never tracks.
 */
private var mToast: Toast? = null
fun String?.toast() {
    // Null or empty text shows nothing and leaves mToast as it was.
    if( StringUtils.isEmpty(this)) return
    try {
        mToast?.cancel()
        mToast =
            Toast.makeText(Utils.getApp(), this.toString(), Toast.LENGTH_SHORT)
        // The default makeText view is swapped for view_toast, whose root must be a TextView or
        // the cast throws and the catch only prints the trace.
        val contentView =
            LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_toast, null) as TextView
        mToast?.view = contentView
        contentView.text = this
        mToast?.setGravity(Gravity.CENTER, 0, 0)
        mToast?.duration = Toast.LENGTH_SHORT
        mToast?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Needed because this and String?.toast() would both compile to a static toast(String).
 */
@JvmName("toastOf")
fun toast(text: String?) = text.toast()

/**
 * The receiver is a string resource id; makeText resolves it, and it is resolved again for the
 * custom view's text.
 */
fun Int.toast() {
    try {
        mToast?.cancel()
        mToast = Toast.makeText(
            Utils.getApp(),
            this,
            Toast.LENGTH_SHORT
        )
        val contentView =
            LayoutInflater.from(Utils.getApp())
                .inflate(R.layout.view_toast, null) as TextView
        mToast?.view = contentView
        contentView.text = Utils.getApp().getString(this)
        mToast?.setGravity(Gravity.CENTER, 0, 0)
        mToast?.duration = Toast.LENGTH_SHORT
        mToast?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("toastOf")
fun toast(resId: Int) = resId.toast()

fun String?.toastSuccess() {
    try {
        if( StringUtils.isEmpty(this)) return
        mToast?.cancel()
        mToast = Toast.makeText(Utils.getApp(), this.toString(), Toast.LENGTH_SHORT)
        val layoutView =
            LayoutInflater.from(Utils.getApp())
                .inflate(R.layout.view_toast_success, null) as LinearLayout
        layoutView.findViewById<TextView>(R.id.tv).text = this
        mToast?.setView(layoutView)
        mToast?.setGravity(Gravity.CENTER, 0, 0)
        mToast?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("toastSuccessOf")
fun toastSuccess(text: String?) = text.toastSuccess()

/**
 * Neither cancels nor stores mToast, so it can overlap a toast already showing.
 */
fun Int.toastSuccess() {
    try {
        val toast = Toast.makeText(Utils.getApp(), this, Toast.LENGTH_SHORT)
        val layoutView =
            LayoutInflater.from(Utils.getApp())
                .inflate(R.layout.view_toast_success, null) as LinearLayout
        layoutView.findViewById<TextView>(R.id.tv).text = Utils.getApp().getString(this)
        toast.view = layoutView
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("toastSuccessOf")
fun toastSuccess(resId: Int) = resId.toastSuccess()

/**
 * Not wrapped in try, so an inflation or cast failure here reaches the caller.
 */
fun String?.toastError() {
    if( StringUtils.isEmpty(this)) return
    val toast = Toast.makeText(Utils.getApp(), this.toString(), Toast.LENGTH_SHORT)
    val layoutView =
        LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_toast_error, null) as LinearLayout
    toast.setView(layoutView)
    layoutView.findViewById<TextView>(R.id.tv).text = this
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

@JvmName("toastErrorOf")
fun toastError(text: String?) = text.toastError()

fun Int.toastError() {
    try {
        if( StringUtils.isEmpty(this)) return
        val toast = Toast.makeText(Utils.getApp(), this, Toast.LENGTH_SHORT)
        val layoutView =
            LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_toast_error, null) as LinearLayout
        toast.view = layoutView
        layoutView.findViewById<TextView>(R.id.tv).text = Utils.getApp().getString(this)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("toastErrorOf")
fun toastError(resId: Int) = resId.toastError()

// No output
public fun Any.logd(){
}

// No output
public fun Any.loge(){
}

// No output
public fun Any.logi(){
}

val View.rxClicks: Observable<Any>
    inline get() = RxView.clicks(this)

/**
 * This function, View.getRxClicks() and the rxClicks getter would all compile to
 * getRxClicks(View), hence the distinct names.
 */
@JvmName("rxClicksOf")
fun getRxClicks(view: View): Observable<Any> = view.rxClicks

@JvmName("rxClicksFun")
fun View.getRxClicks(): Observable<Any> = rxClicks

val TextView.rxTextChanges: Observable<CharSequence>
    inline get() = RxTextView.textChanges(this)

@JvmName("rxTextChangesFun")
fun TextView.getRxTextChanges(): Observable<CharSequence> = rxTextChanges

/**
 * throttleFirst passes an event and drops any within one second after it: taps at 0, 300 and 1200
 * ms let through 0 and 1200.
 */
val <T> Observable<T>.stabilizer: Observable<T>
    get() = throttleFirst(1, TimeUnit.SECONDS)

@JvmName("stabilizerFun")
fun <T> Observable<T>.getStabilizer(): Observable<T> = stabilizer

val <T> Observable<T>.stabilizerShort: Observable<T>
    get() = throttleFirst(500, TimeUnit.MILLISECONDS)

@JvmName("stabilizerShortFun")
fun <T> Observable<T>.getStabilizerShort(): Observable<T> = stabilizerShort

/**
 * type 0 takes a third of screen width, 1 a half, anything else the full width, floored at 100: a
 * 1080 screen with type 0 appends h_360,w_360, and a 240 screen raises 80 to 100.
 */
fun String.aliyunThumbnail(type: Int = 0): String {
    var size = when (type) {
        0 -> ScreenUtil.getScreenWidth(Utils.getApp()) / 3
        1 -> ScreenUtil.getScreenWidth(Utils.getApp()) / 2
        else -> ScreenUtil.getScreenWidth(Utils.getApp())
    }
    size = max(size, 100)
    return this + "?x-oss-process=image/resize,m_lfit,h_$size,w_$size"
}

fun String.aliyunVideoThumbnail(type: Int = 0): String {
    var size = when (type) {
        0 -> ScreenUtil.getScreenWidth(Utils.getApp()) / 3
        1 -> ScreenUtil.getScreenWidth(Utils.getApp()) / 2
        else -> ScreenUtil.getScreenWidth(Utils.getApp())
    }
    size = max(size, 100)
    return this + "?x-oss-process=video/snapshot,t_0505,f_jpg,w_$size,h_$size,m_fast,ar_auto"
}

fun String?.extractDigit():Long{
    //非数字拆分提取
    return if( null == this ) 0
    else {
        // Removes every non-digit run, so "a12-3b" gives 123; null or digit-free text gives 0, and
        // more digits than a Long holds make parseLong throw.
        val digits =   Regex("\\D+").replace(this, "")
        if (digits.isEmpty()) 0
        else java.lang.Long.parseLong(digits)
    }
}

fun copy2Clipboard(content: String){
    val clipboard = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Label", content)
    clipboard.setPrimaryClip(clip)
}

fun Double.mile2km():Double{
    // Converts only when appUnit() is "mile": 10.0 becomes 16.09344.
    return if( appUnit() == "mile") {
        //mile -> km
        this * 1.609344
    } else this
}

//FeetToMeter
fun Double.ft2M():Double{
    return this / 3.2808399
}

//KilometerToMile
fun Double.km2mile():Double{
    return this * 0.6213712
}

@JvmName("km2mileOf")
fun km2mile(km: Double): Double = km.km2mile()

//LiterToGallon
fun Double.l2gal():Double{
    return this*0.264
}

@JvmName("l2galOf")
fun l2gal(liter: Double): Double = liter.l2gal()

//L/100km mile/gal
//L2mile per gallon
fun Double.l2mpg():Double{
    // Turns liters per 100 km into miles per gallon: 10.0 gives about 23.54; a zero receiver gives
    // Infinity.
    return  235.378854/this
}
//meters to Feet
fun Double.m2Ft():Double{
    return this*3.2808399
}

//验证手机号
fun validateMobilePhone(phone: String): Boolean {
    // A 1, one digit from the class, one more digit, then 4 to 8 digits, so 7 to 11 characters in
    // all; "13812345678" matches.
    val checkPhoneregex = "^1[3|4|6|5|7|8][0-9]\\d{4,8}$"
    val p = Pattern.compile(checkPhoneregex)
    val res = p.matcher(phone)
    return res.matches()
}


fun Int.canLoadMore(smartRefreshLayout: SmartRefreshLayout) {
    // A page of fewer than 20 items, such as 15, marks loading finished for good; 20 or more keeps
    // it enabled.
    if (this < 20) {
        smartRefreshLayout.finishLoadMoreWithNoMoreData()
    } else {
        smartRefreshLayout.finishLoadMore()
    }
}

@JvmName("canLoadMoreOf")
fun canLoadMore(size: Int, smartRefreshLayout: SmartRefreshLayout) = size.canLoadMore(smartRefreshLayout)

/**
 * Divides by the system density and truncates: at 3.0, 90.dp is 30.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/** dp to px, rounded. */
fun dp2px(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

/**
 * Multiplies and truncates: at 2.75, 10.px is 27, not 27.5.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("pxFun")
fun Int.getPx(): Int = px

@JvmName("pxOf")
fun getPx(value: Int): Int = value.px

val Float.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun TextView.underLine() {
    // Assigning flags clears every other paint flag, anti-alias included, which is why the next
    // line sets it again.
    paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
    paint.isAntiAlias = true //抗锯齿
}
