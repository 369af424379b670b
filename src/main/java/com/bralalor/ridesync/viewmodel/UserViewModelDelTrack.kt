package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager

/**
 * As with the other delete calls, ids go through without filtering or checks.
 */
suspend fun UserViewModel.delTrack(ids: List<Long>): Response<Boolean> {
    return ApiManager.getInstance().getUserService().delTrack(ids)
}
