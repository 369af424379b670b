/*
 * Converts dp and sp to px with the system display metrics, rounding positive values: 10 dp at
 * density 2.75 gives 28.
 */
package com.calnevio.lib.util

import android.content.res.Resources

object SizeUtils {
    @JvmStatic
    fun dp2px(dpValue: Float): Int = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(spValue: Float): Int = (spValue * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
}
