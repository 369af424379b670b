package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.MapSettings

/**
 * Forwards the settings object as given, without validating or caching it here.
 */
suspend fun UserViewModel.changeMapSettings(mapSettings: MapSettings): Response<String> {
    return ApiManager.getInstance().getUserService().changeMapSettings(mapSettings)
}
