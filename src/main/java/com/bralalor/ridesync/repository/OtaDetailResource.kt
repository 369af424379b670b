/*
 * Fetches the OtaDetailRsp for the string bo from vehicleService.otaDetail and passes bo through
 * unchanged; the base class gets an empty local source and a fetch decision that is always yes,
 * and nothing is saved.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.OtaDetailRsp
import com.bralalor.ridesync.manage.ApiManager

/**
 * bo is fixed per instance, so another value needs a new instance.
 */
class VehicleRepositoryOtaDetail constructor(private val bo: String):NetworkBoundResource<BaseResp<OtaDetailRsp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<OtaDetailRsp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<OtaDetailRsp>>> {
        return ApiManager.getInstance().vehicleService.otaDetail(bo)
    }

    override fun saveCallResult(item: BaseResp<OtaDetailRsp>) {
    }

    override fun shouldFetch(data: BaseResp<OtaDetailRsp>?): Boolean {
        return true
    }
}
