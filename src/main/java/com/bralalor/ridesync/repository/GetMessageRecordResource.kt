/*
 * Loads one page of message records by passing pageStart, pageSize and type straight to
 * getMessagerecord, returning BaseResp<MessageRecordResp>. There is no local store, and
 * saveCallResult drops each page after it is fetched.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.MessageRecordResp
import com.bralalor.ridesync.manage.ApiManager

/**
 * All three values are fixed per instance, so moving to another page or type needs a new object.
 */
class VehicleRepositoryGetMessagerecord(
    private val pageStart: Int,
    private val pageSize: Int,
    private val type: String
) : NetworkBoundResource<BaseResp<MessageRecordResp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<MessageRecordResp>> {
        return AbsentLiveData.create()
    }

    /**
     * Arguments go by position in the order pageStart, pageSize, type. Both Ints sit next to each
     * other, so swapping them here would still compile.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<MessageRecordResp>>> {
        return ApiManager.getInstance().getVehicleService()
            .getMessagerecord(pageStart, pageSize, type)
    }

    override fun saveCallResult(item: BaseResp<MessageRecordResp>) {
    }

    override fun shouldFetch(data: BaseResp<MessageRecordResp>?): Boolean {
        return true
    }
}
