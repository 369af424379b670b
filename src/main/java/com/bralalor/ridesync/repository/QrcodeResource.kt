/*
 * Resolves a scanned code string through getScanQrCode and returns a BaseResp<ScanQRCodeEntity>.
 * The code is private and only read in createCall. loadFromDb yields AbsentLiveData and
 * saveCallResult keeps nothing.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.ScanQRCodeEntity
import com.bralalor.ridesync.manage.ApiManager

class QrcodeResource(private val code: String) :
    NetworkBoundResource<BaseResp<ScanQRCodeEntity>>(false) {
    override fun loadFromDb(): LiveData<BaseResp<ScanQRCodeEntity>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<ScanQRCodeEntity>>> {
        return ApiManager.getInstance().getUserService().getScanQrCode(code)
    }

    override fun saveCallResult(item: BaseResp<ScanQRCodeEntity>) {
    }

    /**
     * Returns true for any value, so each new resource asks the server.
     */
    override fun shouldFetch(data: BaseResp<ScanQRCodeEntity>?): Boolean {
        return true
    }

}
