/*
 * Calls vehicleService.mapOrderRefund for the given id through NetworkBoundResource and returns
 * the BaseResp<Any> reply without storing it.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryMapOrderRefund(val id: String) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.mapOrderRefund(id)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    /**
     * Always true, so a fresh call is requested whatever data the base class passes in, null
     * included.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
