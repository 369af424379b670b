/*
 * Turns ride-history filters into string entries of the inherited params map. Paging values are
 * always written, while the dates, start position name and vehicle id are added only when not
 * null.
 */
package com.bralalor.ridesync.entity.req

import com.calnevio.lib.base.MapParamsRequest

class RideHistoryReq : MapParamsRequest() {

    var endDate: String? = null

    var pageSize: Int = 20

    var pageStart: Int = 1

    var startDate: String? = null

    var startPositionName: String? = null

    var vehicleId: String? = null

    /**
     * For example, with only vehicleId set and paging left at its defaults, the map gets pageSize
     * "20", pageStart "1" and vehicleId, and no date keys.
     */
    override fun putParams() {
        if (endDate != null) {
            params["endDate"] = endDate!!
        }
        params["pageSize"] = pageSize.toString()
        params["pageStart"] = pageStart.toString()
        if (startDate != null) {
            params["startDate"] = startDate!!
        }
        if (startPositionName != null) {
            params["startPositionName"] = startPositionName!!
        }
        if (vehicleId != null) {
            params["vehicleId"] = vehicleId!!
        }
    }
}
