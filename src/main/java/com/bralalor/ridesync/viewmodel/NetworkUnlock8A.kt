/*
 * Same request wrapping as networkUnlock, but routed to the service's networkUnlock8A method, with
 * the data string passed unchanged.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.bean.NetworkUnlockAESReq
import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.networkUnlock8A(data: String): Response<Any> {
    return ApiManager.getInstance().vehicleService.networkUnlock8A(NetworkUnlockAESReq(data))
}
