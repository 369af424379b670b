package com.calnevio.lib.util

/**
 * Runs a block on the main thread, optionally after a delay in milliseconds.
 */
object RunUiThread {
    @JvmStatic
    fun run(block: () -> Unit) {
        ThreadUtils.runOnUiThread { block() }
    }

    @JvmStatic
    fun run(block: () -> Unit, delayMillis: Long) {
        ThreadUtils.runOnUiThreadDelayed({ block() }, delayMillis)
    }
}
