/*
 * Shows and edits the alert settings of one vehicle, identified by the id passed to start().
 * initView hides every alert row, labels the switches and sets default states. initData loads the
 * vehicle's alert list through VehicleViewModel, and setData shows the row for each type it gets
 * and fills in the switch and threshold from it. listener() is attached only after that first
 * fill; each later user change is sent as a one-entry VehicleMsgReq through updateSetting. On
 * success the cached list is reloaded quietly, and on failure a switch is flipped back without
 * sending again.
 */
package com.bralalor.ridesync.module.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityVehicleNoticeSetEleBinding
import com.bralalor.ridesync.entity.resp.VehicleMsg
import com.bralalor.ridesync.entity.resp.VehicleMsgReq
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class VehicleNoticeSetEleActivity : BaseTitleBarActivity() {

    companion object {
        /**
         * Puts the id under the "vehicleId" extra, which initView reads back; any Context works as
         * the caller, since startActivity is called on it directly.
         */
        fun start(context: Context, vehicleId: String) {
            val intent = Intent(context, VehicleNoticeSetEleActivity::class.java)
            intent.putExtra("vehicleId", vehicleId)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when the extra is missing; initData then loads nothing and updateSetting sends a
     * request with a null vehicle id.
     */
    private var vehicleId: String? = ""
    /**
     * Built straight from the application factory rather than through a ViewModelProvider bound to
     * this activity, so each activity instance gets its own VehicleViewModel.
     */
    private val vehicleAlarmViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    /**
     * Maps a key to each alert row's container so initView can hide them all in one loop; setData
     * then shows rows directly through viewBinding, not through this map.
     */
    val views: HashMap<String, View> by lazy { HashMap() }
    /**
     * Latest alert list from the server, replaced whole by both the first load and the quiet
     * reload after each saved change; the listeners read stored thresholds from it through
     * getVehicleMsgByType.
     */
    var list: ArrayList<VehicleMsg> = ArrayList()

    /**
     * Read once from shared preferences on first use and then cached, so the removal of the key in
     * onStop does not change it for this instance; when true, the switch listeners report a
     * tracking event before sending.
     */
    private val isMine by lazy {
        SPUtil.get(
            Utils.getApp(),
            "TrackEventUtilsIsMine", false
        ) as Boolean
    }

    /**
     * Linear search that returns the first entry whose type matches, or null when the list is
     * empty or has no such type.
     */
    private fun getVehicleMsgByType(type: String): VehicleMsg? {
        for (it in list) {
            if (type == it.type) {
                return it
            }
        }
        return null
    }

    internal val viewBinding: ActivityVehicleNoticeSetEleBinding by lazy {
        ActivityVehicleNoticeSetEleBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.titleBar.titleV.text = getString(R.string.title_vehicle_alert_message)

        // Read here and not in initData so the id is set before initData runs the first load.
        vehicleId = intent.getStringExtra("vehicleId")

        // The keys are local labels only; the alert type codes that setData switches on are
        // separate strings such as "2" or "14".
        views["shake_alarm"] = viewBinding.itemShakeNoticeSetting2.shakeSwitchGrp
        views["vehicle_use_alarm"] = viewBinding.useVehicleSwitchGrp
        views["launch_alarm"] = viewBinding.unnormalTimeLaunchSwitchGrp
        views["defense_alarm"] = viewBinding.unnormalMoveSwitchGrp
        views["tired_driving_switch"] = viewBinding.tiredSwitchGrp
        views["equipment_removal_switch"] = viewBinding.equipmentRemovalSwitch.root
        views["engine_speed_high_switch"] = viewBinding.engineSpeedHighSwitch.root
        views["enginee_temperaturehigh_switch"] = viewBinding.engineeTemperatureHighSwitch.root
        views["low_tire_pressure_alarm"] = viewBinding.lowPressureSwitchGrp
        views["low_power_alarm"] = viewBinding.itemOilVehicleSetting.lowOilSwitchGrp
        views["long_time_wait_alarm"] = viewBinding.longUnuseSwitchGrp
        views["ele_low_power_alarm"] = viewBinding.itemNochargeNoticeSetting.chargeSwitchGrp


        // Every row starts hidden; only types that come back from the server are made visible
        // again, so a vehicle whose list lacks a type never shows that row.
        for (item in views){
            item.value.visibility = View.GONE
        }

        //震动报警
        viewBinding.itemShakeNoticeSetting2.shakeSwitch.name.text = getString(R.string.title_vibration_alarm)
        // These checked states are set before listener() has attached anything, so they send no
        // requests; setData overwrites them with the server's values.
        viewBinding.itemShakeNoticeSetting2.shakeSwitch.switchBt.isChecked = true
        //低油量报警
        viewBinding.itemOilVehicleSetting.lowOilSwitch.name.text = getString(R.string.Insufficient_fuel_alarm)
        viewBinding.itemOilVehicleSetting.lowOilSwitch.switchBt.isChecked = true
        viewBinding.itemOilVehicleSetting.oil2.isSelected = true
        //低电量报警
        viewBinding.itemNochargeNoticeSetting.chargeSwitch.name.text = getString(R.string.vehicle_battery_low)
        viewBinding.itemNochargeNoticeSetting.chargeSwitch.switchBt.isChecked = true
        // Placeholder label until setLowChargeSeekBar or the seek listener writes the real
        // percentage.
        viewBinding.itemNochargeNoticeSetting.progress.text = "10%"
        //低胎压报警
        viewBinding.lowPressureSwitch.name.text = getString(R.string.low_tire_pressure_alarm)
        viewBinding.lowPressureSwitch.switchBt.isChecked = true
        //车辆使用
        viewBinding.useVehicleSwitch.name.text = getString(R.string.vehicle_use_car)
        viewBinding.useVehicleSwitch.switchBt.isChecked = true
        //原地设防
        viewBinding.unnormalMoveSwitch.name.text = "原地设防报警"
        viewBinding.unnormalMoveSwitch.switchBt.isChecked = true
        //异常时间行驶
        viewBinding.unnormalTimeLaunchSwitch.name.text = "异常时间行驶报警"
        viewBinding.unnormalTimeLaunchSwitch.switchBt.isChecked = true
        //疲劳驾驶
        viewBinding.tiredDrivingSwitch.name.text = getString(R.string.fatigue_warning)
        viewBinding.tiredDrivingSwitch.switchBt.isChecked = true
        //设备移除
        viewBinding.equipmentRemovalSwitch.name.text = getString(R.string.equipment_removal_alarm)
        viewBinding.equipmentRemovalSwitch.switchBt.isChecked = true
        //长时间未使用报警
        viewBinding.longUnuseSwitch.name.text = getString(R.string.vehicle_long_time_alarm)
        viewBinding.longUnuseSwitch.switchBt.isChecked = true
        //发动机转速过高通知
        viewBinding.engineSpeedHighSwitch.name.text = getString(R.string.high_engine_speed_notification)
        viewBinding.engineSpeedHighSwitch.switchBt.isChecked = true
        //发动机水温过高通知
        viewBinding.engineeTemperatureHighSwitch.name.text = getString(R.string.notification_of_high_engine_water_temperature)
        viewBinding.engineeTemperatureHighSwitch.switchBt.isChecked = true

        // Gives the charge seek bar's floating indicator a custom view whose unit text is "%", so
        // the bubble shows the value as a percentage.
        val contentView = LayoutInflater.from(this).inflate(R.layout.custom_top_content_view_second, null)
        contentView.findViewById<TextView>(R.id.unit).text = "%"
        viewBinding.itemNochargeNoticeSetting.chargeSeekbar.indicator.setContentView(contentView)
    }

    override fun initData() {
        // Loads only when an id was supplied; with a null id the screen keeps the hidden rows from
        // initView.
        vehicleId?.let {
            getVehicleMessageList(it)
        }
    }

    override fun initListener() {

    }

    /**
     * A refresh repeats the full load, including the loading view and a new call to listener().
     */
    override fun refreshData() {
        initData()
    }

    /**
     * Shows or hides the container that holds all alert rows; matchView hides it when the list is
     * null.
     */
    private fun changeVisible(isChecked: Boolean) {
        if (isChecked) {
            viewBinding.vehicleSwitchGrp.visibility = View.VISIBLE
        } else {
            viewBinding.vehicleSwitchGrp.visibility = View.GONE
        }
    }

    /**
     * Each entry is routed by its type code to the matcher for its row. When both "6" and "11" are
     * present they fill the same charge row, so the later one in the list wins. Types with no
     * branch, such as "16", are ignored and their rows stay hidden.
     */
    private fun setData(it: ArrayList<VehicleMsg>) {
        for (bean in it) {
            when (bean.type) {
                "2" -> {
                    matchShakeAlarm(bean)
                }

                "5" -> {
                    matchVehicleUseAlarm(bean)
                }

                "3" -> {
                    matchLowPowerAlarm(bean)
                }

                "6",
                "11" -> {
                    matchEleLowPowerAlarm(bean)
                }

                "12" -> {
                    matchLongTimeWaitAlarm(bean)
                }

                //异常时间启动报警
                "14" -> {
                    matchLaunchAlarm(bean)
                }

                //原地设防报警
                "13" -> {
                    matchUnnormalMoveAlarm(bean)
                }

                //疲劳驾驶
                "15" -> {
                    matchTiredDrivingAlarm(bean)
                }

                //低胎压报警
                "4" -> {
                    matchLowTirePressureAlarm(bean)
                }

                //发动机转速过高通知
                "17" -> {
                    // Types "17" and "18" need no threshold, so only the row visibility and the
                    // switch state come from the entry.
                    viewBinding.engineSpeedHighSwitch.root.visibility = View.VISIBLE
                    viewBinding.engineSpeedHighSwitch.switchBt.isChecked = bean.isEnable
                }
                //发动机水温过高通知
                "18" -> {
                    viewBinding.engineeTemperatureHighSwitch.root.visibility = View.VISIBLE
                    viewBinding.engineeTemperatureHighSwitch.switchBt.isChecked = bean.isEnable
                }
            }
        }
    }

    /**
     * A null list hides the whole settings container; a non-null one, even if empty, shows the
     * container, with each row shown only by its own entry.
     */
    private fun matchView(it: ArrayList<VehicleMsg>?) {
        if (it != null) {
            changeVisible(true)

            // Threshold parsing in the matchers (toInt, split index) can throw on malformed data.
            // The exception is printed and the loop stops, so rows filled before the bad entry
            // keep their values and later entries are skipped.
            try {
                setData(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            changeVisible(false)
        }
    }

    /**
     * Shows the shake row; the enable flag sets the switch, enables or disables the sensitivity
     * bar and picks the active or inactive progress drawable.
     */
    private fun matchShakeAlarm(bean: VehicleMsg) {
        viewBinding.itemShakeNoticeSetting2.shakeSwitchGrp.visibility = View.VISIBLE
        if (bean.isEnable) {
            viewBinding.itemShakeNoticeSetting2.shakeSwitch.switchBt.isChecked = true
            viewBinding.itemShakeNoticeSetting2.shockSeekBar2.isEnabled = true
            // A newly set drawable has empty bounds until the next layout pass, so the old bounds
            // are copied over to make it draw at the current size at once.
            val bounds = viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable.bounds
            viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable = getDrawable(R.drawable.seekbar)
            viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable.bounds = bounds
        } else {
            viewBinding.itemShakeNoticeSetting2.shakeSwitch.switchBt.isChecked = false
            viewBinding.itemShakeNoticeSetting2.shockSeekBar2.isEnabled = false
            val bounds = viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable.bounds
            viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable = getDrawable(R.drawable.seekbar2)
            viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable.bounds = bounds
        }
        // The threshold must be an integer string; for example, "3" puts the bar at 3, while a
        // non-numeric value throws and is caught in matchView.
        viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progress = bean.threshold.toInt()
    }

    /**
     * An empty or null threshold shows the default window text. Otherwise the threshold must be
     * "start,end" hours; for example, "22,6" gives setUnnormalTimeText(false, 22, 6). A value
     * without a comma throws on split[1] and is caught in matchView.
     */
    private fun matchLaunchAlarm(bean: VehicleMsg?) {
        if (bean == null) {
            viewBinding.unnormalTimeLaunchSwitchGrp.visibility = View.GONE
        } else {
            viewBinding.unnormalTimeLaunchSwitchGrp.visibility = View.VISIBLE
            viewBinding.unnormalTimeLaunchSwitch.switchBt.isChecked = bean.isEnable
            val threshold = bean.threshold
            if (threshold.isNullOrEmpty()) {
                setUnnormalTimeText(true, 0, 0)
            } else {
                val split = threshold.split(",")
                setUnnormalTimeText(false, split[0].toInt(), split[1].toInt())
            }
        }
    }

    private fun matchUnnormalMoveAlarm(bean: VehicleMsg?) {
        if (bean == null) {
            viewBinding.unnormalMoveSwitchGrp.visibility = View.GONE
        } else {
            viewBinding.unnormalMoveSwitchGrp.visibility = View.VISIBLE
            viewBinding.unnormalMoveSwitch.switchBt.isChecked = bean.isEnable
        }
    }

    /**
     * A threshold of "4" counts as the default and shows the plain default text; any other value,
     * for example "6", shows the custom label with that hour count.
     */
    private fun matchTiredDrivingAlarm(bean: VehicleMsg?) {
        if (bean == null) {
            viewBinding.tiredSwitchGrp.visibility = View.GONE
        } else {
            viewBinding.tiredSwitchGrp.visibility = View.VISIBLE
            viewBinding.tiredDrivingSwitch.switchBt.isChecked = bean.isEnable

            if (bean.threshold == "4") {
                setTiredText(true, "0")
            } else {
                setTiredText(false, bean.threshold)
            }
        }
    }

    private fun matchLowTirePressureAlarm(bean: VehicleMsg?) {
        if (bean == null) {
            viewBinding.lowPressureSwitchGrp.visibility = View.GONE
        } else {
            viewBinding.lowPressureSwitchGrp.visibility = View.VISIBLE
            viewBinding.lowPressureSwitch.switchBt.isChecked = bean.isEnable
        }
    }

    //低油量报警
    private fun matchLowPowerAlarm(bean: VehicleMsg?) {
        // Shows the fuel row, and an enabled entry turns on both the switch and the bar.
        if (bean == null) {
            viewBinding.itemOilVehicleSetting.lowOilSwitchGrp.visibility = View.GONE
        } else {
            viewBinding.itemOilVehicleSetting.lowOilSwitchGrp.visibility = View.VISIBLE
            viewBinding.itemOilVehicleSetting.lowOilSwitch.switchBt.isChecked = bean.isEnable
            val threshold = bean.threshold
            // A blank or null threshold puts the bar at 0; for example, "25" gives progress 25 and
            // an enabled bar when the entry is enabled.
            setLowOilSeekBar(bean.isEnable, if (threshold.isNullOrBlank()) 0 else threshold.toInt())
        }
    }

    /**
     * Shared by the load path and the fuel switch listener. It sets the bar's enabled state and
     * progress first, then swaps to the active or inactive drawable, and finally updates the oil
     * indicators.
     */
    private fun setLowOilSeekBar(low_power_alarm: Boolean, low_power: Int) {
        viewBinding.itemOilVehicleSetting.lowOilSeekBar.isEnabled = low_power_alarm
        viewBinding.itemOilVehicleSetting.lowOilSeekBar.progress = low_power
        if (low_power_alarm) {
            val bounds = viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable.bounds
            viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable = getDrawable(R.drawable.seekbar)
            viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable.bounds = bounds
        } else {
            val bounds = viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable.bounds
            viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable = getDrawable(R.drawable.seekbar2)
            viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable.bounds = bounds
        }
        changOilCount(low_power)
    }

    /**
     * A threshold of exactly "15" shows the default label; any other value shows the custom label,
     * and both labels use the threshold as the day count.
     */
    private fun matchLongTimeWaitAlarm(bean: VehicleMsg?) {
        if (bean == null) {
            viewBinding.longUnuseSwitchGrp.visibility = View.GONE
        } else {
            viewBinding.longUnuseSwitchGrp.visibility = View.VISIBLE
            viewBinding.longUnuseSwitch.switchBt.isChecked = bean.isEnable
        }
        setLongUnuseText(bean?.threshold == "15", bean?.threshold)
    }

    //车辆使用,不判断参数
    private fun matchVehicleUseAlarm(bean: VehicleMsg) {
        // This alert has no threshold, so only the enable flag is shown.
        viewBinding.useVehicleSwitchGrp.visibility = View.VISIBLE
        viewBinding.useVehicleSwitch.switchBt.isChecked = bean.isEnable
    }

    //低电量按钮
    private fun matchEleLowPowerAlarm(bean: VehicleMsg?) {
        if (bean == null) {
            viewBinding.itemNochargeNoticeSetting.chargeSwitchGrp.visibility = View.GONE
        } else {
            viewBinding.itemNochargeNoticeSetting.chargeSwitchGrp.visibility = View.VISIBLE
            viewBinding.itemNochargeNoticeSetting.chargeSwitch.switchBt.isChecked = bean.isEnable
            // The threshold must parse as an integer; for example, "20" puts the bar at 20 and the
            // label at "20%".
            setLowChargeSeekBar(bean.isEnable, bean.threshold.toInt())
        }
    }

    /**
     * Progress is passed as a Float because the charge bar is an IndicatorSeekBar; the percentage
     * label is written here too, since the seek listener only updates it while the user drags.
     */
    private fun setLowChargeSeekBar(ele_low_power_alarm: Boolean, ele_low_power: Int) {
        viewBinding.itemNochargeNoticeSetting.chargeSeekbar.isEnabled = ele_low_power_alarm
        viewBinding.itemNochargeNoticeSetting.chargeSeekbar.progress = ele_low_power.toFloat()
        viewBinding.itemNochargeNoticeSetting.progress.text = "${ele_low_power}%"
    }

    /**
     * Both branches format the same day string and differ only in the prefix, "default" or "user
     * defined".
     */
    private fun setLongUnuseText(isDefault: Boolean, time: String?) {
        if (isDefault) {
            viewBinding.longUnuseText.text = "${getString(R.string.defaultstr)}: ${
                getString(
                    R.string.custom_who_days,
                    time
                )
            }"
        } else {
            viewBinding.longUnuseText.text = "${getString(R.string.user_defined)}: ${
                getString(
                    R.string.custom_who_days,
                    time
                )
            }"
        }
    }

    /**
     * The default text always shows 23:00 to 5:00 whatever hours are passed. Otherwise start
     * greater than end chooses a different string from the one for start at or below end; for
     * example, 22 and 6 use the first branch, and 8 and 18 the second. The hours are formatted by
     * AlarmSettingUnusualActivity.transHourString.
     */
    internal fun setUnnormalTimeText(isDefault: Boolean, start: Int, end: Int) {
        if (isDefault) {
            viewBinding.unnormalTimeText.text = getString(R.string.tips_notification_of_abnormal_running_time, "23:00", "5:00")
        } else {
            if (start>end){
                viewBinding.unnormalTimeText.text = getString(R.string.tips_notification_of_abnormal_running_time3, AlarmSettingUnusualActivity.transHourString(start), AlarmSettingUnusualActivity.transHourString(end))
            }else{
                viewBinding.unnormalTimeText.text = getString(R.string.tips_notification_of_abnormal_running_time2, AlarmSettingUnusualActivity.transHourString(start), AlarmSettingUnusualActivity.transHourString(end))
            }
        }
    }

    /**
     * The default text takes no argument, so the hour count passed with true is not shown.
     */
    internal fun setTiredText(tiredDrivingDefault: Boolean, tiredDriving: String) {
        if (tiredDrivingDefault) {
            viewBinding.tiredText.text = getString(R.string.hours_of_continuous_driving2)
        } else {
            viewBinding.tiredText.text =
                "${getString(R.string.user_defined)}: ${
                    getString(
                        R.string.hours_of_continuous_driving,
                        tiredDriving
                    )
                }"
        }

    }

    private fun changOilCount(progress: Int) {
        viewBinding.itemOilVehicleSetting.oil1.isSelected = false
        viewBinding.itemOilVehicleSetting.oil2.isSelected = false
        viewBinding.itemOilVehicleSetting.oil3.isSelected = false
        viewBinding.itemOilVehicleSetting.oil4.isSelected = false
    }

    /**
     * Drives the loading and error views and, on a retCode of "0" with data, stores the list,
     * fills the rows and then attaches the listeners. A non-"0" code shows the Resource's message
     * and not the body's. A "0" code with null apiData only hides the loading view, so no
     * listeners are attached.
     */
    private fun getVehicleMessageList(vehicleId: String) {
        vehicleAlarmViewModel.getVehicleMessageList(vehicleId)
            .observe(this) {
                when (it.status) {
                    Status.LOADING -> {
                        showLoadingView()
                    }

                    Status.ERROR -> {
                        showErrView(it.message)
                    }

                    Status.SUCCESS -> {
                        hideLoadView()

                        val data = it.data
                        if (data?.retCode == "0") {
                            val apiData = data.apiData
                            if (apiData != null) {
                                list = apiData
                                matchView(apiData)
                                // Listeners go on after matchView, so the checked states and
                                // progress set while filling the rows do not count as user changes
                                // on the first load.
                                listener()
                            }
                        } else {
                            showErrView(it.message)
                        }
                    }
                }
            }
    }

    /**
     * Quiet reload after a saved change: loading and error states are ignored, and only the cached
     * list is replaced, so rows on screen are not redrawn from it.
     */
    private fun refreshVehicleMessageList(vehicleId: String) {
        vehicleAlarmViewModel.getVehicleMessageList(vehicleId)
            .observe(this) {
                when (it.status) {
                    Status.LOADING -> {

                    }

                    Status.ERROR -> {

                    }

                    Status.SUCCESS -> {
                        val data = it.data
                        if (data?.retCode == "0" && data.apiData != null) {
                            list = data.apiData!!
                        }
                    }
                }
            }
    }

    /**
     * Sends one setting change for the current vehicle. The view is the control that caused it,
     * and only a Switch is reverted on failure; seek bars and text labels keep the value the user
     * set.
     */
    internal fun updateSetting(req: VehicleMsgReq, view: Any) {
        req.vehicleId = vehicleId
        vehicleAlarmViewModel.updateVehicleMessageSetting(req)
            .observe(this) {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }

                    Status.ERROR -> {
                        hideLoading()
                        toast(getString(R.string.setup_failed_check_network_try_again))
                        // The listener is removed before the switch is flipped back, so the revert
                        // does not send a new request; listener() then attaches all the listeners
                        // again, including this one.
                        if (view is Switch) {
                            view.setOnCheckedChangeListener(null)
                            view.isChecked = !view.isChecked
                            listener()
                        }
                    }

                    Status.SUCCESS -> {
                        hideLoading()
                        val data = it.data
                        // A "0" code reloads the list so later reads of stored thresholds see the
                        // new value.
                        if (data?.retCode == "0") {
                            vehicleId?.let { it ->
                                refreshVehicleMessageList(it)
                            }
                        } else {
                            // The server's message is shown only when one is present; the switch
                            // is reverted the same way as for a network error.
                            data?.msg?.let { it1 -> toast(it1) }
                            if (view is Switch) {
                                view.setOnCheckedChangeListener(null)
                                view.isChecked = !view.isChecked
                                listener()
                            }
                        }
                    }
                }
            }
    }

    /**
     * Clears the preference flag each time the screen stops; a new instance reads the flag again,
     * but this one keeps the value it has already cached.
     */
    override fun onStop() {
        super.onStop()
        SPUtil.remove(Utils.getApp(), "TrackEventUtilsIsMine")
    }

    /**
     * Attaches every user-change handler. Each handler builds a VehicleMsgReq with one
     * StateListDTO for its type code and sends it through updateSetting. Calling it again replaces
     * the earlier handlers rather than adding to them.
     */
    fun listener() {
        // Sends type "2" with the bar's current progress as the threshold, and enables or restyles
        // the bar before the response arrives.
        viewBinding.itemShakeNoticeSetting2.shakeSwitch.switchBt.setOnCheckedChangeListener { button, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10150)
            }
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("2")
            if (isChecked) {
                //开通时
                stateListDTO.threshold = viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progress.toString()
                stateListDTO.enable = true
                viewBinding.itemShakeNoticeSetting2.shockSeekBar2.isEnabled = true
                val bounds = viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable.bounds
                viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable = getDrawable(R.drawable.seekbar)
                viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable.bounds = bounds
            } else {
                //关闭时
                stateListDTO.threshold = viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progress.toString()
                stateListDTO.enable = false
                viewBinding.itemShakeNoticeSetting2.shockSeekBar2.isEnabled = false
                val bounds = viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable.bounds
                viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable = getDrawable(R.drawable.seekbar2)
                viewBinding.itemShakeNoticeSetting2.shockSeekBar2.progressDrawable.bounds = bounds
            }
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.itemShakeNoticeSetting2.shakeSwitch.switchBt)
        }

        // Only the final position when the drag ends is sent, always with enable true, since the
        // bar can only be dragged while the switch has it enabled.
        viewBinding.itemShakeNoticeSetting2.shockSeekBar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val req = VehicleMsgReq()
                val stateListDTO = VehicleMsgReq.StateListDTO("2")
                stateListDTO.threshold = seekBar.progress.toString()
                stateListDTO.enable = true
                req.stateListDTO = stateListDTO
                updateSetting(req, viewBinding.itemShakeNoticeSetting2.shockSeekBar2)
            }
        })

        // Type "5" has no threshold, so only the enable flag is sent.
        viewBinding.useVehicleSwitch.switchBt.setOnCheckedChangeListener { _, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10155)
            }
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("5")
            stateListDTO.enable = isChecked
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.useVehicleSwitch.switchBt)
        }

        // Sends the stored threshold back unchanged, so switching on or off keeps the saved time
        // window; with no type "14" entry the threshold is null.
        viewBinding.unnormalTimeLaunchSwitch.switchBt.setOnCheckedChangeListener { _, isChecked ->
            //异常时间启动
            val s = getVehicleMsgByType("14")
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("14")
            stateListDTO.enable = isChecked
            stateListDTO.threshold = s?.threshold
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.unnormalTimeLaunchSwitch.switchBt)
        }

        // The window editor opens only while the switch is on. With no stored window it starts at
        // 23 to 5; otherwise it starts from the stored "start,end" pair.
        viewBinding.unnormalTimeText.setOnClickListener {
            if (viewBinding.unnormalTimeLaunchSwitch.switchBt.isChecked){
                //异常时间启动
                val s = getVehicleMsgByType("14")
                val threshold = s?.threshold
                if (threshold.isNullOrEmpty()){
                    AlarmSettingUnusualActivity.start(this, true, 23, 5)
                }else{
                    val split = threshold.split(",")
                    AlarmSettingUnusualActivity.start(this, false, split[0].toInt(), split[1].toInt())
                }
                // The callback is set right after start(). The other screen starts asynchronously,
                // so the callback is in place before the user can pick anything.
                AlarmSettingUnusualActivity.setAlarmUnusualListener2(object : AlarmSettingUnusualActivity.AlarmUnusualListener2 {
                    override fun onUnusualChecked(isDefault: Boolean, startHour: Int, endHour: Int) {
                        setUnnormalTimeText(isDefault, startHour, endHour)
                        val req = VehicleMsgReq()
                        val stateListDTO = VehicleMsgReq.StateListDTO("14")
                        if (isDefault) {
                            stateListDTO.threshold = ""
                        } else {
                            // The end hour is sent one higher than picked; for example, picking 22
                            // to 5 stores "22,6". A default choice sends an empty threshold, which
                            // the load path shows as the default window.
                            stateListDTO.threshold = "$startHour,${endHour + 1}"
                        }
                        stateListDTO.enable = true
                        req.stateListDTO = stateListDTO
                        updateSetting(req, viewBinding.unnormalTimeText)
                    }
                })
            }
        }

        viewBinding.unnormalMoveSwitch.switchBt.setOnCheckedChangeListener { _, isChecked ->
            //原地设防
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("13")
            stateListDTO.enable = isChecked
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.unnormalMoveSwitch.switchBt)
        }

        // Like the time-window switch, it sends the stored type "15" threshold with the new enable
        // flag, or null when there is no entry.
        viewBinding.tiredDrivingSwitch.switchBt.setOnCheckedChangeListener { _, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10158)
            }
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("15")
            stateListDTO.enable = isChecked
            val s = getVehicleMsgByType("15")


            stateListDTO.threshold = s?.threshold
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.tiredDrivingSwitch.switchBt)
        }

        // Opens the hours editor only while the switch is on, starting at 4 when no hours are
        // stored and at the stored count otherwise; toInt throws if the stored value is not
        // numeric.
        viewBinding.tiredText.setOnClickListener {
            if (viewBinding.tiredDrivingSwitch.switchBt.isChecked) {
                //疲劳驾驶
                val s = getVehicleMsgByType("15")

                val threshold = s?.threshold
                if (threshold.isNullOrEmpty()){
                    AlarmSettingTiredDrivingActivity.start(this, true, 4)
                }else{
                    AlarmSettingTiredDrivingActivity.start(this, false, threshold.toInt())
                }

                AlarmSettingTiredDrivingActivity.setAlarmTiredDrivingListener(object : AlarmSettingTiredDrivingActivity.AlarmTiredDrivingListener {
                    override fun onTiredDrivingChecked(isDefault: Boolean, customerHour: String) {
                        // The label is chosen by whether the hours equal "4", not by isDefault,
                        // while the request is chosen by isDefault: a default pick sends an empty
                        // threshold.
                        setTiredText((customerHour == "4"), customerHour)
                        val req = VehicleMsgReq()
                        val stateListDTO = VehicleMsgReq.StateListDTO("15")
                        if (isDefault) {
                            stateListDTO.threshold = ""
                        } else {
                            stateListDTO.threshold = customerHour
                        }
                        stateListDTO.enable = true
                        req.stateListDTO = stateListDTO
                        updateSetting(req, viewBinding.tiredText)
                    }
                })
            }
        }

        // Type "4" has no threshold, so only the enable flag is sent.
        viewBinding.lowPressureSwitch.switchBt.setOnCheckedChangeListener { _, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10154)
            }
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("4")
            stateListDTO.enable = isChecked
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.lowPressureSwitch.switchBt)
        }

        viewBinding.itemOilVehicleSetting.lowOilSwitch.switchBt.setOnCheckedChangeListener { _, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10152)
            }
            if (isChecked) {
                val bounds = viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable.bounds
                viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable = getDrawable(R.drawable.seekbar)
                viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable.bounds = bounds
            } else {
                val bounds = viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable.bounds
                viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable = getDrawable(R.drawable.seekbar2)
                viewBinding.itemOilVehicleSetting.lowOilSeekBar.progressDrawable.bounds = bounds
            }

            val s = getVehicleMsgByType("3")

            // The bar is reset to the stored type "3" threshold, and the request below reads it
            // back from the bar. For example, a stored "25" sends threshold "25" with the new
            // enable flag. The !! throws when the list has no type "3" entry.
            setLowOilSeekBar(isChecked, s?.threshold!!.toInt())

            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("3")
            stateListDTO.enable = isChecked
            stateListDTO.threshold = viewBinding.itemOilVehicleSetting.lowOilSeekBar.progress.toString()
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.itemOilVehicleSetting.lowOilSwitch.switchBt)
        }

        // While dragging, only the indicators change; the request goes out once when the drag
        // ends, always with enable true.
        viewBinding.itemOilVehicleSetting.lowOilSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    changOilCount(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val req = VehicleMsgReq()
                val stateListDTO = VehicleMsgReq.StateListDTO("3")
                stateListDTO.enable = true
                stateListDTO.threshold = seekBar.progress.toString()
                req.stateListDTO = stateListDTO
                updateSetting(req, viewBinding.itemOilVehicleSetting.lowOilSeekBar)
            }
        })

        // Sends the stored type "12" threshold with the new enable flag, or null when there is no
        // entry.
        viewBinding.longUnuseSwitch.switchBt.setOnCheckedChangeListener { _, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10160)
            }
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("12")
            stateListDTO.enable = isChecked
            val s = getVehicleMsgByType("12")

            stateListDTO.threshold = s?.threshold

            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.longUnuseSwitch.switchBt)
        }

        // Opens the day editor only while the switch is on, starting at 15 days when nothing is
        // stored.
        viewBinding.longUnuseText.setOnClickListener {
            if (viewBinding.longUnuseSwitch.switchBt.isChecked) {
                val s = getVehicleMsgByType("12")

                val threshold = s?.threshold
                if (threshold.isNullOrEmpty()){
                    AlarmSettingLongUnuseActivity.launch(this, true, 15)
                }else{
                    AlarmSettingLongUnuseActivity.launch(this, false, threshold.toInt())
                }

                // The label uses 15 days as the default mark. The request sends an empty threshold
                // when the editor reports a default choice, and the chosen days otherwise.
                AlarmSettingLongUnuseActivity.alarmLongUnuseListener = AlarmSettingLongUnuseActivity.AlarmLongUnuseListener { context: Activity, isDefault: Boolean, customerTime: Int ->
                    setLongUnuseText(customerTime.toString() == "15", customerTime.toString())
                    val req = VehicleMsgReq()
                    val stateListDTO = VehicleMsgReq.StateListDTO("12")
                    // Unlike the time-window and hours editors, this keeps the switch's current
                    // state instead of always sending enable true.
                    stateListDTO.enable = viewBinding.longUnuseSwitch.switchBt.isChecked
                    if (isDefault) {
                        stateListDTO.threshold = ""
                    } else {
                        stateListDTO.threshold = customerTime.toString()
                    }
                    req.stateListDTO = stateListDTO
                    updateSetting(req, viewBinding.longUnuseText)
                }
            }
        }

        viewBinding.itemNochargeNoticeSetting.chargeSwitch.switchBt.setOnCheckedChangeListener { _, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10153)
            }
            val s = getVehicleMsgByType("11") ?: getVehicleMsgByType("6")

            // Same pattern as the fuel switch. It needs a type "11" or "6" entry in `list`, and the
            // request carries the seek bar value just set from it.
            setLowChargeSeekBar(isChecked, s?.threshold!!.toInt())

            val req = VehicleMsgReq()
            // Changes are always sent as type "11", even when the row was filled from a type "6"
            // entry.
            val stateListDTO = VehicleMsgReq.StateListDTO("11")
            stateListDTO.enable = isChecked
            stateListDTO.threshold = viewBinding.itemNochargeNoticeSetting.chargeSeekbar.progress.toString()
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.itemNochargeNoticeSetting.chargeSwitch.switchBt)
        }

        // The label follows the drag live, and the request goes out only when the drag ends, with
        // enable true and the final progress as the threshold.
        viewBinding.itemNochargeNoticeSetting.chargeSeekbar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                viewBinding.itemNochargeNoticeSetting.progress.text = "${seekParams.progress}%"
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                val req = VehicleMsgReq()
                val stateListDTO = VehicleMsgReq.StateListDTO("11")
                stateListDTO.enable = true
                stateListDTO.threshold = seekBar.progress.toString()
                req.stateListDTO = stateListDTO
                updateSetting(req, viewBinding.itemNochargeNoticeSetting.chargeSeekbar)
            }
        })

        //设备移除
        viewBinding.equipmentRemovalSwitch.switchBt.setOnCheckedChangeListener { view, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10159)
            }
            // setData has no branch for type "16", so this row stays hidden from initView; the
            // listener still sends the enable flag when the switch changes.
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("16")
            stateListDTO.enable = isChecked
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.equipmentRemovalSwitch.switchBt)
        }
        //发动机转速过高通知
        viewBinding.engineSpeedHighSwitch.switchBt.setOnCheckedChangeListener { view, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10161)
            }
            // Like type "17" in setData, only the enable flag is sent, with no threshold.
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("17")
            stateListDTO.enable = isChecked
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.engineSpeedHighSwitch.switchBt)
        }
        //发动机水温过高通知
        viewBinding.engineeTemperatureHighSwitch.switchBt.setOnCheckedChangeListener { view, isChecked ->
            if (isMine) {
                TrackEventUtils.getInstance()
                    .onEvent(10162)
            }
            // Type "18" mirrors type "17": only the enable flag is sent.
            val req = VehicleMsgReq()
            val stateListDTO = VehicleMsgReq.StateListDTO("18")
            stateListDTO.enable = isChecked
            req.stateListDTO = stateListDTO
            updateSetting(req, viewBinding.engineeTemperatureHighSwitch.switchBt)
        }
    }
}
