/*
 * Suspend extension on VehicleRepository that requests a vehicle pin through the ApiManager
 * singleton's vehicle service.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.req.VehicleReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.getVehiclePin(vin: String): Response<Any> {
    // Only vehicleId is set on the request, copied from vin.
    val req = VehicleReq().apply {
        vehicleId = vin
    }
    return ApiManager.getInstance().vehicleService.getVehiclePin(req)
}
