/*
 * Retrieves a list of ModelsSuggestBean entries from vehicleService.suggest. It follows the same
 * pattern as the other resources in this package: loadFromDb returns AbsentLiveData.create(),
 * there is no storage step, and shouldFetch returns true for every input.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.module.models.ModelsSuggestBean

class VehicleRepositorySuggest : NetworkBoundResource<BaseResp<List<ModelsSuggestBean>>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<List<ModelsSuggestBean>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<List<ModelsSuggestBean>>>> {
        // Takes no parameters, so every instance issues an identical request.
        return ApiManager.getInstance().vehicleService.suggest()
    }

    override fun saveCallResult(item: BaseResp<List<ModelsSuggestBean>>) {
        // Results are not stored locally.
    }

    override fun shouldFetch(data: BaseResp<List<ModelsSuggestBean>>?): Boolean {
        return true
    }
}
