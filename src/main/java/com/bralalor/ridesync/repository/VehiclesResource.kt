/*
 * Fetches a list of Vehicle from vehicleService.getVehicles through NetworkBoundResource, with the
 * Int req as its only argument. No database is read and saveCallResult stores nothing.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryGetVehicles(val req: Int) : NetworkBoundResource<BaseResp<List<Vehicle>>>(false) {
    override fun saveCallResult(item: BaseResp<List<Vehicle>>) {
    }

    /**
     * Always true, null included, so the base class is told to fetch on every check.
     */
    override fun shouldFetch(data: BaseResp<List<Vehicle>>?): Boolean {
        return true
    }

    override fun loadFromDb(): LiveData<BaseResp<List<Vehicle>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<List<Vehicle>>>> {
        return ApiManager.getInstance().vehicleService.getVehicles(req)
    }
}
