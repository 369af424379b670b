/*
 * Screen size in pixels from the given context's display metrics, or from the application's when
 * the context is null.
 */
package com.calnevio.lib.util

import android.content.Context

object ScreenUtil {
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context ?: Utils.getApp()).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context ?: Utils.getApp()).resources.displayMetrics.heightPixels
}
