/*
 * Sends a BaseAccountReq to cancelUser2 through NetworkBoundResource without caching anything.
 * loadFromDb returns AbsentLiveData and saveCallResult is empty, so each
 * UserRepository.cancelUser2 call builds a fresh resource.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.ApiManager

class CancelUser2Resource(val req: BaseAccountReq) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().cancelUser2(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true whatever the local value is, so this check never blocks the network call.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
