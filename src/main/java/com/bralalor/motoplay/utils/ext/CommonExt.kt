/*
 * Posts a block to the main looper, either now or after a delay, so callers on any thread can
 * reach UI code; each call builds a new Handler.
 */
package com.bralalor.motoplay.utils.ext

import android.os.Handler
import android.os.Looper

fun runOnUiThread(block: () -> Unit){
    Handler(Looper.getMainLooper()).post { block() }
}
fun runOnUiThreadDelayed(delayMillis: Long, block: () -> Unit){
    Handler(Looper.getMainLooper()).postDelayed({ block() }, delayMillis)
}
