package com.calnevio.lib.util

import android.annotation.SuppressLint
import android.app.Application

/**
 * Holds the Application. init(app) is the registration point; before it is called the current
 * process's Application is found through ActivityThread.
 */
object Utils {

    @SuppressLint("StaticFieldLeak")
    private var sApp: Application? = null

    @JvmStatic
    fun init(app: Application?) {
        if (app != null) sApp = app
    }

    @JvmStatic
    fun getApp(): Application {
        sApp?.let { return it }
        val app = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        } catch (e: Exception) {
            null
        }
        sApp = app ?: throw NullPointerException("Utils: no Application yet, call Utils.init(app)")
        return app
    }

    fun interface Consumer<T> {
        fun accept(t: T)
    }
}

/**
 * Small helpers shared inside the library.
 */
internal object UtilsBridge {
    fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) {
        ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis)
    }

    fun equals(a: CharSequence?, b: CharSequence?): Boolean = android.text.TextUtils.equals(a, b)
}
