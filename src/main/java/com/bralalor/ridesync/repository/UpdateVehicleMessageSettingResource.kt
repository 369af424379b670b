/*
 * Pushes a vehicle message setting, held in a VehicleMsgReq, to updateVehicleMessageSetting and
 * reports the untyped result. The class only wires that call into NetworkBoundResource.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.VehicleMsgReq
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryUpdateVehicleMessageSetting(private val bo:VehicleMsgReq) :
    NetworkBoundResource<BaseResp<Any>>(false) {

    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.updateVehicleMessageSetting(bo)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
        // Results are not stored locally.
    }

    /**
     * Returns true regardless of input, so an earlier reply has no influence on this answer.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
