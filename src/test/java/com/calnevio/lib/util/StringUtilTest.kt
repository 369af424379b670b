/*
 * Pins StringUtil's text rules with chosen inputs and expected outputs: what counts as empty, the
 * password and e-mail checks, and how phone numbers and e-mail names are masked.
 */
package com.calnevio.lib.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringUtilTest {

    @Test
    fun emptyCoversNullBlankAndTheTextNull() {
        assertTrue(StringUtil.isEmpty(null as String?))
        assertTrue(StringUtil.isEmpty("   "))
        assertTrue(StringUtil.isEmpty("null"))
        assertFalse(StringUtil.isEmpty("a"))
        assertEquals("", StringUtil.getValue("null"))
    }

    @Test
    fun strongPasswordNeedsLettersDigitsAndSixToTwentyChars() {
        assertTrue(StringUtil.isStrongPassword("abc123"))
        assertFalse(StringUtil.isStrongPassword("abcdef"))
        assertFalse(StringUtil.isStrongPassword("123456"))
        assertFalse(StringUtil.isStrongPassword("ab12"))
        assertFalse(StringUtil.isStrongPassword("abc 123"))
        // "a1" repeated 11 times is 22 characters, two over the upper bound of 20.
        assertFalse(StringUtil.isStrongPassword("a1".repeat(11)))
    }

    @Test
    fun emailCheck() {
        assertTrue(StringUtil.checkEmail("rider.one@example.com"))
        assertFalse(StringUtil.checkEmail("rider@example"))
        assertFalse(StringUtil.checkEmail("@example.com"))
    }

    @Test
    fun masksKeepTheEnds() {
        // Of 11 digits, the first 3 and the last 4 stay and the middle 4 become asterisks. A
        // 5-digit input comes back unmasked.
        assertEquals("138****5678", StringUtil.hidePhoneMiddleNum("13812345678"))
        assertEquals("12345", StringUtil.hidePhoneMiddleNum("12345"))
        // The name keeps its first two characters before the asterisks, and the domain stays
        // whole.
        assertEquals("ri****@example.com", StringUtil.hideEmailMiddleNum("rider@example.com"))
        assertEquals("", StringUtil.hideEmailMiddleNum(null))
    }
}
