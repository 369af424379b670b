package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.util.TimeUtils
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.HideOrShowRecord

/**
 * Each call forwards straight to userService; results and exceptions reach the caller unchanged.
 */
class UserViewModel {
    suspend fun sendCode(req: BaseAccountReq) = ApiManager.getInstance().userService.sendCode(req)

    suspend fun showOrHideRecord(hideOrShowRecord: HideOrShowRecord) =
        ApiManager.getInstance().userService.showOrHideRecord(hideOrShowRecord)

    suspend fun submitRating(selectId: Int, triggerType: Int, isInquire: String, deviceId: String) =
        ApiManager.getInstance().userService.submitRating(selectId, triggerType, isInquire, deviceId)
    /**
     * TimeUtils.timeZone() is read on every call, so a device zone change is sent next time.
     */
    suspend fun timezone() = ApiManager.getInstance().userService.timezone(TimeUtils.timeZone())
}
