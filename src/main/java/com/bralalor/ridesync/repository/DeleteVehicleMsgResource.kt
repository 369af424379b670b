/*
 * Removes a vehicle message through deleteVehicleMsg, passing the constructor's String unchanged.
 * Nothing is read from local storage or written to it.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryDeleteVehicleMsg(private val req: String) :
    NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getVehicleService().deleteVehicleMsg(req)
    }

    /**
     * Empty, so a successful delete leaves no record in this class.
     */
    override fun saveCallResult(item: BaseResp<Any>) {
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
