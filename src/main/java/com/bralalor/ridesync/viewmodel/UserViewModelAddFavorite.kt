package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.AddOrRemoveFavoriteReq

/**
 * Uses no UserViewModel state and only forwards the request to the user service.
 */
suspend fun UserViewModel.addFavorite(addFavoriteReq: AddOrRemoveFavoriteReq): Response<Boolean> {
    return ApiManager.getInstance().getUserService().addFavorite(addFavoriteReq)
}
