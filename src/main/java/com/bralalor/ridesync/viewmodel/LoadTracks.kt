package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.TrackDownloadBean

/**
 * Uses the one-argument loadTrack call, unlike loadTrack(), and returns TrackDownloadBean instead.
 */
suspend fun loadTracks(cursor: Long?): Response<TrackDownloadBean> {
    return ApiManager.getInstance().userService.loadTrack(cursor);
}
