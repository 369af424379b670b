/*
 * Sends a CancelUserPswReq to cancelUserPsw through NetworkBoundResource. No local copy is read or
 * written: loadFromDb returns AbsentLiveData and saveCallResult is left empty.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.CancelUserPswReq
import com.bralalor.ridesync.manage.ApiManager

class CancelUserPswResource(val req: CancelUserPswReq) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().cancelUserPsw(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true for any value, so this check never asks to skip the request.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
