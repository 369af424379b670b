package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.RatingContent
import com.bralalor.ridesync.manage.ApiManager

/**
 * Suspend function, so it is callable only from a coroutine; the Response is passed through.
 */
suspend fun getRatingContent(triggerType: Int): Response<RatingContent> {
    return ApiManager.getInstance().userService.getRatingContent(triggerType)
}
