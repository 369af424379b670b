/*
 * Lets the user pick either the default fatigue-driving alarm of 4 hours or a custom threshold of
 * 1 to 10 hours. The caller passes the current mode and hour through start. The choice goes back
 * through the static alarmTiredDrivingListener only when the Done text is tapped. setCheckedMode
 * keeps isDefault, the two check marks and the custom hour label in step, and the picker sets
 * tiredHour before switching to custom mode. The listener is cleared in onDestroy, so it has to be
 * set again for each screen.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import cn.qqtheme.framework.picker.SinglePicker

import com.calnevio.lib.util.extractDigit
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityAlarmSettingTiredDrivingBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

class AlarmSettingTiredDrivingActivity : BaseTitleBarActivity() {
    /**
     * Index i holds the label for i+1 hours, so 3 hours sits at index 2.
     */
    val tirdTimes: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.hours_of_continuous_driving,"1"),
            getString(R.string.hours_of_continuous_driving,"2"),
            getString(R.string.hours_of_continuous_driving,"3"),
            getString(R.string.hours_of_continuous_driving,"4"),
            getString(R.string.hours_of_continuous_driving,"5"),
            getString(R.string.hours_of_continuous_driving,"6"),
            getString(R.string.hours_of_continuous_driving,"7"),
            getString(R.string.hours_of_continuous_driving,"8"),
            getString(R.string.hours_of_continuous_driving,"9"),
            getString(R.string.hours_of_continuous_driving,"10")
        )
    }

    companion object {
        private const val EXTRA_IS_DEFAULT = "EXTRA_IS_DEFAULT"
        private const val EXTRA_HOUR = "EXTRA_HOUR"
        /**
         * Static and shared by every instance; it holds the last object set until onDestroy clears
         * it.
         */
        var alarmTiredDrivingListener: AlarmTiredDrivingListener? = null
        /**
         * The custom JVM name avoids a signature clash with the setter generated for the var
         * property above.
         */
        @JvmName("putAlarmTiredDrivingListener") fun setAlarmTiredDrivingListener(l: AlarmTiredDrivingListener?) { alarmTiredDrivingListener = l }
        /**
         * customerHour must be 1 to 10, because setCheckedMode reads tirdTimes[customerHour-1]; 0
         * or 11 would throw.
         */
        fun start(context: Context, isDefault: Boolean, customerHour: Int) {
            val intent = Intent(context, AlarmSettingTiredDrivingActivity::class.java)
            intent.putExtra(EXTRA_IS_DEFAULT, isDefault)
            intent.putExtra(EXTRA_HOUR, customerHour)
            context.startActivity(intent)
        }
    }

    private val viewBinding: ActivityAlarmSettingTiredDrivingBinding by lazy {
        ActivityAlarmSettingTiredDrivingBinding.inflate(layoutInflater)
    }

    /**
     * 4 matches the default row's label and the fallback used when the extra is missing.
     */
    private var tiredHour = 4
    private var isDefault = true
    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.title_fatigue_driving))
        setRightText(getString(R.string.done))
    }

    override fun onRightTxtClick() {
        super.onRightTxtClick()
        // The hour is sent as text. In default mode it still carries the last custom hour, not 4.
        alarmTiredDrivingListener?.onTiredDrivingChecked(isDefault, "$tiredHour")
        finish()
    }

    override fun getLayout(): View? {
        return viewBinding.root
    }

    override fun initView() {
        // The default row always reads 4 hours, whatever extras were passed.
        viewBinding.defaulTiredTime.text = getString(R.string.hours_of_continuous_driving,"4")
        isDefault = intent.getBooleanExtra(AlarmSettingTiredDrivingActivity.EXTRA_IS_DEFAULT, true)
        tiredHour = intent.getIntExtra(EXTRA_HOUR, 4)
        // This also fills the custom label from tiredHour when default mode is selected.
        setCheckedMode(isDefault)
    }

    override fun initListener() {
        viewBinding.unusualLinearDefault.setOnClickListener {
            setCheckedMode(true)
        }

        viewBinding.tiredDrivingLinearCustomer.setOnClickListener {
            pickStartTime()
        }
    }

    private fun pickStartTime() {
        val picker = SinglePicker(this,tirdTimes).apply {
            this.setCanceledOnTouchOutside(false);
            setCycleDisable(true)
            // The preselected item comes from the shown label, not from tiredHour; a label for 7
            // hours selects index 6.
            val timeText = viewBinding.tiredDrivingTextCustomerTime.text.toString()
            // The displayed hour count is 1-based, the picker index 0-based
            setSelectedIndex(timeText.extractDigit()-1)
            // Index 0 maps to 1 hour. Picking switches to custom mode at once, but the caller
            // hears of it only on Done.
            setOnItemPickListener { index, item ->
                System.out.println(index)
                tiredHour = index+1
                setCheckedMode(false)
            }
            setSubmitTextColor(Color.parseColor("#357b8c"));
            setTextColor(Color.parseColor("#357b8c"), Color.parseColor("#FFB6B6B6"));
        }
        picker.show()
    }

    /**
     * Exactly one check mark is visible after each call, and the custom label is refreshed from
     * tiredHour every time.
     */
    private fun setCheckedMode(isDefault: Boolean) {
        this.isDefault = isDefault
        if (isDefault) {
            viewBinding.unusualImageDefault.visibility = View.VISIBLE
            viewBinding.tiredDrivingImageCustomer.visibility = View.INVISIBLE
        } else {
            viewBinding.unusualImageDefault.visibility = View.INVISIBLE
            viewBinding.tiredDrivingImageCustomer.visibility = View.VISIBLE
        }
        viewBinding.tiredDrivingTextCustomerTime.text = tirdTimes[tiredHour-1]
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the shared listener here means a later screen reports nothing unless a new
        // listener is set.
        alarmTiredDrivingListener = null
    }

    override fun initData() {}

    /**
     * customerHour arrives as the decimal text of an hour from 1 to 10.
     */
    interface AlarmTiredDrivingListener {
        fun onTiredDrivingChecked(isDefault: Boolean, customerHour: String)
    }
}
