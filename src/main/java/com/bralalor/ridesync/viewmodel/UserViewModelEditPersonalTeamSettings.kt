package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.EditTeamSettingsReq

/**
 * Calls editTeamPersonSettings, not editTeamSettings, though both take an EditTeamSettingsReq.
 */
suspend fun UserViewModel.editPersonalTeamSettings(editTeamSettingsReq: EditTeamSettingsReq): Response<Boolean> {
    return ApiManager.getInstance().getUserService().editTeamPersonSettings(editTeamSettingsReq)
}
