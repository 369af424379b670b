/*
 * Sends an UpdateUserInfoReq to updateUserInfo and gets back a LoginResp that, unlike
 * UserInfoResource, is not saved. loadFromDb returns AbsentLiveData and saveCallResult is empty,
 * so any refresh of cached user data is left to the caller.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.UpdateUserInfoReq
import com.bralalor.ridesync.manage.ApiManager

class UpdateUserInfoResource(val req: UpdateUserInfoReq) : NetworkBoundResource<LoginResp>(false) {
    override fun loadFromDb(): LiveData<LoginResp> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<LoginResp>> {
        return ApiManager.getInstance().getUserService().updateUserInfo(req)
    }

    override fun saveCallResult(item: LoginResp) {

    }

    /**
     * Returns true unconditionally.
     */
    override fun shouldFetch(data: LoginResp?): Boolean {
        return true
    }

}
