/*
 * Forwards the vehicle id to the vehicle service from ApiManager and hands back the VehicleSetRsp
 * response exactly as received.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.VehicleSetRsp
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

/**
 * 车辆设置详细数据
 */
internal suspend fun VehicleRepository.vehicleSetInfo(vehicleId: String): Response<VehicleSetRsp> {
    return ApiManager.getInstance().vehicleService.vehicleSetInfo(vehicleId)
}
