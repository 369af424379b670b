/*
 * Retrieves the electric fences for one vehicleId as BaseResp<List<ElectricFenceResp>>. The id is
 * the only input, the local-data hooks are stubs and the returned list is not stored.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.ElectricFenceResp
import com.bralalor.ridesync.manage.ApiManager

/**
 * vehicleId is fixed at construction, so a different vehicle needs a new instance.
 */
class VehicleRepositoryGetElectricFences(private val vehicleId: String) :
    NetworkBoundResource<BaseResp<List<ElectricFenceResp>>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<List<ElectricFenceResp>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<List<ElectricFenceResp>>>> {
        return ApiManager.getInstance().getVehicleService().getElectricFences(vehicleId)
    }

    /**
     * Empty, so fences from one request are not saved for use by later instances.
     */
    override fun saveCallResult(item: BaseResp<List<ElectricFenceResp>>) {
    }

    override fun shouldFetch(data: BaseResp<List<ElectricFenceResp>>?): Boolean {
        return true
    }

}
