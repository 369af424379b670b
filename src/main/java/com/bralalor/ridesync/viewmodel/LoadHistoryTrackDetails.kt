package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.HistoryTravelResp
import com.bralalor.ridesync.manage.ApiManager

/**
 * The id is forwarded to loadHistoryTrackDetails without validation; an empty string passes
 * through.
 */
suspend fun loadHistoryTrackDetails(id: String): Response<HistoryTravelResp> {
    return ApiManager.getInstance().userService.loadHistoryTrackDetails(id)
}
