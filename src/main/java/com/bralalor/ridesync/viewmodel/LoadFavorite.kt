package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.RecordGroup

suspend fun loadFavorite(
    cursor: String,
    unit: String,
    yearMonth: String,
    zoneOffset: String,
): Response<List<RecordGroup>> {
    // The call is positional: nulls go in slots one, three and four, so keep this order.
    return ApiManager.getInstance().userService.loadFavorite(
        null,
        cursor,
        null,
        null,
        unit,
        yearMonth,
        zoneOffset,
    )
}
