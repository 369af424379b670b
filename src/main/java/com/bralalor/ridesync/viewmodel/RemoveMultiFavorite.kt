package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager

/**
 * The whole id list goes in one call; an empty list is not checked here.
 */
internal suspend fun removeMultiFavorite(ids: List<Long>): Response<Boolean> {
    ApiManager.getInstance().let { it ->
        return it.userService.removeMultiFavorite(ids)
    }
}
