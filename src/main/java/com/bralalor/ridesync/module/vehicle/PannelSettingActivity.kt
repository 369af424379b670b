/*
 * Shows a vehicle's instrument panel settings (temperature unit, mileage unit, time format,
 * display language) as two-sided switches and sends changes to the server. The vehicle and its
 * function list come from the launching intent. The current settings are then requested through
 * the view model, and initView2 reveals the rows whose function is checked and sets each switch
 * from the stored values. A click logs a tracking event, stores the clicked row in currenrSetView
 * and calls doSet with a command number and "1" or "2". On a network error or a non-zero retCode,
 * that row's switch is flipped back.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityPannelSettingBinding
import com.bralalor.ridesync.databinding.ItemMeterSettingBinding
import com.bralalor.ridesync.entity.req.UpdateVehiclePannelSettingReq
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehiclePannelSettingResp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel

class PannelSettingActivity : BaseTitleBarActivity() {
    companion object {
        /**
         * Returns without launching when vehicle is null. A null vehicleSettings still launches,
         * and onCreate then closes the screen.
         */
        fun start(
            context: Context,
            vehicleSettings: ArrayList<VehicleFunResp>?,
            vehicle: Vehicle?
        ) {
            if (vehicle == null) {
                return
            }
            val intent = Intent(context, PannelSettingActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("vehicleSettings", vehicleSettings)
            bundle.putSerializable("vehicle", vehicle)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
    private var vehicleSettings: ArrayList<VehicleFunResp>? = null
    private var vehiclePannelSetting: VehiclePannelSettingResp? = null
    private var mVehicle: Vehicle? = null

    private val viewBinding: ActivityPannelSettingBinding by lazy {
        ActivityPannelSettingBinding.inflate(layoutInflater)
    }

    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The keys must match the ones start writes into the bundle, or both values come back
        // null.
        vehicleSettings =
            intent.getParcelableArrayListExtra("vehicleSettings")
        mVehicle = intent.getSerializableExtra("vehicle") as Vehicle?
        super.onCreate(savedInstanceState)
        // With no function list there are no rows to decide on, so the screen shows a retry
        // message and closes before any request is made.
        if (vehicleSettings.isNullOrEmpty()) {
            toast(getString(R.string.error_load_failed_and_retry))
            finish()
            return
        }
        // The request is sent only when a vehicle id exists. initView2 runs on every emission of
        // getVehicleSetInfoLD, so the rows are redrawn whenever the settings data changes.
        mVehicle?.vehicleId?.let { mVehicleViewModel.vehiclePannelSetting(it) }
        subscribe(mVehicleViewModel.getVehicleSetInfoLD()) { res ->
            vehiclePannelSetting = res
            initView2()
        }
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.dashboard_setting))
    }

    override fun getLayout() = viewBinding.root

    /**
     * A row is made visible only for a function whose id matches and whose checked is 1. For
     * example, {id 21, checked 1} shows the mileage row labelled KM/MILE, while {id 21, checked 0}
     * leaves that row as the layout defines it.
     */
    fun initView2() {
        // Function ids: 20 temperature unit, 21 mileage unit, 22 time format, 23 display language
        vehicleSettings?.forEach {
            if (it.id == 20 && it.checked == 1) {
                viewBinding.temperatureSetting.root.visibility = View.VISIBLE
                viewBinding.temperatureSetting.name.text = getString(R.string.instrument_temperature_unit)
                viewBinding.temperatureSetting.switchView.setTextLeft("℃")
                viewBinding.temperatureSetting.switchView.setTextRight("℉")
            }
            if (it.id == 21 && it.checked == 1) {
                viewBinding.mileageSetting.root.visibility = View.VISIBLE
                viewBinding.mileageSetting.name.text = getString(R.string.meter_mile_unit)
                viewBinding.mileageSetting.switchView.setTextLeft("KM")
                viewBinding.mileageSetting.switchView.setTextRight("MILE")
            }
            if (it.id == 22 && it.checked == 1) {
                with(viewBinding.timeUnitSetting) {
                    root.visibility = View.VISIBLE
                    name.text = getString(R.string.instrument_time_unit)
                    switchView.setTextLeft("12H")
                    switchView.setTextRight("24H")
                }
            }
            if (it.id == 23 && it.checked == 1) {
                // When no language options came back, the language row is hidden. return@forEach
                // ends only this function's pass, and the remaining functions are still processed.
                if (vehiclePannelSetting?.vehicleSet?.functionLanguageBoList == null
                    || vehiclePannelSetting?.vehicleSet?.functionLanguageBoList!!.isEmpty()
                ) {
                    viewBinding.languageSetting.root.visibility = View.GONE
                    return@forEach
                }
                viewBinding.languageSetting.root.visibility = View.VISIBLE
                val first = vehiclePannelSetting!!.vehicleSet!!.functionLanguageBoList!![0]
                // getOrNull keeps a single-option list from throwing; the right-hand label then
                // receives null.
                val second = vehiclePannelSetting!!.vehicleSet!!.functionLanguageBoList!!.getOrNull(1)
                viewBinding.languageSetting.name.text = getString(R.string.instrument_display_language)
                viewBinding.languageSetting.switchView.setTextLeft(first?.shortName)
                viewBinding.languageSetting.switchView.setTextRight(second?.shortName)
                // The language switch is checked when the stored language equals the first
                // option's orderValue, not by comparing it with "2".
                viewBinding.languageSetting.switchView.isChecked =
                    vehiclePannelSetting?.vehicleSet?.language == first?.orderValue
            }
        }
        // For these three rows, a stored "2" means checked and anything else, including null,
        // means unchecked. This mirrors doSet, where checked sends "2".
        if (vehiclePannelSetting != null) {
            viewBinding.mileageSetting.switchView.isChecked =
                vehiclePannelSetting?.vehicleSet?.mileageUnit == "2"
            viewBinding.temperatureSetting.switchView.isChecked =
                vehiclePannelSetting?.vehicleSet?.temperatureUnit == "2"
            viewBinding.timeUnitSetting.switchView.isChecked =
                vehiclePannelSetting?.vehicleSet?.timeFormat == "2"
        }
    }

    /**
     * Command numbers are 2 for mileage, 3 for temperature, 4 for language and 5 for time format.
     * Each listener sends "2" when the switch is now checked and "1" otherwise. currenrSetView
     * must be set before doSet so a failure can revert the correct row.
     */
    override fun initListener() {
        viewBinding.mileageSetting.switchView.setOnClickCheckedListener {
            TrackEventUtils.getInstance().onEvent(10056)
            currenrSetView = viewBinding.mileageSetting
            if (it) {
                doSet(2, "2")
            } else {
                doSet(2, "1")
            }
        }
        viewBinding.temperatureSetting.switchView.setOnClickCheckedListener {
            TrackEventUtils.getInstance().onEvent(10057)
            currenrSetView = viewBinding.temperatureSetting
            if (it) {
                doSet(3, "2")
            } else {
                doSet(3, "1")
            }
        }
        viewBinding.languageSetting.switchView.setOnClickCheckedListener {
            TrackEventUtils.getInstance().onEvent(10058)
            currenrSetView = viewBinding.languageSetting
            if (it) {
                doSet(4, "2")
            } else {
                doSet(4, "1")
            }
        }

        viewBinding.timeUnitSetting.switchView.setOnClickCheckedListener {
            TrackEventUtils.getInstance().onEvent(10176)
            currenrSetView = viewBinding.timeUnitSetting
            if (it) {
                doSet(5, "2")
            } else {
                doSet(5, "1")
            }
        }
    }

    /**
     * Only the most recent click is kept. If a second row is toggled before the first response
     * arrives, a failure on the first request flips the second row instead.
     */
    private var currenrSetView: ItemMeterSettingBinding? = null
    /**
     * Does nothing until the settings have loaded, because the vehicle id is taken from the loaded
     * settings rather than from mVehicle.
     */
    private fun doSet(commond: Int, commondParam: String) {
        if (vehiclePannelSetting == null) {
            return
        }
        val req = UpdateVehiclePannelSettingReq()
        req.vehicleId = vehiclePannelSetting?.vehicleSet?.vehicleId
        req.commond = "$commond"
        req.commondParam = commondParam
        // Each call adds a new observer bound to this activity's lifecycle, so every click gets
        // its own loading, error and success handling.
        mVehicleViewModel.updateVehiclePannelSetting(req.generateParams()).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.setup_failed_check_network_try_again))
                    // Revert the switch on failure
                    currenrSetView?.switchView?.isChecked = currenrSetView?.switchView?.isChecked != true
                }
                Status.SUCCESS -> {
                    hideLoading()
                    val resp = it.data
                    // A retCode of "0" means the server accepted the change, so the switch keeps
                    // the state the user chose.
                    if (resp?.retCode == "0") {
                        val vcId = resp?.apiData
                    } else {
                        resp?.msg?.let { it1 -> toast(it1) }
                        // A server rejection is handled like a network error: the server's message
                        // is shown if present, and the switch is flipped back to its state before
                        // the click.
                        currenrSetView!!.switchView.isChecked =
                            currenrSetView!!.switchView.isChecked != true
                    }
                }
            }
        }
    }

    override fun initData() {}
}
