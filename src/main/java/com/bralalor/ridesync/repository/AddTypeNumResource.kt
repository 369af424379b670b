/*
 * Wraps the addTypeNum request in a NetworkBoundResource that keeps no local data. The stored
 * AddTypeNumBean is handed to the vehicle service when the base class asks for the call, and
 * saveCallResult discards the reply.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.module.news.AddTypeNumBean

class VehicleRepositoryAddTypeNum(
    private val addTypeNumBean: AddTypeNumBean
) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    /**
     * Looks up the vehicle service through ApiManager.getInstance() on every invocation instead of
     * holding a reference.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getVehicleService().addTypeNum(addTypeNumBean)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    /**
     * Returns true for any argument, null included, so the decision never depends on earlier data.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
