/*
 * Calls vehicleService.powerUp with the PowerUpDownReq given at construction and returns its
 * untyped BaseResp<Any>; nothing is loaded from or saved to local storage, and every fetch check
 * passes.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.PowerUpDownReq
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryPowerUp constructor(private val powerUpDownReq: PowerUpDownReq) :NetworkBoundResource<BaseResp<Any>>(false){
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        // powerUpDownReq is forwarded unchanged; this class neither validates nor copies it.
        return ApiManager.getInstance().vehicleService.powerUp(powerUpDownReq)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
