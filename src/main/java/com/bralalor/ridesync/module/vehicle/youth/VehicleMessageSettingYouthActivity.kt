/*
 * Lets the user turn a vehicle alert message on or off and pick its level on a seek bar. Both
 * values are kept in one YouthMessageSettingBean stored in MMKV under "youth_message_set_<vin>".
 * initData restores the saved state before attaching listeners. After that, toggling the switch
 * creates the bean when none exists and saves it. Moving the seek bar updates the level only on a
 * bean that already exists.
 */
package com.bralalor.ridesync.module.vehicle.youth

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import com.calnevio.lib.util.StatusBarUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityVehicleMsgSettingYouthBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.widget.SeekBarWithText1
import com.tencent.mmkv.MMKV

class VehicleMessageSettingYouthActivity : BaseTitleBarActivity()
    , SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {
    private var mVin: String? = null

    private val viewBind: ActivityVehicleMsgSettingYouthBinding by lazy {
        ActivityVehicleMsgSettingYouthBinding.inflate(layoutInflater)
    }
    private val mmkv: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    private var messageSetting: YouthMessageSettingBean? = null

    /**
     * Both values start at 10 and are replaced by the stored level when one exists.
     */
    private var lastValue = 10 // 上一个滑动位置
    private var currentValue = 10 // 本次滑动位置
    override fun getLayout(): View {
        return viewBind.root
    }

    override fun initView() {

    }

    override fun initData() {
        mVin = intent.getStringExtra("vin")
        // 默认滑动位置
        val seeting = mmkv.decodeParcelable("youth_message_set_$mVin", YouthMessageSettingBean::class.java)
        messageSetting = seeting
        if (seeting != null) {
            viewBind.switchBt.isChecked = seeting.open
            currentValue = seeting.value
            lastValue = currentValue
            // The seek bar step is value / 10 - 1. For example, a stored 30 gives progress 2 and
            // the default 10 gives 0.
            viewBind.powerSeekBar.progress = (currentValue / 10 - 1)
        }
        // The level can only be changed while the switch is on.
        viewBind.powerSeekBar.isEnabled = viewBind.switchBt.isChecked
        // Listeners are attached after restoring, so setting isChecked and progress above does not
        // trigger a save.
        viewBind.powerSeekBar.setOnSeekBarChangeListener(this)
        viewBind.switchBt.setOnCheckedChangeListener(this)

    }

    override fun initListener() {

    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.title_vehicle_alert_message))
        StatusBarUtil.setStatusBarLightMode(this)
    }

    companion object {
        /**
         * 打开界面
         *
         */
        fun start(context: Context, vin: String) {
            val intent = Intent(context, VehicleMessageSettingYouthActivity::class.java)
            intent.putExtra("vin", vin)
            context.startActivity(intent)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {


    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The cast requires powerSeekBar to be a SeekBarWithText1. realProgress is taken as the
        // stored level value, not the raw step.
        val realProgress = (seekBar as SeekBarWithText1).realProgress
        lastValue = realProgress
        // Storage is written only when the level actually changed.
        if (currentValue != realProgress) {
            currentValue = realProgress
            val mmapID = "youth_message_set_$mVin"
            messageSetting?.value = currentValue
            mmkv.encode(mmapID, messageSetting)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == viewBind.switchBt) {
            viewBind.powerSeekBar.isEnabled = isChecked
            if (messageSetting == null) {
                // On the first toggle with nothing stored, a bean is created with the default
                // level 10.
                messageSetting = YouthMessageSettingBean(isChecked, 10)
            }
            val mmapID = "youth_message_set_$mVin"
            messageSetting?.open = isChecked
            mmkv.encode(mmapID, messageSetting)
        }
    }
}
