/*
 * Posts a NewLoginBody to newlogin through NetworkBoundResource. The reply is typed BaseResp<Any>,
 * and unlike RegisteResource nothing goes to saveLoginInfo: loadFromDb returns AbsentLiveData and
 * saveCallResult does nothing.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.NewLoginBody
import com.bralalor.ridesync.manage.ApiManager

class NewLoginResource(val req: NewLoginBody) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().newlogin(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true regardless of the local value.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
