package com.bralalor.motoplay.utils

import android.view.View

object ClickUtils {
    /**
     * Drops clicks that follow the last accepted click within the interval (500 ms by default),
     * counted over all debouncing listeners, so a double tap never runs two actions.
     */
    abstract class OnDebouncingClickListener(private val intervalMs: Long = 500L) : View.OnClickListener {
        companion object {
            private var lastClickTime = 0L
        }

        abstract fun onDebouncingClick(v: View)

        override fun onClick(v: View) {
            val now = android.os.SystemClock.elapsedRealtime()
            if (lastClickTime != 0L && now - lastClickTime < intervalMs) return
            lastClickTime = now
            onDebouncingClick(v)
        }
    }
}
