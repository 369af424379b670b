/*
 * Loads one page of MapOrderRecordRsp via vehicleService.mapOrderRecordList through
 * NetworkBoundResource. Nothing is cached, and shouldFetch is true for any input, so the base
 * class is always told to fetch.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.MapOrderRecordRsp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryMapOrderRecordList(val pageStart: Int, val pageSize: Int) : NetworkBoundResource<BaseResp<MapOrderRecordRsp>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<MapOrderRecordRsp>> {
        return AbsentLiveData.create()
    }

    /**
     * pageStart and pageSize are forwarded as given, with no range check in this class, so 0 or
     * negative values reach the service unchanged.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResp<MapOrderRecordRsp>>> {
        return ApiManager.getInstance().vehicleService.mapOrderRecordList(pageStart, pageSize)
    }

    override fun saveCallResult(item: BaseResp<MapOrderRecordRsp>) {
    }

    override fun shouldFetch(data: BaseResp<MapOrderRecordRsp>?): Boolean {
        return true
    }
}
