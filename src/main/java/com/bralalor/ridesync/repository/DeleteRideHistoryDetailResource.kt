/*
 * Calls deleteRideHistoryDetail with a single id String. loadFromDb offers AbsentLiveData,
 * saveCallResult keeps nothing and shouldFetch returns true, so the network call does all the
 * work.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

//删除历史行程
class VehicleRepositoryDeleteRideHistoryDetail(private val id: String) :
    NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getVehicleService().deleteRideHistoryDetail(id)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    /**
     * Because data is ignored, a repeat delete with the same id is sent again rather than stopped
     * here.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
