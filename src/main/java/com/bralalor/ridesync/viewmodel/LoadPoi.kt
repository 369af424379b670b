package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.PointInMap

/**
 * Suspends, so it must be called from a coroutine; nextToken is forwarded unchanged, including
 * null.
 */
suspend fun loadPoi(nextToken: Long?): Response<PointInMap> {
    return ApiManager.getInstance().userService.loadFavoritePointsInMap(nextToken);
}
