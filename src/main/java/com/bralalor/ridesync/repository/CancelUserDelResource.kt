/*
 * Calls cancelUserDel with no arguments and surfaces the BaseResp reply without storing it.
 * loadFromDb returns AbsentLiveData and saveCallResult does nothing.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

class CancelUserDelResource : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().cancelUserDel()
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true unconditionally, null data included.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
