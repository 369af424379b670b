package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.AddOrRemoveFavoriteReq

/**
 * Passes req as is to userService.removeFavorite; callable only from a coroutine.
 */
internal suspend fun removeFavorite(req: AddOrRemoveFavoriteReq): Response<Boolean> {
    ApiManager.getInstance().let { it ->
        return it.userService.removeFavorite(req)
    }
}
