package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.TeamInfo

/**
 * Coordinates are strings and are passed to searchNearbyTeam in this exact argument order.
 */
internal suspend fun nearbyTeamSearch(
    teamCode: String,
    longitude: String,
    latitude: String,
    coordinateSystem: Int
): Response<List<TeamInfo>> {
    ApiManager.getInstance().let { it ->
        return it.userService.searchNearbyTeam(teamCode, longitude, latitude, coordinateSystem)
    }
}
