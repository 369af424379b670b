/*
 * Wraps the add-collect-address request in a NetworkBoundResource whose shouldFetch always answers
 * true, with an empty saveCallResult and no local read. createCall sends the AddCollectAddressReq
 * to ApiManager's vehicleService, and VehicleRepository.addCollectAddress exposes the result
 * through asLiveData().
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.AddCollectAddressReq
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryAddCollectAddress(private val req: AddCollectAddressReq) :
    NetworkBoundResource<BaseResp<Any>>(false) {
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().vehicleService.addCollectAddress(req)
    }

}
