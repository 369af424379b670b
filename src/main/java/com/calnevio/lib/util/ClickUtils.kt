package com.calnevio.lib.util

import android.view.View

object ClickUtils {
    private const val DEFAULT_DURATION = 500L

    /**
     * Passes a click on only when `duration` ms have gone by since the last one it passed on.
     */
    abstract class OnDebouncingClickListener(private val duration: Long = DEFAULT_DURATION) : View.OnClickListener {
        private var lastClick = 0L

        abstract fun onDebouncingClick(v: View)

        final override fun onClick(v: View) {
            val now = android.os.SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= duration) {
                lastClick = now
                onDebouncingClick(v)
            }
        }
    }
}
