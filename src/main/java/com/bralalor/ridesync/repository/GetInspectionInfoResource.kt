/*
 * Requests inspection info for the String req and yields BaseResp<VehicleInspectionResp>.
 * loadFromDb gives AbsentLiveData, shouldFetch always says yes and saveCallResult drops the item.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.VehicleInspectionResp
import com.bralalor.ridesync.manage.ApiManager

/**
 * req is the only argument to getInspectionInfo and is passed on without checks.
 */
class VehicleRepositoryGetInspectionInfo(private val req: String) :
    NetworkBoundResource<BaseResp<VehicleInspectionResp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<VehicleInspectionResp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<VehicleInspectionResp>>> {
        return ApiManager.getInstance().getVehicleService().getInspectionInfo(req)
    }

    override fun saveCallResult(item: BaseResp<VehicleInspectionResp>) {
    }

    /**
     * data is never inspected, so even a non-null earlier value does not suppress the request.
     */
    override fun shouldFetch(data: BaseResp<VehicleInspectionResp>?): Boolean {
        return true
    }

}
