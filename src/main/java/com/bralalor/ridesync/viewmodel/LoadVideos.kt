/*
 * Suspend extension on VehicleRepository that loads one page of guide videos of a given type from
 * the vehicle service.
 */
package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.GuideVideoList
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.VehicleRepository

suspend fun VehicleRepository.loadVideos(videoType: Int, pageSize: Int, pageNum: Int): Response<GuideVideoList> {
    return ApiManager.getInstance().vehicleService.loadVideos(videoType, pageSize, pageNum)
}
