/*
 * Holds one ride's summary as a mutable record whose every property is nullable, so readers must
 * handle any field being absent.
 */
package com.bralalor.ridesync.entity.resp

data class RideHistoryDetail(
    var accelerationTimes: Int?,
    var bendingTimes: Int?,
    var brakesTimes: Int?,
    var endAddr: String?,
    var endTime: Long?,
    var id: String?,
    var maxSpeed: Double?,
    var rideMileage: Double?,
    var ridingTime: Double?,
    var startAddr: String?,
    var startTime: Long?,
    var trajectory: String?,
    var virtualTrackImage: String?,
    var ridingTimeSeconds:String?
)
