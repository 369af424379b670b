package com.bralalor.ridesync.utils.calendar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date helpers of the ride calendar and the date-time picker. Months are 1-based here.
 */
object DateUtil {
    const val FORMAT_SHORT = "yyyy-MM-dd"
    private const val DAY_MILLS = 24 * 60 * 60 * 1000L

    fun timestampToData(timestamp: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(timestamp))

    fun isCurrentMonth(year: Int, month: Int): Boolean {
        val now = Calendar.getInstance()
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month
    }

    fun isSameMonth(a: Date, b: Date): Boolean {
        val ca = Calendar.getInstance().apply { time = a }
        val cb = Calendar.getInstance().apply { time = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH)
    }

    /** a minus b in milliseconds: negative when a is earlier. */
    fun compareMillsByDate(a: Date, b: Date): Long = a.time - b.time

    /** date minus now in milliseconds: positive when date lies in the future. */
    fun compareMillsByDate(date: Date): Long = compareMillsByDate(date, Date())

    /** a minus b in whole seconds. */
    fun compareBySecond(a: Date, b: Date): Long = a.time / 1000 - b.time / 1000

    /** mills moved by the given number of days (negative: earlier). */
    fun getMillsBeforeDays(mills: Long, days: Int): Long = mills + days * DAY_MILLS
}
