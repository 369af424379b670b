/*
 * Registers with a RegisteReq and persists the returned LoginResp. saveCallResult hands it to
 * UserRepository.saveLoginInfo, and loadFromDb reads the MMKV copy through loadLoginInfo, which
 * gives an empty LoginResp when none is stored. The base constructor gets true.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.manage.ApiManager

class RegisteResource(val req: RegisteReq) : NetworkBoundResource<LoginResp>(true) {
    override fun saveCallResult(item: LoginResp) {
        UserRepository.saveLoginInfo(item)
    }

    override fun loadFromDb(): LiveData<LoginResp> {
        return UserRepository.loadLoginInfo()
    }

    override fun createCall(): LiveData<ApiResponse<LoginResp>> {
        return ApiManager.getInstance().getUserService().registe(req)
    }

    /**
     * Returns true even when cached data exists.
     */
    override fun shouldFetch(data: LoginResp?): Boolean {
        return true
    }

}
