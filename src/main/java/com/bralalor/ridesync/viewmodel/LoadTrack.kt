package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.TrackGroup

suspend fun loadTrack(
    cursor: String?,
    unit: String?,
    yearMonth: String?, zoneOffset: String?
): Response<MutableList<TrackGroup<Record>>> {

    // The first, third and fourth service arguments are always null here; only cursor, unit,
    // yearMonth and zoneOffset come from the caller.
    return ApiManager.getInstance().userService.loadTrack(null, cursor, null, null,unit,yearMonth, zoneOffset);


}
