/*
 * Fetches the alarm settings from the user service through NetworkBoundResource and keeps nothing
 * locally. loadFromDb returns AbsentLiveData and saveCallResult discards the reply, so the result
 * reaches callers only through the resource's LiveData.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.AlarmSetting
import com.bralalor.ridesync.manage.ApiManager

class AlarmSettingResource : NetworkBoundResource<BaseResp<AlarmSetting>>(false) {

    override fun loadFromDb(): LiveData<BaseResp<AlarmSetting>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<AlarmSetting>>> {
        return ApiManager.getInstance().getUserService().getAlarmSetting()
    }

    override fun saveCallResult(item: BaseResp<AlarmSetting>) {

    }

    /**
     * Returns true for every value, null included.
     */
    override fun shouldFetch(data: BaseResp<AlarmSetting>?): Boolean {
        return true
    }

}
