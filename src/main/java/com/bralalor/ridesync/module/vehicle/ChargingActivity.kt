/*
 * Shows the live charging details of the current vehicle. initView subscribes to vehicleChargeLD
 * before asking the view model for chargeDetail, so the response is handled when it arrives. Each
 * response fills in the state of charge, the time value and three included info rows for current,
 * voltage and power. When there is no current vehicle id, no request is made and the views keep
 * their layout text.
 */
package com.bralalor.ridesync.module.vehicle

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.textFix
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityChargingBinding
import com.bralalor.ridesync.entity.resp.VehicleChargeRsp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel

class ChargingActivity : BaseTitleBarActivity() {
    val viewbind: ActivityChargingBinding by lazy {
        ActivityChargingBinding.inflate(
            layoutInflater
        )
    }

    /**
     * This instance comes from the factory itself rather than a ViewModelProvider, and it is the
     * one both subscribed to and asked for data.
     */
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }

    override fun getLayout(): View {
        return viewbind.root
    }

    override fun initView() {
        subscribe(mVehicleViewModel.vehicleChargeLD, block = { chargeRsp: VehicleChargeRsp? ->
            viewbind.run {
                electricQuantityValue.textFix(chargeRsp?.bmssoc)
                electricQuantityUnit.textFix("%")
                // fullChargeTime is divided by 3600 with 1 as the last argument, so a value of
                // 5400 gives "1.5" with the unit h. toFloat then fixes the displayed form.
                val timeHours =
                    NumberUtils.div(chargeRsp?.fullChargeTime, "3600", 1)
                electricQuantityNote.textFix(getString(R.string.charging))
                electricTimeValue.textFix(timeHours.toFloat().toString())
                electricTimeUnit.textFix("h")
                electricTimeNote.textFix(getString(R.string.charging_time))

                // chargingInfo1 to chargingInfo3 are included copies of one row layout, so each
                // run block sets the same two child views for its own row.
                chargingInfo1.run {
                    chargingInfoTitle.textFix(getString(R.string.charging_electricity))
                    chargingInfoValue.textFix("${chargeRsp?.bmsCurrent}A")
                }
                chargingInfo2.run {
                    chargingInfoTitle.textFix(getString(R.string.charging_voltage))
                    chargingInfoValue.textFix("${chargeRsp?.bmsVoltage}V")
                }
                chargingInfo3.run {
                    chargingInfoTitle.textFix(getString(R.string.charging_power))
                    chargingInfoValue.textFix("${chargeRsp?.power}W")
                }
            }
        })
        //获取到vehicle Id去请求数据
        App.currentVehicle?.vehicleId?.let { mVehicleViewModel.chargeDetail(it) }
    }

    override fun initData() {

    }

    override fun initListener() {

    }


    /**
     * The title is set here, while the data setup stays in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.charging_detai_title))
    }
}
