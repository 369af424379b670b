/*
 * Sends a MapPayReq to vehicleService.mapOrder through NetworkBoundResource and yields the PayRsp
 * reply. No database is read and nothing is saved.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.MapPayReq
import com.bralalor.ridesync.entity.resp.PayRsp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryMapOrder(val req: MapPayReq) : NetworkBoundResource<BaseResp<PayRsp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<PayRsp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<PayRsp>>> {
        return ApiManager.getInstance().vehicleService.mapOrder(req)
    }

    override fun saveCallResult(item: BaseResp<PayRsp>) {
    }

    /**
     * Returns true for any data, so the base class is always told to call createCall. Since req is
     * a fixed val, sending a different request needs a new instance.
     */
    override fun shouldFetch(data: BaseResp<PayRsp>?): Boolean {
        return true
    }
}
