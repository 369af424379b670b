/*
 * Suspend extension on VehicleRepository that forwards a video favourite request unchanged to the
 * ApiManager singleton's vehicle service.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.VideoFavouriteReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.favourite(req: VideoFavouriteReq): Response<Any> {
    return ApiManager.getInstance().vehicleService.favouriteVideo(req)
}
