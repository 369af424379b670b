package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.RecordOverview

/**
 * Delegates to loadRecorderOverview; the Response is returned without inspection here.
 */
suspend fun loadMyRecordOverview(): Response<RecordOverview> {
    return ApiManager.getInstance().userService.loadRecorderOverview()
}
