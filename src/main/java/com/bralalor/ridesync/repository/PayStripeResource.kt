/*
 * Submits a PayReq to vehicleService.payStripe and exposes the PayRsp reply, with no database
 * source and no saving.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.PayReq
import com.bralalor.ridesync.entity.resp.PayRsp
import com.bralalor.ridesync.manage.ApiManager

/**
 * Sends req to payStripe. Apart from this call, the class matches VehicleRepositoryPayPal.
 */
class VehicleRepositoryPayStripe  constructor(private val req: PayReq):NetworkBoundResource<BaseResp<PayRsp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<PayRsp>> {
        return AbsentLiveData.create()
    }

    /**
     * req is non-null by type here, whereas VehicleRepositoryPayPal accepts PayReq?, so a PayReq
     * object always reaches payStripe.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<PayRsp>>> {
        return ApiManager.getInstance().vehicleService.payStripe(req)
    }

    override fun saveCallResult(item: BaseResp<PayRsp>) {
    }

    /**
     * True for every input; no cached payment result is consulted.
     */
    override fun shouldFetch(data: BaseResp<PayRsp>?): Boolean {
        return true
    }
}
