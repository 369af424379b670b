/*
 * Shows and changes the settings of a youth vehicle over Bluetooth. The vehicle code and a
 * protocol type come in through the launch intent. initData loads that vehicle's function list
 * from CacheVehicle and its saved AddDeviceBean from MMKV under "youth_key_" plus the vin. It
 * shows only the sections whose function (type 2 with sign 1, 6, 2 or 5) is present. Each switch
 * change or picker choice first checks that Bluetooth is on and BleModelYouth is connected. It
 * then sends a frame through BleModelYouth and writes the changed bean back under the same key.
 * The pickers read the fence and speed ranges that initData stores, so initData must run first.
 */
package com.bralalor.ridesync.module.vehicle.youth

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import cn.qqtheme.framework.picker.SinglePicker
import com.calnevio.lib.util.appUnitSpeed
import com.calnevio.lib.util.extractDigit
import com.calnevio.lib.util.formatKM2Mile
import com.calnevio.lib.util.formatKm
import com.calnevio.lib.util.formatKm2MileInt
import com.calnevio.lib.util.formatKm2MileString
import com.calnevio.lib.util.formatMile
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.toast
import com.bralalor.ble.event.HH40DistanceChangeEvent
import com.bralalor.ble.frame.cf110.AddDeviceBean
import com.bralalor.ble.frame.cf110.CarSettingInfo
import com.bralalor.ble.frame.youth.HH40Utils
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.ble.utils.BleUtils
import com.bralalor.proto.BluetoothOuterClass.Bluetooth
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.databinding.ActivityVehicleSettingYouthBinding
import com.bralalor.ridesync.entity.resp.VehicleElectricFenceBo
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehicleSpeedScopeBo
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.widget.switchview.SwitchView
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

/**
 * onCheckedChanged serves the fence, power-mode and high-speed switches. onClick serves only the
 * metric/imperial SwitchView.
 */
class VehicleSettingYouthActivity : BaseTitleBarActivity(),
    CompoundButton.OnCheckedChangeListener,
    SwitchView.onClickCheckedListener {
    private val viewBind: ActivityVehicleSettingYouthBinding by lazy {
        ActivityVehicleSettingYouthBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Runs on the main looper and is used only to delay the fence radius frame after the fence is
     * turned on.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Selects the wire format. With 1, the fence, speed-limit and radius paths send HH40 frames.
     * With 2 or 3 they use CF110 settings or switchElectric. With any other value those paths send
     * nothing but still save the bean.
     */
    private var mType = 1
    private var mVin: String? = null
    /**
     * Stays null when the vin is missing or has no cached functions, and initData then stops
     * before setting up any section.
     */
    private var funcs: ArrayList<VehicleFunResp>? = null

    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
    /**
     * Every write to this bean uses a safe call, so if nothing was saved under the key, no setting
     * is recorded.
     */
    private var mAddDeviceBean: AddDeviceBean? = null

    private var mVehicleElectricFenceBo: VehicleElectricFenceBo? = null
    /**
     * Runs parallel to the strings built by getElectricList: entry i holds the raw distance behind
     * picker item i.
     */
    private val mRealElectricList: MutableList<Int> = arrayListOf()

    private var mVehicleSpeedScopeBo: VehicleSpeedScopeBo? = null

    companion object {

        /**
         * @param vin the vehicle code
         * app端车辆code
         */
        fun start(context: Context, vin: String?, type: Int) {
            val intent = Intent(context, VehicleSettingYouthActivity::class.java)
            val bundle = Bundle()
            bundle.putString("vin", vin)
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        mVin = intent.getStringExtra("vin")
        mType = intent.getIntExtra("type", 1)
        //获取车辆功能功能
        funcs = mVin?.let { CacheVehicle.vehicleFuncs(it) } ?: return
        //获取AddDeviceBean
        mAddDeviceBean = mmkv.decodeParcelable("youth_key_" + mVin, AddDeviceBean::class.java)

        funcs?.let {
            //过滤出电子围栏功能
            val efFunc = it.firstOrNull {
                it.sign == 1 && it.type == 2
            }
            if (efFunc != null) {
                //获取电子围栏距离参数
                mVehicleElectricFenceBo = efFunc.functionSubItem?.vehicleElectricFenceBo
                viewBind.electricContainer.visibility = View.VISIBLE
                // The state is set before the listener is attached on the line further down, so
                // restoring it does not fire onCheckedChanged or send a frame.
                viewBind.electricSwitchContainer.switchView.isChecked = mAddDeviceBean?.elecFence == 1
                // With no bean, safeDistance is null and that null is passed to formatKM2Mile.
                val eleRange = formatKM2Mile(mAddDeviceBean?.safeDistance?.toDouble())
                viewBind.electricRange.text = eleRange.mileage + eleRange.unit
                viewBind.maxSpeed.itemContent.setTextColor(getColor(R.color.ff00c7dc))
                viewBind.electricTipContainer.setClick {
                    showElectricPick()
                }
                viewBind.electricSwitchContainer.name.text = getString(R.string.title_electronic_fence)
                // The radius row and its divider are shown only while the fence is on;
                // onCheckedChanged repeats this on every toggle.
                if (viewBind.electricSwitchContainer.switchView.isChecked) {
                    viewBind.electricTipContainer.visibility = View.VISIBLE
                    viewBind.electricLine.visibility = View.VISIBLE
                } else {
                    viewBind.electricTipContainer.visibility = View.GONE
                    viewBind.electricLine.visibility = View.GONE
                }
                viewBind.electricSwitchContainer.switchView.setOnCheckedChangeListener(this)
            } else {
                viewBind.electricContainer.visibility = View.GONE
            }
        }

        funcs?.let {
            //过滤出高速模式功能
            val highSpeedFunc = it.firstOrNull {
                it.sign == 6 && it.type == 2
            }
            if (highSpeedFunc != null) {
                viewBind.highSpeedModeContainer.visibility = View.VISIBLE
                viewBind.highSpeedMode.name.text = getString(R.string.high_speed_mode)
                // A stored maxSpeed of 0 means high speed is on, which matches
                // switchHighSpeedMode's 0 for on and 1 for off.
                viewBind.highSpeedMode.switchView.isChecked = mAddDeviceBean?.maxSpeed == 0
                viewBind.highSpeedMode.switchView.setOnCheckedChangeListener(this)
            } else {
                viewBind.highSpeedModeContainer.visibility = View.GONE
            }
        }

        funcs?.let {
            //过滤出普通和超速模式功能
            val speedLimitFunc = it.firstOrNull {
                it.sign == 2 && it.type == 2
            }
            if (speedLimitFunc != null) {
                //获取限速配置
                mVehicleSpeedScopeBo = speedLimitFunc.functionSubItem?.vehicleSpeedScopeBo
                viewBind.powerModeContainer.visibility = View.VISIBLE
                viewBind.maxSpeedContainer.visibility = View.VISIBLE
                viewBind.powerMode.name.text = getString(R.string.max_speed_limit)
                viewBind.maxSpeed.itemTitle.text = getString(R.string.max_speed_setting)
                viewBind.powerMode.switchView.isChecked = mAddDeviceBean?.isCheckMaxSpeed ?: false
                // The upper bound is powerMax while the power switch is on and normalMax
                // otherwise, each converted to a display-unit integer.
                var maxPowerValue = mVehicleSpeedScopeBo.let {
                    if (viewBind.powerMode.switchView.isChecked) {
                        formatKm2MileInt(it?.powerMax?.toDouble())
                    } else {
                        formatKm2MileInt(it?.normalMax?.toDouble())
                    }
                }
                // The lower bound is normalMax with the power switch on and 1 with it off.
                val normalMaxValue = mVehicleSpeedScopeBo.let {
                    if (viewBind.powerMode.switchView.isChecked) {
                        formatKm2MileInt(it?.normalMax?.toDouble())
                    } else {
                        1
                    }
                }
                // Clamps the stored limit into the bounds. If they come out as 25 and 35, a stored
                // value that converts to 40 shows 35, one that converts to 20 shows 25, and 30
                // stays 30.
                maxPowerValue = mAddDeviceBean?.maxSpeed.let {
                    if (it != null) {
                        if (formatKm2MileInt(it.toDouble()) > maxPowerValue) maxPowerValue
                        else if (formatKm2MileInt(it.toDouble()) < normalMaxValue) normalMaxValue
                        else formatKm2MileInt(it.toDouble())
                    } else {
                        maxPowerValue
                    }
                }
                // Uses the same number plus appUnitSpeed format as getSpeedList, so the picker can
                // find this text with indexOf.
                viewBind.maxSpeed.itemContent.text = "$maxPowerValue${appUnitSpeed()}"
                viewBind.powerMode.switchView.setOnCheckedChangeListener(this)
                viewBind.maxSpeed.root.setClick {
                    showMaxSpeedPick()
                }
            } else {
                viewBind.powerModeContainer.visibility = View.GONE
                viewBind.maxSpeedContainer.visibility = View.GONE
            }
        }

        funcs?.let {
            //过滤出公制/英制
            val unitFunc = it.firstOrNull {
                it.sign == 5 && it.type == 2
            }
            if (unitFunc != null) {
                viewBind.mileageUnitSettingContainer.visibility = View.VISIBLE
                viewBind.mileageUnitSetting.name.text = getString(R.string.metric_imperial)
                // Checked means the right side, mph, which maps to unitSwitch 2.
                viewBind.mileageUnitSetting.switchView.setTextLeft("km/h")
                viewBind.mileageUnitSetting.switchView.setTextRight("mph")
                // Restored before the click listener is attached so restoring it does not send a
                // unit frame.
                viewBind.mileageUnitSetting.switchView.isChecked = (mAddDeviceBean?.unitSwitch == 2)
                viewBind.mileageUnitSetting.switchView.setOnClickCheckedListener(this)
            } else {
                viewBind.mileageUnitSettingContainer.visibility = View.GONE
            }
        }
    }

    override fun initView() {

    }

    override fun initListener() {}

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // To undo the toggle, the listener is removed while the state is flipped back; otherwise
        // the reset would call this method again.
        if (!BleUtils.isBleEnabled()) {
            toast(getString(R.string.ble_not_open))
            //还原
            buttonView?.setOnCheckedChangeListener(null)
            buttonView?.isChecked = !isChecked
            buttonView?.setOnCheckedChangeListener(this)
            return
        }
        if (!BleModelYouth.isConnect()) {
            toast(getString(R.string.key_not_connected_press_hold_on))
            buttonView?.setOnCheckedChangeListener(null)
            buttonView?.isChecked = !isChecked
            buttonView?.setOnCheckedChangeListener(this)
            return
        }
        // The switches are told apart by reference to the bound views.
        if (buttonView == viewBind.electricSwitchContainer.switchView) {
            switchEleFence(isChecked)
            if (isChecked) {
                viewBind.electricTipContainer.visibility = View.VISIBLE
                viewBind.electricLine.visibility = View.VISIBLE
            } else {
                viewBind.electricTipContainer.visibility = View.GONE
                viewBind.electricLine.visibility = View.GONE
            }
        } else if (buttonView == viewBind.powerMode.switchView) {
            // Toggling resets the shown limit to the top of the new range. The digits of that text
            // are then parsed and sent as the new limit.
            if (isChecked) {
                viewBind.maxSpeed.itemContent.text =
                    formatKm2MileString(mVehicleSpeedScopeBo?.powerMax?.toDouble(), 1)
            } else {
                viewBind.maxSpeed.itemContent.text =
                    formatKm2MileString(mVehicleSpeedScopeBo?.normalMax?.toDouble(), 1)
            }
            setMaxSpeed(
                viewBind.maxSpeed.itemContent.text.toString().extractDigit().toInt(), isChecked
            )
        } else if (buttonView == viewBind.highSpeedMode.switchView) {
            // High-speed mode ignores mType and always sends a CF110 frame.
            switchHighSpeedMode(isChecked)
        }
    }

    /**
     * Uses the same revert pattern as onCheckedChanged, but detaches the SwitchView's click
     * listener instead.
     */
    override fun onClick(checked: Boolean) {
        if (!BleUtils.isBleEnabled()) {
            toast(getString(R.string.ble_not_open))
            //还原
            viewBind.mileageUnitSetting.switchView.setOnClickCheckedListener(null)
            viewBind.mileageUnitSetting.switchView.setChecked(!checked)
            viewBind.mileageUnitSetting.switchView.setOnClickCheckedListener(this)
            return
        }
        if (!BleModelYouth.isConnect()) {
            toast(getString(R.string.key_not_connected_press_hold_on))
            viewBind.mileageUnitSetting.switchView.setOnClickCheckedListener(null)
            viewBind.mileageUnitSetting.switchView.setChecked(!checked)
            viewBind.mileageUnitSetting.switchView.setOnClickCheckedListener(this)
            return
        }
        // mph sends type 2 and km/h sends type 1, both with command byte 19 and whatever mType is.
        val builder = if (checked)
            Bluetooth.newBuilder().setType(2)
        else Bluetooth.newBuilder().setType(1)
        val frame = HH40Utils.getSendData(19.toByte(), builder.build().toByteArray())
        BleModelYouth.sendHh40Data(frame)
        // setMaxSpeed reads unitSwitch to choose between formatMile and formatKm.
        mAddDeviceBean?.unitSwitch = if (checked) 2 else 1
        mmkv.encode("youth_key_" + mVin, mAddDeviceBean)
    }

    override fun onStart() {
        super.onStart()
        // The title and status bar mode are reapplied each time the screen starts.
        setMainTitle(getString(R.string.setting_vehicle_home))
        //沉浸式状态栏--黑色文字
        StatusBarUtil.setStatusBarLightMode(this)
    }

    override fun getLayout(): View = viewBind.root

    /**
     * 打开/关闭电子围栏
     */
    private fun switchEleFence(isChecked: Boolean) {
        // The bean is saved before any frame is sent, so it records the choice even when mType
        // matches no branch.
        mAddDeviceBean?.elecFence = if (isChecked) 1 else 0
        mmkv.encode("youth_key_" + mVin, mAddDeviceBean)
        when (mType) {
            1 -> {
                // Turning the fence on sends command 18 with type 1. Three seconds later it sends
                // command 8 with the radius, which is safeDistance or 100 when none is stored.
                // Turning it off sends only command 18 with type 2.
                if (isChecked) {
                    var frame = HH40Utils.getSendData(
                        18.toByte(), Bluetooth.newBuilder().setType(1)
                            .build().toByteArray()
                    )
                    BleModelYouth.sendHh40Data(frame)
                    mHandler.postDelayed({
                        //围栏半径
                        frame = HH40Utils.getSendData(
                            8.toByte(), Bluetooth.newBuilder().setDistance(
                                mAddDeviceBean?.safeDistance ?: 100
                            ).build().toByteArray()
                        )
                        BleModelYouth.sendHh40Data(frame)
                    }, 3000)
                } else {
                    val frame = HH40Utils.getSendData(
                        18.toByte(), Bluetooth.newBuilder().setType(2)
                            .build().toByteArray()
                    )
                    BleModelYouth.sendHh40Data(frame)
                }
            }

            // Types 2 and 3 both hand the on/off state to BleModelYouth.switchElectric.
            2, 3 -> {
                BleModelYouth.switchElectric(isChecked)
            }
        }
    }

    /**
     * 打开/关闭高速模式
     * @param isOpen true-开启 false-关闭
     */
    private fun switchHighSpeedMode(isOpen: Boolean) {
        // 默认 0：开 1：关
        val value = if (isOpen) 0 else 1
        // The value, 0 for on and 1 for off, goes into the shared settings' speed field and is
        // sent with CF110 command 12. It is also stored as maxSpeed, the same bean field
        // setMaxSpeed writes a speed to.
        BleModelYouth.mSettingInfo?.speed = value.toFloat()
        var frame =
                BleModelYouth.mCfBleMsg.getSendCmdData(12,
                    BleModelYouth.mSettingInfo?.toBytes())
        BleModelYouth.sendCf110Data(frame)
        mAddDeviceBean?.maxSpeed = value
        mmkv.encode("youth_key_" + mVin, mAddDeviceBean)
    }


    /**
     * 设置限速
     * @param maxSpeed 限速值
     */
    private fun setMaxSpeed(maxSpeed: Int, isChecked: Boolean) {
        // maxSpeed arrives in display units. It is passed through formatMile when the bean's
        // unitSwitch is 2 and through formatKm otherwise, and the result is what the frame
        // carries.
        val value = if (mAddDeviceBean?.unitSwitch == 2) formatMile(maxSpeed.toDouble()) else
            formatKm(maxSpeed.toDouble())
        when (mType) {
            1 -> {
                // HH40 command 7 with type 6 carries the converted limit.
                val frame = HH40Utils.getSendData(
                    7.toByte(), Bluetooth.newBuilder().setType(6)
                        .setValue(value)
                        .build().toByteArray()
                )
                BleModelYouth.sendHh40Data(frame)
            }

            2, 3 -> {
                // This writes the shared settings object, so the speed field it sets is also what
                // switchHighSpeedMode overwrites.
                BleModelYouth.mSettingInfo?.speed = value.toFloat()
                val frame = BleModelYouth.mCfBleMsg.getSendCmdData(
                    12,
                    BleModelYouth.mSettingInfo?.toBytes()
                )
                BleModelYouth.sendCf110Data(frame)
            }
        }
        // Saving the power switch state lets initData restore it through isCheckMaxSpeed.
        mAddDeviceBean?.apply {
            this.maxSpeed = formatKm(maxSpeed.toDouble())
            setCheckMaxSpeed(isChecked)
        }
        mmkv.encode("youth_key_" + mVin, mAddDeviceBean)
    }

    /**
     * 设置电子围栏半径
     * @param distance 围栏半径-KM
     */
    private fun modifyElectricRange(distance: Int) {
        // distance is a raw value taken from mRealElectricList, not the displayed text.
        when (mType) {
            1 -> {
                val send = Bluetooth.newBuilder().setDistance(distance).build().toByteArray()
                val sendData = HH40Utils.getSendData(8.toByte(), send)
                BleModelYouth.sendHh40Data(sendData)
                // Subscribers on the default EventBus get the new radius, but only on the HH40
                // path.
                EventBus.getDefault().post(HH40DistanceChangeEvent(distance))
            }

            2, 3 -> {
                // When no settings are held, a new CarSettingInfo is built only for this frame and
                // is not stored back.
                val settingInfo = BleModelYouth.mSettingInfo ?: CarSettingInfo()
                // Integer division: 150 becomes 15 and 155 also becomes 15.
                settingInfo.radius = distance / 10
                val send = BleModelYouth.mCfBleMsg.getSendCmdData(
                    12, settingInfo.toBytes()
                )
                BleModelYouth.sendCf110Data(send)
            }
        }
        mAddDeviceBean?.safeDistance = distance
        mmkv.encode("youth_key_" + mVin, mAddDeviceBean)
    }

    /**
     * 电子围栏半径
     * 字段：[AddDeviceBean.safeDistance]--单位：KM
     */
    private fun showElectricPick() {
        // No state has changed yet, so these checks only warn and return.
        if (!BleUtils.isBleEnabled()) {
            toast(getString(R.string.ble_not_open))
            return
        }
        if (!BleModelYouth.isConnect()) {
            toast(getString(R.string.key_not_connected_press_hold_on))
            return
        }
        val electrics = getElectricList()
        // The list is empty when the fence function gave no parameters, and then no picker is
        // shown.
        if (electrics.isEmpty()) return
        val picker = SinglePicker(this, electrics)
        //设置屏幕外部点击状态
        picker.setCanceledOnTouchOutside(false)
        picker.setCycleDisable(true)
        picker.setCancelText(getString(R.string.cancel_cf))
        picker.setSubmitText(getString(R.string.sure))
        picker.setSubmitTextColor(Color.parseColor("#357b8c"))
        picker.setCancelTextSize(18)
        picker.setSubmitTextSize(18)
        picker.setOffset(2)
        picker.setLineSpaceMultiplier(3F)
        picker.setTopHeight(60)
        picker.setTopPadding(20)
        picker.setTopLineColor(Color.parseColor("#EEEEEE"))
        picker.setDividerColor(Color.parseColor("#EAEAEA"))
        picker.setTextColor(
            Color.parseColor("#101010"), Color.parseColor("#666666")
        )
        picker.setTextSize(18, 22)
        // Preselects the entry equal to the shown text; indexOf gives -1 when that text is not in
        // the list.
        picker.setSelectedIndex(electrics.indexOf(viewBind.electricRange.text.toString()))
        picker.setOnItemPickListener { index: Int, item: String ->
            viewBind.electricRange.text = item
            // index lines up with mRealElectricList because the same getElectricList call filled
            // both.
            modifyElectricRange(mRealElectricList[index])
        }
        picker.show()
    }

    /**
     * 设置限速
     * 字段：[AddDeviceBean.maxSpeed]--单位：KM/H
     */
    private fun showMaxSpeedPick() {
        if (!BleUtils.isBleEnabled()) {
            toast(getString(R.string.ble_not_open))
            return
        }
        if (!BleModelYouth.isConnect()) {
            toast(getString(R.string.key_not_connected_press_hold_on))
            return
        }
        val speedList = getSpeedList()
        if (speedList.isEmpty()) return
        val picker = SinglePicker(this, speedList)
        //设置屏幕外部点击状态
        picker.setCanceledOnTouchOutside(false)
        picker.setCycleDisable(true)
        picker.setCancelText(getString(R.string.cancel_cf))
        picker.setSubmitText(getString(R.string.sure))
        picker.setSubmitTextColor(Color.parseColor("#357b8c"))
        picker.setCancelTextSize(18)
        picker.setSubmitTextSize(18)
        picker.setOffset(2)
        picker.setLineSpaceMultiplier(3F)
        picker.setTopHeight(60)
        picker.setTopPadding(20)
        picker.setTopLineColor(Color.parseColor("#EEEEEE"))
        picker.setDividerColor(Color.parseColor("#EAEAEA"))
        picker.setTextColor(
            Color.parseColor("#101010"), Color.parseColor("#666666")
        )
        picker.setTextSize(18, 22)
        // Matches the "number plus unit" text written by initData, onCheckedChanged or an earlier
        // pick.
        picker.setSelectedIndex(speedList.indexOf(viewBind.maxSpeed.itemContent.text.toString()))
        picker.setOnItemPickListener { index: Int, item: String ->
            viewBind.maxSpeed.itemContent.text = item
            // The current power switch state is passed along so the bean keeps it together with
            // the new limit.
            setMaxSpeed(item.extractDigit().toInt(), viewBind.powerMode.switchView.isChecked)
        }
        picker.show()
    }

    /**
     * 可选限速列表，超速模式下从普通模式最大值+1开始
     */
    private fun getSpeedList(): MutableList<String> {
        val speeds = mutableListOf<String>()
        // These bounds follow initData, but in power mode the lower bound converts normalMax + 1
        // rather than converting normalMax.
        var maxSpeedVal = mVehicleSpeedScopeBo.let {
            if (viewBind.powerMode.switchView.isChecked) {
                formatKm2MileInt(it?.powerMax?.toDouble())
            } else {
                formatKm2MileInt(it?.normalMax?.toDouble())
            }
        }
        var minSpeedVal = 1
        if (viewBind.powerMode.switchView.isChecked && mVehicleSpeedScopeBo != null) {
            minSpeedVal = mVehicleSpeedScopeBo!!.let {
                formatKm2MileInt((it.normalMax + 1).toDouble())
            }
        }
        // With normalMax 25 and powerMax 35, power mode lists 26 to 35 and normal mode lists 1 to
        // 25, assuming the conversion leaves the values unchanged. If the lower bound exceeds the
        // upper bound, the list is empty and no picker appears.
        for (speed in minSpeedVal..maxSpeedVal) {
            speeds.add("$speed${appUnitSpeed()}")
        }
        return speeds
    }

    /**
     * 可选围栏半径列表，同时记录对应的原始值
     */
    private fun getElectricList(): MutableList<String> {
        val ranges = mutableListOf<String>()
        // Cleared on every call so each raw value sits at the same index as its display string.
        mRealElectricList.clear()
        mVehicleElectricFenceBo?.apply {
            val min = this.min
            val max = this.max
            val unit = this.unit
            // With min 100, max 500 and unit 100 this gives 100, 200, 300, 400 and 500. A max that
            // is not on the step is skipped, and Kotlin's step needs a positive unit.
            for (range in min..max step unit) {
                mRealElectricList.add(range)
                val electricRange = formatKM2Mile(range.toDouble())
                ranges.add(electricRange.mileage + electricRange.unit)
            }
        }
        return ranges
    }

}
