/*
 * Sends a VinBean to vehicleService.getVehicleKl15 through NetworkBoundResource and returns a
 * BaseResp<Boolean>, without a local database or saved results.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.module.home.bean.VinBean

class VehicleRepositoryGetVehicleKl15(val vinBean: VinBean) : NetworkBoundResource<BaseResp<Boolean>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Boolean>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Boolean>>> {
        return ApiManager.getInstance().vehicleService.getVehicleKl15(vinBean)
    }

    override fun saveCallResult(item: BaseResp<Boolean>) {
    }

    /**
     * Returns true for any data, null included, so the base class is always told to make the
     * request. The VinBean is fixed for each instance.
     */
    override fun shouldFetch(data: BaseResp<Boolean>?): Boolean {
        return true
    }
}
