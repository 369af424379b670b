package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.Record

/**
 * id is nullable and is sent without any check before the request.
 */
suspend fun loadWayPointDetail(id: Long?): Response<Record> {
    return ApiManager.getInstance().userService.loadWayPointDetail(id)
}
