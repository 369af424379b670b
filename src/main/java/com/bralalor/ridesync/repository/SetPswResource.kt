/*
 * Sets a password with a SetPswReq and stores the LoginResp reply. It follows the same path as
 * RegisteResource: saveCallResult goes through UserRepository.saveLoginInfo and loadFromDb reads
 * the MMKV cache via loadLoginInfo. The base constructor gets true.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.req.SetPswReq
import com.bralalor.ridesync.manage.ApiManager

class SetPswResource(val req: SetPswReq) : NetworkBoundResource<LoginResp>(true) {
    override fun saveCallResult(item: LoginResp) {
        UserRepository.saveLoginInfo(item)
    }

    override fun loadFromDb(): LiveData<LoginResp> {
        return UserRepository.loadLoginInfo()
    }

    override fun createCall(): LiveData<ApiResponse<LoginResp>> {
        return ApiManager.getInstance().getUserService().setPsw(req)
    }

    /**
     * Returns true even when a cached login exists.
     */
    override fun shouldFetch(data: LoginResp?): Boolean {
        return true
    }

}
