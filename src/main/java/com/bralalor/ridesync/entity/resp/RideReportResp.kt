package com.bralalor.ridesync.entity.resp

/**
 * Monthly riding report (driving behaviour): counts, top speed, time and mileage of the month,
 * with a score per behaviour and the share of riders each one beats (percent).
 */
class RideReportResp {
    var accelerationTimesMonth: String? = null
    var bendingTimesMonth: String? = null
    var brakesTimesMonth: String? = null
    var maxSpeed: Double? = null
    var ridingTimeMonthSeconds: String? = null
    var rideMileageMonth: Double? = null
    var avgRideMileageDay: Double? = null
    var scoreRapidAcceleration: Double? = null
    var scoreRapidDeceleration: Double? = null
    var scoreTurn: Double? = null
    var scoreDriveSeconds: Double? = null
    var scoreMileage: Double? = null
    var scoreMaxSpeed: Double? = null
    var scoreTotal: Double? = null
    var percentRapidAcceleration: Double? = null
    var percentRapidDeceleration: Double? = null
    var percentRapidTurn: Double? = null
    var percentDriveSeconds: Double? = null
    var percentMileage: Double? = null
    var percentMaxSpeed: Double? = null
}
