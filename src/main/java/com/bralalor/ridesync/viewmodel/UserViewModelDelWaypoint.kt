package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager

/**
 * ids pass through as given, including an empty list, with no local checks.
 */
suspend fun UserViewModel.delWaypoint(ids: List<Long>): Response<Boolean> {
    return ApiManager.getInstance().getUserService().delWaypoint(ids)
}
