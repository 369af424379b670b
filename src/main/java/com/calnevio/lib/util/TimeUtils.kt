/*
 * Time helpers on the device clock and default time zone: the current time, the start of today,
 * times shifted by a span of units, and conversion between millis and text. Each format or parse
 * builds a new SimpleDateFormat in the default locale, and the zone offset text comes from
 * TimeUtil.
 */
package com.calnevio.lib.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    const val mmdd = "MM-dd"
    const val yy_mm_dd = "yyyy-MM-dd"
    const val yy_mm_dd_HH_mm = "yyyy-MM-dd HH:mm"
    const val yy_mm_dd_HH_mm_ss2 = "yyyy.MM.dd HH:mm:ss"
    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun getNowMills(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getNowString(pattern: String): String = millis2String(getNowMills(), pattern)

    /** Millis of 00:00 today. */
    @JvmStatic
    fun getTodayStartTime(): Long {
        // Starting from now and zeroing hour, minute, second and millisecond leaves midnight of
        // today in the default zone.
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /** base plus span units of unitMillis. */
    @JvmStatic
    fun getMillis(base: Long, span: Long, unitMillis: Int): Long = base + span * unitMillis

    /**
     * Example: span -2 with unitMillis 3600000 gives two hours before now.
     */
    @JvmStatic
    fun getMillisByNow(span: Long, unitMillis: Int): Long = getMillis(getNowMills(), span, unitMillis)

    @JvmStatic
    fun getString(base: Long, pattern: String, span: Long, unitMillis: Int): String =
        millis2String(getMillis(base, span, unitMillis), pattern)

    @JvmStatic
    fun millis2String(millis: Long, pattern: String): String = millis2String(millis, SimpleDateFormat(pattern, Locale.getDefault()))

    @JvmStatic
    fun millis2String(millis: Long, format: DateFormat): String = format.format(Date(millis))

    @JvmStatic
    fun getFormatTime(millis: Long, pattern: String): String = millis2String(millis, pattern)

    /** Text in "yyyy-MM-dd HH:mm:ss" to millis; -1 when it does not parse. */
    @JvmStatic
    fun string2Millis(time: String?): Long =
        try {
            // A null text parses as empty text, which fails, so it also gives -1.
            SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time ?: "")?.time ?: -1L
        } catch (e: Exception) {
            -1L
        }

    /** The device zone's offset from UTC as sent to the server, e.g. "+08:00". */
    @JvmStatic
    fun timeZone(): String = TimeUtil.getTimeZoneOffset()
}
