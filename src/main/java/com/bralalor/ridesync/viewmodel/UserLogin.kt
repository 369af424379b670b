package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.req.LoginReq
import com.bralalor.ridesync.manage.ApiManager

/**
 * Suspends until userService.login completes; its Response is returned without change.
 */
internal suspend fun userLogin(req: LoginReq): Response<LoginBean> {
    // The return inside the inline let exits userLogin itself.
    ApiManager.getInstance().let { it ->
        return it.userService.login(req)
    }
}
