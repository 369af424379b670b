/*
 * Carries a vehicle id with a nullable list of settings, each item a type, threshold and enable
 * flag.
 */
package com.bralalor.ridesync.entity.req

import java.util.ArrayList

class VehicleSetChangeReq {
    var stateList: ArrayList<VehicleSetItem>? = null
    var vehicleId: String? = null

    class VehicleSetItem {
        var enable: Boolean? = null
        var threshold: String? = null
        var type: String? = null
    }
}
