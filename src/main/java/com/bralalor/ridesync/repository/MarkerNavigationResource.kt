/*
 * Asks vehicleService.markerNavigation, with no parameters, for a Boolean wrapped in BaseResp
 * through NetworkBoundResource, and keeps no local storage.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryMarkerNavigation : NetworkBoundResource<BaseResp<Boolean>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Boolean>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Boolean>>> {
        return ApiManager.getInstance().vehicleService.markerNavigation()
    }

    override fun saveCallResult(item: BaseResp<Boolean>) {
    }

    /**
     * Unconditionally true, including for null, so the base class is always told to fetch.
     */
    override fun shouldFetch(data: BaseResp<Boolean>?): Boolean {
        return true
    }
}
