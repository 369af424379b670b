/*
 * Requests the same getUserInfo call as UserInfoResource but skips the cache in both directions.
 * loadFromDb returns AbsentLiveData and saveCallResult discards the LoginResp.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.manage.ApiManager

class UserInfoNoDbResource : NetworkBoundResource<LoginResp>(false) {
    override fun loadFromDb(): LiveData<LoginResp> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<LoginResp>> {
        return ApiManager.getInstance().getUserService().getUserInfo()
    }

    override fun saveCallResult(item: LoginResp) {

    }

    /**
     * Returns true for any value, null included.
     */
    override fun shouldFetch(data: LoginResp?): Boolean {
        return true
    }

}
