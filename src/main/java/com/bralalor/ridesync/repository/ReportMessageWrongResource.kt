/*
 * Sends the string id to vehicleService.reportMessageWrong and returns the untyped BaseResp<Any>,
 * with the local-data hooks stubbed out.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

/**
 * id is fixed per instance; reporting another id needs a new instance.
 */
class VehicleRepositoryReportMessageWrong constructor(private val id: String) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.reportMessageWrong(id)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    /**
     * Returns true even when data is null.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
