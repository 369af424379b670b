package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.TBoxTrack

/**
 * Thin wrapper: cursor goes to the service as given, and null is not replaced.
 */
suspend fun loadTBoxTrackInMap(cursor: Long?): Response<TBoxTrack> {
    return ApiManager.getInstance().userService.loadTBoxTrackInMap(cursor)
}
