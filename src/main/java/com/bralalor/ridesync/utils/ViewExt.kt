/*
 * Kotlin extensions that convert between px and dp using the density of App.INSTANCE through
 * DensityUtil, plus visibility setters that accept a null view. Top-level wrappers let callers
 * pass the view or value as an argument instead of as a receiver.
 */
package com.bralalor.ridesync.utils

import android.view.View
import com.calnevio.lib.util.DensityUtil
import com.bralalor.ridesync.App

//int转dp
fun Int.toDP(): Int {
    return DensityUtil.px2dip(App.INSTANCE, this.toFloat())
}

//float转dp
fun Float.toDP(): Int {
    return DensityUtil.px2dip(App.INSTANCE, this)
}

//int转px
fun Int.toPX(): Int {
    return DensityUtil.dip2px(App.INSTANCE, this.toFloat())
}

//float转px
fun Float.toPX(): Int {
    return DensityUtil.dip2px(App.INSTANCE, this)
}

//double转px
fun Double.toPX(): Int {
    return DensityUtil.dip2px(App.INSTANCE, this.toFloat())
}


/**
 * A null receiver is ignored, so callers need no null check.
 */
fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.visibleIf(condition: Boolean?) {
    // A null or false condition gives GONE, never INVISIBLE, so the view gives up its layout
    // space.
    this?.visibility = if (condition == true) View.VISIBLE else View.GONE
}

// Plain-call forms, as the screens call them: visible(view), gone(view), visibleIf(view, condition), toPX(dp).
@JvmName("visibleOf")
fun visible(view: View?) = view.visible()

/**
 * Without a distinct JVM name this function would compile to the same static signature as the
 * View?.gone() extension, and the two would clash.
 */
@JvmName("goneOf")
fun gone(view: View?) = view.gone()

@JvmName("visibleIfOf")
fun visibleIf(view: View?, condition: Boolean?) = view.visibleIf(condition)

@JvmName("toPXOf")
fun toPX(dp: Float): Int = dp.toPX()
