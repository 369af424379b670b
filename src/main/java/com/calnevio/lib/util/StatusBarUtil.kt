/*
 * Status bar helpers: light mode is passed to BarUtils, and the height is read from the platform's
 * status_bar_height dimension.
 */
package com.calnevio.lib.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

object StatusBarUtil {
    /** Dark status bar icons on a light background. */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity) {
        BarUtils.setStatusBarLightMode(activity, true)
    }

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = (context ?: Utils.getApp()).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // An identifier of 0 means the dimension was not found, so the height is 0.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
