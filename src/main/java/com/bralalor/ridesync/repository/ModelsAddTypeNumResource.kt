/*
 * Sends addTypeNumBean to vehicleService.modelsAddTypeNum by filling in the NetworkBoundResource
 * hooks: no local store is read, every cached value is judged stale, and the reply, typed only as
 * BaseResp<Any>, is neither parsed nor saved here.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.module.news.AddTypeNumBean

class VehicleRepositoryModelsAddTypeNum constructor(private val addTypeNumBean: AddTypeNumBean) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.modelsAddTypeNum(addTypeNumBean)
    }

    override fun saveCallResult(item: BaseResp<Any>) {}
    /**
     * Returns true even for null.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
