/*
 * Lets the user pick the default or a custom hour window for the unusual-activity alarm, and
 * returns the choice through two static listeners. A caller sets the listeners, then calls start
 * with the current mode and hours. initView reads them back and setCheckedMode draws them. Row
 * taps and the two pickers change isDefault, startHour and endHour, and each goes through
 * setCheckedMode so the labels stay in step. The right title text reports the state to both
 * listeners and finishes, and a finishing destroy clears them.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import cn.qqtheme.framework.picker.SinglePicker
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityAlarmSettingUnusualBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

class AlarmSettingUnusualActivity : BaseTitleBarActivity() {

    /**
     * Start choices run from 0:00 to 23:00 as unpadded "H:00" strings. transHourInt parses the
     * picked item, so every entry must keep that form.
     */
    val starts = arrayListOf<String>(
        "0:00",
        "1:00",
        "2:00",
        "3:00",
        "4:00",
        "5:00",
        "6:00",
        "7:00",
        "8:00",
        "9:00",
        "10:00",
        "11:00",
        "12:00",
        "13:00",
        "14:00",
        "15:00",
        "16:00",
        "17:00",
        "18:00",
        "19:00",
        "20:00",
        "21:00",
        "22:00",
        "23:00"
    )

    /**
     * End choices are shifted one hour later, from 1:00 to 24:00, so 24 can be an end but never a
     * start.
     */
    val ends = arrayListOf<String>(
        "1:00",
        "2:00",
        "3:00",
        "4:00",
        "5:00",
        "6:00",
        "7:00",
        "8:00",
        "9:00",
        "10:00",
        "11:00",
        "12:00",
        "13:00",
        "14:00",
        "15:00",
        "16:00",
        "17:00",
        "18:00",
        "19:00",
        "20:00",
        "21:00",
        "22:00",
        "23:00",
        "24:00"
    )

    private val viewBinding: ActivityAlarmSettingUnusualBinding by lazy {
        ActivityAlarmSettingUnusualBinding.inflate(layoutInflater)
    }
    private var isDefault = true
    private var startHour: Int = 0
    private var endHour: Int = 0

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.abnormal_time_trave))
        setRightText(getString(R.string.done))
    }

    override fun onDestroy() {
        // Only a real finish clears the listeners. A destroy for recreation, such as a rotation,
        // leaves them in place for the new instance.
        if (isFinishing) {
            alarmUnusualListener = null
            alarmUnusualListener2 = null
        }
        super.onDestroy()
    }

    /**
     * A null listener is skipped. The first listener gets hours as "H:00" strings and the second
     * gets them as ints.
     */
    override fun onRightTxtClick() {
        super.onRightTxtClick()
        alarmUnusualListener?.onUnusualChecked(
            isDefault,
            transHourString(startHour),
            transHourString(endHour)
        )
        alarmUnusualListener2?.onUnusualChecked(isDefault, startHour, endHour)
        finish()
    }

    override fun initView() {
        // Missing extras fall back to default mode with a 23 to 5 window.
        isDefault = intent.getBooleanExtra(EXTRA_IS_DEFAULT, true)
        startHour = intent.getIntExtra(EXTRA_HOUR_START, 23)
        endHour = intent.getIntExtra(EXTRA_HOUR_END, 5)
        setCheckedMode(isDefault)
    }

    override fun initData() {

    }

    override fun initListener() {
        viewBinding.unusualLinearDefault.setOnClickListener {
            setCheckedMode(true)
        }
        viewBinding.unusualLinearCustomer.setOnClickListener {
            setCheckedMode(false)
        }
        viewBinding.unusualLinearCustomerStart.setOnClickListener {
            pickStartTime()
        }
        viewBinding.unusualLinearCustomerEnd.setOnClickListener {
            pickEndTime()
        }
    }

    private fun pickEndTime() {
        val picker = SinglePicker<String>(this, ends)
        picker.setCanceledOnTouchOutside(false)
        picker.setCycleDisable(true)
        // Opens on the first entry, 1:00, not on endHour. Any pick also switches the mode to
        // custom.
        picker.setSelectedIndex(0)
        picker.setOnItemPickListener(SinglePicker.OnItemPickListener<String> { index, item ->
            endHour = transHourInt(item)
            setCheckedMode(false)
        })
        picker.show()
    }

    private fun pickStartTime() {
        val picker = SinglePicker<String>(this, starts)
        picker.setCanceledOnTouchOutside(false)
        picker.setCycleDisable(true)
        // Opens on 13:00, not on startHour. A pick here also switches to custom mode.
        picker.setSelectedItem("13:00")
        picker.setOnItemPickListener(SinglePicker.OnItemPickListener<String> { index, item ->
            startHour = transHourInt(item)
            setCheckedMode(false)
        })
        picker.show()
    }

    /**
     * Stores the mode, moves the check mark and redraws both hour labels. A start later than the
     * end means the window crosses midnight, so the end label gets the next_day_time prefix. Start
     * 23 and end 5 shows that text followed by "5:00", while start 1 and end 5 shows plain "5:00".
     * Equal hours count as the same day.
     */
    private fun setCheckedMode(isDefault: Boolean) {
        this.isDefault = isDefault
        if (isDefault) {
            viewBinding.unusualImageDefault.visibility = View.VISIBLE
            viewBinding.unusualImageCustomer.visibility = View.INVISIBLE
        } else {
            viewBinding.unusualImageDefault.visibility = View.INVISIBLE
            viewBinding.unusualImageCustomer.visibility = View.VISIBLE
        }
        viewBinding.unusualTextCustomerStart.text = transHourString(startHour)
        val start = transHourInt(transHourString(startHour))
        val end = transHourInt(transHourString(endHour))
        if (start > end) {
            viewBinding.unusualTextCustomerEnd.text =
                "${getString(R.string.next_day_time)} ${transHourString(endHour)}"
        } else {
            viewBinding.unusualTextCustomerEnd.text = transHourString(endHour)
        }
    }

    companion object {
        /**
         * Strips ":00" and parses the rest, so "13:00" gives 13. Any other form, such as "13:30",
         * reaches toInt intact and throws NumberFormatException.
         */
        fun transHourInt(hour: String): Int {
            return hour.replace(":00", "").toInt()
        }

        /**
         * Adds no padding: 5 gives "5:00" and 24 gives "24:00", the same form as the picker
         * entries.
         */
        fun transHourString(hour: Int): String {
            return "$hour:00"
        }

        private const val EXTRA_IS_DEFAULT = "EXTRA_IS_DEFAULT"
        private const val EXTRA_HOUR_START = "EXTRA_HOUR_START"
        private const val EXTRA_HOUR_END = "EXTRA_HOUR_END"

        fun start(context: Context, isDefault: Boolean, startHour: Int, endHour: Int) {
            val intent = Intent(context, AlarmSettingUnusualActivity::class.java)
            intent.putExtra(EXTRA_IS_DEFAULT, isDefault)
            intent.putExtra(EXTRA_HOUR_START, startHour)
            intent.putExtra(EXTRA_HOUR_END, endHour)
            context.startActivity(intent)
        }

        /**
         * These are cleared when the activity finishes, so the caller must set them before each
         * call to start to receive the result.
         */
        var alarmUnusualListener: AlarmUnusualListener? = null
        var alarmUnusualListener2: AlarmUnusualListener2? = null

        // Setter call forms the screens use.
        @JvmName("putAlarmUnusualListener") fun setAlarmUnusualListener(l: AlarmUnusualListener?) { alarmUnusualListener = l }
        @JvmName("putAlarmUnusualListener2") fun setAlarmUnusualListener2(l: AlarmUnusualListener2?) { alarmUnusualListener2 = l }
    }

    interface AlarmUnusualListener {
        fun onUnusualChecked(isDefault: Boolean, startHour: String, endHour: String)
    }

    interface AlarmUnusualListener2 {
        fun onUnusualChecked(isDefault: Boolean, startHour: Int, endHour: Int)
    }
}
