package com.bralalor.ridesync.entity.resp

/**
 * Ride data of one day; reportTime is the day it is reported for.
 */
data class RideDataBean(
    var accelerationTimes: Int?,
    var bendingTimes: Int?,
    var brakesTimes: Int?,
    var maxSpeed: Double?,
    var reportDate: Long?,
    var avgSpeed: Double?,
    var rideMileage: Double?,
    var ridingTimeSeconds: String?,
    var reportTime: String?,
) {
    var powerConsumption: String? = null
}
