/*
 * Passes the integer argument to the vehicles method of the vehicle service and returns the
 * response holding a list of Vehicle entries.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

/**
 * 车辆列表
 */
internal suspend fun VehicleRepository.vehicles(req: Int): Response<ArrayList<Vehicle>> {
    return ApiManager.getInstance().vehicleService.vehicles(req)
}
