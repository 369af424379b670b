/*
 * Fetches the list of VehicleFunResp for one vehicleId through NetworkBoundResource. Nothing is
 * read from or written to a database, and shouldFetch is true for any input.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryGetVehicleFuncsShow(val vehicleId: String) : NetworkBoundResource<BaseResp<ArrayList<VehicleFunResp>>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<ArrayList<VehicleFunResp>>> {
        return AbsentLiveData.create()
    }

    /**
     * The service method called is getVehicleFuncs, not one named after FuncsShow; vehicleId is
     * passed unchanged.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<ArrayList<VehicleFunResp>>>> {
        return ApiManager.getInstance().vehicleService.getVehicleFuncs(vehicleId)
    }

    override fun saveCallResult(item: BaseResp<ArrayList<VehicleFunResp>>) {
    }

    override fun shouldFetch(data: BaseResp<ArrayList<VehicleFunResp>>?): Boolean {
        return true
    }
}
