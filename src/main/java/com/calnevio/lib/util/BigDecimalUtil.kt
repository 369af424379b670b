package com.calnevio.lib.util

import java.math.BigDecimal
import java.math.RoundingMode

object BigDecimalUtil {
    @JvmStatic
    fun toDouble(s: String?): Double = BigDecimal(s?.trim() ?: "0").toDouble()

    /** a / b rounded down (toward zero) to scale places. */
    @JvmStatic
    fun divDown(a: String, b: String, scale: Int): Double =
        BigDecimal(a.trim()).divide(BigDecimal(b.trim()), scale, RoundingMode.DOWN).toDouble()
}
