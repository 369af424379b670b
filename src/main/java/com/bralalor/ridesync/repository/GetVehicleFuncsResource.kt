/*
 * Gets the list of functions for one vehicleId as BaseResp<ArrayList<VehicleFunResp>> from
 * getVehicleFuncs. The resource reads no local data, asks to fetch whatever the prior value is,
 * and discards the result after the call.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.manage.ApiManager

/**
 * One instance serves one vehicle; the id cannot change after construction.
 */
class VehicleRepositoryGetVehicleFuncs(private val vehicleId: String) :
    NetworkBoundResource<BaseResp<ArrayList<VehicleFunResp>>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<ArrayList<VehicleFunResp>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<ArrayList<VehicleFunResp>>>> {
        return ApiManager.getInstance().getVehicleService().getVehicleFuncs(vehicleId)
    }

    /**
     * Empty, so the function list is not persisted by this override.
     */
    override fun saveCallResult(item: BaseResp<ArrayList<VehicleFunResp>>) {
    }

    override fun shouldFetch(data: BaseResp<ArrayList<VehicleFunResp>>?): Boolean {
        return true
    }

}
