/*
 * Requests the ShareInfoBean for vehicleId from vehicleService.shareInfo and returns it through
 * NetworkBoundResource without a local store.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.module.home.bean.ShareInfoBean

/**
 * vehicleId may be null and is passed to shareInfo unchecked; what the service does with null
 * depends on its own code.
 */
class VehicleRepositoryShareInfo(private val vehicleId: String?) : NetworkBoundResource<BaseResp<ShareInfoBean>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<ShareInfoBean>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<ShareInfoBean>>> {
        return ApiManager.getInstance().vehicleService.shareInfo(vehicleId)
    }

    override fun saveCallResult(item: BaseResp<ShareInfoBean>) {
    }

    /**
     * Returns true for any data.
     */
    override fun shouldFetch(data: BaseResp<ShareInfoBean>?): Boolean {
        return true
    }
}
