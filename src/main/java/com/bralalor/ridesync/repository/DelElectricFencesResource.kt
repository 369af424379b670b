/*
 * Runs the delElectricFences request for the given String through a NetworkBoundResource whose
 * local-data hooks are stubs: an AbsentLiveData source, an empty save and an unconditional fetch.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

/**
 * Nothing is validated here; any String, including an empty one, goes straight into the service
 * call.
 */
class VehicleRepositoryDelElectricFences(private val req: String) :
    NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getVehicleService().delElectricFences(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
