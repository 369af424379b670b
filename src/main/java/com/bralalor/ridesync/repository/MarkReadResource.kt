/*
 * Sends the ClearMsgReq held in bo to vehicleService.markRead through NetworkBoundResource, with
 * no local database and nothing saved from the BaseResp<Any> reply.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.ClearMsgReq
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryMarkRead(val bo: ClearMsgReq) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        // bo is a val set at construction and passed unchanged on every call to createCall.
        return ApiManager.getInstance().vehicleService.markRead(bo)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
