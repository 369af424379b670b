/*
 * Sends a caller-built UpdateCountryReq to updateCountry through NetworkBoundResource.
 * UserRepository.submitCurrentUserCountry reaches a different service call with its own request.
 * Nothing is cached here.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.UpdateCountryReq
import com.bralalor.ridesync.manage.ApiManager

class UpdateCountryResource(val req: UpdateCountryReq) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().updateCountry(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true whatever the local value is.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
