/*
 * Suspend extension on VehicleRepository that issues a find-car call through the ApiManager
 * singleton's vehicle service.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.req.VehicleReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.findCar(vin: String): Response<Any> {
    // The service takes a request object, so the vin is wrapped as its vehicleId.
    val req = VehicleReq().apply { vehicleId = vin }
    return ApiManager.getInstance().vehicleService.findCar(req)
}
