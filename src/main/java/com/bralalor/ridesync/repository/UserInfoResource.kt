/*
 * Fetches user info and writes the reply through UserInfoManage.updateUserInfo rather than
 * saveLoginInfo. Its local value comes from UserRepository.loadLoginInfo's MMKV read, which falls
 * back to an empty LoginResp. The base constructor gets true.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage

class UserInfoResource : NetworkBoundResource<LoginResp>(true) {
    override fun saveCallResult(item: LoginResp) {
        UserInfoManage.updateUserInfo(item)
    }

    override fun loadFromDb(): LiveData<LoginResp> {
        return UserRepository.loadLoginInfo()
    }

    override fun createCall(): LiveData<ApiResponse<LoginResp>> {
        return ApiManager.getInstance().getUserService().getUserInfo()
    }

    /**
     * Returns true even when cached data exists.
     */
    override fun shouldFetch(data: LoginResp?): Boolean {
        return true
    }

}
