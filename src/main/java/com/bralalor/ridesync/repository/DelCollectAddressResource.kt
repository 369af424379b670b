/*
 * Deletes a saved address through delCollectAddress, sending the raw String given to the
 * constructor. No local cache is read or updated.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

/**
 * req is forwarded unchanged with no check, so an empty string reaches the service call as it is.
 */
class VehicleRepositoryDelCollectAddress(private val req: String) :
    NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getVehicleService().delCollectAddress(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
