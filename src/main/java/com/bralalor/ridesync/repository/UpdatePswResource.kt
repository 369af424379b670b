/*
 * Sends an UpdatePswReq to updatePsw. Unlike SetPswResource, the reply is a BaseResp<Any> and
 * nothing reaches saveLoginInfo: loadFromDb returns AbsentLiveData and saveCallResult does
 * nothing.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.UpdatePswReq
import com.bralalor.ridesync.manage.ApiManager

class UpdatePswResource(val req: UpdatePswReq) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().updatePsw(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true for any value, so this check never skips the request.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
