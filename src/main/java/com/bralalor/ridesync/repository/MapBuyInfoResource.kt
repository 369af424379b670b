/*
 * Requests a MapBuyInfoRsp from vehicleService.mapBuyInfo through NetworkBoundResource, with no
 * parameters and no local storage.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.MapBuyInfoRsp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryMapBuyInfo : NetworkBoundResource<BaseResp<MapBuyInfoRsp>>(false) {
    /**
     * No database is touched; the method returns AbsentLiveData.create(). With the empty
     * saveCallResult and shouldFetch always true, any result can only come from createCall.
     */
    override fun loadFromDb(): LiveData<BaseResp<MapBuyInfoRsp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<MapBuyInfoRsp>>> {
        return ApiManager.getInstance().vehicleService.mapBuyInfo()
    }

    override fun saveCallResult(item: BaseResp<MapBuyInfoRsp>) {
    }

    override fun shouldFetch(data: BaseResp<MapBuyInfoRsp>?): Boolean {
        return true
    }
}
