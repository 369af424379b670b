/*
 * Passes bo, of type AppUnitSetResp, as the argument to vehicleService.setAppUnit and returns the
 * untyped BaseResp<Any>; nothing is read from or written to a local store.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.AppUnitSetResp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositorySetAppUnit  constructor(private val bo: AppUnitSetResp): NetworkBoundResource<BaseResp<Any>>(false) {

    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.setAppUnit(bo)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    /**
     * Constant true, so this hook never blocks the call, whatever data holds.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
