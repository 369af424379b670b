/*
 * Forwards the vehicle id to the vehicleService of the ApiManager singleton and returns the
 * VehiclePannelSettingResp response exactly as the service gives it.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.VehiclePannelSettingResp
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

/**
 * 车辆面板设置
 */
internal suspend fun VehicleRepository.vehiclePannelSetting(vehicleId: String): Response<VehiclePannelSettingResp> {
    return ApiManager.getInstance().vehicleService.vehiclePannelSetting(vehicleId)
}
