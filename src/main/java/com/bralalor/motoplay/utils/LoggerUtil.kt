/*
 * Wraps android.util.Log at the debug, info, warn and error levels behind one global switch. Each
 * overload without a tag forwards to its tagged twin with the fixed tag, and only the tagged
 * versions check isLoggingEnabled before writing.
 */
package com.bralalor.motoplay.utils

import android.util.Log

object LoggerUtil {
    private const val LOG_TAG = "LoggerUtil"
    var isLoggingEnabled = true // 控制是否打印日志

    /**
     * The public var already compiles to a JVM setter named setLoggingEnabled(boolean), so this
     * function needs a different JVM name to avoid a signature clash. Kotlin callers still call it
     * setLoggingEnabled.
     */
    @JvmName("setLoggingEnabledFn")
    fun setLoggingEnabled(enabled: Boolean) {
        isLoggingEnabled = enabled
    }

    fun debug(message: String) {
        debug(LOG_TAG, message)
    }

    fun debug(tag: String, message: String) {
        if (isLoggingEnabled) {
            Log.d(tag, message)
        }
    }

    fun info(message: String) {
        info(LOG_TAG, message)
    }

    fun info(tag: String, message: String) {
        if (isLoggingEnabled) {
            Log.i(tag, message)
        }
    }

    fun warn(message: String) {
        warn(LOG_TAG, message)
    }

    fun warn(tag: String, message: String) {
        if (isLoggingEnabled) {
            Log.w(tag, message)
        }
    }

    fun error(message: String) {
        error(LOG_TAG, message)
    }

    fun error(tag: String, message: String) {
        if (isLoggingEnabled) {
            Log.e(tag, message)
        }
    }

    fun error(throwable: Throwable, message: String = "") {
        error(LOG_TAG, throwable, message)
    }

    fun error(tag: String, throwable: Throwable, message: String = "") {
        if (isLoggingEnabled) {
            Log.e(tag, message, throwable)
        }
    }
}
