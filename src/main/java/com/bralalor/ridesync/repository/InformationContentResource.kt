/*
 * Wraps the vehicleService informationcontent request in a NetworkBoundResource that reads no
 * local database, always asks for a network fetch and keeps nothing from the reply.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.module.news.NewsContextListBean

class VehicleRepositoryInformationcontent(val consultTypeId: String?, val pageSize: Int, val pageNum: Int) : NetworkBoundResource<BaseResp<NewsContextListBean>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<NewsContextListBean>> {
        return AbsentLiveData.create()
    }

    /**
     * consultTypeId may be null and is passed through as given, along with pageSize and pageNum;
     * no paging arithmetic or range check happens here.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<NewsContextListBean>>> {
        return ApiManager.getInstance().vehicleService.informationcontent(consultTypeId, pageSize, pageNum)
    }

    override fun saveCallResult(item: BaseResp<NewsContextListBean>) {
    }

    override fun shouldFetch(data: BaseResp<NewsContextListBean>?): Boolean {
        return true
    }
}
