package com.bralalor.motoplay.utils

import android.view.View

object ClickUtils {
    /**
     * Drops clicks that follow this listener's last accepted click within the interval (500 ms by
     * default), so a double tap on a control never runs its action twice.
     */
    abstract class OnDebouncingClickListener(private val intervalMs: Long = 500L) : View.OnClickListener {
        private var lastClickTime = 0L

        abstract fun onDebouncingClick(v: View)

        override fun onClick(v: View) {
            val now = android.os.SystemClock.elapsedRealtime()
            if (lastClickTime != 0L && now - lastClickTime < intervalMs) return
            lastClickTime = now
            onDebouncingClick(v)
        }
    }
}
