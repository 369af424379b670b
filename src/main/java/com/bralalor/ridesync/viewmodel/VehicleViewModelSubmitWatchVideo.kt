/*
 * Gives VehicleRepository a suspend call that wraps the id, which may be null, in a
 * VideoSubmitWatchTimesReq and returns the service's untyped Response.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.VideoSubmitWatchTimesReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

/**
 * 提交视频观看次数
 */
internal suspend fun VehicleRepository.submitWatchVideo(id: String?): Response<Any> {
    return ApiManager.getInstance().vehicleService.submitWatchTheVideo(VideoSubmitWatchTimesReq(id))
}
