package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.TeamSettings

/**
 * Fetches ApiManager.getInstance() on every call instead of caching the service.
 */
suspend fun getTeamSettings(): Response<TeamSettings> {
    return ApiManager.getInstance().userService.loadTeamSettings()
}
