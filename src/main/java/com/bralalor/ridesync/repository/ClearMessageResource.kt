/*
 * Asks the vehicle service to run clearMessage with a ClearMsgReq. There is no database side:
 * loadFromDb returns AbsentLiveData.create() and shouldFetch answers yes every time.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.ClearMsgReq
import com.bralalor.ridesync.manage.ApiManager

//清空消息中心
class VehicleRepositoryClearMessage(private val bo: ClearMsgReq) :
    NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getVehicleService().clearMessage(bo)
    }

    /**
     * No-op, so the reply to the clear request is discarded by this class.
     */
    override fun saveCallResult(item: BaseResp<Any>) {
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
