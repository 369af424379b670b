/*
 * Fetches a MapOrderRefundPreviewRsp for the given id through NetworkBoundResource. loadFromDb
 * returns AbsentLiveData.create() and saveCallResult is empty, so no result is stored between
 * calls.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.MapOrderRefundPreviewRsp
import com.bralalor.ridesync.manage.ApiManager

/**
 * Takes the same id form as VehicleRepositoryMapOrderRefund but calls mapOrderRefundPreview and carries a
 * typed MapOrderRefundPreviewRsp instead of Any.
 */
class VehicleRepositoryMapOrderRefundPreview(val id: String) : NetworkBoundResource<BaseResp<MapOrderRefundPreviewRsp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<MapOrderRefundPreviewRsp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<MapOrderRefundPreviewRsp>>> {
        return ApiManager.getInstance().vehicleService.mapOrderRefundPreview(id)
    }

    override fun saveCallResult(item: BaseResp<MapOrderRefundPreviewRsp>) {
    }

    /**
     * Returns true for every argument, including null, so the base class is never told it may skip
     * the request. There is also no stored data it could fall back on.
     */
    override fun shouldFetch(data: BaseResp<MapOrderRefundPreviewRsp>?): Boolean {
        return true
    }
}
