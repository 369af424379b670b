/*
 * Pins NumberUtils' multiply and div against exact expected values: how scale and rounding shape
 * the text result, and what null, unparsable text and a zero divisor give.
 */
package com.calnevio.lib.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumberUtilsTest {

    @Test
    fun textMultiplyWithoutScaleDropsTrailingZerosSoItParsesAsInt() {
        assertEquals("25", NumberUtils.multiply("12.50", "2"))
        assertEquals(30, NumberUtils.multiply("30", "1").toInt())
    }

    @Test
    fun textMultiplyWithScaleRoundsHalfUp() {
        // 2.5 at scale 0 is a tie, so expecting "3" rather than "2" rules out rounding half to
        // even.
        assertEquals("3", NumberUtils.multiply("2.5", "1", 0))
        // 1,700,000,000 × 1000 is beyond Int's range, so all 13 digits must come back in the text.
        assertEquals("1700000000000", NumberUtils.multiply("1700000000", "1000", 0))
    }

    @Test
    fun missingOrBadTextCountsAsZero() {
        assertEquals("0", NumberUtils.multiply(null, "1", 0))
        assertEquals("0", NumberUtils.multiply("abc", "1"))
    }

    @Test
    fun numericOperandsGiveExactDecimals() {
        // 0.4f is taken as the decimal 0.4, not its binary approximation.
        assertEquals(864.0, NumberUtils.multiply(2160, 0.4f), 0.0)
        assertEquals(6.2, NumberUtils.multiply(6.213712, 1.0, 1), 0.0)
    }

    @Test
    fun divisionRoundsToScaleAndZeroDivisorGivesZero() {
        assertEquals("1.5", NumberUtils.div("5400", "3600", 1))
        assertEquals(0.33333, NumberUtils.div(1, 3, 5), 0.0)
        assertEquals(0.0, NumberUtils.div(350, 0, 5), 0.0)
        assertEquals("0.0", NumberUtils.div("12", "0", 1))
    }
}
