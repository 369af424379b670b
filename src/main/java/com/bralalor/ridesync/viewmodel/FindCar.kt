package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.req.VehicleReq
import com.bralalor.ridesync.manage.ApiManager

suspend fun findCar(vin: String): Response<Any> {
    // The VIN is sent in the request's vehicleId field.
    val req = VehicleReq().apply { vehicleId = vin }
    return ApiManager.getInstance().vehicleService.findCar(req)
}
