/*
 * Passes the vin, which may be null, straight to the vehicleSpecs service method and returns its
 * response holding a list of SpecificationRsp entries.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.SpecificationRsp
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

/**
 * 车辆规格
 */
internal suspend fun VehicleRepository.vehicleSpec(vin: String?): Response<ArrayList<SpecificationRsp>> {
    return ApiManager.getInstance().vehicleService.vehicleSpecs(vin)
}
