/*
 * Sends the OtaReq bo to vehicleService.otaUpdate and exposes the returned ArrayList of
 * VehicleUpdateBean; the constructor forwards false to NetworkBoundResource as the other resources
 * here do, and the hooks disable local loading and saving.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.OtaReq
import com.bralalor.ridesync.entity.resp.VehicleUpdateBean
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryOtaUpdate(private val bo: OtaReq) : NetworkBoundResource<BaseResp<ArrayList<VehicleUpdateBean>>>(
    false
) {
    override fun loadFromDb(): LiveData<BaseResp<ArrayList<VehicleUpdateBean>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<ArrayList<VehicleUpdateBean>>>> {
        return ApiManager.getInstance().vehicleService.otaUpdate(bo)
    }

    override fun saveCallResult(item: BaseResp<ArrayList<VehicleUpdateBean>>) {
    }

    /**
     * Always true, so the cached argument, even when null, never stops a request at this hook.
     */
    override fun shouldFetch(data: BaseResp<ArrayList<VehicleUpdateBean>>?): Boolean {
        return true
    }
}
