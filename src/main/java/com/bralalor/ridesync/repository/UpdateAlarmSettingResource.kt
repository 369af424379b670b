/*
 * Sends an AlarmSetting as the request to updateAlarmSetting. The BaseResp<Any> reply is not
 * stored, and nothing refreshes what AlarmSettingResource fetched. loadFromDb returns
 * AbsentLiveData and saveCallResult is empty.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.AlarmSetting
import com.bralalor.ridesync.manage.ApiManager

class UpdateAlarmSettingResource(val req: AlarmSetting) : NetworkBoundResource<BaseResp<Any>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<Any>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<Any>>> {
        return ApiManager.getInstance().getUserService().updateAlarmSetting(req)
    }

    override fun saveCallResult(item: BaseResp<Any>) {

    }

    /**
     * Returns true for any value, so this check never skips the update.
     */
    override fun shouldFetch(data: BaseResp<Any>?): Boolean {
        return true
    }

}
