/*
 * Provides extension helpers used by the map module: digit extraction, phone-number matching,
 * dp/px conversion from the system display density, text underlining, unit conversion and number
 * formatting. The shared DecimalFormat instances use '.' as the decimal separator and round half
 * up.
 */
package com.bralalor.map_module.utils

import android.content.res.Resources
import android.graphics.Paint
import android.widget.TextView
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

val TAG = "com.log"

private val symbols = DecimalFormatSymbols()
    .apply {
        decimalSeparator = '.'
    }
private val decimalFormatOne = DecimalFormat("##0.0")
    .apply {
        decimalFormatSymbols = symbols
        roundingMode = RoundingMode.HALF_UP
    }

/**
 * Drops a trailing zero: 3.0 gives "3", and 3.25 gives "3.3".
 */
private val decimalFormatOneOptional = DecimalFormat("##0.#")
    .apply {
        decimalFormatSymbols = symbols
        roundingMode = RoundingMode.HALF_UP
    }

private val decimalFormatTwo = DecimalFormat("##0.00")
    .apply {
        decimalFormatSymbols = symbols
        roundingMode = RoundingMode.HALF_UP
    }

/**
 * 提取出字符串中的数字
 */
fun String?.extractDigit(): Long {
    if (this == null) {
        return 0
    }
    // All non-digits are removed and the remaining digits joined: "a1-2b3" gives 123; a string
    // with no digits gives 0.
    return this.replace("\\D+".toRegex(), "")
        .takeIf { it.isNotEmpty() }?.toLong() ?: 0L
}

/**
 * 验证手机号
 */
fun validateMobilePhone(phone: String): Boolean {
    //使用正则表达式判断
    val p = Pattern.compile("^1[346578][0-9]\\d{4,8}\$")// 正则表达式
    // Matches a 1, then one of 3, 4, 5, 6, 7 or 8, then 5 to 9 further digits, so 7 to 11 digits
    // in all.
    val m = p.matcher(phone)
    return m.matches()
}

/**
 * Divides by density and truncates: 100 px at density 2.75 gives 36.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies and truncates: 10 dp at density 2.75 gives 27.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.px: Float
    get() = (this * Resources.getSystem().displayMetrics.density)

// 下划线
fun TextView.underLine() {
    // Assigning flags replaces all other paint flags, so the next line turns anti-aliasing back
    // on.
    this.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
    this.paint.isAntiAlias = true;// 抗锯齿
}

/**
 * 保留一位小数
 */
fun Float.saveOne(): String {
    return decimalFormatOne.format(this)
}

fun Double.saveOne(): String {
    return decimalFormatOne.format(this)
}

// km转成 mi
fun Double.km2mile(): Double {
    return this * 0.6213712
}

// m转成 ft
fun Double.m2Ft(): Double {
    return this * 3.2808399
}

// mi转成 km
fun Double.mile2km(): Double {
    return this * 1.609344
}

// 秒转小时保留一位小数
fun Long.s2h(): String {
    // Uses a new DecimalFormat with the default locale's symbols and rounding, not the shared
    // settings; 5400 s gives 1.5.
    val df = DecimalFormat("#0.0")
    return df.format(this / 60.toDouble() / 60.toDouble())
}
