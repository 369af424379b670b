/*
 * Sends the RefundReq req to vehicleService.refund and reports the BaseResp<Boolean> outcome,
 * without any local cache or storage.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.RefundReq
import com.bralalor.ridesync.manage.ApiManager

/**
 * req is nullable and reaches refund without a null check, so whatever refund does with null
 * applies.
 */
class VehicleRepositoryRefund  constructor(private val req: RefundReq?):NetworkBoundResource<BaseResp<Boolean>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Boolean>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Boolean>>> {
        return ApiManager.getInstance().vehicleService.refund(req)
    }

    override fun saveCallResult(item: BaseResp<Boolean>) {
    }

    override fun shouldFetch(data: BaseResp<Boolean>?): Boolean {
        // True regardless of data.
        return true
    }
}
