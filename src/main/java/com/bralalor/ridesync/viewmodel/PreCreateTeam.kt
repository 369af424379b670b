package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.CreateTeamReq

/**
 * Takes no input; the Response carries a CreateTeamReq from userService.
 */
internal suspend fun preCreateTeam(): Response<CreateTeamReq> {
    ApiManager.getInstance().let { it ->
        return it.userService.preCreateTeam()
    }
}
