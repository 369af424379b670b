package com.calnevio.lib.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exact decimal arithmetic. Text operands give text (null, blank or non-numeric text counts as 0);
 * numeric operands give a Double. A scale rounds HALF_UP; without one, trailing zeros are dropped.
 * Division by zero gives 0.
 */
object NumberUtils {

    private fun dec(s: String?): BigDecimal =
        s?.trim()?.takeIf { it.isNotEmpty() }?.let { runCatching { BigDecimal(it) }.getOrNull() } ?: BigDecimal.ZERO

    private fun dec(n: Number?): BigDecimal = if (n == null) BigDecimal.ZERO else BigDecimal(n.toString())

    private fun text(d: BigDecimal): String = d.stripTrailingZeros().toPlainString()

    private fun divide(a: BigDecimal, b: BigDecimal, scale: Int): BigDecimal =
        if (b.signum() == 0) BigDecimal.ZERO.setScale(scale) else a.divide(b, scale, RoundingMode.HALF_UP)

    @JvmStatic
    fun multiply(a: String?, b: String?): String = text(dec(a).multiply(dec(b)))

    @JvmStatic
    fun multiply(a: String?, b: String?, scale: Int): String =
        dec(a).multiply(dec(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun multiply(a: Number?, b: Number?): Double = dec(a).multiply(dec(b)).toDouble()

    @JvmStatic
    fun multiply(a: Number?, b: Number?, scale: Int): Double =
        dec(a).multiply(dec(b)).setScale(scale, RoundingMode.HALF_UP).toDouble()

    @JvmStatic
    fun div(a: String?, b: String?, scale: Int): String = divide(dec(a), dec(b), scale).toPlainString()

    @JvmStatic
    fun div(a: Number?, b: Number?, scale: Int): Double = divide(dec(a), dec(b), scale).toDouble()
}
