/*
 * Shows the user's vehicles as a swipeable banner and, below it, the details and live status of
 * whichever vehicle is selected. The list comes from App.vehicles or from getVehicles, and a
 * RefreshVehicleEvent or refreshData loads it again. Selecting a page sets currentVehicle and
 * calls matchView, which fills the static rows and then calls loadVehicleNowInfo. That method
 * renders cached live data or asks the view model for it; the reply comes back through the
 * vehicleDelLD subscription made in initData and is drawn by matchNowInfoView, which also calls
 * getVehicleFuncs to set up the OTA row. modifyVehiceIndex holds the banner position so that a
 * reload selects the same vehicle again.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.DialogUtil
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.showViewFix
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityVehicleGarageBinding
import com.bralalor.ridesync.databinding.PartialMyVehicleItemBinding
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.event.RefreshVehicleEvent
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.login.PhoneEmailLoginActivity
import com.bralalor.ridesync.module.purchase.SimPayActivity
import com.bralalor.ridesync.module.setting.BindVehicleActivity
import com.bralalor.ridesync.module.vehicle.adapter.VehiclePicAdapter
import com.bralalor.ridesync.module.vehicle.youth.VehicleSettingYouthActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.listener.OnPageChangeListener
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VehicleGarageActivity : BaseTitleBarActivity() {
    /**
     * The view model is built straight from the application factory, not through this activity's
     * ViewModelStore, so lazy gives one instance per activity object.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }
    /**
     * The vehicle on the selected banner page. It is null until a list is loaded. Click handlers
     * read it at click time, and most of them stop early when it is null or virtual.
     */
    private var currentVehicle: Vehicle? = null
    /**
     * The banner index to select after the list is reloaded. initData sets it from the "position"
     * extra, and the name row sets it from banner.currentItem before opening the rename screen.
     */
    private var modifyVehiceIndex: Int = 0

    /**
     * Starting index read from the intent; a null extra from start reads back as the default 0.
     */
    private var position = 0



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .navigationBarColor(R.color.f6f6f6)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true) //状态栏字体黑色
            .init()
    }

    /**
     * Runs on every start, so the title and add icon are set each time. The icon is hidden when no
     * vehicle is selected or the vehicle is virtual ("1"); matchView shows it again for a bound
     * vehicle.
     */
    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.my_motorcycle))
        setRightImage(R.drawable.ic_add_elec_fence)
        if (currentVehicle == null || currentVehicle?.virtualFlag == "1") {
            getRightImage()?.visibility = View.GONE
        }

    }


    /**
     * The tracking event ids depend on the "TrackEventUtilsMyGarage" flag. They are sent before
     * the login check, so a tap is counted even when the user is not logged in.
     */
    override fun onRightImgClick() {
        super.onRightImgClick()
        // 点击添加车辆时的计数
        val trackEventUtilsMyGarage = SPUtil.get(this, "TrackEventUtilsMyGarage", false) as Boolean
        // onStop removes this flag, so after the screen has stopped, taps report 10051 and 10033
        // unless the flag is stored again.
        if (trackEventUtilsMyGarage) {
            TrackEventUtils.getInstance().onEvent(10099)
        } else {
            TrackEventUtils.getInstance().onEvent(10051)
            TrackEventUtils.getInstance().onEvent(10033)
        }
        if (!UserInfoManage.isLogin) {
            mContext.getString(R.string.please_log_in_to_use).toast()
            return
        }
        // Uses the same bind screen and argument as btnAddVehicle.
        BindVehicleActivity.start(mContext, 2)
    }


    override fun getLayout() = viewBind.root


    /**
     * Inflated on first access, which happens when the base class asks getLayout for the root
     * view.
     */
    val viewBind by lazy {
        ActivityVehicleGarageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        position = intent.getIntExtra("position", 0)
        // The adapter is created empty here; initData or getVehicles fills it later.
        viewBind.vehicleInfoView.vehicleInfoTitle.banner.setAdapter(vehicleAdapter)
        viewBind.vehicleInfoView.vehicleInfoTitle.banner.setBannerGalleryEffect(38, 20)
    }

    /**
     * Each handler reads currentVehicle when it is clicked, so it always acts on the page selected
     * at that moment.
     */
    override fun initListener() {
        viewBind.vehicleInfoView.nameItem.tvValue.setTextColor(resources.getColor(R.color.ff00c7dc))
        viewBind.vehicleInfoView.vehicleSim.tvValue.setTextColor(resources.getColor(R.color.ff00c7dc))
        viewBind.vehicleInfoView.instructionItem.tvValue.setTextColor(resources.getColor(R.color.ff00c7dc))
        viewBind.vehicleInfoView.otaItem.tvValue.setTextColor(resources.getColor(R.color.ff00c7dc))
        // Does nothing for a virtual vehicle. The current banner index is saved first so that the
        // reload after a rename returns to the same vehicle.
        viewBind.vehicleInfoView.nameItem.root.setClick {
            if (currentVehicle?.virtualFlag == "1")
                return@setClick
            this.modifyVehiceIndex = viewBind.vehicleInfoView.vehicleInfoTitle.banner.currentItem
            ModifyVehicleNameActivity.start(
                mContext,
                currentVehicle,
                ModifyVehicleNameActivity.ACTION_MODIFY_VEHICLE_NAME
            )
        }
        // Uses currentVehicle!!; matchView makes this button visible only when a non-virtual
        // vehicle is selected.
        viewBind.btnUnbind.setClick {
            // 正在解绑车辆的计数
            TrackEventUtils.getInstance().onEvent(10052)
            // Youth products (typeOfProduct == 2) get a warning that their data is cleared after
            // unbinding; all other products get the generic message.
            val message =
                if (currentVehicle!!.typeOfProduct == 2)
                    getString(R.string.connect_data_cleared_after_unbound)
                else getString(R.string.message_unbine_vehicle)
            this.showAlertDialog(
                getString(R.string.warning),
                message,
                getString(R.string.confirm),
                getString(R.string.cancel_cf),
                true,
                listener = object : DialogUtil.DialogButtonClickListener {
                    override fun onPositiveButtonClick(dialog: DialogInterface?) {
                        // Confirming does not unbind here; it opens UnbindVehicleActivity with the
                        // selected vehicle.
                        UnbindVehicleActivity.start(mContext, currentVehicle)
                    }

                    override fun onNegativeButtonClick(dialog: DialogInterface?) {
                    }

                })
        }
        viewBind.vehicleInfoView.vehicleInfoTitle.banner.addOnPageChangeListener(object :
            OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // A swipe changes the selected vehicle only here. matchView redraws the rows and
            // starts the live-status load for the new vehicle.
            override fun onPageSelected(position: Int) {
                currentVehicle = vehicleAdapter.getData(position)
                matchView()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Order of checks: no vehicle does nothing, an imitate vehicle shows a toast, a youth
        // product opens the youth settings with vin and youthType, and any other vehicle opens the
        // controller settings.
        viewBind.vehicleInfoView.vehicleInfoTitle.vehicleSetIv.setClick {
            // Plain let rather than ?.let, so it can be null inside and is checked on the next
            // line.
            currentVehicle.let {
                if (it == null)
                    return@setClick
                if (it.isImitate) {
                    getString(R.string.use_after_binding).toast()
                    return@setClick
                }
                if (currentVehicle!!.typeOfProduct == 2) {
                    // 跳转到青少年功能页面
                    VehicleSettingYouthActivity.start(mContext, currentVehicle!!.vin,currentVehicle!!.youthType)
                } else {
                    VehicleControllSettingActivity.start(mContext, currentVehicle)
                }
            }
        }
        // Skipped for virtual vehicles; the vin extra may be null if no vehicle is selected.
        viewBind.vehicleInfoView.instructionItem.root.setClick {
            if (currentVehicle?.virtualFlag == "1")
                return@setClick
            val intent = Intent(this, ElectronicInstructionActivity::class.java)
            intent.putExtra("vin", currentVehicle?.vin)
            startActivity(intent)
        }
        // The tracking id depends only on virtualFlag and is sent before any check.
        viewBind.vehicleInfoView.otaItem.root.setClick {

            if (currentVehicle?.virtualFlag == "1") {
                TrackEventUtils.getInstance()
                    .onEvent(10035)
            } else {
                TrackEventUtils.getInstance()
                    .onEvent(10066)
            }
            // A bound vehicle with SIM service enabled (1) whose simExpire is "0" only gets a
            // toast. All three conditions must hold; a null vehicle fails them and falls through.
            if (currentVehicle?.isImitate == false && currentVehicle?.simServiceEnable == 1 && "0" == currentVehicle?.simExpire) {
                getString(R.string.intelligent_service_has_expired).toast()
                return@setClick
            }
            // The OTA screen opens only when a vehicleId exists.
            currentVehicle?.vehicleId?.let {
                OtaActivity.start(this, it)
            }
        }
        // Shown by matchView only for a virtual vehicle. It leads to the bind screen, or to login
        // when no user is logged in.
        viewBind.btnAddVehicle.setClick {
            if (UserInfoManage.isLogin) {
                BindVehicleActivity.start(mContext, 2)
            } else {
                PhoneEmailLoginActivity.start(mContext!!)
            }
        }

    }

    /**
     * Setting isFirstLoad makes getVehicles show the loading and error views during this reload.
     */
    override fun refreshData() {
        isFirstLoad = true
        getVehicles()

    }

    /**
     * Redraws the static rows for currentVehicle. When it is null, only loadVehicleNowInfo runs,
     * and that call does nothing without a vehicle.
     */
    private fun matchView() {

        currentVehicle?.let {
            // A virtual vehicle ("1") hides the instruction row, unbind and the add icon, shows
            // the add button, and shows the name row without an arrow.
            if (it.virtualFlag == "1") {
                this.renderVehicleItem(viewBind.vehicleInfoView.nameItem, R.string.vehicle_name, false)
                viewBind.vehicleInfoView.instructionItem.root.showViewFix(View.GONE)
                viewBind.btnUnbind.visibility = View.GONE
                viewBind.btnAddVehicle.visibility = View.VISIBLE
                getRightImage()?.visibility = View.GONE
            } else {
                this.renderVehicleItem(viewBind.vehicleInfoView.nameItem, R.string.vehicle_name, true)
                this.renderVehicleItem(viewBind.vehicleInfoView.instructionItem, R.string.vehicle_instruction, true)
                viewBind.vehicleInfoView.instructionItem.root.showViewFix(View.VISIBLE)
                viewBind.btnUnbind.visibility = View.VISIBLE
                viewBind.btnAddVehicle.visibility = View.GONE
                getRightImage()?.visibility = View.VISIBLE
            }

            // vehicleType fills both the banner label and the screen title.
            viewBind.vehicleInfoView.vehicleInfoTitle.vehicleNameV.text =
                StringUtil.getValue(it.vehicleType)
            setMainTitle(StringUtil.getValue(it.vehicleType))
            viewBind.vehicleInfoView.vehicleInfoTitle.sku.text = it.colour.toString()
            this.showVehicleItemValue(viewBind.vehicleInfoView.nameItem, it.vehicleName)
            this.renderVehicleItem(viewBind.vehicleInfoView.vinItem, R.string.vin, false)
            this.showVehicleItemValue(viewBind.vehicleInfoView.vinItem, it.vin)
            viewBind.vehicleInfoView.instructionItem.tvValue.textFix( getString(R.string.action_to_show))
            viewBind.vehicleInfoView.instructionItem.tvValue.setTextColor(
                ContextCompat.getColor(
                    Utils.getApp(),
                    R.color.ff00C5D1
                )
            )
            // manufactureDate is formatted as "yyyy-MM-dd", e.g. 2021-03-07.
            this.renderVehicleItem(viewBind.vehicleInfoView.createTimeItem, R.string.create_date, false)
            this.showVehicleItemValue(
                viewBind.vehicleInfoView.createTimeItem,
                TimeUtil.formatTime(it.manufactureDate, "yyyy-MM-dd")
            )
            // Because let is inline, this return leaves matchView itself. Youth products therefore
            // never reach loadVehicleNowInfo, and the SIM, mileage and OTA setup below is skipped.
            if (currentVehicle!!.typeOfProduct == 2) { // 青少年这里需要全部屏蔽
                // 识别当前的车辆类型是不是青少年型号
                viewBind.vehicleInfoView.vehicleInfoTitle.tbox2Info.visibility = View.GONE
                viewBind.vehicleInfoView.vehicleInfoTitle.vehicleSetIv.visibility = View.VISIBLE
                viewBind.vehicleInfoView.vehicleSim.root.visibility = View.GONE
                viewBind.vehicleInfoView.engineItem.root.visibility = View.GONE
                viewBind.vehicleInfoView.totalMileageItem.root.visibility = View.GONE
                viewBind.vehicleInfoView.oileItem.root.visibility = View.GONE
                viewBind.vehicleInfoView.otaItem.root.visibility = View.GONE
                return
            } else {
                viewBind.vehicleInfoView.vehicleInfoTitle.tbox2Info.visibility = View.VISIBLE
                viewBind.vehicleInfoView.engineItem.root.visibility = View.VISIBLE
                // Only simServiceEnable == 0 hides the SIM row; any other value, null included,
                // shows it.
                viewBind.vehicleInfoView.vehicleSim.root.visibility =
                    if (currentVehicle?.simServiceEnable == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            // Builds the SIM row title from the remaining days and the expiry flag; see
            // renderSimRemaingDays.
            renderSimRemaingDays(currentVehicle?.simRemainingDays,currentVehicle?.simExpire)
            viewBind.vehicleInfoView.vehicleSim.tvValue.text =
                getString(R.string.sim_charge_now)
            viewBind.vehicleInfoView.vehicleSim.tvValue.setTextColor(Color.parseColor("#357b8c"))
            viewBind.vehicleInfoView.vehicleSim.imgArrow.showViewFix(View.VISIBLE)
            // The listener is replaced on every redraw and reads currentVehicle at click time;
            // imitate vehicles are blocked with a toast.
            viewBind.vehicleInfoView.vehicleSim.root.setClick {
                if (currentVehicle?.isImitate == true) {
                    this.getString(R.string.use_after_binding).toast()
                    return@setClick
                }
                SimPayActivity.start(this, currentVehicle?.vin, currentVehicle?.vehicleId)
            }
            this.renderVehicleItem(viewBind.vehicleInfoView.totalMileageItem, R.string.total_distance, false)
            this.showVehicleItemValue(viewBind.vehicleInfoView.engineItem, it.motorNo)
            // A null totalMileage goes to formatMileage as null. The mileage and unit are joined
            // with no space, e.g. "12.5" and "km" give "12.5km".
            val formattedMileage = it.totalMileage?.toDouble().formatMileage()
            this.showVehicleItemValue(
                viewBind.vehicleInfoView.totalMileageItem,
                "${formattedMileage.mileage}${formattedMileage.unit}"
            )
            // Fuel vehicles ("1") label the three header values as fuel, signal and battery
            // voltage, and name the lower rows fuel consumption and engine number.
            if (it.energyType == "1") {
                viewBind.vehicleInfoView.vehicleInfoTitle.tv01.textFix(R.string.remaining_fuel)
                viewBind.vehicleInfoView.vehicleInfoTitle.tv02.textFix(R.string.vehicle_signal)
                viewBind.vehicleInfoView.vehicleInfoTitle.tv03.textFix(R.string.battery_voltage)
                this.renderVehicleItem(viewBind.vehicleInfoView.oileItem, R.string.fuel_consumption, false)
                viewBind.vehicleInfoView.oileItem.root.visibility = View.VISIBLE
                this.renderVehicleItem(viewBind.vehicleInfoView.engineItem, R.string.engine_number, false)
            }
            // Electric vehicles ("2") label the header values as charge, signal and location, and
            // keep the cycle row hidden. With any other energyType, neither branch runs and the
            // labels keep whatever the previous render set.
            if (it.energyType == "2") {
                viewBind.vehicleInfoView.vehicleInfoTitle.tv01.textFix(R.string.remaining_electricity)
                viewBind.vehicleInfoView.vehicleInfoTitle.tv02.textFix(R.string.vehicle_signal)
                viewBind.vehicleInfoView.vehicleInfoTitle.tv03.textFix(R.string.vehicle_location)
                this.renderVehicleItem(viewBind.vehicleInfoView.oileItem, R.string.cycle_nums, false)
                viewBind.vehicleInfoView.oileItem.root.visibility = View.GONE
                this.renderVehicleItem(
                    viewBind.vehicleInfoView.engineItem,
                    R.string.electrical_machinery_number,
                    false
                )
            }

            // Resets the header values to "--" so the previous vehicle's figures never show;
            // matchNowInfoView overwrites them when the status arrives.
            viewBind.vehicleInfoView.vehicleInfoTitle.oilCapacity.text = "--"
            viewBind.vehicleInfoView.vehicleInfoTitle.signal.text = "--"
            viewBind.vehicleInfoView.vehicleInfoTitle.battery.text = "--"
        }
        loadVehicleNowInfo()
    }

    /**
     * Sets a row's title and shows its arrow only when arrow is true; this marks which rows are
     * clickable.
     */
    private fun renderVehicleItem(
        vehicleItem: PartialMyVehicleItemBinding,
        titleResId: Int,
        arrow: Boolean = false
    ) {
        vehicleItem.tvTitle.textFix(titleResId)
        vehicleItem.imgArrow.showViewFix(if (arrow) View.VISIBLE else View.GONE)
    }
    private fun showVehicleItemValue(
        vehicleItem: PartialMyVehicleItemBinding,
        value: String? = ""
    ) {
        vehicleItem.tvValue.textFix(value)
    }

    /**
     * Draws live status over the static rows. It first calls getVehicleFuncs, which adds new
     * observers on every call and may hide the OTA row once its result arrives. An offline
     * deviceState shows the offline banner.
     */
    private fun matchNowInfoView(vehicleNowInfoResp: VehicleNowInfoResp) {
        currentVehicle?.let {
            getVehicleFuncs()
            if (vehicleNowInfoResp.deviceState == "offline") {
                viewBind.vehicleInfoView.topBindTips.showViewFix(View.VISIBLE)
                viewBind.vehicleInfoView.tipsOfflineTv.textFix(getString(R.string.vehicle_offline_tips))
            } else {
                viewBind.vehicleInfoView.topBindTips.showViewFix(View.GONE)
            }
            if (it.energyType == "1") {
                val remainingOil = StringUtil.getValue(vehicleNowInfoResp.remainingOilDisplay)
                // Fuel dot: key "0" hides it, "1" shows it red, and any other key shows it green.
                when (vehicleNowInfoResp.remainingOilDisplayKey) {
                    "0" -> viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.visibility = View.GONE
                    "1" -> {
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.visibility = View.VISIBLE
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.setBackgroundResource(R.drawable.bg_red_fc3c00_r90)
                    }
                    else -> {
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.visibility = View.VISIBLE
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.setBackgroundResource(R.drawable.bg_green_25d24e_r90)
                    }
                }
                viewBind.vehicleInfoView.vehicleInfoTitle.oilCapacity.text = remainingOil
                // The signal value is shown only when tBoxState is 0; otherwise the row shows "--"
                // and the dot is hidden.
                if (vehicleNowInfoResp.tBoxState == 0) {
                    viewBind.vehicleInfoView.vehicleInfoTitle.dotSignal.showViewFix(View.VISIBLE)
                    viewBind.vehicleInfoView.vehicleInfoTitle.signal.text =
                        StringUtil.getValue(vehicleNowInfoResp.gsmRxLevStr)
                } else {
                    viewBind.vehicleInfoView.vehicleInfoTitle.dotSignal.showViewFix(View.GONE)
                    viewBind.vehicleInfoView.vehicleInfoTitle.signal.text = "--"
                }
                // The signal dot is green only when gsmRxLevStrKey is "2"; every other key makes
                // it red.
                if ("2" != vehicleNowInfoResp.gsmRxLevStrKey) {
                    viewBind.vehicleInfoView.vehicleInfoTitle.dotSignal.setBackgroundResource(R.drawable.bg_red_fc3c00_r90)
                } else {
                    viewBind.vehicleInfoView.vehicleInfoTitle.dotSignal.setBackgroundResource(R.drawable.bg_green_25d24e_r90)
                }
                when (vehicleNowInfoResp.remainingOilDisplayKey) {
                    "0" -> viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.visibility = View.GONE
                    "1" -> {
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.visibility = View.VISIBLE
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.setBackgroundResource(R.drawable.bg_red_fc3c00_r90)
                    }
                    else -> {
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.visibility = View.VISIBLE
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.setBackgroundResource(R.drawable.bg_green_25d24e_r90)
                    }
                }
                // The visibility set here is overridden by the when below, which decides the final
                // state: "1" shows red, "2" shows green, and anything else hides the dot.
                viewBind.vehicleInfoView.vehicleInfoTitle.dotBattery.showViewFix(
                    if (vehicleNowInfoResp.fireVoltageDisplayKey == "2") View.GONE else View.VISIBLE
                )
                when (vehicleNowInfoResp.fireVoltageDisplayKey) {
                    "1" -> {
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotBattery.visibility = View.VISIBLE
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotBattery.setBackgroundResource(R.drawable.bg_red_fc3c00_r90)
                    }
                    "2" -> {
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotBattery.visibility = View.VISIBLE
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotBattery.setBackgroundResource(R.drawable.bg_green_25d24e_r90)
                    }
                    else -> viewBind.vehicleInfoView.vehicleInfoTitle.dotBattery.visibility = View.GONE
                }
                viewBind.vehicleInfoView.vehicleInfoTitle.battery.text =
                    vehicleNowInfoResp.fireVoltageDisplay
                val currentUnit = appUnit()
                // Multiplying by "1" turns the powerUseAvg text into a number through NumberUtils.
                val gas = NumberUtils.multiply(vehicleNowInfoResp.powerUseAvg, "1").toDouble()
                val mpg =
                    NumberUtils.multiply(
                        NumberUtils.div(
                            gas,
                            NumberUtils.multiply(100.0, 0.6213712).toDouble(),
                            5
                        ).toDouble(),
                        100.0,
                        0
                    ).toDouble()
                // US mpg is 235.378854 divided by gas, with scale 2 passed to div. For example,
                // gas 5.0 gives 47.0757708 before rounding.
                val mpgUs = NumberUtils.div(235.378854, gas, 2)
                // With the app unit set to "mile" the row reads like "47.08mpg(US)"; otherwise it
                // shows the raw value, e.g. "5.0L/100km".
                val gasFormat =
                    if (currentUnit == "mile") {
                        "${mpgUs}mpg(US)"
                    } else "${vehicleNowInfoResp.powerUseAvg}L/100km"
                this.showVehicleItemValue(viewBind.vehicleInfoView.oileItem, gasFormat)
                LogUtils.d("dev,当前的T_BOX_STATE：" + vehicleNowInfoResp.tBoxState)
                // A non-zero tBoxState hides the SIM, mileage, fuel and OTA rows. The settings
                // icon is made INVISIBLE, so it keeps its space in the layout.
                if (vehicleNowInfoResp.tBoxState != 0) {
                    viewBind.vehicleInfoView.vehicleSim.root.visibility = View.GONE
                    viewBind.vehicleInfoView.totalMileageItem.root.visibility = View.GONE
                    viewBind.vehicleInfoView.oileItem.root.visibility = View.GONE
                    viewBind.vehicleInfoView.otaItem.root.visibility = View.GONE
                    viewBind.vehicleInfoView.vehicleInfoTitle.vehicleSetIv.visibility =
                        View.INVISIBLE
                } else {
                    // On re-showing, the SIM row still respects simServiceEnable == 0, matching
                    // matchView.
                    if (currentVehicle?.simServiceEnable != 0) {
                        viewBind.vehicleInfoView.vehicleSim.root.visibility = View.VISIBLE
                    }
                    viewBind.vehicleInfoView.totalMileageItem.root.visibility = View.VISIBLE
                    viewBind.vehicleInfoView.oileItem.root.visibility = View.VISIBLE
                    viewBind.vehicleInfoView.otaItem.root.visibility = View.VISIBLE
                    viewBind.vehicleInfoView.vehicleInfoTitle.vehicleSetIv.visibility =
                        View.VISIBLE
                }
            }
            if (it.energyType == "2") {
                // bmsSoc is rounded to a whole percent. The low-charge dot shows at 20 or less: 20
                // gives "20%" with the dot, 21 gives no dot.
                val remainingOil = NumberUtils.multiply(vehicleNowInfoResp.bmsSoc, "1", 0).toInt()
                viewBind.vehicleInfoView.vehicleInfoTitle.dotOil.showViewFix(
                    if (remainingOil <= 20) View.VISIBLE else View.GONE
                )
                viewBind.vehicleInfoView.vehicleInfoTitle.oilCapacity.text =
                    remainingOil.toString() + "%"
                // The signal dot is green only when gsmRxLevStr equals the literal 强; any other
                // text or null makes it red.
                if (vehicleNowInfoResp.gsmRxLevStr != "强") {
                    viewBind.vehicleInfoView.vehicleInfoTitle.dotSignal.setBackgroundResource(R.drawable.bg_red_fc3c00_r90)
                } else {
                    viewBind.vehicleInfoView.vehicleInfoTitle.dotSignal.setBackgroundResource(R.drawable.bg_green_25d24e_r90)
                }
                viewBind.vehicleInfoView.vehicleInfoTitle.signal.text =
                    StringUtil.getValue(vehicleNowInfoResp.gsmRxLevStr)
                // 有经纬度时为 0，否则为 1
                var ststate = 1
                // Any non-zero coordinate counts as located. A null location, or latitude and
                // longitude both 0.0, keeps ststate at 1 and shows offline.
                vehicleNowInfoResp.geoLocation?.let { location ->
                    if (location.latitude != 0.0 || location.longitude != 0.0)
                        ststate = 0
                }
                // For electric vehicles, the battery dot and text are reused to show the online or
                // offline state.
                viewBind.vehicleInfoView.vehicleInfoTitle.dotBattery.visibility = View.VISIBLE
                when (ststate) {
                    1 -> {
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotBattery.setBackgroundResource(
                            R.drawable.bg_red_fc3c00_r90
                        )
                        viewBind.vehicleInfoView.vehicleInfoTitle.battery.textFix(R.string.vehicle_status_offline)
                    }
                    0 -> {
                        viewBind.vehicleInfoView.vehicleInfoTitle.dotBattery.setBackgroundResource(
                            R.drawable.bg_green_25d24e_r90
                        )
                        viewBind.vehicleInfoView.vehicleInfoTitle.battery.textFix(R.string.vehicle_status_online)
                    }
                }

                // The charge cycle count is written, but the row stays hidden for electric
                // vehicles.
                this.showVehicleItemValue(
                    viewBind.vehicleInfoView.oileItem,
                    it.chargeCycle.toString()
                )
                viewBind.vehicleInfoView.oileItem.root.visibility = View.GONE
            }


        }
    }

    /**
     * A cache hit for the vehicleId draws the status at once with no request. A miss calls
     * getVehicleNowInfo, whose reply arrives through the vehicleDelLD subscription in initData.
     */
    private fun loadVehicleNowInfo() {
        //获取车辆当前信息
        currentVehicle?.vehicleId?.let {
            mVehicleViewModel.cacheVehicleNowInfos[it]?.let { vehicleNowInfoResp ->
                matchNowInfoView(vehicleNowInfoResp)
            } ?: run {
                getVehicleNowInfo()
            }
        }
    }

    /**
     * 获取车辆当前状态信息
     */
    private fun getVehicleNowInfo() {
        currentVehicle ?: return
        currentVehicle?.vehicleId?.let {
            // The result is delivered through vehicleDelLD rather than a returned LiveData.
            mVehicleViewModel.vehicleDetail(it)
        }
    }

    /**
     * Uses the shared App.vehicles list when it is filled. In that case the index is used
     * unchecked, so the starting position must be a valid index; getVehicles instead falls back to
     * the first vehicle.
     */
    override fun initData() {
        modifyVehiceIndex = position
        if (App.vehicles.isEmpty()) {
            getVehicles()
        } else {
            vehicleAdapter.updateData(App.vehicles)
            // false passed to setCurrentItem jumps to the page without animation. currentVehicle
            // is then set directly, so the page callback is not needed here.
            viewBind.vehicleInfoView.vehicleInfoTitle.banner.setCurrentItem(
                modifyVehiceIndex,
                false
            )
            currentVehicle = App.vehicles[modifyVehiceIndex]
            matchView()
        }
        // Handles every vehicleDetail reply. The loading and error views appear only during a
        // first load. A non-null result is cached under its own vehicleId, so later selections of
        // that vehicle skip the request.
        subscribe(mVehicleViewModel.vehicleDelLD, {
            if (isFirstLoad)
                showLoadingView()
        }, {
            if (isFirstLoad)
                showErrView(it.message)
        }, {
            if (it != null) {
                mVehicleViewModel.cacheVehicleNowInfos[it.vehicleId] = it
                matchNowInfoView(it)
                hideLoadView()
            } else {
                if (isFirstLoad)
                    showErrView("")
            }

        })
    }

    /**
     * Starts with an empty list; updateData replaces the contents, and onPageSelected reads
     * vehicles back by position.
     */
    val vehicleAdapter by lazy { VehiclePicAdapter(arrayListOf()) }

    /**
     * Each call adds a new observer on the LiveData that getVehicles returns. Loading and error
     * views are shown only while isFirstLoad is set.
     */
    private fun getVehicles() {
        mVehicleViewModel.getVehicles(2).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    if (isFirstLoad)
                        showLoadingView()
                }
                Status.ERROR -> {
                    if (isFirstLoad)
                        showErrView(it.message)
                }
                Status.SUCCESS -> {
                    val resp = it.data
                    // Only retCode "0" is treated as success; any other code is handled like an
                    // error.
                    if (resp != null && resp.retCode == "0") {
                        hideLoadView()
                        vehicleAdapter.updateData(resp.apiData)
                        viewBind.vehicleInfoView.vehicleInfoTitle.banner.setCurrentItem(
                            modifyVehiceIndex
                        )
                        // An index past the end falls back to the first vehicle, e.g. index 3 with
                        // two vehicles selects data[0]. An empty or null list leaves
                        // currentVehicle unchanged and skips matchView.
                        resp.apiData?.takeIf { it.isNotEmpty() }?.let { data ->
                            currentVehicle = if (modifyVehiceIndex < data.size) {
                                data[modifyVehiceIndex]
                            } else {
                                data[0]
                            }
                            matchView()
                        }
                    } else {
                        if (isFirstLoad)
                            showErrView(it.message)
                    }
                }
            }
        }
    }

    /**
     * With simExpire "1", the days are shown. More than 3 days uses the normal color; 0 to 3 days
     * is red (#FF4545). A negative count or a parse failure leaves the title as it was. Any other
     * simExpire shows the expired text in red. Null or empty days show only the plain title.
     */
    fun renderSimRemaingDays(simRemainingDays: String?, simExpire: String?) {
        if (!simRemainingDays.isNullOrEmpty()) {
            if ("1" == simExpire) {
                try {
                    // Multiplying by "1" with scale 0 turns the text into a whole number, e.g. "2"
                    // gives 2, which takes the red branch.
                    val days = NumberUtils.multiply(simRemainingDays, "1", 0).toInt()
                    val time = "（ ${
                        getString(
                            R.string.vehicle_sim_surplus_day,
                            days
                        )
                    } )"
                    if (days > 3) {
                        viewBind.vehicleInfoView.vehicleSim.tvTitle.text =
                            SpanUtils().apply {
                                append(
                                    getString(R.string.vehicle_sim_surplus)
                                )
                                append(time)
                            }
                                .create()
                    } else if (days >= 0) {
                        viewBind.vehicleInfoView.vehicleSim.tvTitle.text =
                            SpanUtils().apply {
                                append(
                                    getString(R.string.vehicle_sim_surplus)
                                )
                                append(time)
                            }
                                .setForegroundColor(Color.parseColor("#FF4545")).create()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } else {
                val time = "（ ${getString(R.string.sim_remain_expire)} ) "
                viewBind.vehicleInfoView.vehicleSim.tvTitle?.let {
                    it.text =
                        SpanUtils().apply {
                            append(
                                getString(R.string.vehicle_sim_surplus)
                            )
                            append(time)
                        }
                            .setForegroundColor(Color.parseColor("#FF4545")).create()
                }
                
            }
            
        } else {
            viewBind.vehicleInfoView.vehicleSim.tvTitle.text =
                getString(R.string.vehicle_sim_surplus)
        }
    }

    private fun getVehicleFuncs() {
        // "-1" is sent when there is no vehicleId.
        val vehicleId = currentVehicle?.vehicleId ?: "-1"
        mVehicleViewModel.getVehicleFuncsShow(vehicleId).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    if (data != null && data.retCode == "0") {
                        // OTA is offered only when a function with type 4 and sign 1 exists. With
                        // none, the row is hidden; a non-"0" retCode changes nothing.
                        val ota = data.apiData?.firstOrNull { funResp ->
                            funResp.type == 4 && funResp.sign == 1
                        }
                        if (ota != null) {
                            viewBind.vehicleInfoView.otaItem.tvTitle.textFix(getString(R.string.ota_to_up))
                            viewBind.vehicleInfoView.otaItem.tvValue.textFix(getString(R.string.action_to_show))
                            val color = ContextCompat.getColor(Utils.getApp(), R.color.ff00C5D1)
                            viewBind.vehicleInfoView.otaItem.tvValue.setTextColor(color)
                            // The red dot is shown only when the otaRed reply carries apiData
                            // true; any other reply hides it.
                            mVehicleViewModel.otaRed(currentVehicle?.vehicleId ?: "-1")
                                .observe(this) { otaRedResource ->
                                    when (it.status) {
                                        Status.SUCCESS -> {
                                            if (otaRedResource?.data?.apiData == true) {
                                                viewBind.vehicleInfoView.otaItem.tvRedPoint.showViewFix(
                                                    View.VISIBLE
                                                )
                                            } else {
                                                viewBind.vehicleInfoView.otaItem.tvRedPoint.showViewFix(
                                                    View.GONE
                                                )
                                            }
                                        }

                                        else -> viewBind.vehicleInfoView.otaItem.tvRedPoint.showViewFix(
                                            View.GONE
                                        )
                                    }
                                }
                        } else {
                            viewBind.vehicleInfoView.otaItem.root.showViewFix(View.GONE)
                        }
                    }
                }

                Status.LOADING -> {
                }

                // A failed function lookup hides the whole OTA row.
                Status.ERROR -> {
                    // 隐藏OTA模块
                    viewBind.vehicleInfoView.otaItem.root.showViewFix(View.GONE)
                }
            }
        }
    }

    /**
     * Reloads the list on the main thread. modifyVehiceIndex is kept, so the same page is selected
     * again when it still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: RefreshVehicleEvent) {
        getVehicles()
    }

    companion object {

        /**
         * A null position is stored as a null Serializable, which getIntExtra in initView reads as
         * 0.
         */
        fun start(context: Context, position: Int?) {
            val intent = Intent(context, VehicleGarageActivity::class.java)
            intent.putExtra("position", position as Serializable?)
            context.startActivity(intent)
        }

    }

    /**
     * Clears the tracking flag each time the screen stops, so onRightImgClick goes back to
     * reporting 10051 and 10033.
     */
    override fun onStop() {
        super.onStop()
        SPUtil.remove(this, "TrackEventUtilsMyGarage")
    }


}
