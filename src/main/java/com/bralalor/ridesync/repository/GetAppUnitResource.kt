/*
 * Fetches the app unit settings as BaseResp<AppUnitSetResp> from getAppUnit, which takes no
 * arguments. shouldFetch returns true and saveCallResult is empty, so no fetched value is kept
 * here.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.AppUnitSetResp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryGetAppUnit : NetworkBoundResource<BaseResp<AppUnitSetResp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<AppUnitSetResp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<AppUnitSetResp>>> {
        return ApiManager.getInstance().getVehicleService().getAppUnit()
    }

    /**
     * The AppUnitSetResp is not copied anywhere by this override.
     */
    override fun saveCallResult(item: BaseResp<AppUnitSetResp>) {
    }

    override fun shouldFetch(data: BaseResp<AppUnitSetResp>?): Boolean {
        return true
    }

}
