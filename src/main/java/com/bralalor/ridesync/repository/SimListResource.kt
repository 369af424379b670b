/*
 * Fetches the SimRsp for the string vin from vehicleService.simList, with the local loading and
 * saving hooks left empty.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.SimRsp
import com.bralalor.ridesync.manage.ApiManager

/**
 * vin is fixed at construction, so each vin value needs its own instance.
 */
class VehicleRepositorySimList  constructor(private val vin: String):NetworkBoundResource<BaseResp<SimRsp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<SimRsp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<SimRsp>>> {
        return ApiManager.getInstance().vehicleService.simList(vin)
    }

    override fun saveCallResult(item: BaseResp<SimRsp>) {
    }

    /**
     * True for every input, so no stored SimRsp is ever preferred.
     */
    override fun shouldFetch(data: BaseResp<SimRsp>?): Boolean {
        return true
    }
}
