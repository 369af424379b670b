/*
 * Queries vehicleService.otaRed with bo and exposes the result as a BaseResp<Boolean>; like the
 * other resources here, it has no local data source and keeps nothing after the call.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryOtaRed  constructor(private val bo: String):NetworkBoundResource<BaseResp<Boolean>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Boolean>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Boolean>>> {
        return ApiManager.getInstance().vehicleService.otaRed(bo)
    }

    override fun saveCallResult(item: BaseResp<Boolean>) {
    }

    /**
     * Unconditional true, whatever data holds, null included.
     */
    override fun shouldFetch(data: BaseResp<Boolean>?): Boolean {
        return true
    }
}
