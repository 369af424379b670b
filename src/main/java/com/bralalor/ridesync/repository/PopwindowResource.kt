/*
 * Fetches popup content for the given position from getPopwindow, passing the Int through
 * unchanged. The reply is typed BaseResp<PopWindowReq> and is not stored, because loadFromDb
 * returns AbsentLiveData and saveCallResult is empty.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.PopWindowReq
import com.bralalor.ridesync.manage.ApiManager

class PopwindowResource(val position:Int) : NetworkBoundResource<BaseResp<PopWindowReq>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<PopWindowReq>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<PopWindowReq>>> {
        return ApiManager.getInstance().getUserService().getPopwindow(position)
    }

    override fun saveCallResult(item: BaseResp<PopWindowReq>) {
    }

    /**
     * Returns true for any value, so this check never skips the fetch.
     */
    override fun shouldFetch(data: BaseResp<PopWindowReq>?): Boolean {
        return true
    }

}
