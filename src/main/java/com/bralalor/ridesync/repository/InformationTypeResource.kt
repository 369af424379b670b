/*
 * Fetches the list of NewsTabTypeBean entries from vehicleService.informationType, which takes no
 * arguments, through NetworkBoundResource.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.module.news.NewsTabTypeBean

class VehicleRepositoryInformationType : NetworkBoundResource<BaseResp<List<NewsTabTypeBean>>>(false) {
    override fun saveCallResult(item: BaseResp<List<NewsTabTypeBean>>) {
    }

    /**
     * Returns true for any data, null included, so the base class is always told to fetch. Because
     * saveCallResult keeps nothing, no cache builds up between calls.
     */
    override fun shouldFetch(data: BaseResp<List<NewsTabTypeBean>>?): Boolean {
        return true
    }



    override fun loadFromDb(): LiveData<BaseResp<List<NewsTabTypeBean>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<List<NewsTabTypeBean>>>> {
        return ApiManager.getInstance().vehicleService.informationType()
    }
}
