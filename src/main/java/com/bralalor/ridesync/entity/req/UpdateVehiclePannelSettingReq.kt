/*
 * Fills the inherited params map with the command, its parameter and the vehicle id, writing each
 * only when it is not null, so an unset field leaves no key.
 */
package com.bralalor.ridesync.entity.req

import com.calnevio.lib.base.MapParamsRequest

class UpdateVehiclePannelSettingReq : MapParamsRequest() {
    var commond: String? = null
    var commondParam: String? = null
    var vehicleId: String? = null

    override fun putParams() {
        if (commond != null) {
            params["commond"] = commond!!
        }
        if (commondParam != null) {
            params["commondParam"] = commondParam!!
        }
        if (vehicleId != null) {
            params["vehicleId"] = vehicleId!!
        }
    }
}
