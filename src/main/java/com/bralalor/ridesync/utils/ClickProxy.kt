/*
 * Wraps a click listener and drops any click that arrives within 600 ms of the last accepted one.
 */
package com.bralalor.ridesync.utils

import android.view.View

class ClickProxy(private val origin: View.OnClickListener):View.OnClickListener {
    private var mLastClickTime:Long = 0
    companion object{
        const val TIME_INTERVAL = 600
    }

    override fun onClick(v: View) {
        // The time is stamped after origin returns, so a slow handler lengthens the blocked
        // window.
        if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
            origin.onClick(v)
            mLastClickTime = System.currentTimeMillis()
        }
    }
}
