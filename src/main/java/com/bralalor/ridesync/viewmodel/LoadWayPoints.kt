package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.TrackGroup

suspend fun loadWayPoints(
    cursor: String?,
    unit: String?,
    yearMonth: String?, zoneOffset: String?
): Response<MutableList<TrackGroup<Record>>> {

    // Same argument layout as loadTrack(): positions one, three and four are always null, and the
    // rest come from the caller.
    return ApiManager.getInstance().userService.loadWayPoints(null, cursor, null, null,unit, yearMonth, zoneOffset);


}
