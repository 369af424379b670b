package com.telmenex.powerchart

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Division for the chart texts: truncated (rounded toward zero) to scale places, as text.
 * A zero divisor gives "0".
 */
object NumberUtils {

    private fun divide(a: BigDecimal, b: BigDecimal, scale: Int): String =
        if (b.signum() == 0) "0" else a.divide(b, scale, RoundingMode.DOWN).toPlainString()

    @JvmStatic
    fun div(a: Double?, b: Double, scale: Int): String =
        divide(BigDecimal((a ?: 0.0).toString()), BigDecimal(b.toString()), scale)

    @JvmStatic
    fun div(a: String?, b: String, scale: Int): String =
        divide(a?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO, BigDecimal(b.trim()), scale)
}
