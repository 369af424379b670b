/*
 * Requests SIM service data from ApiManager's vehicleService with no arguments. loadFromDb returns
 * AbsentLiveData.create(), saveCallResult keeps nothing, and shouldFetch approves every call.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.SimServiceRsp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositorySimService : NetworkBoundResource<BaseResp<SimServiceRsp>>(false){

    override fun loadFromDb(): LiveData<BaseResp<SimServiceRsp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<SimServiceRsp>>> {
        return ApiManager.getInstance().vehicleService.simService()
    }

    override fun saveCallResult(item: BaseResp<SimServiceRsp>) {
        // Results are not stored locally.
    }

    /**
     * Returns true even when data is null, so the answer never depends on what loadFromDb
     * produced.
     */
    override fun shouldFetch(data: BaseResp<SimServiceRsp>?): Boolean {
        return true
    }
}
