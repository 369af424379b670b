/*
 * Mutable holder of fence fields tied to a vehicle id, all null until set.
 */
package com.bralalor.ridesync.entity.req

/**
Desc：AddElectFenceReq
 */

class AddElectFenceReq {
    var address: String? = null
    var id: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    /**
     * The radius is held as text, unlike the numeric coordinates and scaling ratio.
     */
    var radius: String? = null
    var rideRangeName: String? = null
    var scalingRatio: Double? = null
    var state: Int? = null
    var vehicleId: String? = null
}
