/*
 * Issues the capture request for a CapturePay, using only two of its fields. Nothing is read from
 * local storage, and nothing from the reply is stored.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.CapturePay
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryCapture(private val req: CapturePay):NetworkBoundResource<BaseResp<Any>>(false)  {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        // Only payerID and token are taken from req. They are passed by position, so their order
        // must follow the capture method's parameters.
        return ApiManager.getInstance().getVehicleService().capture(req.payerID,req.token)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    /**
     * Ignores data entirely and answers true even when it is null.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
