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
 * Uses the same PayReq and PayRsp types as VehicleRepositoryPayStripe; only the service method differs. The
 * reply is not stored, since saveCallResult is empty.
 */
class VehicleRepositoryPayPal  constructor(private val req: PayReq?):NetworkBoundResource<BaseResp<PayRsp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<PayRsp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<PayRsp>>> {
        return ApiManager.getInstance().vehicleService.payPal(req)
    }

    override fun saveCallResult(item: BaseResp<PayRsp>) {
    }

    /**
     * Always true, whatever data holds.
     */
    override fun shouldFetch(data: BaseResp<PayRsp>?): Boolean {
        return true
    }
}
