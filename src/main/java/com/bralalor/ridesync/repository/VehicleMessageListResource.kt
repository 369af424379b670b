/*
 * Loads the VehicleMsg list for one vin via vehicleService.getVehicleMessageList through
 * NetworkBoundResource. loadFromDb returns AbsentLiveData.create() and saveCallResult is empty, so
 * no messages are kept locally.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.VehicleMsg
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryGetVehicleMessageList(val vin: String) : NetworkBoundResource<BaseResp<ArrayList<VehicleMsg>>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<ArrayList<VehicleMsg>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<ArrayList<VehicleMsg>>>> {
        return ApiManager.getInstance().vehicleService.getVehicleMessageList(vin)
    }

    override fun saveCallResult(item: BaseResp<ArrayList<VehicleMsg>>) {
    }

    /**
     * Returns true for every input, so the base class is always told to fetch from the network.
     */
    override fun shouldFetch(data: BaseResp<ArrayList<VehicleMsg>>?): Boolean {
        return true
    }
}
