/*
 * Requests the car list from vehicleService.myCarList, which takes no argument, so every instance
 * asks for the same data; the ArrayList of CarBean inside the BaseResp is not stored by this
 * class.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.req.CarBean
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryMyCarList : NetworkBoundResource<BaseResp<ArrayList<CarBean>>>(false) {

    override fun loadFromDb(): LiveData<BaseResp<ArrayList<CarBean>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<ArrayList<CarBean>>>> {
        return ApiManager.getInstance().vehicleService.myCarList()
    }

    override fun saveCallResult(item: BaseResp<ArrayList<CarBean>>) {
    }

    /**
     * True for any input, null included, so no cached list is ever preferred here.
     */
    override fun shouldFetch(data: BaseResp<ArrayList<CarBean>>?): Boolean {
        return true
    }
}
