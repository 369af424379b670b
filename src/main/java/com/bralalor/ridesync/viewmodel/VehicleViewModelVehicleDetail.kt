/*
 * Gives VehicleRepository a suspend call that passes the request string unchanged to the vehicle
 * service and returns its VehicleNowInfoResp response.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

/**
 * 车辆当前信息
 */
internal suspend fun VehicleRepository.vehicleDetail(req: String): Response<VehicleNowInfoResp> {
    return ApiManager.getInstance().vehicleService.vehicleDetail(req)
}
