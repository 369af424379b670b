/*
 * Asks the vehicle service to unbind a vehicle, forwarding a vehicle id, a verification code and
 * an idcardType string. The reply is untyped and nothing is kept locally.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryUnbindVehicle (private val vehicleId:String,private val verifyCode:String,private val idcardType:String):
    NetworkBoundResource<BaseResp<Any>>(false) {

    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        // The three arguments are all strings, so swapping two of them still compiles but sends
        // the wrong values; the order must match unbindVehicle's parameters.
        return ApiManager.getInstance().vehicleService.unbindVehicle(vehicleId,verifyCode,idcardType)
    }

    override fun saveCallResult(item: BaseResp<Any>) {
        // Results are not stored locally.
    }

    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }
}
