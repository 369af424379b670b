package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager

/**
 * Takes only a deviceId; the Boolean Response comes straight from userService.
 */
internal suspend fun rating(deviceId: String): Response<Boolean> {
    ApiManager.getInstance().let { it ->
        return it.userService.rating(deviceId)
    }
}
