package com.bralalor.ridesync.entity.resp

/**
 * Ride data of one month: the month's mileage and one RideDataBean per day with rides.
 */
class RideDataResp {
    var rideMileage: Double? = null
    var list: List<RideDataBean>? = null
}
