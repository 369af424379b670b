package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.EditTeamSettingsReq

/**
 * This is the team-wide call, while the personal variant sends the same request type to
 * editTeamPersonSettings.
 */
suspend fun UserViewModel.editTeamSettings(editTeamSettingsReq: EditTeamSettingsReq): Response<Boolean> {
    return ApiManager.getInstance().getUserService().editTeamSettings(editTeamSettingsReq)
}
