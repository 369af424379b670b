package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.TeamInfo

/**
 * Same arguments as nearbyTeamSearch, but the Response holds a single TeamInfo instead of a list.
 */
internal suspend fun searchAndJoin(
    teamCode: String,
    longitude: String,
    latitude: String,
    coordinateSystem: Int
): Response<TeamInfo> {
    ApiManager.getInstance().let { it ->
        return it.userService.searchAndJoin(teamCode, longitude, latitude, coordinateSystem)
    }
}
