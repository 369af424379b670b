package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager

/**
 * Response<Any>, so callers get no typed payload, only the Response itself.
 */
internal suspend fun putPopwindowCount(id: String): Response<Any> {
    ApiManager.getInstance().let { it ->
        return it.userService.putPopwindowCount(id)
    }
}
