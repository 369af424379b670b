/*
 * Loads a list of past rides as BaseResp<ArrayList<HistoryTravelResp>> by handing a
 * String-to-String map to getRideHistorys. The map is the whole query, and nothing is read from
 * local storage or written to it.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.HistoryTravelResp
import com.bralalor.ridesync.manage.ApiManager

/**
 * req holds a reference to the caller's map and takes no copy, so a mutable map changed before
 * createCall runs changes the request.
 */
class VehicleRepositoryGetRideHistorys(private val req: Map<String, String>) :
    NetworkBoundResource<BaseResp<ArrayList<HistoryTravelResp>>>(false) {

    override fun loadFromDb(): LiveData<BaseResp<ArrayList<HistoryTravelResp>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<ArrayList<HistoryTravelResp>>>> {
        return ApiManager.getInstance().getVehicleService().getRideHistorys(req)
    }

    override fun saveCallResult(item: BaseResp<ArrayList<HistoryTravelResp>>) {
    }

    /**
     * Returns true whatever data holds, null or an empty list included.
     */
    override fun shouldFetch(data: BaseResp<ArrayList<HistoryTravelResp>>?): Boolean {
        return true
    }

}
