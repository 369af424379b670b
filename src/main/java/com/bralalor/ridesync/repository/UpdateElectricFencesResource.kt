/*
 * Submits an AddElectFenceReq to updateElectricFences, so the update endpoint reuses the add
 * request type. The untyped BaseResp reply is returned without any local read or save.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.AddElectFenceReq
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryUpdateElectricFences(private val req:AddElectFenceReq): NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.updateElectricFences(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
        // Results are not stored locally.
    }

    /**
     * Returns true for any input, including null, which matches loadFromDb returning
     * AbsentLiveData.create() and saveCallResult storing nothing.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
