/*
 * Suspend extension on VehicleRepository that passes the vin unchanged to the ApiManager
 * singleton's vehicle service to fetch charge details.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.VehicleChargeRsp
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.chargeDetail(vin: String): Response<VehicleChargeRsp> {
    return ApiManager.getInstance().vehicleService.chargeDetail(vin)
}
