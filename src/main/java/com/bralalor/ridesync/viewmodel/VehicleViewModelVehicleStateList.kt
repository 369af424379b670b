/*
 * Forwards the vehicle id together with a type that may be null to the vehicle service and returns
 * a list of the VehicleState type nested in VehiclePannelSettingResp.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.VehiclePannelSettingResp
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

/**
 * 状态列表
 */
internal suspend fun VehicleRepository.vehicleStateList(
    vehicleId: String,
    type: String?
): Response<ArrayList<VehiclePannelSettingResp.VehicleState>> {
    return ApiManager.getInstance().vehicleService.vehicleStateList(vehicleId, type)
}
