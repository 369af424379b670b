package com.calnevio.lib.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtil {
    const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /** Millis in the given pattern; null gives "". */
    @JvmStatic
    fun formatTime(millis: Long?, pattern: String): String =
        if (millis == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Text holding millis; text that is not a number is returned as it is, null gives "". */
    @JvmStatic
    fun formatTime(millis: String?, pattern: String): String {
        if (millis == null) return ""
        return millis.trim().toLongOrNull()?.let { formatTime(it, pattern) } ?: millis
    }

    @JvmStatic
    fun string2Millis(time: String, pattern: String): Long =
        try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(time)?.time ?: -1L
        } catch (e: Exception) {
            -1L
        }

    /** 00:00:00 on January 1st of this year, in DEFAULT_FORMAT. */
    @JvmStatic
    fun getCurrentYearFirst(): String {
        val c = Calendar.getInstance()
        c.set(c.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0)
        return formatTime(c.timeInMillis, DEFAULT_FORMAT)
    }

    /** Millis of 00:00:00.000 on the 1st of this month. */
    @JvmStatic
    fun getFirstDayOfMonth(): Long {
        val c = Calendar.getInstance()
        return getYMD(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1)
    }

    /** Millis of 23:59:59.999 on the last day of this month. */
    @JvmStatic
    fun getLastDayOfMonth(): Long {
        val c = Calendar.getInstance()
        return getYMDStartOrEnd(false, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    /** Millis of the start of the day; month is 1-based. */
    @JvmStatic
    fun getYMD(year: Int, month: Int, day: Int): Long = getYMDStartOrEnd(true, year, month, day)

    /** Millis of 00:00:00.000 (isStart) or 23:59:59.999 of the day; month is 1-based. */
    @JvmStatic
    fun getYMDStartOrEnd(isStart: Boolean, year: Int, month: Int, day: Int): Long {
        val c = Calendar.getInstance()
        c.clear()
        c.set(year, month - 1, day, 0, 0, 0)
        if (!isStart) {
            c.add(Calendar.DAY_OF_MONTH, 1)
            c.add(Calendar.MILLISECOND, -1)
        }
        return c.timeInMillis
    }

    /** The last day of the month as "yyyy-MM-dd"; month is 1-based. */
    @JvmStatic
    fun getMothEnd(year: Int, month: Int): String {
        val c = Calendar.getInstance()
        c.clear()
        c.set(year, month - 1, 1)
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH))
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
    }

    /** This month, 1-based. */
    @JvmStatic
    fun getCurrentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val now = Calendar.getInstance()
        val c = Calendar.getInstance().apply { timeInMillis = millis }
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)
    }

    /** type 1: the date alone; 2: date and time; otherwise the time alone, in the locale's style. */
    @JvmStatic
    fun formatTimeI18InDate(millis: Long, type: Int, locale: Locale): String {
        val format = when (type) {
            1 -> DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
            2 -> DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
            else -> DateFormat.getTimeInstance(DateFormat.SHORT, locale)
        }
        return format.format(Date(millis))
    }

    /** Hours from the hour ten minutes from now up to 23. */
    @JvmStatic
    fun getOtaCurHours(): List<Int> {
        val c = Calendar.getInstance().apply { add(Calendar.MINUTE, 10) }
        if (c.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) return emptyList()
        return (c.get(Calendar.HOUR_OF_DAY)..23).toList()
    }

    @JvmStatic
    fun getAllHours(): List<Int> = (0..23).toList()

    @JvmStatic
    fun getAllMines(): List<Int> = (0..59).toList()

    /** Minutes of the hour from the minute `after` minutes from now up to 59. */
    @JvmStatic
    fun getCurrentMinesAfter(after: Int): List<Int> {
        val c = Calendar.getInstance().apply { add(Calendar.MINUTE, after) }
        return (c.get(Calendar.MINUTE)..59).toList()
    }

    /** The device zone's current offset from UTC, e.g. "+08:00" or "-05:30". */
    @JvmStatic
    fun getTimeZoneOffset(): String {
        val offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
        val sign = if (offsetMinutes < 0) "-" else "+"
        val abs = Math.abs(offsetMinutes)
        return String.format(Locale.US, "%s%02d:%02d", sign, abs / 60, abs % 60)
    }
}
