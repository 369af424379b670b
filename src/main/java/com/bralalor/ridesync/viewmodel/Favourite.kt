package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.VideoFavouriteReq
import com.bralalor.ridesync.manage.ApiManager

/**
 * The body is typed Any, so callers can rely only on the response status, not on its fields.
 */
suspend fun favourite(req: VideoFavouriteReq): Response<Any> {
    return ApiManager.getInstance().vehicleService.favouriteVideo(req)
}
