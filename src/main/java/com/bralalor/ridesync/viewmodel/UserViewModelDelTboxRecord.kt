package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager

/**
 * The ids list is forwarded unchanged, and empty or duplicate ids are not filtered here.
 */
suspend fun UserViewModel.delTboxRecord(ids: List<Long>): Response<Boolean> {
    return ApiManager.getInstance().getUserService().delTboxRecord(ids)
}
