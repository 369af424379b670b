package com.calnevio.lib.util

object StringUtils {

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    /** For non-text values (e.g. a string resource id): only null is empty. */
    @JvmStatic
    fun isEmpty(any: Any?): Boolean = if (any is CharSequence?) isEmpty(any) else false

    /** True for a CJK unified ideograph. */
    @JvmStatic
    fun isChineseCharacter(c: Char): Boolean = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN
}
