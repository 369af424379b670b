package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.TrackDetail

/**
 * id may be null but unit may not; both are passed through untouched.
 */
suspend fun loadTrackDetails(id: String?, unit: String): Response<TrackDetail> {
    return ApiManager.getInstance().userService.loadTrackDetails(id, unit)
}
