/*
 * Sends a VehicleSetChangeReq through the service method upVehicleSettingNew and returns its
 * untyped Response without checking or changing it.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.req.VehicleSetChangeReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

/**
 * 车辆设置
 */
internal suspend fun VehicleRepository.vehicleSet(vehicleReq: VehicleSetChangeReq): Response<Any> {
    return ApiManager.getInstance().vehicleService.upVehicleSettingNew(vehicleReq)
}
