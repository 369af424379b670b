package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.TrackGroup

suspend fun loadCarsTrack(
    vehicleIds: String,
    cursor: String,
    unit: String,
    yearMonth: String,
    zoneOffset: String,
): Response<List<TrackGroup<Record>>> {
    // The call is positional: nulls fill the first, fourth and fifth slots, so reordering shifts
    // every value.
    return ApiManager.getInstance().userService.loadCarsTrack(
        null,
        vehicleIds,
        cursor,
        null,
        null,
        unit,
        yearMonth,
        zoneOffset,
    )
}
