/*
 * Pairs a start timestamp and its year-month label with a total count.
 */
package com.bralalor.ridesync.teamride.bean

data class TimeAndTotal(
    val beginTime: Long?,
    val beginYearMonth: String?,
    val total: Int?
)
