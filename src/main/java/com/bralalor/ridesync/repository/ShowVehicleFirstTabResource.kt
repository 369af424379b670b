/*
 * Fetches the List of ModelsFirstTabBean from vehicleService.showVehicleFirstTab, with no database
 * source behind it and no storage of the reply.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.module.models.ModelsFirstTabBean

/**
 * Takes no argument, so every instance requests the same first-tab list.
 * VehicleRepositoryShowVehicleSecondTab takes a categoryId instead.
 */
class VehicleRepositoryShowVehicleFirstTab : NetworkBoundResource<BaseResp<List<ModelsFirstTabBean>>>(
    false
) {
    /**
     * Supplies AbsentLiveData.create() in place of a database query, since this class keeps no
     * local copy of the tab list.
     */
    override fun loadFromDb(): LiveData<BaseResp<List<ModelsFirstTabBean>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<List<ModelsFirstTabBean>>>> {
        return ApiManager.getInstance().vehicleService.showVehicleFirstTab()
    }

    /**
     * Empty, so a fetched list is not kept for the next instance.
     */
    override fun saveCallResult(item: BaseResp<List<ModelsFirstTabBean>>) {
    }

    override fun shouldFetch(data: BaseResp<List<ModelsFirstTabBean>>?): Boolean {
        return true
    }
}
