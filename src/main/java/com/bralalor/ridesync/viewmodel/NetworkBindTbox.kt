package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.bean.NetworkBindTboxAESReq
import com.calnevio.lib.net.Response
import com.bralalor.ridesync.manage.ApiManager

/**
 * The data string is wrapped unchanged, so callers must pass the finished payload.
 */
suspend fun networkBindTbox(data: String): Response<Any> {
    return ApiManager.getInstance().vehicleService.networkBindTbox(
        NetworkBindTboxAESReq(data)
    )
}
