/*
 * Sends a BindVehicleReq to the vehicle service's bindVehicle endpoint through a
 * NetworkBoundResource with no local source. The load step yields AbsentLiveData.create(),
 * fetching is unconditional and the result is not stored.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.manage.ApiManager

//绑定车辆
class VehicleRepositoryBindVehicle(private val req: BindVehicleReq) :
    NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getVehicleService().bindVehicle(req)
    }

    /**
     * Empty body, so nothing from the BaseResp<Any> reply is persisted by this class.
     */
    override fun saveCallResult(item: BaseResp<Any>) {
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
