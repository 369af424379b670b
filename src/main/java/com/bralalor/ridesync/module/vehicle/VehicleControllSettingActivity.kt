/*
 * Shows and edits the control settings of one vehicle. On every resume it asks VehicleViewModel
 * for the panel settings. When they arrive, renderView shows or hides each row by looking up type
 * codes in vehicleStateList, attaches the handlers, and then fetches the vehicle's function list,
 * which matchFuncView uses to show more rows. Changes are sent in one of two ways: doSet observes
 * its own request, while vehicleSet reports through one shared status stream whose result is
 * routed by setType. A failed change flips its switch back with the listener detached, so the
 * revert does not send a second request.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.LoadResource
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.ActivityUtils
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.dp2px
import com.calnevio.lib.util.km2mile
import com.calnevio.lib.util.saveOne2
import com.calnevio.lib.util.saveTwo
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.showViewFix
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.ActivityVehicleControllSettingBinding
import com.bralalor.ridesync.databinding.BottomSheetMotoSettingBinding
import com.bralalor.ridesync.entity.req.UpdateVehiclePannelSettingReq
import com.bralalor.ridesync.entity.req.VehicleSetChangeReq
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehiclePannelSettingResp
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.purchase.SimPayActivity
import com.bralalor.ridesync.module.setting.VehicleNoticeSetEleActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.widget.InterceptEventConstraintLayout
import com.bralalor.ridesync.widget.MyBottomSheetDialog

/**
 * Fills in the BaseTitleBarActivity hooks getLayout, initView and refreshData. initData and
 * initListener stay empty because loading starts in onResume and handlers are attached after each
 * render.
 */
class VehicleControllSettingActivity : BaseTitleBarActivity() {

    companion object {
        /**
         * Packs the vehicle as a Serializable extra under "vehicle", the key onCreate reads back.
         * A null vehicle is accepted, but then onResume never requests the settings and no row is
         * rendered.
         */
        fun start(context: Context, mVehicle: Vehicle?) {
            val intent = Intent()
            val bundle = Bundle()

            bundle.putSerializable("vehicle", mVehicle)
            intent.putExtras(bundle)
            intent.setClass(context, VehicleControllSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated lazily on first access; getLayout hands its root to the base class as the content
     * view.
     */
    private val viewBind by lazy {
        ActivityVehicleControllSettingBinding.inflate(layoutInflater)
    }

    /**
     * Built directly through the application factory's create rather than a ViewModelProvider tied
     * to this activity, so this lazy gives the activity its own VehicleViewModel instance.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    private var mVehicle: Vehicle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so mVehicle is already set if the base onCreate calls
        // overrides that use it.
        mVehicle = intent.getSerializableExtra("vehicle") as Vehicle?
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, so the title and the light status bar are applied again each time the
        // screen becomes visible.
        setMainTitle(getString(R.string.setting_vehicle_home))
        StatusBarUtil.setStatusBarLightMode(this)
    }

    override fun getLayout(): View {
        return viewBind.root
    }


    override fun initView() {
        // Success is the only branch that stores vehiclePannelSetting and starts renderView and
        // the function fetch, so every row reflects the latest response. Errors show the base
        // error view, and the two parameterised results are ignored.
        mVehicleViewModel.vehicleSetInfoLD.observe(this){
            when(it) {
                is ResultState.Loading -> {
                    showLoadingView()
                }

                is ResultState.Success -> {
                    hideLoadView()
                    // Must be stored before renderView, because renderView, the handlers and
                    // isIntercept all read this field.
                    vehiclePannelSetting = it.data
                    renderView()
                    // Fetched after rendering so that matchFuncView runs later and can override
                    // the meterSetting visibility that renderView has just set.
                    getVehicleFuns()
                }

                is ResultState.Error -> {
                    showErrView(it.error.message)
                }

                is ResultState.ErrorWithParams -> {

                }

                is ResultState.SuccessWithParams<*> -> {}
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on screens opened from here show on return;
        // each load runs renderView and listener() again.
        mVehicle?.vehicleId?.let {
            mVehicleViewModel.vehiclePannelSetting(it)
        }
    }

    /**
     * Sends the same request as onResume when the base class asks for a refresh.
     */
    override fun refreshData() {
        mVehicle?.vehicleId?.let {
            mVehicleViewModel.vehiclePannelSetting(it)
        }
    }

    /**
     * Each row tied to a type code is hidden when no entry of that type exists. Every lookup uses
     * find, so only the first entry of a type counts, and a null vehicleStateList hides all of
     * these rows. The method ends by wiring the handlers.
     */
    private fun renderView() {
        viewBind.meterSetting.root.visibility = View.VISIBLE
        viewBind.unitGrp.visibility = View.VISIBLE
        viewBind.reportLocation.root.showViewFix(View.VISIBLE)
        viewBind.electronicFence.showViewFix(View.VISIBLE)
        viewBind.electronicFenceIcon.showViewFix(View.VISIBLE)
        viewBind.electronicFenceIcon.setImageResource(R.drawable.icon_vehicle_message_set_electronic)
        viewBind.noticeSetting.root.showViewFix(View.VISIBLE)
        viewBind.reportLocation.name.text = getString(R.string.report_vehicle_location)
        viewBind.reportLocation.icon.visibility = View.VISIBLE
        viewBind.reportLocation.icon.setImageResource(R.drawable.icon_vehicle_message_set_address)

        // The switch is on only when reportLocation is exactly "1"; any other value, or a missing
        // vehicleSet, shows it off.
        viewBind.reportLocation.switchView.isChecked = vehiclePannelSetting?.vehicleSet?.reportLocation == "1"
        viewBind.easyRide.root.visibility = View.GONE
        // Plain let rather than ?.let, so the null case still runs and hides the row. For example,
        // a list without a type "6" entry hides easyRide.
        vehiclePannelSetting?.vehicleStateList?.find { it?.type == "6"}.let {
            if (it == null) {
                viewBind.easyRide.root.showViewFix(View.GONE)
            } else {
                viewBind.easyRide.root.showViewFix(View.VISIBLE)
                viewBind.easyRide.icon.setImageResource(R.drawable.ic_easy_ride_svg)
                viewBind.easyRide.icon.showViewFix(View.VISIBLE)
                viewBind.easyRide.setArrow.showViewFix(View.VISIBLE)
                viewBind.easyRide.name.text = getString(R.string.easy_ride)
                // A null enable shows the switch off.
                viewBind.easyRide.switchView.isChecked = it?.enable ?: false
                // Whether the row blocks touches depends on the SIM state at this moment; see
                // isIntercept.
                viewBind.easyRide.root.isIntercept()
                viewBind.easyRide.root.setClick {
                    VehicleWebActivity.startHelp(
                        helpTitle = mContext.getString(R.string.easy_ride),
                        type = "1",
                        productType = "6",
                        webRule = VehicleWebActivity.WEB_RULE
                    )
                }
            }
        }
        vehiclePannelSetting?.vehicleStateList?.find { it?.type == "7"}.let {
            if (it == null) {
                viewBind.remainingMileage.root.showViewFix(View.GONE)
            } else {
                viewBind.remainingMileage.root.showViewFix(View.VISIBLE)
                viewBind.remainingMileage.itemIcon.showViewFix(View.VISIBLE)
                viewBind.remainingMileage.itemIcon.setImageResource(R.drawable.ic_upkeep_set_svg)
                viewBind.remainingMileage.itemTitle.text = getString(R.string.maintenance_reminder)
                val unit = appUnit()
                // A null or empty threshold shows "--" followed by the app unit. Otherwise the
                // string is multiplied by "1" to turn it into a number, which is shown in km, or
                // converted with km2mile and suffixed " mi" when the unit is "mile".
                if (it?.threshold.isNullOrEmpty()) {
                    viewBind.remainingMileage.itemContent.textFix("--" + unit)
                } else {
                    val threshold = NumberUtils.multiply(it?.threshold, 1.toString()).toDouble()
                    viewBind.remainingMileage.itemContent.textFix(
                        if (unit == "mile") {
                        "${km2mile(threshold).saveTwo()} mi"
                    } else {
                        "${threshold.saveOne2()} km"
                    }
                    )
                }

            }
        }
        vehiclePannelSetting?.vehicleStateList?.find { it?.type == "8"}.let {
            if (it == null) {
                viewBind.turnOff.root.showViewFix(View.GONE)
            } else {
                viewBind.turnOff.root.showViewFix(View.VISIBLE)
                viewBind.turnOff.itemIcon.showViewFix(View.VISIBLE)
                viewBind.turnOff.itemIcon.setImageResource(R.drawable.ic_turn_off_svg)
                viewBind.turnOff.itemTitle.text = getString(R.string.turn_off)
                // The threshold is read as whole seconds. Example: "45" shows "45s", while "5" or
                // "90" fall outside 10..60 and show "10s", matching the range of the bottom sheet.
                val threshold = NumberUtils.multiply(it?.threshold, 1.toString()).toInt()
                viewBind.turnOff.itemContent.textFix(
                    if (threshold in 10..60) {
                        "${threshold}s"
                    } else {
                        "10s"
                    }
                )
            }
        }
        viewBind.noticeSetting.itemTitle.textFix(getString(R.string.vehicle_message_set))
        viewBind.noticeSetting.itemIcon.showViewFix(View.VISIBLE)
        viewBind.noticeSetting.itemIcon.setImageResource(R.drawable.ic_vehicle_message_set_svg)
        // The forced true is replaced right away by isIntercept, which sets interception from the
        // SIM state.
        viewBind.noticeSetting.root.setmIsIntercept(true)
        viewBind.noticeSetting.root.isIntercept()
        viewBind.noticeSetting.root.setClick {
            TrackEventUtils.getInstance().onEvent(10178)
            mVehicle?.vehicleId?.let {
                VehicleNoticeSetEleActivity.start(this, it)
            }
        }
        viewBind.meterSetting.itemTitle.textFix(getString(R.string.dashboard_setting))
        viewBind.meterSetting.itemIcon.showViewFix(View.VISIBLE)
        viewBind.meterSetting.itemIcon.setImageResource(R.drawable.icon_vehicle_message_set_meter)
        viewBind.meterSetting.root.isIntercept()
        viewBind.meterSetting.root.setClick {
            // Passes the view model's vehicleSettings, which getVehicleFuns fills; before that
            // request succeeds the value is whatever the view model already held.
            PannelSettingActivity.start(mContext, mVehicleViewModel.vehicleSettings,mVehicle)
        }
        viewBind.memory.apply {
            vehiclePannelSetting?.vehicleStateList?.find { it?.type == "9"}.let {
                if (it == null) {
                    this.root.showViewFix(View.GONE)
                } else {
                    this.root.showViewFix(View.VISIBLE)
                    this.icon.showViewFix(View.VISIBLE)
                    this.setArrow.showViewFix(View.VISIBLE)
                    // Memory is shown inverted: enable true shows the switch off. The switch
                    // listener sends the inverse of isChecked, so turning the switch on sends
                    // enable false.
                    this.switchView.isChecked = !(it?.enable ?: false)
                    this.icon.setImageResource(R.drawable.ic_memory_svg)
                    this.name.text = getString(R.string.memory_mdde)
                    this.root.isIntercept()
                    this.root.setOnClickListener {
                        VehicleWebActivity.startHelp(
                            helpTitle = mContext.getString(R.string.memory_mdde),
                            type = "1",
                            productType = "3",
                            webRule = VehicleWebActivity.WEB_RULE
                        )
                    }
                }

            }
        }
        viewBind.holidayMusic.apply {
            vehiclePannelSetting?.vehicleStateList?.find { it?.type == "10"}.let {
                if (it == null) {
                    this.root.showViewFix(View.GONE)
                } else {
                    this.root.showViewFix(View.VISIBLE)
                    this.icon.showViewFix(View.VISIBLE)
                    this.setArrow.showViewFix(View.VISIBLE)
                    this.switchView.isChecked = (it?.enable ?: false)
                    this.icon.setImageResource(R.drawable.ic_music_svg)
                    this.name.text = getString(R.string.holiday_music)
                    this.root.isIntercept()
                    this.root.setOnClickListener {
                        VehicleWebActivity.startHelp(
                            helpTitle = mContext.getString(R.string.holiday_music),
                            type = "1",
                            productType = "5",
                            webRule = VehicleWebActivity.WEB_RULE
                        )
                    }
                }
            }
        }
        viewBind.chargePowerSetting.apply {
            vehiclePannelSetting?.vehicleStateList?.find { it?.type == "19"}.let {
                if (it == null) {
                    this.root.showViewFix(View.GONE)
                } else {
                    this.root.showViewFix(View.VISIBLE)
                    this.itemTitle.text = getString(R.string.adjustable_charging_power)
                    this.itemIcon.visibility = View.VISIBLE
                    this.itemIcon.setImageResource(R.drawable.icon_charging_power)
                    // Falls back to the 4th power level when the threshold is missing or out of range
                    var index = if (it?.threshold.isNullOrEmpty() || it!!.threshold.toString().toInt() > ChargePowerSettingDialog.chargePowers.size || it!!.threshold.toString().toInt() < 1) {
                        4
                    }else{
                        it!!.threshold.toString().toInt()
                    }
                    // The threshold is 1-based: "1" selects chargePowers[0]. A threshold of 0 or
                    // below also falls back.
                    this.itemContent.text = ChargePowerSettingDialog.chargePowers[index-1]
                }
            }
        }
        viewBind.closeToUnlock.apply {
            vehiclePannelSetting?.vehicleStateList?.find { it?.type == "20"}.let {
                if (it == null) {
                    this.root.showViewFix(View.GONE)
                } else {
                    this.root.showViewFix(View.VISIBLE)
                    this.icon.showViewFix(View.VISIBLE)
                    this.setArrow.showViewFix(View.VISIBLE)
                    this.switchView.isChecked = (it?.enable ?: false)
                    this.icon.setImageResource(R.drawable.ic_auto_unlock)
                    this.name.text = getString(R.string.text_close_to_unlock)
                    this.root.isIntercept()
                    this.root.setClick {
                        // The help URL carries the type code, the current app language and the
                        // user token; rows 21 to 23 follow the same pattern.
                        VehicleWebActivity.startHelp(
                            "${AppConfig.BASE_WEB_URL}/app/introduce?type=20&locale=${LanguageUtils.getCurrentAppLocale().language}&token=${UserInfoManage.getToken()}",
                            VehicleWebActivity.WEB_URL,
                            mContext.getString(R.string.title_function_description)
                        )
                    }
                }
            }
        }
        viewBind.autoPowerOff.apply {
            vehiclePannelSetting?.vehicleStateList?.find { it?.type == "21"}.let {
                if (it == null) {
                    this.root.showViewFix(View.GONE)
                } else {
                    this.root.showViewFix(View.VISIBLE)
                    this.icon.showViewFix(View.VISIBLE)
                    this.setArrow.showViewFix(View.VISIBLE)
                    this.switchView.isChecked = (it?.enable ?: false)
                    this.icon.setImageResource(R.drawable.ic_power_off)
                    this.name.text = getString(R.string.text_auto_power_off)
                    this.root.isIntercept()
                    this.root.setClick {
                        VehicleWebActivity.startHelp(
                            "${AppConfig.BASE_WEB_URL}/app/introduce?type=21&locale=${LanguageUtils.getCurrentAppLocale().language}&token=${UserInfoManage.getToken()}",
                            VehicleWebActivity.WEB_URL,
                            mContext.getString(R.string.title_function_description)
                        )
                    }
                }
            }
        }
        viewBind.autoWakeUp.apply {
            vehiclePannelSetting?.vehicleStateList?.find { it?.type == "22"}.let {
                if (it == null) {
                    this.root.showViewFix(View.GONE)
                } else {
                    this.root.showViewFix(View.VISIBLE)
                    this.icon.showViewFix(View.VISIBLE)
                    this.setArrow.showViewFix(View.VISIBLE)
                    this.switchView.isChecked = (it?.enable ?: false)
                    this.icon.setImageResource(R.drawable.ic_welcome)
                    this.name.text = getString(R.string.text_auto_wake_up)
                    this.root.isIntercept()
                    this.root.setClick {
                        VehicleWebActivity.startHelp(
                            "${AppConfig.BASE_WEB_URL}/app/introduce?type=22&locale=${LanguageUtils.getCurrentAppLocale().language}&token=${UserInfoManage.getToken()}",
                            VehicleWebActivity.WEB_URL,
                            mContext.getString(R.string.title_function_description)
                        )
                    }
                }
            }
        }
        viewBind.delayedLightsOff.apply {
            vehiclePannelSetting?.vehicleStateList?.find { it?.type == "23"}.let {
                if (it == null) {
                    this.root.showViewFix(View.GONE)
                } else {
                    this.root.showViewFix(View.VISIBLE)
                    this.icon.showViewFix(View.VISIBLE)
                    this.setArrow.showViewFix(View.VISIBLE)
                    this.switchView.isChecked = (it?.enable ?: false)
                    this.icon.setImageResource(R.drawable.ic_go_home)
                    this.name.text = getString(R.string.text_delayed_lights_off)
                    this.root.isIntercept()
                    this.root.setClick {
                        VehicleWebActivity.startHelp(
                            "${AppConfig.BASE_WEB_URL}/app/introduce?type=23&locale=${LanguageUtils.getCurrentAppLocale().language}&token=${UserInfoManage.getToken()}",
                            VehicleWebActivity.WEB_URL,
                            mContext.getString(R.string.title_function_description)
                        )
                    }
                }
            }
        }
        viewBind.indicatorLightSettings.apply {
            vehiclePannelSetting?.vehicleStateList?.find { it?.type == "24"}.let {
                if (it == null) {
                    this.root.showViewFix(View.GONE)
                } else {
                    this.root.showViewFix(View.VISIBLE)
                    this.itemTitle.textFix(getString(R.string.text_indicator_lights_setting))
                    this.itemIcon.showViewFix(View.VISIBLE)
                    this.itemIcon.setImageResource(R.drawable.ic_ambience_light)
                    this.root.setmIsIntercept(true)
                    this.root.isIntercept()
                    this.root.setClick {

                        // The lamp page gets the vehicle id, language and token; nothing opens
                        // when the vehicle id is null.
                        mVehicle?.vehicleId?.let { it1 ->
                            WebActivity.start(this@VehicleControllSettingActivity, "${AppConfig.BASE_WEB_URL}/app/lamp?vehicleId=${it1}&locale=${LanguageUtils.getCurrentAppLocale().language}&token=${UserInfoManage.getToken()}", true)
                        }
                    }
                }
            }
        }
        viewBind.serviceSetting.apply {
            // The row is hidden only when simServiceEnable is exactly 0; a null value leaves it
            // visible.
            this.root.isGone = vehiclePannelSetting?.simServiceEnable == 0
            this.itemTitle.text = getString(R.string.pay_title)
            this.itemContent.visibility = View.GONE
            this.itemIcon.visibility = View.VISIBLE
            this.itemIcon.setImageResource(R.drawable.icon_pay_title)
            this.root.setOnClickListener {
                TrackEventUtils.getInstance().onEvent(10196)
                // A vehicle flagged isImitate gets a toast instead of the purchase screen.
                if (mVehicle?.isImitate == true) {
                    toast(getString(R.string.use_after_binding))
                    return@setOnClickListener
                }
                SimPayActivity.start(this@VehicleControllSettingActivity, mVehicle?.vin, mVehicle?.vehicleId)
            }
        }


        // Wires the handlers after this render's switch states and visibilities have been set.
        listener()
    }

    /**
     * Attaches every handler. Revert paths call it again after detaching one switch's listener and
     * flipping that switch. The subscription at the end is guarded, so only the first call
     * subscribes.
     */
    fun listener() {
        viewBind.chargePowerSetting.root.isIntercept()
        viewBind.chargePowerSetting.root.setClick {
            // The dialog receives the label currently shown, so it can start from the current
            // power level.
            chargePowerDialog.show(viewBind.chargePowerSetting.itemContent.text.toString())
        }
        viewBind.reportLocation.root.isIntercept()
        // The lambda's own flag is ignored; isChecked already holds the new state. Unchecked sends
        // command 11 with "0", checked sends command 11 with "1".
        viewBind.reportLocation.switchView.setOnCheckedChangeListener { _, b ->
            TrackEventUtils.getInstance().onEvent(10177)
            if (!viewBind.reportLocation.switchView.isChecked) {
                // A network error and a non-"0" retCode both revert the switch: detach the
                // listener, flip it, then call listener() to reattach. Without the detach, the
                // flip would fire the listener and send the opposite setting.
                doSet(11, "0", {
                    toast(getString(R.string.setup_failed_check_network_try_again))
                    viewBind.reportLocation.switchView.setOnCheckedChangeListener(null)
                    viewBind.reportLocation.switchView.isChecked =
                        !viewBind.reportLocation.switchView.isChecked
                    listener()
                }, {
                    if (it.data?.retCode != "0") {
                        it.data?.msg?.let { toast(it) }
                        viewBind.reportLocation.switchView.setOnCheckedChangeListener(null)
                        viewBind.reportLocation.switchView.isChecked =
                            !viewBind.reportLocation.switchView.isChecked
                        listener()
                    }
                })
            } else {
                doSet(11, "1", {
                    toast(getString(R.string.setup_failed_check_network_try_again))
                    viewBind.reportLocation.switchView.setOnCheckedChangeListener(null)
                    viewBind.reportLocation.switchView.isChecked =
                        !viewBind.reportLocation.switchView.isChecked
                    listener()
                }, {
                    if (it.data?.retCode != "0") {
                        it.data?.msg?.let { toast(it) }
                        viewBind.reportLocation.switchView.setOnCheckedChangeListener(null)
                        viewBind.reportLocation.switchView.isChecked =
                            !viewBind.reportLocation.switchView.isChecked
                        listener()
                    }
                })
            }
        }
        viewBind.electronicFence.setOnClickListener {
            // The fence list opens unless the SIM service is enabled (1) and expired (simExpire
            // 0); in that case only the expiry toast shows.
            if (vehiclePannelSetting?.simServiceEnable == 1 && vehiclePannelSetting?.simExpire == 0) {
                // 此服务已过期，请续订
                toast(getString(R.string.intelligent_service_has_expired))
                return@setOnClickListener
            }
            TrackEventUtils.getInstance().onEvent(10179)
            ElectronicFenceListActivity.start(mContext)
        }

        viewBind.easyRide.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            TrackEventUtils.getInstance().onEvent(10182)
            // Its outcome is handled by the "6" branches of the shared status subscription.
            vehicleSet(isChecked, "6", null)
        }

        viewBind.remainingMileage.root.isIntercept()
        viewBind.remainingMileage.root.setClick {
            // Passes the stored type "7" entry as a Parcelable; it can be null only if the list
            // changed after the row was shown.
            val info =
                vehiclePannelSetting?.vehicleStateList?.find { it?.type == "7" }
            val bundle = Bundle()
            bundle.putParcelable(MaintenanceReminderActivity.VEHICLEPANNELSETTING, info)
            ActivityUtils.startActivity(bundle, MaintenanceReminderActivity::class.java)
        }
        viewBind.turnOff.root.isIntercept()
        viewBind.turnOff.root.setClick {
            TrackEventUtils.getInstance().onEvent(10183)
            val info =
                vehiclePannelSetting?.vehicleStateList?.find { it?.type == "8" }
            // Passes the current threshold; showBottomSheet raises anything below 10 to 10.
            showBottomSheet(NumberUtils.multiply(info?.threshold, 1.toString()).toInt())
        }
        viewBind.memory.switchView.apply {
            this.setOnCheckedChangeListener { buttonView, isChecked ->
                vehicleSet(!isChecked, "9", null)
            }
        }
        viewBind.holidayMusic.switchView.apply {
            this.setOnCheckedChangeListener { buttonView, isChecked ->
                TrackEventUtils.getInstance().onEvent(10185)
                vehicleSet(isChecked, "10", null)
            }
        }
        viewBind.closeToUnlock.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            vehicleSet(isChecked, "20", null)
        }
        viewBind.autoPowerOff.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            vehicleSet(isChecked, "21", null)
        }
        viewBind.autoWakeUp.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            vehicleSet(isChecked, "22", null)
        }

        viewBind.delayedLightsOff.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            vehicleSet(isChecked, "23", null)
        }

        // listener() runs on every render and every revert. Without this guard, each call would
        // add another observer to vehicleSetStatusLD, and one response would produce repeated
        // toasts and repeated reverts.
        if (statusSubscribed) return
        statusSubscribed = true
        // vehicleSet takes no callback, so both branches use setType to tell which request
        // finished. Only the most recently sent type is known, so an earlier request's result is
        // handled as the latest type.
        subscribe(mVehicleViewModel.vehicleSetStatusLD, error = {
            toast(getString(R.string.setup_failed_check_network_try_again))
            when (setType) {
                "19" -> {
                    // The dialog changes the label before the request is sent. On failure the
                    // label is restored from the stored threshold, using the same fallback and
                    // 1-based index as renderView.
                    var info =
                        vehiclePannelSetting?.vehicleStateList?.find { it?.type == "19" }
                    if (info != null) {
                        var index = if (info?.threshold.isNullOrEmpty() || info!!.threshold.toString().toInt() > ChargePowerSettingDialog.chargePowers.size || info!!.threshold.toString().toInt() < 1) {
                            4
                        }else{
                            info!!.threshold.toString().toInt()
                        }
                        viewBind.chargePowerSetting.itemContent.text = ChargePowerSettingDialog.chargePowers[index-1]
                    }
                }
                "8" -> {
                    // Nothing to revert for "8": the row text is written only in the success
                    // branch.
                    if (mVehicle?.energyType == "2") toast(getString(R.string.setup_failed_please_try_again_later))
                }
                "10" -> {
                    viewBind.holidayMusic.switchView.setOnCheckedChangeListener(null)
                    viewBind.holidayMusic.switchView.isChecked =
                        !viewBind.holidayMusic.switchView.isChecked
                    if (mVehicle?.energyType == "2") toast(getString(R.string.setup_failed_please_try_again_later))
                    listener()
                }
                "9" -> {
                    viewBind.memory.switchView.setOnCheckedChangeListener(null)
                    viewBind.memory.switchView.isChecked =
                        !viewBind.memory.switchView.isChecked
                    listener()
                }
                "6" -> {
                    viewBind.easyRide.switchView.setOnCheckedChangeListener(null)
                    viewBind.easyRide.switchView.isChecked =
                        !viewBind.easyRide.switchView.isChecked
                    if (mVehicle?.energyType == "2") toast(getString(R.string.setup_failed_please_try_again_later))
                    listener()
                }
                "20" -> {
                    viewBind.closeToUnlock.switchView.setOnCheckedChangeListener(null)
                    viewBind.closeToUnlock.switchView.isChecked = !viewBind.closeToUnlock.switchView.isChecked
                    listener()
                    it.toast()
                }
                "21" -> {
                    viewBind.autoPowerOff.switchView.setOnCheckedChangeListener(null)
                    viewBind.autoPowerOff.switchView.isChecked = !viewBind.autoPowerOff.switchView.isChecked
                    listener()
                    it.toast()
                }
                "22" -> {
                    viewBind.autoWakeUp.switchView.setOnCheckedChangeListener(null)
                    viewBind.autoWakeUp.switchView.isChecked = !viewBind.autoWakeUp.switchView.isChecked
                    listener()
                    it.toast()
                }
                "23" -> {
                    viewBind.delayedLightsOff.switchView.setOnCheckedChangeListener(null)
                    viewBind.delayedLightsOff.switchView.isChecked = !viewBind.delayedLightsOff.switchView.isChecked
                    listener()
                    it.toast()
                }
                "29" -> {
                    // Reattaches motoPlayListener directly instead of calling listener(), because
                    // that listener is created in matchFuncView and listener() never sets it.
                    viewBind.motoPlayMode.switchView.setOnCheckedChangeListener(null)
                    viewBind.motoPlayMode.switchView.isChecked = !viewBind.motoPlayMode.switchView.isChecked
                    viewBind.motoPlayMode.switchView.setOnCheckedChangeListener(motoPlayListener)
                }
            }
        }) {
            // Success branch, again routed by setType.
            when (setType) {
                "8" -> {
                    // Updates the stored type "8" threshold in place, so the next bottom sheet
                    // opens at the saved value. Example: saving "35" stores "35" and the row shows
                    // "35s".
                    vehiclePannelSetting?.vehicleStateList?.forEach{
                        if (it?.type == "8") {
                            it.threshold = changeValue
                        }
                    }
                    viewBind.turnOff.itemContent.textFix(changeValue + "s")

                    if (mVehicle?.energyType == "2") toast(getString(R.string.the_setting_is_successful))
                }
                "19" -> {
                    // No state is updated for "19"; the label was already set when the user picked
                    // a level.
                    toast(getString(R.string.setting_success))
                }
                "6" -> {
                    if (mVehicle?.energyType == "2") toast(getString(R.string.the_setting_is_successful))
                }
                "10" -> {
                    if (mVehicle?.energyType == "2") toast(getString(R.string.the_setting_is_successful))
                }
                "20" -> {
                    toast(getString(R.string.the_setting_is_successful))
                }
                "21" -> {
                    toast(getString(R.string.the_setting_is_successful))
                }
                "22" -> {
                    toast(getString(R.string.the_setting_is_successful))
                }
                "23" -> {
                    toast(getString(R.string.the_setting_is_successful))
                }
                "29" -> {
                    // Stores "1" or "2" on the vehicle, so matchFuncView restores the switch from
                    // it on the next render.
                    mVehicle?.motoPlayType = if (viewBind.motoPlayMode.switchView.isChecked) "1" else "2"
                }
            }
        }
    }

    /**
     * Latest panel settings response, null until the first successful load; every read is
     * null-safe.
     */
    private var vehiclePannelSetting: VehiclePannelSettingResp? = null

    /**
     * Set by the first listener() call so the status stream is subscribed only once per activity.
     */
    private var statusSubscribed = false

    /**
     * Kept in a field so the revert paths can reattach this same instance after detaching it.
     */
    private var motoPlayListener: CompoundButton.OnCheckedChangeListener? = null

    // Blocks touches and shows an expiry notice while the SIM service has expired
    private fun InterceptEventConstraintLayout.isIntercept() {
        // Evaluated when called, so a row picks up a new SIM state only when isIntercept runs
        // again on the next render. Otherwise interception is turned off, replacing any earlier
        // setmIsIntercept(true).
        if (vehiclePannelSetting?.simServiceEnable == 1
            && vehiclePannelSetting?.simExpire == 0
        ) {
            this.setmIsIntercept(true)
            this.setOnInterceptEvent {
                // Reads the current response again when a touch is intercepted, so the toast
                // follows the latest simExpire.
                if (vehiclePannelSetting?.simExpire == 0) {
                    // 此服务已过期，请续订
                    toast(getString(R.string.intelligent_service_has_expired))
                }
            }
        } else {
            this.setmIsIntercept(false)
        }
    }

    /**
     * Each call creates a new request LiveData and observes it with this activity as owner. ERROR
     * runs the error callback and SUCCESS passes the whole resource to the success callback, so
     * callers must check retCode themselves.
     */
    private fun doSet(
        commond: Int,
        commondParam: String,
        error: () -> Unit,
        success: (LoadResource<BaseResp<Any>>) -> Unit
    ) {
        val req = UpdateVehiclePannelSettingReq()
        // The vehicle id comes from the settings response, not from mVehicle.
        req.vehicleId = vehiclePannelSetting?.vehicleSet?.vehicleId
        req.commond = commond.toString()
        req.commondParam = commondParam
        mVehicleViewModel.updateVehiclePannelSetting(req.generateParams()).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }

                Status.ERROR -> {
                    hideLoading()
                    error.invoke()
                }

                Status.SUCCESS -> {
                    hideLoading()
                    success.invoke(it)
                }
            }
        }
    }

    /**
     * Seconds chosen in the bottom sheet as a string. It is sent on save and written to the row by
     * the "8" success branch; the default is "10".
     */
    var changeValue = "10"

    /**
     * Type code of the last vehicleSet request. It is a single slot read by both branches of the
     * shared status subscription.
     */
    var setType: String? = null
    private fun vehicleSet(b: Boolean?, typeValue: String?, value: String?) {
        // A null or empty type returns before setType changes, so nothing is sent and nothing is
        // routed.
        if (typeValue.isNullOrEmpty()) return
        setType = typeValue
        mVehicleViewModel.vehicleSet(
            VehicleSetChangeReq().apply {
                vehicleId = vehiclePannelSetting?.vehicleSet?.vehicleId
                // Each request carries one item: enable for switches, threshold for values, null
                // for the unused one. Example: saving the sheet sends enable null, type "8",
                // threshold "35".
                stateList = arrayListOf(VehicleSetChangeReq.VehicleSetItem().apply {
                    this.enable = b
                    this.type = typeValue
                    this.threshold = value
                })
            }
        )
    }

    private var bottomSheetDialog: MyBottomSheetDialog? = null
    /**
     * A new binding and a new dialog are created on every call; the field keeps only the latest
     * dialog, for dismissal.
     */
    private fun showBottomSheet(value: Int) {
        // Values below 10 become "10"; 35 stays "35". Values above 60 are not lowered here.
        changeValue = if (value < 10) "10" else "$value"
        val bottomViewBind = BottomSheetMotoSettingBinding.inflate(layoutInflater)
        bottomViewBind.ivTitle.textFix(getString(R.string.turn_off))
        bottomViewBind.startSeekBarTv.textFix("10s")
        bottomViewBind.endSeekBarTv.textFix("60s")
        bottomViewBind.vehilceSeekBarTv.textFix(changeValue + "s")
        try {
            // Seconds become progress as (value − 10) / 50 × 100, with two decimals in the
            // division: 35 gives 0.5 and then 50. If the division throws, the bar starts at 0.
            bottomViewBind.vehicleSeekBar.progress = (NumberUtils.div(value - 10, 50, 2).toFloat()
                    * 100).toInt()
        } catch (e: Exception) {
            bottomViewBind.vehicleSeekBar.progress = 0
        }
        bottomViewBind.vehicleSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress becomes seconds with integer division: 50 gives 35, 100 gives 60, and 3
                // gives 11. With a bar maximum of 100, this covers 10 to 60 seconds.
                val value = progress * 50 / 100 + 10
                changeValue = "$value"
                bottomViewBind.vehilceSeekBarTv.textFix(changeValue + "s")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        bottomViewBind.ivDismiss.setClick {
            bottomSheetDialog?.dismiss()
        }
        bottomViewBind.save.setClick {
            // Sends type "8" with the chosen seconds; the row changes only after the status stream
            // reports success.
            bottomSheetDialog?.dismiss()
            vehicleSet(null,"8",changeValue)
        }

        bottomSheetDialog = MyBottomSheetDialog(this).apply {
            setContentView(bottomViewBind.root)
        }
        bottomSheetDialog?.show()

    }


    /**
     * Loading and error are ignored. On failure, matchFuncView does not run and the rows keep the
     * visibility renderView gave them.
     */
    private fun getVehicleFuns(){
        mVehicle?.vehicleId?.let { vehicleId ->
            mVehicleViewModel.getVehicleFuncs(vehicleId).observe(this) { resp ->
                when (resp.status) {
                    Status.LOADING -> {
                    }

                    Status.SUCCESS -> {
                        resp.data?.let {
                            if (it.retCode == "0") {
                                val apiData = it.apiData
                                // Stored in the view model so the dashboard row can pass it to
                                // PannelSettingActivity.
                                mVehicleViewModel.vehicleSettings = apiData
                                matchFuncView(apiData)
                            }
                        }
                    }

                    Status.ERROR -> {
                    }
                }
            }
        }
    }
    /**
     * Created once and reused. The callback gets a 0-based index, sets the label right away and
     * sends index + 1 as the threshold. Example: index 2 sends "3", which renderView maps back to
     * chargePowers[2].
     */
    private val chargePowerDialog by lazy { ChargePowerSettingDialog(this){
        viewBind.chargePowerSetting.itemContent.text = ChargePowerSettingDialog.chargePowers[it]
        vehicleSet(null,"19",(it+1).toString())
    } }
    /**
     * Same revert pattern as report location, using command 12 with "1" for on and "2" for off.
     * Revert paths call this method again, so only the beginner switch listener is reattached.
     */
    private fun beginnerModelistener(){
        viewBind.beginnerMode.root.isIntercept()
        viewBind.beginnerMode.switchView.setOnCheckedChangeListener { _, b ->
            TrackEventUtils.getInstance().onEvent(10184)
            doSet(
                12,
                if (viewBind.beginnerMode.switchView.isChecked) "1" else "2",
                {
                    toast(getString(R.string.setup_failed_check_network_try_again))
                    viewBind.beginnerMode.switchView.setOnCheckedChangeListener(null)
                    viewBind.beginnerMode.switchView.isChecked =
                        !viewBind.beginnerMode.switchView.isChecked
                    beginnerModelistener()
                },
                {
                    if (it.data?.retCode != "0") {
                        it.data?.msg?.let { toast(it) }
                        viewBind.beginnerMode.switchView.setOnCheckedChangeListener(null)
                        viewBind.beginnerMode.switchView.isChecked =
                            !viewBind.beginnerMode.switchView.isChecked
                        beginnerModelistener()
                    }
                }
            )
        }
    }
    private fun matchFuncView(data: ArrayList<VehicleFunResp>?) {
        // A null or empty list hides the dashboard, beginner and speed-limit rows and returns; the
        // MotoPlay group keeps its current visibility.
        if (data.isNullOrEmpty()) {
            viewBind.meterSetting.root.visibility = View.GONE
            viewBind.beginnerGrp.showViewFix(View.GONE)
            viewBind.limitSpeedSettings.root.showViewFix(View.GONE)
            return
        }
        // Functions are matched by their type and sign pair, first match only: type 2 with sign 4
        // controls beginner mode.
        data?.find { it?.type == 2 && it?.sign == 4 }.let { resp ->
            if (resp == null) {
                viewBind.beginnerGrp.showViewFix(View.GONE)
            } else {
                viewBind.beginnerGrp.showViewFix(View.VISIBLE)
                viewBind.beginnerMode.name.text = getString(R.string.beginner_mode)
                // The switch is on only when beginnerMode is exactly "1".
                viewBind.beginnerMode.switchView.isChecked = vehiclePannelSetting?.vehicleSet?.beginnerMode == "1"
                viewBind.beginnerMode.icon.setVisibility(View.VISIBLE)
                viewBind.beginnerMode.icon.setImageResource(R.drawable.icon_memory_mode)
                beginnerModelistener()
            }
        }
        data?.find { it?.type == 2 && it?.sign == 21 }.let { resp ->
            if (resp == null) {
                viewBind.limitSpeedSettings.root.showViewFix(View.GONE)
            } else {
                viewBind.limitSpeedSettings.root.showViewFix(View.VISIBLE)
                viewBind.limitSpeedSettings.itemTitle.textFix(getString(R.string.speed_limit_adjustment))
                viewBind.limitSpeedSettings.itemIcon.showViewFix(View.VISIBLE)
                viewBind.limitSpeedSettings.itemIcon.setImageResource(R.drawable.ic_limit_speed_svg)
                viewBind.limitSpeedSettings.root.setmIsIntercept(true)
                viewBind.limitSpeedSettings.root.isIntercept()
                viewBind.limitSpeedSettings.root.setClick {
                    // The speed-limit screen opens only when pinSetState is "1"; otherwise a toast
                    // asks the user to set a PIN.
                    if (mVehicle?.pinSetState != "1") {
                        toast(getString(R.string.pin_code_not_set_please_set))
                        return@setClick
                    }
                    mVehicle?.vehicleId?.let {
                        VehicleSpeedLimitSetActivity.start(this, mVehicle!!.vehicleId)
                    }
                }
            }
        }

        // Any checked function with id 20..23 shows the dashboard setting entry
        var needShowFun = false
        // The non-null assertion on the list holds because null and empty lists returned above.
        for (item in data!!) {
            if (item!!.id == 20 && item.checked == 1) { needShowFun = true;}
            if (item!!.id == 21 && item.checked == 1) { needShowFun = true;}
            if (item!!.id == 22 && item.checked == 1) { needShowFun = true;}
            if (item!!.id == 23 && item.checked == 1) { needShowFun = true;}
        }
        // Overrides the VISIBLE that renderView set for this row.
        if (needShowFun) {
            viewBind.meterSetting.root.visibility = View.VISIBLE
        } else {
            viewBind.meterSetting.root.visibility = View.GONE
        }
        data!!.find { it!!.type == 1 && it!!.sign == 4 }.let { resp ->
            if (resp == null) {
                viewBind.motoPlayGrp.showViewFix(View.GONE)
            } else {
                viewBind.motoPlayGrp.showViewFix(View.VISIBLE)
                viewBind.motoPlayMode.icon.showViewFix(View.VISIBLE)
                // Detached before isChecked is set, so this programmatic change sends no request;
                // the listener is attached again at the end.
                viewBind.motoPlayMode.switchView.setOnCheckedChangeListener(null)
                // A null motoPlayType counts as "1", which shows the switch on.
                viewBind.motoPlayMode.switchView.isChecked = (mVehicle?.motoPlayType?:"1") == "1"
                viewBind.motoPlayMode.icon.setImageResource(R.drawable.ic_motoplay)
                viewBind.motoPlayMode.name.text = getString(R.string.motoplay_auto_conn)
                viewBind.motoPlayMode.name.setPadding(dp2px(10), 0, 0, 0)
                motoPlayListener = CompoundButton.OnCheckedChangeListener { _, b ->
                    if (vehiclePannelSetting?.simServiceEnable == 1 && vehiclePannelSetting?.simExpire == 0 ) {   // 此服务已过期，请续订
                        toast(getString(R.string.intelligent_service_has_expired))
                        viewBind.motoPlayMode.switchView.setOnCheckedChangeListener(null)
                        viewBind.motoPlayMode.switchView.isChecked = !b
                        viewBind.motoPlayMode.switchView.setOnCheckedChangeListener(motoPlayListener)
                        return@OnCheckedChangeListener
                    }
                    TrackEventUtils.getInstance().onEvent(if (b) 10932 else 10933)
                    // MotoPlay is sent as setType "29" with "1" for on and "2" for off in the
                    // threshold field. On error, setType "29" flips the switch back.
                    vehicleSet(null, "29", if (viewBind.motoPlayMode.switchView.isChecked) "1" else "2")
                }
                viewBind.motoPlayMode.switchView.setOnCheckedChangeListener(motoPlayListener)
            }
        }
    }

    /**
     * Loading starts in onResume and handlers are attached after rendering, so these hooks stay
     * empty.
     */
    override fun initData() {}

    override fun initListener() {}
}
