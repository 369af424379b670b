/*
 * Sends a MapOrderConfirmReq to vehicleService.mapOrderConfirm through NetworkBoundResource and
 * exposes the untyped BaseResp<Any> reply without saving it.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.MapOrderConfirmReq

class VehicleRepositoryMapOrderConfirm(val req: MapOrderConfirmReq) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    /**
     * req is a val fixed at construction and forwarded unchanged, so confirming with a different
     * request needs a new instance.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.mapOrderConfirm(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
