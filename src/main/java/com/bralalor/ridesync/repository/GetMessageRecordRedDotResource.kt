/*
 * Queries getMessagerecordRedDot, which takes no arguments, and types the reply as
 * BaseResp<MessageRecordRedDotResp>. The class has no fields, so every instance makes the same
 * request.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.MessageRecordRedDotResp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryGetMessagerecordRedDot :
    NetworkBoundResource<BaseResp<MessageRecordRedDotResp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<MessageRecordRedDotResp>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<MessageRecordRedDotResp>>> {
        return ApiManager.getInstance().getVehicleService().getMessagerecordRedDot()
    }

    /**
     * The reply is not kept, so no red-dot state survives in this class between requests.
     */
    override fun saveCallResult(item: BaseResp<MessageRecordRedDotResp>) {
    }

    override fun shouldFetch(data: BaseResp<MessageRecordRedDotResp>?): Boolean {
        return true
    }
}
