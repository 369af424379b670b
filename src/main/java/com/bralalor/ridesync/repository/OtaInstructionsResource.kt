/*
 * Fetches the String payload of vehicleService.otaInstructions for bo and hands it to the
 * NetworkBoundResource flow without caching: loadFromDb supplies AbsentLiveData.create() and
 * shouldFetch returns true unconditionally.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryOtaInstructions  constructor(private val bo: String):NetworkBoundResource<BaseResp<String>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<String>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<String>>> {
        return ApiManager.getInstance().vehicleService.otaInstructions(bo)
    }

    /**
     * Empty, so the String reply is not written anywhere by this class.
     */
    override fun saveCallResult(item: BaseResp<String>) {
    }

    override fun shouldFetch(data: BaseResp<String>?): Boolean {
        return true
    }
}
