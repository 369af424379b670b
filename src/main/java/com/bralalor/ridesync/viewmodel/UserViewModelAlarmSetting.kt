package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.AlarmSetting
import com.bralalor.ridesync.manage.ApiManager

/**
 * There is no try/catch here, so any exception from the service call reaches the caller.
 */
suspend fun UserViewModel.alarmSetting(): Response<AlarmSetting> {
    return ApiManager.getInstance().getUserService().alarmSetting()
}
