/*
 * Fetches the List of ModelsSecondTabBean for categoryId from vehicleService.showVehicleSecondTab;
 * loadFromDb supplies AbsentLiveData.create(), shouldFetch always returns true, and saveCallResult
 * keeps nothing.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.module.models.ModelsSecondTabBean

/**
 * Requests the second-tab list for categoryId. Unlike VehicleRepositoryShowVehicleFirstTab, it needs an
 * argument fixed at construction, so each category needs its own instance.
 */
class VehicleRepositoryShowVehicleSecondTab constructor(private val categoryId:String) : NetworkBoundResource<BaseResp<List<ModelsSecondTabBean>>>(
    false
) {
    override fun loadFromDb(): LiveData<BaseResp<List<ModelsSecondTabBean>>> {
        return AbsentLiveData.create()
    }

    /**
     * categoryId is sent as given, with no filtering of empty or unknown ids.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<List<ModelsSecondTabBean>>>> {
        return ApiManager.getInstance().vehicleService.showVehicleSecondTab(categoryId)
    }

    override fun saveCallResult(item: BaseResp<List<ModelsSecondTabBean>>) {
    }

    /**
     * Ignores data, null included, so cached tab lists are never preferred by this hook.
     */
    override fun shouldFetch(data: BaseResp<List<ModelsSecondTabBean>>?): Boolean {
        return true
    }
}
