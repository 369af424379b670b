package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.MyTeamInfo

/**
 * Exceptions from the service call are not caught here and reach the caller.
 */
suspend fun loadMyTeamInfo(): Response<MyTeamInfo> {
    return ApiManager.getInstance().userService.loadMyTeamInfo()
}
