/*
 * Each method turns its values into one message with text and writes it with the matching Log
 * call; aTag uses Log.wtf.
 */
package com.calnevio.lib.util

import android.util.Log

/**
 * Log.d/e/i with a fixed tag or a given one; several contents are joined with ", ".
 */
object LogUtils {
    private const val DEFAULT_TAG = "LogUtils"

    /**
     * With no values the message is "null", and null entries print as null, so d(1, null) logs "1,
     * null".
     */
    private fun text(contents: Array<out Any?>): String =
        if (contents.isEmpty()) "null" else contents.joinToString(", ") { it?.toString() ?: "null" }

    @JvmStatic
    fun d(vararg contents: Any?) {
        Log.d(DEFAULT_TAG, text(contents))
    }

    @JvmStatic
    fun e(vararg contents: Any?) {
        Log.e(DEFAULT_TAG, text(contents))
    }

    @JvmStatic
    fun i(vararg contents: Any?) {
        Log.i(DEFAULT_TAG, text(contents))
    }

    @JvmStatic
    fun iTag(tag: String?, vararg contents: Any?) {
        // A null tag falls back to the default tag.
        Log.i(tag ?: DEFAULT_TAG, text(contents))
    }

    @JvmStatic
    fun aTag(tag: String?, vararg contents: Any?) {
        Log.wtf(tag ?: DEFAULT_TAG, text(contents))
    }
}
