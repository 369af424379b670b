/*
 * Wraps one nullable vehicle id, null until assigned.
 */
package com.bralalor.ridesync.entity.req

class VehicleReq {
    var vehicleId: String? = null

}
