/*
 * Suspend extension on VehicleRepository that wraps the data string in NetworkUnlockAESReq and
 * sends it to the vehicle service's networkUnlock.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.bean.NetworkUnlockAESReq
import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.networkUnlock(data: String): Response<Any> {
    return ApiManager.getInstance().vehicleService.networkUnlock(NetworkUnlockAESReq(data))
}
