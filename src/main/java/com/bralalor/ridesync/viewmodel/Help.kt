package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.resp.CommonCodeRsp
import com.bralalor.ridesync.manage.ApiManager

/**
 * Both arguments are forwarded in the same order to userService.help.
 */
suspend fun help(
    dictType: String,
    code: String,
): Response<CommonCodeRsp> = ApiManager.getInstance().userService.help(dictType, code)
