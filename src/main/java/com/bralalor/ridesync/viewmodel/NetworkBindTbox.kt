/*
 * Suspend extension on VehicleRepository that wraps the given data string in NetworkBindTboxAESReq
 * and sends it through the vehicle service.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.bean.NetworkBindTboxAESReq
import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.networkBindTbox(data: String): Response<Any> {
    return ApiManager.getInstance().vehicleService.networkBindTbox(
        NetworkBindTboxAESReq(data)
    )
}
