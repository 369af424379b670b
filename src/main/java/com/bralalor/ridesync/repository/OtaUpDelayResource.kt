/*
 * Posts the OtaUpDelayReq req to vehicleService.otaUpDelay and surfaces the String reply through
 * NetworkBoundResource, with no database read or write.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.OtaUpDelayReq
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryOtaUpDelay  constructor(private val req: OtaUpDelayReq):NetworkBoundResource<BaseResp<String>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<String>> {
        return AbsentLiveData.create()
    }

    /**
     * req is read when createCall runs, so the service receives the object as it stands then,
     * including any change made to it after construction.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<String>>> {
        return ApiManager.getInstance().vehicleService.otaUpDelay(req)
    }

    override fun saveCallResult(item: BaseResp<String>) {
    }

    override fun shouldFetch(data: BaseResp<String>?): Boolean {
        return true
    }
}
