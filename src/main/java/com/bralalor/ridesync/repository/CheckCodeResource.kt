/*
 * Sends a BaseAccountReq to checkCode as a NetworkBoundResource and keeps no local copy of the
 * reply. loadFromDb gives AbsentLiveData and saveCallResult is empty.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.ApiManager

class CheckCodeResource(val req: BaseAccountReq) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().checkCode(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true for any value, null included, so this check never skips the request.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
