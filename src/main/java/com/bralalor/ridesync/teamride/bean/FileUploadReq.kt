/*
 * Payload where startTime is required and the end time, meters and seconds are nullable.
 */
package com.bralalor.ridesync.teamride.bean

data class FileUploadReq(
    val endTime: Long?,
    val rideMeter: Int?,
    val rideSeconds: Long?,
    val startTime: Long
)
