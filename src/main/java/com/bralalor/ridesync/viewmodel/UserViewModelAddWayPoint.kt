package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.SaveWayPointReq

/**
 * Must run in a coroutine, and the service's Record response is returned unchanged.
 */
suspend fun UserViewModel.addWayPoint(saveWayPointReq: SaveWayPointReq): Response<Record> {
    return ApiManager.getInstance().getUserService().addWayPoint(saveWayPointReq)
}
