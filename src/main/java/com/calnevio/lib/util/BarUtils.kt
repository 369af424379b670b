/*
 * Switches status-bar icons between dark and light by setting or clearing only the
 * light-status-bar bit, keeping the other visibility flags.
 */
package com.calnevio.lib.util

import android.app.Activity
import android.view.View

object BarUtils {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        val decorView = activity.window.decorView
        var vis = decorView.systemUiVisibility
        vis = if (isLightMode) vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decorView.systemUiVisibility = vis
    }
}
