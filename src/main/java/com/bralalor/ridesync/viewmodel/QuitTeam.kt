package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.QuitTeamReq

/**
 * Wraps the bare teamId in a QuitTeamReq before calling userService.quitTeam.
 */
internal suspend fun quitTeam(teamId: Long): Response<Boolean> {
    ApiManager.getInstance().let { it ->
        return it.userService.quitTeam(QuitTeamReq(teamId))
    }
}
