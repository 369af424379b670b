/*
 * Loads a VehicleCheckUpItem inspection result for one vehicle id from the vehicle service.
 * loadFromDb returns AbsentLiveData.create(), saveCallResult keeps nothing, and shouldFetch
 * accepts every case.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.VehicleCheckUpItem
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryVehicleInspection(private val vehicleId:String) :
    NetworkBoundResource<BaseResp<VehicleCheckUpItem>>(false){

    override fun loadFromDb(): LiveData<BaseResp<VehicleCheckUpItem>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<VehicleCheckUpItem>>> {
        // vehicleId is passed unchanged: an empty string is not rejected here and goes to
        // vehicleInspection as is.
        return ApiManager.getInstance().vehicleService.vehicleInspection(vehicleId)
    }

    override fun saveCallResult(item: BaseResp<VehicleCheckUpItem>) {
        // Results are not stored locally.
    }

    override fun shouldFetch(data: BaseResp<VehicleCheckUpItem>?): Boolean {
        return true
    }
}
