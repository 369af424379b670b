package com.calnevio.lib.util

import android.widget.TextView
import java.util.regex.Pattern

object StringUtil {

    @JvmStatic
    fun isEmpty(s: String?): Boolean = s == null || s.trim().isEmpty() || s == "null"

    /** True when the field's text is empty or blank. */
    @JvmStatic
    fun isEmpty(view: TextView?): Boolean = view == null || isEmpty(view.text?.toString())

    /** The text, or "" for null or "null". */
    @JvmStatic
    fun getValue(s: String?): String = if (s == null || s == "null") "" else s

    /** 6 to 20 characters, no spaces, with at least one letter and one digit. */
    @JvmStatic
    fun isStrongPassword(s: String?): Boolean {
        if (s == null || s.length < 6 || s.length > 20) return false
        return s.any { it.isLetter() } && s.any { it.isDigit() } && s.none { it.isWhitespace() }
    }

    private val EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    @JvmStatic
    fun checkEmail(s: String?): Boolean = s != null && EMAIL.matcher(s.trim()).matches()

    /** Keeps the first 3 and last 4 characters, e.g. 13812345678 -> 138****5678. */
    @JvmStatic
    fun hidePhoneMiddleNum(s: String?): String {
        if (s == null) return ""
        if (s.length <= 7) return s
        return s.substring(0, 3) + "****" + s.substring(s.length - 4)
    }

    /** Masks the name part of an e-mail after its first 2 characters, e.g. abcdef@x.com -> ab****@x.com. */
    @JvmStatic
    fun hideEmailMiddleNum(s: String?): String {
        if (s == null) return ""
        val at = s.indexOf('@')
        if (at <= 0) return s
        val keep = minOf(2, at)
        return s.substring(0, keep) + "****" + s.substring(at)
    }
}
