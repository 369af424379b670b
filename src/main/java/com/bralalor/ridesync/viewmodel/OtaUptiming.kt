/*
 * Suspend extension on VehicleRepository that forwards an OtaUpTimingReq unchanged to the vehicle
 * service's otaUptiming call.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.req.OtaUpTimingReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.otaUptiming(req: OtaUpTimingReq): Response<Any> {
    return ApiManager.getInstance().vehicleService.otaUptiming(req)
}
