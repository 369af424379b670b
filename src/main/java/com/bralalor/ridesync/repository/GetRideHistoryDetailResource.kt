/*
 * Fetches the detail of one ride by id from getRideHistoryDetail as BaseResp<RideHistoryDetail>.
 * The local-data hooks are stubs and fetching is unconditional.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.RideHistoryDetail
import com.bralalor.ridesync.manage.ApiManager

//历史行程详情
class VehicleRepositoryGetRideHistoryDetail(private val id: String) :
    NetworkBoundResource<BaseResp<RideHistoryDetail>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<RideHistoryDetail>> {
        return AbsentLiveData.create()
    }

    /**
     * The id passes through without checks, so an empty string reaches the service as given.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<RideHistoryDetail>>> {
        return ApiManager.getInstance().getVehicleService()
            .getRideHistoryDetail(id)
    }

    /**
     * No local copy of the RideHistoryDetail is made by this override.
     */
    override fun saveCallResult(item: BaseResp<RideHistoryDetail>) {
    }

    override fun shouldFetch(data: BaseResp<RideHistoryDetail>?): Boolean {
        return true
    }

}
