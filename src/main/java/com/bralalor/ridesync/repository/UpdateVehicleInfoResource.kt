/*
 * Sends a map of string fields to updateVehicleInfo and returns the untyped reply. No local read
 * or write takes place.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

/**
 * The map is passed through exactly as given: no keys are checked or filtered here, and an empty
 * map is forwarded as is.
 */
class VehicleRepositoryUpdateVehicleInfo (private val req:Map<String,String>): NetworkBoundResource<BaseResp<Any>>(false) {

    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.updateVehicleInfo(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
        // Results are not stored locally.
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
