package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.TeamMateOverview

/**
 * Takes no arguments, so nothing here narrows the request; the service result is returned
 * directly.
 */
suspend fun loadTeamOverview(): Response<TeamMateOverview> {
    return ApiManager.getInstance().userService.loadTeamOverview()
}
