/*
 * Fills the inherited params map with vehicle id, current flag, license plate and name as strings.
 * Each is written only when not null, so setting vehicleName alone leaves just that one key.
 */
package com.bralalor.ridesync.entity.req

import com.calnevio.lib.base.MapParamsRequest

class UpdateVehicleReq : MapParamsRequest() {
    var vehicleId: String? = null
    var isCurrent: String? = null
    var licensePlate: String? = null
    var vehicleName: String? = null
    override fun putParams() {
        if (vehicleId != null) {
            params["vehicleId"] = vehicleId!!
        }
        if (isCurrent != null) {
            params["isCurrent"] = isCurrent!!
        }
        if (licensePlate != null) {
            params["licensePlate"] = licensePlate!!
        }
        if (vehicleName != null) {
            params["vehicleName"] = vehicleName!!
        }
    }
}
