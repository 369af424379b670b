package com.bralalor.motoplay.utils

import android.content.res.Resources

object SizeUtils {
    /** dp to whole pixels, rounded, e.g. 56 dp at density 2.0 is 112 px. */
    fun dp2px(dpValue: Float): Int {
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
