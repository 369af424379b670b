package com.bralalor.ridesync.teamride.bean

import java.io.Serializable

/**
 * One entry of "my records": a recorded track (type 1), a vehicle ride track (type 2) or a saved
 * waypoint (type 3). Passed to RecordDetailsActivity as the Serializable extra "data".
 * Times are milliseconds, rideTime is seconds, distance is metres and speeds are km/h.
 * selected is list state only and is not sent to the server.
 */
class Record : Serializable {
    var id: Long = 0
    var type: Int = 0
    var visibility: Boolean? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var pointName: String? = null
    var address: String? = null
    var createTime: Long? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var rideTime: Long? = null
    var distance: Double? = null
    var avgSpeed: Double? = null
    var topSpeed: Double? = null
    var thumbnailUrl: String? = null
    var favorited: Boolean? = null

    @Transient
    var selected: Boolean = false

    val isSelected: Boolean get() = selected
}
