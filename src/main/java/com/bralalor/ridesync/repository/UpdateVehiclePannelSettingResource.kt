package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

/**
 * Same shape as VehicleRepositoryUpdateVehicleInfo: an unchecked string map goes straight to
 * updateVehiclePannelSetting, and the reply is Any.
 */
class VehicleRepositoryUpdateVehiclePannelSetting (private val req: Map<String, String>):
    NetworkBoundResource<BaseResp<Any>>(false) {

    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.updateVehiclePannelSetting(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
        // Results are not stored locally.
    }

    /**
     * Always true, so no local copy is consulted.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
