/*
 * Holds a track entry's file link, ids and timestamps; only visibility can be reassigned.
 */
package com.bralalor.ridesync.teamride.bean

data class TrackPreDownload(
    val delFlag: Int?,
    val fileUrl: String?,
    val id: Long?,
    val updateTime: Long?,
    var visibility: Boolean?,
    val startTime: Long?,
    val vehicleId: Long?
)
