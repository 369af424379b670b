/*
 * Drives a countdown on a TextView used to request a verification code, built on
 * AdvancedCountdownTimer with a 60000 ms span and 1000 ms step by default. start() disables the
 * view and shows the first count, onTick() rewrites the remaining seconds, and onFinish() or
 * rest() restore the send label. setEnable() stores the wanted enable state in isActionEnable, so
 * a view locked by a running count is re-enabled only when the count ends. An optional
 * TimerCallBack receives START from start() and END from onFinish().
 */
package com.bralalor.ridesync.widget.count

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.R

class VerificationCode : AdvancedCountdownTimer {

    companion object {
        const val START = 0
        const val END = 1

        /**
         * Both values are shared by every instance, and the four-argument constructor overwrites
         * them, so instances built later with the other constructors also use those values.
         */
        private var TOTALTIME = 60000L
        private var COUNTDOWNINTERVAL = 1000L
    }

    private var mContext: Context
    private var tvGetCode: TextView? = null

    private var isCount = false

    /**
     * Enable state requested through setEnable(). It is applied only when counting stops, because
     * the view stays disabled while a count runs.
     */
    private var isActionEnable = true
    val spSize = 12F
    var sendText = R.string.send_code
    var countText = R.string.identify_code_reload
    var textColor = R.color.text_select_gray_primary

    var callBack: TimerCallBack? = null // 倒计时状态回调

    // 回调简洁定义
    interface TimerCallBack {
        fun back(@TimerType type: Int)
    }

    /**
     * Source-only lint check that limits TimerCallBack.back() to START or END.
     */
    @IntDef(START, END)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TimerType;

    constructor(tvGetCode: TextView?, context: Context) : super(TOTALTIME, COUNTDOWNINTERVAL) {
        mContext = context
        this.tvGetCode = tvGetCode
    }

    constructor(tvGetCode: TextView?, context: Context, callBack: TimerCallBack?) : super(
        TOTALTIME,
        COUNTDOWNINTERVAL
    ) {
        mContext = context
        this.tvGetCode = tvGetCode
        this.callBack = callBack
    }

    constructor(
        millisInFuture: Long,
        countDownInterval: Long,
        tvGetCode: TextView?,
        context: Context
    ) : super(millisInFuture, countDownInterval) {
        TOTALTIME = millisInFuture
        COUNTDOWNINTERVAL = countDownInterval
        mContext = context
        this.tvGetCode = tvGetCode
    }

    /**
     * Restores the send state at once. Unlike onFinish(), it also applies textColor and calls
     * remove(), and it fires no callback.
     */
    fun rest() {
        isCount = false
        tvGetCode?.text = mContext.getString(sendText)
        tvGetCode?.setTextSize(spSize)
        if (isActionEnable) {
            tvGetCode?.isEnabled = true
        }
        tvGetCode?.setTextColor(
            ContextCompat.getColorStateList(
                Utils.getApp(),
                textColor
            )
        )
        this.remove()
    }

    fun start() {
        timer()
        isCount = true
        tvGetCode?.isEnabled = false //设置不可点击
        val countFormat = mContext.getString(countText)
        // The first label shows whole seconds. With defaults, 60000 / 1000 gives "60" before
        // the first tick.
        tvGetCode?.text = String.format(
            countFormat,
            (TOTALTIME / 1000).toString()
        )
        tvGetCode?.setTextSize(spSize)
        if (callBack != null) {
            callBack?.back(START)
        }
    }

    override fun onFinish() {
        isCount = false
        tvGetCode?.text = mContext.getString(sendText)
        tvGetCode?.setTextSize(spSize)
        if (isActionEnable) {
            tvGetCode?.isEnabled = true
        }
        if (callBack != null) {
            callBack?.back(END)
        }
    }

    /**
     * While counting, only the wanted state is stored and the view stays disabled; otherwise the
     * state applies immediately.
     */
    fun setEnable(enabled: Boolean) {
        if (isCount) {
            isActionEnable = enabled
            tvGetCode?.isEnabled = false
        } else {
            isActionEnable = enabled
            tvGetCode?.isEnabled = enabled
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun onTick(millisUntilFinished: Long, percent: Int) {
        // Integer division rounds down, so 59500 ms left shows as 59.
        val time = millisUntilFinished / 1000
        isCount = true
        tvGetCode?.isEnabled = false //设置不可点击
        val countFormat = mContext.getString(countText)
        tvGetCode?.text = String.format(countFormat, "$time")
    }

    /**
     * True only when a view is attached and no count is running.
     */
    fun getStatus(): Boolean {
        return tvGetCode != null && !isCount
    }
}
