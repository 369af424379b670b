package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.CreateTeamReq

/**
 * Suspends until the service call returns, then passes the Response through untouched.
 */
suspend fun UserViewModel.createTeam(createTeamReq: CreateTeamReq): Response<Boolean> {
    return ApiManager.getInstance().getUserService().createTeam(createTeamReq)
}
