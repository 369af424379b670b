/*
 * Fetches the protocol for the caller's areaNo from the user service's getProtocol call. This
 * differs from UserRepository.getCountryProtocol, which asks the protocol service for a fixed
 * area. Nothing is cached: loadFromDb returns AbsentLiveData and saveCallResult is empty.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import com.bralalor.ridesync.manage.ApiManager

class ProtocolResource(val areaNo: String) : NetworkBoundResource<BaseResp<CountryProtocolBean>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<CountryProtocolBean>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<CountryProtocolBean>>> {
        return ApiManager.getInstance().getUserService().getProtocol(areaNo)
    }

    override fun saveCallResult(item: BaseResp<CountryProtocolBean>) {

    }

    /**
     * Returns true unconditionally, so this check never skips the request.
     */
    override fun shouldFetch(data: BaseResp<CountryProtocolBean>?): Boolean {
        return true
    }

}
