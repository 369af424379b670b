package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.MapSettings

/**
 * Delegates to the service's loadSettings; the returned list is not filtered here.
 */
suspend fun loadMapSettings(): Response<List<MapSettings>> {
    return ApiManager.getInstance().userService.loadSettings()
}
