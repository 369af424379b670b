package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.JoinTeamReq

/**
 * Exceptions thrown by the service call propagate to the caller uncaught.
 */
suspend fun joinTeam(joinTeamReq: JoinTeamReq): Response<Boolean> {
    return ApiManager.getInstance().userService.joinTeam(joinTeamReq)
}
