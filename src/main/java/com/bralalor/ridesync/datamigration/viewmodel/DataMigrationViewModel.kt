/*
 * Requests a vehicle's details through the vehicle service and publishes the outcome as a
 * ResultState on a single-delivery live event that screens observe.
 */
package com.bralalor.ridesync.datamigration.viewmodel

import android.app.Application
import com.calnevio.lib.base.BaseViewModel
import com.calnevio.lib.net.request
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.net.converter.SingleLiveEvent
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.manage.ApiManager

class DataMigrationViewModel(application: Application) : BaseViewModel(application) {

    var vehicleDelLD = SingleLiveEvent<ResultState<VehicleNowInfoResp>>()

    /**
     *  查询车辆详情
     */
    fun vehicleDetail(req: String) {
        // request runs the service call and delivers its result state into vehicleDelLD, so each
        // call to vehicleDetail produces one new emission for observers.
        request(vehicleDelLD) {
            ApiManager.getInstance().vehicleService.vehicleDetail(req)
        }
    }
}
