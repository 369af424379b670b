package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.VehiclePannelSettingResp
import com.bralalor.ridesync.manage.ApiManager

/**
 * 状态列表
 */
internal suspend fun VehicleViewModel.vehicleStateList(
    vehicleId: String,
    type: String
): Response<ArrayList<VehiclePannelSettingResp.VehicleState>> {
    // type is forwarded as a raw string; its allowed values aren't checked here.
    return ApiManager.getInstance().vehicleService.vehicleStateList(vehicleId, type)
}
