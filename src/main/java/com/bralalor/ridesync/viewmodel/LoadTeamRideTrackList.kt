package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.TeamRideTracks

/**
 * No paging or filter arguments exist here; the whole list comes from a single call.
 */
suspend fun loadTeamRideTrackList(): Response<List<TeamRideTracks>> {
    return ApiManager.getInstance().userService.loadTeamRideTrackList()
}
