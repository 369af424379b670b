/*
 * Shows and edits the user's alarm-notification settings. An AlarmSetting is fetched through
 * UserViewModel and its flags are mirrored onto switches. Each switch or time text writes back
 * into the same localAlarmSetting object, and then the whole object is sent to the server. On
 * load, initData or refreshData calls doRefreshSetting, matchView fills the views and onListener
 * wires the handlers. Each handler then calls doUpdateAlarmSetting, which on success fetches again
 * with isUpdateRefresh set, so no full-page loading view appears. On every resume the car list is
 * also reloaded; it decides whether the per-vehicle entry row is shown and where a tap on it
 * leads.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.databinding.ActivityMessageSettingBinding
import com.bralalor.ridesync.entity.req.CarBean
import com.bralalor.ridesync.entity.resp.AlarmSetting
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.vehicle.youth.VehicleMessageSettingYouthActivity
import com.bralalor.ridesync.utils.PermissionUtil
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModel

/**
 * Fills the BaseTitleBarActivity hooks getLayout, initView, initData and refreshData. Alarm
 * handlers are attached by onListener only once settings have loaded, not by initListener.
 */
class MessageSettingActivity : BaseTitleBarActivity() {

    /**
     * Inflated on first access, which getLayout triggers by returning the root.
     */
    val viewBinding :  ActivityMessageSettingBinding by lazy {
        ActivityMessageSettingBinding.inflate(layoutInflater)
    }

    companion object{
        /**
         * Passes no extras, because the screen loads all of its state itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageSettingActivity::class.java))
        }
    }
    /**
     * AndroidViewModelFactory.create builds a new instance outside any ViewModelStore, so the
     * instance is not kept if the activity is recreated.
     */
    private val mVehicleViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java) }

    private val mUserViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(UserViewModel::class.java) }
    /**
     * Set to true just before the fetch that follows a successful update, so that LOADING skips
     * the full-page loading view. It is cleared again on SUCCESS or ERROR.
     */
    private var isUpdateRefresh = false

    /**
     * The single mutable copy that every handler edits and that doUpdateAlarmSetting sends in
     * full. It stays null until a fetch succeeds with non-null apiData.
     */
    var localAlarmSetting : AlarmSetting?  = null
    /**
     * Starts as an empty list and is replaced only by a non-empty server list, so an error or
     * empty response keeps the previous value.
     */
    private var carList: ArrayList<CarBean>? = ArrayList()
    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.message_notification))

    }

    override fun onResume() {
        super.onResume()
        // Notification-enable state is applied before the car list request starts. That list
        // arrives asynchronously later.
        resumeData()
        getCarList()
    }

    /**
     * Reload hook from the base class. It performs the same fetch as the first load.
     */
    override fun refreshData() {
        doRefreshSetting()
    }
    private fun doRefreshSetting() {
        // Observes the alarmSetting LiveData with this activity as owner. Each status updates the
        // page-level loading and error views rather than the update spinner.
        mUserViewModel.alarmSetting.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    isUpdateRefresh = false
                    hideLoadView()
                    // Only a retCode of "0" counts as success. Any other code shows the response
                    // message in the error view.
                    if (it.data?.retCode == "0") {
                        matchView(it.data!!.apiData)
                        // On the first load matchView runs before any listener exists, so filling
                        // the switches does not send updates. Click listeners set here replace
                        // earlier ones on later loads.
                        onListener()
                    } else {
                        showErrView(it.message)
                    }
                }
                Status.ERROR -> {
                    isUpdateRefresh = false
                    showErrView(it.message)
                }
                Status.LOADING -> {
                    // A full-page loading view is shown only for user-visible loads, not for the
                    // silent fetch after an update.
                    if(!isUpdateRefresh)  showLoadingView()
                }
            }
        }
    }
    /**
     * Assigned only in resumeData. matchView combines it with vehicleAlarm when deciding vehicle
     * group visibility.
     */
    private var mSystemNotificationEnable : Boolean = false
    private fun matchView(it: AlarmSetting?) {
        // Stored first because matchTiredDrivingAlarm and matchLaunchAlarm read its other fields,
        // such as the tiredDriving hours and the launch window.
        localAlarmSetting = it
        if (it != null) {
            viewBinding.contentMessageNotice.noticeMasterSwitch.switchBt.isChecked = it.vehicleAlarm
            viewBinding.contentMessageNotice.sysSwitch.switchBt.isChecked = it.systemAlarm
            // rollOverAlarm is nullable: null and false both leave the switch off, while the other
            // optional flags below hide their row instead.
            viewBinding.contentMessageNotice.fallDownSwitch.switchBt.isChecked = it.rollOverAlarm == true

            viewBinding.contentMessageNotice.noticeMasterSwitch.switchBt.isChecked = it.vehicleAlarm
            changeVisible(it.vehicleAlarm && mSystemNotificationEnable)

            // Each optional flag follows the same rule: null hides its row, and a value shows the
            // row with the switch set to that value.
            matchUnnormalMoveAlarm(it.defenseAlarm)
            matchLaunchAlarm(it.launchAlarm)
            matchTiredDrivingAlarm(it.tiredDrivingSwitch)
            matchSimOffLineAlarm(it.simOffLineAlarm)
            matchLowFireVoltageAlarm(it.lowFireVoltageAlarm)

            matchElectronicFenceInAlarm(it.electronicFenceInAlarm)
            matchElectronicFenceOutAlarm(it.electronicFenceOutAlarm)
        }
    }
    /**
     * A null value hides the whole switch root; otherwise the root is shown and checked to match.
     */
    private fun matchElectronicFenceInAlarm(electronic_fence_in_alarm: Boolean?) {
        if(electronic_fence_in_alarm == null) {
            viewBinding.contentMessageNotice.inElectroniceSwitch.root.visibility = View.GONE
            return
        }
        viewBinding.contentMessageNotice.inElectroniceSwitch.root.visibility = View.VISIBLE
        viewBinding.contentMessageNotice.inElectroniceSwitch.switchBt.isChecked = electronic_fence_in_alarm
    }

    private fun matchElectronicFenceOutAlarm(electronic_fence_out_alarm: Boolean?) {
        if(electronic_fence_out_alarm == null) {
            viewBinding.contentMessageNotice.outElectroniceSwitch.root.visibility = View.GONE
            return
        }
        viewBinding.contentMessageNotice.outElectroniceSwitch.root.visibility = View.VISIBLE
        viewBinding.contentMessageNotice.outElectroniceSwitch.switchBt.isChecked = electronic_fence_out_alarm
    }

    /**
     * Hides lowBatterySwitchGrp, the group around the switch, rather than the switch root itself.
     */
    private fun matchLowFireVoltageAlarm(low_fire_voltage_alarm: Boolean?) {
        if(low_fire_voltage_alarm == null) {
            viewBinding.contentMessageNotice.lowBatterySwitchGrp.visibility = View.GONE
            return
        }
        viewBinding.contentMessageNotice.lowBatterySwitchGrp.visibility = View.VISIBLE
        viewBinding.contentMessageNotice.lowBatterySwitch.switchBt.isChecked = low_fire_voltage_alarm
    }

    private fun setLowOilSeekBar(low_power_alarm: Boolean, low_power: Int) {
        changOilCount(low_power)
    }

    /**
     * Same null-hides rule, applied to the offline group.
     */
    private fun matchSimOffLineAlarm(simOffLineAlarm: Boolean?) {
        if(simOffLineAlarm == null) {
            viewBinding.contentMessageNotice.offlineSwitchGrp.visibility = View.GONE
            return
        }
        viewBinding.contentMessageNotice.offlineSwitchGrp.visibility = View.VISIBLE
        viewBinding.contentMessageNotice.offlineSwitch.switchBt.isChecked = simOffLineAlarm
    }

    /**
     * After setting the switch, the description text is rebuilt from localAlarmSetting. Missing
     * fields fall back to false and "", so this depends on matchView having stored the object
     * first.
     */
    private fun matchTiredDrivingAlarm(tiredDrivingSwitchB: Boolean?) {
        if(tiredDrivingSwitchB == null) {
            viewBinding.contentMessageNotice.tiredSwitchGrp.visibility = View.GONE
            return
        }
        viewBinding.contentMessageNotice.tiredSwitchGrp.visibility = View.VISIBLE
        viewBinding.contentMessageNotice.tiredDrivingSwitch.switchBt.isChecked = tiredDrivingSwitchB

        setTiredText(localAlarmSetting?.tiredDrivingDefault?:false, localAlarmSetting?.tiredDriving?:"")

    }

      /**
       * Used both on load and by the editor callback. When the default flag is set, a fixed string
       * is shown; otherwise tiredDriving is formatted into the template, e.g. "4" as in initView's
       * placeholder.
       */
      internal fun setTiredText(tiredDrivingDefault: Boolean, tiredDriving: String) {
        when (tiredDrivingDefault) {
            true -> {
                viewBinding.contentMessageNotice.tiredText.text = getString(R.string.hours_of_continuous_driving2)
            }

            else -> {
                viewBinding.contentMessageNotice.tiredText.text = getString(R.string.hours_of_continuous_driving, tiredDriving)
            }
        }
    }

    /**
     * Start and end arrive as strings and are turned into whole hours with NumberUtils.multiply(x,
     * "1").toInt() before the text is built.
     */
    private fun matchLaunchAlarm(launchAlarm: Boolean?) {
        if(launchAlarm == null) {
            viewBinding.contentMessageNotice.unnormalTimeLaunchSwitchGrp.visibility = View.GONE
            return
        }
        viewBinding.contentMessageNotice.unnormalTimeLaunchSwitchGrp.visibility = View.VISIBLE
        viewBinding.contentMessageNotice.unnormalTimeLaunchSwitch.switchBt.isChecked = launchAlarm

        setUnnormalTimeText(localAlarmSetting?.launchAlarmDefault?: false,
                NumberUtils.multiply(localAlarmSetting?.launchAlarmStart, "1").toInt(),
                NumberUtils.multiply(localAlarmSetting?.launchAlarmEnd,"1").toInt()
                )
    }

      /**
       * With the default flag, the text always shows 23:00 to 5:00. Otherwise the template depends
       * on the order of the hours. For example, start 23 and end 5 gives 23 > 5, which selects
       * template 3; start 1 and end 5 selects template 2. Both templates format the hours with
       * transHourString.
       */
      internal fun setUnnormalTimeText(
        launchAlarmDefault:Boolean,
        launchAlarmStart: Int,
        launchAlarmEnd: Int
    ) {
        when(launchAlarmDefault) {
            true -> {
                viewBinding.contentMessageNotice.unnormalTimeText.text = getString(R.string.tips_notification_of_abnormal_running_time, "23:00", "5:00")
            }
            else -> {
                when(launchAlarmStart> launchAlarmEnd){
                    true -> {
                        viewBinding.contentMessageNotice.unnormalTimeText.text = getString(R.string.tips_notification_of_abnormal_running_time3,
                                AlarmSettingUnusualActivity.transHourString(launchAlarmStart), AlarmSettingUnusualActivity.transHourString(launchAlarmEnd))
                    }
                    else -> {
                        viewBinding.contentMessageNotice.unnormalTimeText.text = getString(R.string.tips_notification_of_abnormal_running_time2,
                                 AlarmSettingUnusualActivity.transHourString(launchAlarmStart), AlarmSettingUnusualActivity.transHourString(launchAlarmEnd))
                    }
                }

            }
        }
    }

    /**
     * Null hides the abnormal-movement group; a value shows it and sets the switch.
     */
    private fun matchUnnormalMoveAlarm(defenseAlarm: Boolean?) {
        if(defenseAlarm == null) {
            viewBinding.contentMessageNotice.unnormalMoveSwitchGrp.visibility = View.GONE
            return
        }
        viewBinding.contentMessageNotice.unnormalMoveSwitchGrp.visibility = View.VISIBLE
        viewBinding.contentMessageNotice.unnormalMoveSwitch.switchBt.isChecked = defenseAlarm
    }

    private fun resumeData() {
        // System notifications are always treated as enabled
        mSystemNotificationEnable = true
        // The flag is true on this path, so setNotificationEnable always takes its enabled branch
        // here: openBt is hidden and the "opened" tip is shown on every resume.
        setNotificationEnable(mSystemNotificationEnable)
    }

    /**
     * Enables or disables the master and system switches together. When enabled, vehicle group
     * visibility follows the master switch's checked state; when disabled, openBt and the prompt
     * tip are shown and the group is hidden.
     */
    private fun setNotificationEnable(enabled: Boolean) {

        viewBinding.contentMessageNotice.noticeMasterSwitch.switchBt.isEnabled = enabled
        viewBinding.contentMessageNotice.sysSwitch.switchBt.isEnabled = enabled
        if (enabled) {
            viewBinding.contentMessageNotice.openBt.visibility = View.GONE
            viewBinding.contentMessageNotice.tipNewMessage.text = getString(R.string.tips_has_open_notice)
            changeVisible(viewBinding.contentMessageNotice.noticeMasterSwitch.switchBt.isChecked)
        } else {
            viewBinding.contentMessageNotice.openBt.visibility = View.VISIBLE
            viewBinding.contentMessageNotice.tipNewMessage.text = getString(R.string.tips_please_open_notice)
            changeVisible(enabled)
        }
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    /**
     * Sets static labels and placeholder texts before any data arrives. The master row hides its
     * own toggle and shows an empty tvRight, so the row acts as navigation through its rl click
     * handler.
     */
    override fun initView() {
        viewBinding.contentMessageNotice.noticeMasterSwitch.name.text = getString(R.string.title_vehicle_alert_message)
        viewBinding.contentMessageNotice.noticeMasterSwitch.switchBt.visibility = View.GONE
        viewBinding.contentMessageNotice.noticeMasterSwitch.tvRight.visibility = View.VISIBLE
        viewBinding.contentMessageNotice.noticeMasterSwitch.tvRight.text = ""
        viewBinding.contentMessageNotice.sysSwitch.name.text = getString(R.string.sys_msg)
        viewBinding.contentMessageNotice.fallDownSwitch.name.text = getString(R.string.title_The_dumping_of_alarm)
        viewBinding.contentMessageNotice.unnormalTimeLaunchSwitch.name.text = getString(R.string.abnormal_time_trave)
        viewBinding.contentMessageNotice.unnormalTimeText.text = getString(R.string.tips_notification_of_abnormal_running_time, "23:00", "5:00")
        viewBinding.contentMessageNotice.unnormalMoveSwitch.name.text = getString(R.string.title_abnormal_movement)
        viewBinding.contentMessageNotice.tiredDrivingSwitch.name.text = getString(R.string.title_fatigue_driving)
        viewBinding.contentMessageNotice.tiredText.text = getString(R.string.hours_of_continuous_driving, "4")
        viewBinding.contentMessageNotice.lowBatterySwitch.name.text = getString(R.string.title_voltage_is_too_low)
        viewBinding.contentMessageNotice.offlineSwitch.name.text = getString(R.string.title_Intelligent_device_offline)
        viewBinding.contentMessageNotice.inElectroniceSwitch.name.text = getString(R.string.title_enters_the_electronic_fence)
        viewBinding.contentMessageNotice.outElectroniceSwitch.name.text = getString(R.string.title_out_of_electronic_fence)
    }

    /**
     * Wires every control. Toggle handlers follow one pattern: read the switch's new state, write
     * it into localAlarmSetting, then send the whole object with doUpdateAlarmSetting.
     */
    fun onListener() {
        viewBinding.contentMessageNotice.noticeMasterSwitch.rl.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10108)
            // Records the tap both as a tracking event and as a true flag under
            // "TrackEventUtilsIsMine" in SPUtil before routing.
            SPUtil.put(this, "TrackEventUtilsIsMine", true)
                // Routes by car count: more than one opens the chooser dialog, exactly one opens
                // VehicleNoticeSetEleActivity with that car's vehicleId (or "" if null), and zero
                // does nothing.
                if(carList?.size!! > 1){
                    showSettingVehicleDialog()
                }
                else if(carList != null && carList!!.size == 1) {
                    VehicleNoticeSetEleActivity.start(mContext, carList?.get(0)?.vehicleId?:"")
                }

        }
        viewBinding.contentMessageNotice.openBt.setOnClickListener {
            // Sends the user to the system settings screen, showing the prompt text.
            PermissionUtil.popupSystemSetting(
                this,
                getString(R.string.tips_please_open_notice)
            )
        }
        // A checked-change listener fires for programmatic changes as well as taps. With no
        // settings loaded, the switch is forced back to off and nothing is sent.
        viewBinding.contentMessageNotice.noticeMasterSwitch.switchBt.setOnCheckedChangeListener { _, _ ->
            if (localAlarmSetting == null) {
                viewBinding.contentMessageNotice.noticeMasterSwitch.switchBt.isChecked = false
                return@setOnCheckedChangeListener
            }
            LogUtils.e("????--->")
            val checked = viewBinding.contentMessageNotice.noticeMasterSwitch.switchBt.isChecked
            changeVisible(checked)
            localAlarmSetting?.vehicleAlarm = checked
            doUpdateAlarmSetting()
        }
        viewBinding.contentMessageNotice.sysSwitch.switchBt.setOnCheckedChangeListener { _, _ ->
            if (NetUtil.isConnected()) {
                if (localAlarmSetting == null) {
                    viewBinding.contentMessageNotice.sysSwitch.switchBt.isChecked = false
                    return@setOnCheckedChangeListener
                }
                val checked = viewBinding.contentMessageNotice.sysSwitch.switchBt.isChecked
                localAlarmSetting?.systemAlarm = checked
                doUpdateAlarmSetting()
            } else {
                getString(R.string.setup_failed_check_network_try_again).toast()
                viewBinding.contentMessageNotice.sysSwitch.switchBt.isChecked = !viewBinding.contentMessageNotice.sysSwitch.switchBt.isChecked
            }
        }

        // The remaining toggles use click listeners, so they react only to user taps and not to
        // matchView setting isChecked. By the time the handler runs, isChecked already holds the
        // new state.
        viewBinding.contentMessageNotice.fallDownSwitch.switchBt.setOnClickListener {
            val checked = viewBinding.contentMessageNotice.fallDownSwitch.switchBt.isChecked
            localAlarmSetting?.rollOverAlarm = checked
            doUpdateAlarmSetting()
        }
        viewBinding.contentMessageNotice.unnormalTimeLaunchSwitch.switchBt.setOnClickListener {
            localAlarmSetting?.launchAlarm = viewBinding.contentMessageNotice.unnormalTimeLaunchSwitch.switchBt.isChecked
            doUpdateAlarmSetting()
        }
        // The editor opens only while the launch switch is on. Current values are passed in, and a
        // static listener on AlarmSettingUnusualActivity is registered right after start to
        // receive the result.
        viewBinding.contentMessageNotice.unnormalTimeText.setOnClickListener {

            if (viewBinding.contentMessageNotice.unnormalTimeLaunchSwitch.switchBt.isChecked) {
                AlarmSettingUnusualActivity.start(
                    mContext,
                    localAlarmSetting?.launchAlarmDefault?:false,
                    NumberUtils.multiply(localAlarmSetting?.launchAlarmStart,"1").toInt(),
                    NumberUtils.multiply(localAlarmSetting?.launchAlarmEnd,"1").toInt()
                )
                AlarmSettingUnusualActivity.setAlarmUnusualListener(object : AlarmSettingUnusualActivity.AlarmUnusualListener {
                    override fun onUnusualChecked(
                        isDefault: Boolean,
                        startHour: String,
                        endHour: String
                    ) {
                        // Hour strings from the editor are converted with transHourInt. They are
                        // then used for the display text and stored back as strings in
                        // launchAlarmStart and launchAlarmEnd.
                        val transLaunchAlarmStart = AlarmSettingUnusualActivity.transHourInt(startHour)
                        val transLaunchAlarmEnd = AlarmSettingUnusualActivity.transHourInt(endHour)
                        setUnnormalTimeText(isDefault, transLaunchAlarmStart, transLaunchAlarmEnd)
                        localAlarmSetting?.launchAlarm = viewBinding.contentMessageNotice.unnormalTimeLaunchSwitch.switchBt.isChecked
                        localAlarmSetting?.launchAlarmDefault = isDefault
                        localAlarmSetting?.launchAlarmStart = transLaunchAlarmStart.toString()
                        localAlarmSetting?.launchAlarmEnd = transLaunchAlarmEnd.toString()
                        doUpdateAlarmSetting()
                    }
                })
            }
        }

        viewBinding.contentMessageNotice.unnormalMoveSwitch.switchBt.setOnClickListener {
            localAlarmSetting?.defenseAlarm = viewBinding.contentMessageNotice.unnormalMoveSwitch.switchBt.isChecked
            doUpdateAlarmSetting()
        }
        viewBinding.contentMessageNotice.tiredDrivingSwitch.switchBt.setOnClickListener {
            localAlarmSetting?.tiredDrivingSwitch = viewBinding.contentMessageNotice.tiredDrivingSwitch.switchBt.isChecked
            doUpdateAlarmSetting()
        }
        // Works like the launch-time editor. Hours are passed as an Int converted with
        // NumberUtils.multiply, and the callback also forces tiredDrivingSwitch to true before
        // sending.
        viewBinding.contentMessageNotice.tiredText.setOnClickListener {
            if (viewBinding.contentMessageNotice.tiredDrivingSwitch.switchBt.isChecked) {
                AlarmSettingTiredDrivingActivity.start(mContext, localAlarmSetting?.tiredDrivingDefault?:false, NumberUtils.multiply(localAlarmSetting?.tiredDriving,"1").toInt())
                AlarmSettingTiredDrivingActivity.setAlarmTiredDrivingListener(object : AlarmSettingTiredDrivingActivity.AlarmTiredDrivingListener {
                    override fun onTiredDrivingChecked(isDefault: Boolean, customerHour: String) {
                        setTiredText(isDefault, customerHour)
                        localAlarmSetting?.tiredDrivingSwitch = true
                        localAlarmSetting?.tiredDrivingDefault = isDefault
                        localAlarmSetting?.tiredDriving = customerHour
                        doUpdateAlarmSetting()
                    }
                })
            }
        }

        // Offline-alarm toggle. It follows the same write-and-send pattern.
        viewBinding.contentMessageNotice.offlineSwitch.switchBt.setOnClickListener {
            localAlarmSetting?.simOffLineAlarm = viewBinding.contentMessageNotice.offlineSwitch.switchBt.isChecked
            doUpdateAlarmSetting()
        }
        viewBinding.contentMessageNotice.lowBatterySwitch.switchBt.setOnClickListener {
            localAlarmSetting?.lowFireVoltageAlarm = viewBinding.contentMessageNotice.lowBatterySwitch.switchBt.isChecked
            doUpdateAlarmSetting()
        }

        // Electronic fence toggles use the same pattern for the in and out fields.
        viewBinding.contentMessageNotice.inElectroniceSwitch.switchBt.setOnClickListener {
            val checked = viewBinding.contentMessageNotice.inElectroniceSwitch.switchBt.isChecked
            localAlarmSetting?.electronicFenceInAlarm = checked
            doUpdateAlarmSetting()
        }
        viewBinding.contentMessageNotice.outElectroniceSwitch.switchBt.setOnClickListener {
            val checked = viewBinding.contentMessageNotice.outElectroniceSwitch.switchBt.isChecked
            localAlarmSetting?.electronicFenceOutAlarm = checked
            doUpdateAlarmSetting()
        }
    }

    private fun changeVisible(visible: Boolean) {
        if(visible) {
            viewBinding.contentMessageNotice.vehicleSwitchGrp.visibility = View.GONE
        } else {
            viewBinding.contentMessageNotice.vehicleSwitchGrp.visibility = View.GONE
        }
    }

    /**
     * Does nothing until settings have loaded. If an update fails, localAlarmSetting keeps the
     * edited value and the switch stays toggled until the next successful fetch overwrites both.
     */
    internal fun doUpdateAlarmSetting()  {
        if(localAlarmSetting == null) return
        mUserViewModel.updateAlarmSetting(localAlarmSetting!!).observe(this){
            when(it.status){
                Status.SUCCESS -> {
                    hideLoading()
                    // On success the settings are fetched again with isUpdateRefresh set, so the
                    // views are redrawn from the server's copy without the full-page loading view.
                    if(it.data?.retCode == "0") {
                        isUpdateRefresh = true
                        doRefreshSetting()
                    }
                    else {
                        // Any other retCode shows the server's msg, if present; nothing is shown
                        // when msg is null.
                        it.data?.msg?.let { it1 -> it1.toast() }
                    }

                }
                Status.ERROR -> {
                    hideLoading()
                    getString(R.string.setup_failed_check_network_try_again).toast()
                }
                Status.LOADING -> showLoading()
            }
        }
    }

    /**
     * Left empty because the handlers need loaded settings and are attached in onListener instead.
     */
    override fun initListener() {
    }

    /**
     * Starts the first settings fetch. Later fetches come from refreshData or a successful update.
     */
    override fun initData() {
        doRefreshSetting()
    }
    /**
     * Created once on first use and then reused for every later show.
     */
    private var settingVehicleDialog: SettingVehicleDialog? = null

    /**
     * Only a retCode "0" response with a non-empty list changes anything: it stores the list and
     * reveals the master-row header and row. Errors, loading and empty lists leave visibility as
     * it was.
     */
    private fun getCarList() {
        mVehicleViewModel.myCarList().observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data?.retCode == "0") {
                        if (it.data?.apiData != null &&it.data?.apiData!!.size > 0) {
                            carList = it.data!!.apiData
                            viewBinding.contentMessageNotice.tvNoticeMasterSwitch.visibility= View.VISIBLE
                            viewBinding.contentMessageNotice.noticeMasterSwitch.root.visibility= View.VISIBLE
                        }
                    }
                }

                Status.ERROR -> {
                }

                Status.LOADING -> {}
            }
        }
    }
    /**
     * setData runs only when the dialog is first built, so later shows reuse the list held at that
     * moment.
     */
    private fun showSettingVehicleDialog() {
        if (settingVehicleDialog == null) {
            settingVehicleDialog = SettingVehicleDialog()
            settingVehicleDialog?.setData(carList)
            settingVehicleDialog?.setOnItemClickVehicleListener(object: SettingVehicleDialog.OnItemClickListener{
                override fun onItemClick(item: CarBean?) {
                    // A car with typeOfProduct 2 opens the youth settings screen only if
                    // CacheVehicle.vehicleFuncs for its vin contains an entry with type 2 and sign
                    // 3. Otherwise a toast is shown, and a null vin does nothing. Every other car
                    // opens VehicleNoticeSetEleActivity by vehicleId.
                    if(item != null && item.typeOfProduct == 2){
                        item.vin?.let {
                            val mine = CacheVehicle.vehicleFuncs(it)?.firstOrNull {
                                (it.type == 2 && it.sign == 3)
                            }
                            if(null != mine) {
                                VehicleMessageSettingYouthActivity.start(this@MessageSettingActivity, item.vin)
                            } else {
                                getString(R.string.vehicle_does_not_support).toast()
                            }
                        }

                    }else {
                        item?.vehicleId?.let { VehicleNoticeSetEleActivity.start(mContext, it) }
                    }
                }
            })
            settingVehicleDialog?.show(supportFragmentManager, "settingVehicleDialog")
        } else {
            settingVehicleDialog!!.show(supportFragmentManager, "settingVehicleDialog")
        }
    }

    private fun changOilCount(percent: Int) {
    }
}
