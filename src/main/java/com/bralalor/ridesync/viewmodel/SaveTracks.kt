package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.SaveTrackReq

/**
 * Name is plural, but it sends a single request to userService.saveTrack.
 */
internal suspend fun saveTracks(saveTrackReq: SaveTrackReq): Response<Boolean> {
    ApiManager.getInstance().let { it ->
        return it.userService.saveTrack(saveTrackReq)
    }
}
