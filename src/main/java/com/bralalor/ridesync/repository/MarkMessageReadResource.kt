/*
 * Calls vehicleService.markMessageRead through NetworkBoundResource and returns its BaseResp<Any>
 * reply. loadFromDb reads no database and saveCallResult stores nothing.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

/**
 * Takes no parameters, so markMessageRead() is called without arguments, unlike VehicleRepositoryMarkRead,
 * which sends a ClearMsgReq.
 */
class VehicleRepositoryMarkMessageRead : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.markMessageRead()
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    /**
     * Returns true for every input, null included, so the base class is always told to make the
     * call rather than rely on stored data.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
