/*
 * Carries nullable track data: an id, start and end addresses and times, ride totals, and file and
 * thumbnail URLs.
 */
package com.bralalor.ridesync.teamride.bean

data class SaveTrackReq(
    val endAddress: String?,
    val endTime: Long?,
    val fileUrl: String?,
    val id: Long?,
    val rideMeter: Long?,
    val rideSeconds: Long?,
    val startAddress: String?,
    val startTime: Long?,
    val thumbnailUrl: String?
)
