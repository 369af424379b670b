/*
 * Holds one ride track's summary: times, distance, speed, addresses, file and thumbnail links, and
 * flags.
 */
package com.bralalor.ridesync.teamride.bean

/**
 * All twenty fields are nullable without defaults, so callers pass every value and readers must
 * handle null.
 */
data class TrackDetail(
    val avgSpeed: Double?,
    val createDate: String?,
    val createTime: Long?,
    val distance: Double?,
    val endAddress: String?,
    val endDate: String?,
    val endTime: Long?,
    val favorited: Boolean?,
    val fileUrl: String?,
    val id: Long?,
    val rideTime: Long?,
    val startAddress: String?,
    val startDate: String?,
    val startTime: Long?,
    val thumbnailUrl: String?,
    val unit: String?,
    val utcCreateDate: String?,
    val utcEndTime: String?,
    val utcStartDate: String?,
    val visibility: Boolean?
)
