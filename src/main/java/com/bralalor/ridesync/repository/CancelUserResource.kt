/*
 * Issues the argument-less cancelUser call as a NetworkBoundResource that stores nothing.
 * loadFromDb yields AbsentLiveData and saveCallResult ignores the reply.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

class CancelUserResource : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().cancelUser()
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true unconditionally, so this check never skips the fetch.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
