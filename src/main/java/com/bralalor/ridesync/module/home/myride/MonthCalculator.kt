/*
 * Tracks the month a ride chart shows, between an end date and the current month. A cursor
 * calendar seeded from the initial date moves by one month or by an offset from now, and its year
 * and zero-based month are cached after each move. A second scratch calendar is overwritten by
 * every query that uses it.
 */
package com.bralalor.ridesync.module.home.myride

import com.bralalor.ridesync.utils.calendar.DateUtil

import java.util.Calendar
import java.util.Date

class MonthCalculator(
  private val initDateMillis: Long = System.currentTimeMillis(),
  private var endDateMillis: Long = 0
) {
  private val computeCalendar by lazy {
    Calendar.getInstance().also { it.timeInMillis = initDateMillis }
  }
  private val calendar by lazy { Calendar.getInstance() }
// 当前显示年月份
  private var curYear = 0;
  private var curMonth = 0;

  init {
    reset(endDateMillis);
  }

  val monthDays get() = getMonthDayByDate(curYear, curMonth)
  val totalMonths: Int
    get() {
      calendar.timeInMillis = System.currentTimeMillis()
      val nowYear = calendar[Calendar.YEAR]
      val nowMonth = calendar[Calendar.MONTH]
      calendar.timeInMillis = endDateMillis
      val endYear = calendar[Calendar.YEAR]
      // Counts months from the end date's month through the current month inclusive, e.g. end
      // month index 10 and current month index 1 of the next year gives 1 * 12 + (1 - 10 + 1) = 4.
      return (nowYear - endYear) * 12 + (nowMonth - calendar[Calendar.MONTH] + 1)
    }
  val hasPrev: Boolean
    get() = true
  val hasNext: Boolean
    get() {
      val cur = computeCalendar.timeInMillis
      val now = System.currentTimeMillis()
      // False once the cursor reaches the current month.
      return !DateUtil.isSameMonth(Date(cur), Date(now))
    }
  val data: Triple<Int, Int, Long>
    get() = Triple(curYear, curMonth, computeCalendar.timeInMillis)

  fun reset(endDateMillis: Long = 0) {
    this.endDateMillis = endDateMillis
    computeCalendar.timeInMillis = initDateMillis
    syncYearMonth()
  }

  private fun syncYearMonth() {
    curYear = computeCalendar[Calendar.YEAR]
    curMonth = computeCalendar[Calendar.MONTH]
  }

  fun prevMonth(): Pair<Boolean, Boolean> {
    computeCalendar[Calendar.YEAR] = curYear
    // Month -1 or 12 is normalised by the lenient calendar into the neighbouring year; both
    // navigation pairs are (prev, next).
    computeCalendar[Calendar.MONTH] = curMonth - 1
    syncYearMonth()
    return Pair(hasPrev, true);
  }

  fun nextMonth(): Pair<Boolean, Boolean> {
    computeCalendar[Calendar.YEAR] = curYear
    computeCalendar[Calendar.MONTH] = curMonth + 1
    syncYearMonth()
    return Pair(true, hasNext);
  }

  fun setMonthDiff(monthDiff: Int): Pair<Boolean, Boolean> {
    computeCalendar.timeInMillis = System.currentTimeMillis()
    computeCalendar.add(Calendar.MONTH, -monthDiff)
    syncYearMonth()
    // Pair order here is (hasNext, hasPre): the first is false at the oldest month (offset
    // totalMonths - 1), the second at the current month (offset 0).
    val hasNext = monthDiff != totalMonths - 1
    val hasPre = monthDiff != 0
    return Pair(hasNext, hasPre);
  }

  fun getDataByMonthDiff(monthDiff: Int): Triple<Int, Int, Long> {
    calendar.timeInMillis = System.currentTimeMillis()
    calendar.add(Calendar.MONTH, -monthDiff)
    return Triple(
      calendar[Calendar.YEAR],
      calendar[Calendar.MONTH],
      calendar.timeInMillis
    )
  }

  // 获取某个如果年月份起始/结束的日期
  fun getMonthDayByDate(year: Int, month: Int): Pair<Int, Int> {
    // Returns (days covered, first day). For the end date's month counting starts at its day, e.g.
    // end day 5 in a 30-day month gives (26, 5), or (8, 5) when that month is current and today is
    // the 12th; other months start at day 1.
    calendar.timeInMillis = endDateMillis
    val endYear = calendar[Calendar.YEAR]
    val endMonth = calendar[Calendar.MONTH]
    val endDay = calendar[Calendar.DAY_OF_MONTH]

    calendar.timeInMillis = System.currentTimeMillis()
    val nowYear = calendar[Calendar.YEAR]
    val nowMonth = calendar[Calendar.MONTH]

    if (endYear == year && endMonth == month) {
      if (nowYear == year && nowMonth == month) {
        calendar.timeInMillis = System.currentTimeMillis()
        return Pair(calendar[Calendar.DAY_OF_MONTH] - endDay + 1, endDay)
      }
      // Start from the first day so a shorter month does not roll over
      calendar[Calendar.DAY_OF_MONTH] = 1
      calendar[Calendar.YEAR] = endYear
      calendar[Calendar.MONTH] = endMonth
      return Pair(calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - endDay + 1, endDay)
    }

    var first = 1
    var last = 0
    calendar[Calendar.YEAR] = year
    // isCurrentMonth takes a 1-based month; in the current month the scratch calendar still holds
    // today, so the count stops at today's day.
    if (DateUtil.isCurrentMonth(year, month + 1)) {
      calendar[Calendar.MONTH] = month

      last = calendar[Calendar.DAY_OF_MONTH]
    } else {
      calendar[Calendar.DAY_OF_MONTH] = first
      calendar[Calendar.MONTH] = month
      last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    return Pair(last, first)
  }
}
