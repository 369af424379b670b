/*
 * Fetches a list of VehicleUpdateBean from vehicleService.getVehicleUploadList through
 * NetworkBoundResource. The string bo is its only argument, and nothing is kept locally.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.VehicleUpdateBean
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryGetVehicleUploadList(val bo: String) : NetworkBoundResource<BaseResp<ArrayList<VehicleUpdateBean>>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<ArrayList<VehicleUpdateBean>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<ArrayList<VehicleUpdateBean>>>> {
        // bo is a plain String here, unlike the ClearMsgReq of the same name in
        // VehicleRepositoryMarkRead, and is forwarded unchanged.
        return ApiManager.getInstance().vehicleService.getVehicleUploadList(bo)
    }

    override fun saveCallResult(item: BaseResp<ArrayList<VehicleUpdateBean>>) {
    }

    override fun shouldFetch(data: BaseResp<ArrayList<VehicleUpdateBean>>?): Boolean {
        return true
    }
}
