/*
 * Passes the caller's CaptchaReq to captchaVerify through NetworkBoundResource. Nothing is cached:
 * loadFromDb returns AbsentLiveData and saveCallResult drops the BaseResp reply.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.CaptchaReq
import com.bralalor.ridesync.manage.ApiManager

class CaptchaVerifyResource(val req: CaptchaReq) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().captchaVerify(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true for any value, so this check never asks to skip the verification request.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
