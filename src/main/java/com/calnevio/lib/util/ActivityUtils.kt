/*
 * Starts activities from the newest still-open activity on the shared activity stack, falling back
 * to the application context when no such activity exists.
 */
package com.calnevio.lib.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calnevio.lib.base.ActivityManagerUtil

object ActivityUtils {
    /** The most recently opened activity that is still open. */
    @JvmStatic
    fun getTopActivity(): Activity? =
        ActivityManagerUtil.getInstance().mActivityStack.lastOrNull { !it.isFinishing && !it.isDestroyed }

    @JvmStatic
    fun startActivity(cls: Class<out Activity>) {
        startActivity(null, cls)
    }

    @JvmStatic
    fun startActivity(extras: Bundle?, cls: Class<out Activity>) {
        val top = getTopActivity()
        val context = top ?: Utils.getApp()
        val intent = Intent(context, cls)
        if (extras != null) intent.putExtras(extras)
        // Starting from a context that is not an activity needs a new task, so the flag is added
        // only on the fallback.
        if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
