/*
 * Sends a SwitchElectricFenceReq to the vehicle service and exposes the reply as BaseResp<Any>, so
 * callers receive no typed payload. Nothing is read from or written to local storage.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.SwitchElectricFenceReq
import com.bralalor.ridesync.manage.ApiManager

/**
 * The request object is captured at construction and handed to switchElectricFences as the same
 * reference. Any change made to it before createCall runs is visible to the call.
 */
class VehicleRepositorySwitchElectricFences(private val req: SwitchElectricFenceReq) :
    NetworkBoundResource<BaseResp<Any>>(false) {

    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.switchElectricFences(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
        // Results are not stored locally.
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
