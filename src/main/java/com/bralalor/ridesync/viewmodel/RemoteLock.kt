/*
 * Suspend extension on VehicleRepository, named remoteLock, that forwards the given
 * VehicleStateOnVcuBO unchanged to the vehicle service's vcuRemoteLock call.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.req.VehicleStateOnVcuBO
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.remoteLock(vehicleState: VehicleStateOnVcuBO): Response<Any> {
    return ApiManager.getInstance().vehicleService.vcuRemoteLock(vehicleState)
}
