/*
 * Fetches one page of SIM charge records for a vehicle through a NetworkBoundResource subclass.
 * The three constructor values are held unchanged and go straight into the request, loadFromDb
 * returns AbsentLiveData.create(), and nothing is saved.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.SimChargeRecordRsp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositorySimRecordList(private val vin:String,private val pageStart:Int,private val pageSize:Int) :
    NetworkBoundResource<BaseResp<ArrayList<SimChargeRecordRsp>>>(false){

    override fun loadFromDb(): LiveData<BaseResp<ArrayList<SimChargeRecordRsp>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<ArrayList<SimChargeRecordRsp>>>> {
        // Arguments go to simRecordList in constructor order, vin then pageStart then pageSize,
        // and the paging values are not range-checked here.
        return ApiManager.getInstance().vehicleService.simRecordList(vin, pageStart, pageSize)
    }

    override fun saveCallResult(item: BaseResp<ArrayList<SimChargeRecordRsp>>) {
        // Results are not stored locally.
    }

    override fun shouldFetch(data: BaseResp<ArrayList<SimChargeRecordRsp>>?): Boolean {
        return true
    }
}
