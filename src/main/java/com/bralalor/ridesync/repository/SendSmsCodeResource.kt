/*
 * Sends a BaseAccountReq to sendSmsCode as a NetworkBoundResource with no local storage.
 * loadFromDb returns AbsentLiveData and saveCallResult ignores the reply, so a repeated call
 * builds a new resource.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.ApiManager

class SendSmsCodeResource(val req: BaseAccountReq) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().sendSmsCode(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true unconditionally, so this check never skips the request.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
