/*
 * Runs the account registration screen, where the user registers with either a phone number or an
 * email address, gets a verification code, sets a password and submits. switchTab sets up the
 * shared account field for one mode and swaps in that mode's saved draft, and isPhone then decides
 * how every request is built. For a phone number, the code button opens a slider captcha:
 * renderCaptchaCode fetches it, showCaptchaDialog shows it, and ref checks the drag and starts the
 * resend countdown once the check passes. For email, the code button calls doSendSmsCode and
 * starts the countdown straight away. doRegiste submits the form, and on success it opens vehicle
 * binding, announces the login and closes the screen.
 */
package com.bralalor.ridesync.module.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.MD5Util
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.CusDialog
import com.calnevio.lib.widget.dialog.CusDialogBuilder
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityRegisteBinding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.CaptchaReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.entity.resp.CaptchaRsp
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import com.bralalor.ridesync.event.LoginEvent
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.ProtocolActivity
import com.bralalor.ridesync.module.setting.BindVehicleActivity
import com.bralalor.ridesync.utils.sendLogin
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.widget.NoChineseInputFilter
import com.bralalor.ridesync.widget.captcha.CaptchaView
import com.bralalor.ridesync.widget.captcha.RefreshListener
import com.sahooz.library.countrypicker.Country2
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import org.greenrobot.eventbus.EventBus

/**
 * Registration screen; the captcha view, dialog, timers and subscription it holds are released in
 * onDestroy.
 */
class RegisteActivity : BaseTitleBarActivity() {

    companion object {
        /**
         * Starts the screen with no extras, so it always opens on the email tab with the stored or
         * default country code.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisteActivity::class.java))
        }
    }

    /**
     * The factory's create builds a new instance directly instead of getting one from a
     * ViewModelStore, so each creation of this activity gets its own view model.
     */
    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UserViewModel::class.java)
    }

    private val viewBinding by lazy { ActivityRegisteBinding.inflate(layoutInflater) }

    /**
     * Read only in initView, for the stored country code under "country_code_key".
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }

    /**
     * inputPhone and inputEmail keep the account text of whichever tab is not showing, so
     * switching tabs back and forth brings back each draft.
     */
    private var inputPhone: String = ""
    private var inputEmail: String = ""
    /**
     * Read by every request builder and by the enable rule, so it must match the tab on screen;
     * only switchTab sets it.
     */
    private var isPhone: Boolean = false

    /**
     * Holds the captcha fetch started by renderCaptchaCode; it is disposed before each new fetch
     * and in onDestroy.
     */
    private var dis: Disposable? = null

    /**
     * Stays null until initData gets a retCode "0" reply; the two agreement links check it before
     * opening ProtocolActivity.
     */
    private var mProtocolBean: CountryProtocolBean? = null

    override fun getLayout() = viewBinding.root

    /**
     * Opens on the email tab. The country label falls back to "+1" both when the key is missing
     * and when it holds an empty string; a stored value has no plus sign, so "44" shows as "+44".
     */
    override fun initView() {
        viewBinding.userAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG;
        viewBinding.userAgreement.paint.isAntiAlias = true;//抗锯齿

        viewBinding.privacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG;
        viewBinding.privacyPolicy.paint.isAntiAlias = true;//抗锯齿

        switchTab(false)

        mmkv.decodeString("country_code_key")?.let {
            if (!it.isNullOrEmpty()) {
                viewBinding.countryCode.text = "+$it"
            } else {
                viewBinding.countryCode.text = "+1"
            }
        } ?: run {
            viewBinding.countryCode.text = "+1"
        }

        // This replaces any filters the layout set on the password field with NoChineseInputFilter
        // alone.
        viewBinding.enterPassword.filters = arrayOf<InputFilter>(NoChineseInputFilter())
    }

    /**
     * Both tabs share the code and password fields, so they are cleared on every switch; switching
     * tabs always means typing them again.
     */
    private fun switchTab(isPhone: Boolean) {
        this.isPhone = isPhone
        viewBinding.tabPhone.isSelected = isPhone
        viewBinding.tabEmail.isSelected = !isPhone

        viewBinding.enterCode.setText("")
        viewBinding.enterPassword.setText("")

        if (this.isPhone) {
            viewBinding.countryCode.visibility = View.VISIBLE
            viewBinding.sendCodePhone.visibility = View.VISIBLE
            viewBinding.sendCodeEmail.visibility = View.INVISIBLE
            // Phone numbers are capped at 10 characters, which matches the exact length of 10 that
            // the enable rule requires in phone mode.
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            viewBinding.account.filters = filters
            viewBinding.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            viewBinding.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            viewBinding.account.setHint(R.string.hint_phone_number)
            viewBinding.account.setInputType(InputType.TYPE_CLASS_NUMBER)

            inputEmail = viewBinding.account.text.toString()
            viewBinding.account.setText(inputPhone)

        } else {
            viewBinding.countryCode.visibility = View.GONE
            viewBinding.sendCodePhone.visibility = View.INVISIBLE
            viewBinding.sendCodeEmail.visibility = View.VISIBLE
            // Email addresses are capped at 100 characters.
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
            viewBinding.account.filters = filters
            viewBinding.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            viewBinding.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            viewBinding.account.setHint(R.string.email_tab_login)
            viewBinding.account.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

            // Same swap in the other direction: the phone draft is saved, then the email draft
            // comes back.
            inputPhone = viewBinding.account.text.toString()
            viewBinding.account.setText(inputEmail)
        }
    }

    override fun initListener() {

        viewBinding.tabPhone.setOnClickListener {
            switchTab(true)
        }

        viewBinding.tabEmail.setOnClickListener {
            switchTab(false)
        }

        viewBinding.countryCode.setOnClickListener {
            // Request code 100 is the one onActivityResult checks before reading the chosen
            // country.
            startActivityForResult(
                Intent(this, CountryCodePickActivity::class.java),
                100
            )
        }

        viewBinding.clear.setOnClickListener {
            viewBinding.account.setText("")
        }

        // Shows the clear button only while the account field has text.
        viewBinding.account.getRxTextChanges()
            .doOnNext {
                if (it.isNullOrEmpty()) {
                    viewBinding.clear.visibility = View.GONE
                } else {
                    viewBinding.clear.visibility = View.VISIBLE
                }
            }.subscribe()

        // combineLatest only emits once all three text streams have emitted at least once, and
        // after that on any change to any of them, always using the latest value of each.
        Observable.combineLatest(
            viewBinding.account.getRxTextChanges(),
            viewBinding.enterCode.getRxTextChanges(),
            viewBinding.enterPassword.getRxTextChanges(),
            Function3<CharSequence, CharSequence, CharSequence, Boolean> { t1, t2, t3 ->
                    viewBinding.pswRule0.isSelected = t3.length >= 6
                    // The two password-rule markers update as a side effect of each emission: the
                    // first when the password reaches 6 characters, the second when
                    // StringUtil.isStrongPassword accepts it.
                    viewBinding.pswRule1.isSelected = StringUtil.isStrongPassword(t3.toString())

                // Enable rule. On the phone tab, "5551234567" (10 digits), code "123456" (6
                // characters) and a password that isStrongPassword accepts give true. A 9-digit
                // number, a 5-character code or an address that checkEmail rejects gives false.
                t1.isNotEmpty() && (if (this.isPhone) (t1.length == 10) else StringUtil.checkEmail(
                    t1.toString()
                )) && (t2.length == 6) && StringUtil.isStrongPassword(t3.toString())
            }
        ).subscribe {
            viewBinding.actionBt.isEnabled = it
        }

        // The phone code button only checks that the field is not empty and then opens the
        // captcha; its countdown starts only after the captcha check succeeds in ref.load.
        viewBinding.sendCodePhone.getRxClicks().getStabilizer().subscribe {
            if (StringUtil.isEmpty(viewBinding.account)) {
                if (isPhone) {
                    toast(getString(R.string.please_input_phone))
                } else {
                    toast(getString(R.string.please_input_email))
                }
                return@subscribe
            }
            // In phone mode the isPhone test makes this check always false, so it can only reject
            // a bad address when the email tab is active.
            if (!isPhone && !StringUtil.checkEmail(viewBinding.account.text.toString())) {
                toast(getString(R.string.error_email))
                return@subscribe
            }
            renderCaptchaCode()
        }

        // The email code button skips the captcha: it sends the request and starts the countdown
        // right away, whatever the server later replies.
        viewBinding.sendCodeEmail.getRxClicks().getStabilizer().subscribe {
            if (StringUtil.isEmpty(viewBinding.account)) {
                if (isPhone) {
                    toast(getString(R.string.please_input_phone))
                } else {
                    toast(getString(R.string.please_input_email))
                }
                return@subscribe
            }
            if (!isPhone && !StringUtil.checkEmail(viewBinding.account.text.toString())) {
                toast(getString(R.string.error_email))
                return@subscribe
            }
            doSendSmsCode()
            viewBinding.sendCodeEmail.isEnabled = false
            // Stored so onDestroy can cancel it. While it runs the button is disabled, so it
            // cannot start a second timer.
            mCountDownTimerEmail = object : CountDownTimer(60_000, 1_000) {
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.sendCodeEmail.setTextColor(
                        resources.getColor(
                            R.color.colorHintText
                        )
                    )
                    // Seconds come from integer division, so 59,998 ms left shows "(59s)".
                    viewBinding.sendCodeEmail.text =
                        getString(R.string.re_send2) + "(" + millisUntilFinished / 1000 + "s)"
                }

                override fun onFinish() {
                    viewBinding.sendCodeEmail.setTextColor(
                        resources.getColor(
                            R.color.primaryBlue
                        )
                    )
                    viewBinding.sendCodeEmail.text = getString(R.string.re_send)
                    viewBinding.sendCodeEmail.isEnabled = true
                }
            }.start()
        }

        viewBinding.actionBt.getRxClicks().getStabilizer().subscribe {
            doRegiste()
        }

        // type_key "1" opens the privacy policy and "2" the user agreement. If the protocol has
        // not loaded yet, a click only retries initData, and the user has to tap again once it
        // succeeds.
        viewBinding.privacyPolicy.getRxClicks().getStabilizer().subscribe {
            if (null == mProtocolBean) {
                initData()
            } else {
                val i = Intent(this, ProtocolActivity::class.java)
                i.putExtra("not_show_agree_btns", true)
                i.putExtra("type_key", "1")
                startActivity(i)
            }
        }

        viewBinding.userAgreement.getRxClicks().getStabilizer().subscribe {
            if (null == mProtocolBean) {
                initData()
            } else {
                val i = Intent(this, ProtocolActivity::class.java)
                i.putExtra("not_show_agree_btns", true)
                i.putExtra("type_key", "2")
                startActivity(i)
            }
        }
    }

    /**
     * Any earlier captcha dialog is dismissed before the new one is shown, so only one challenge
     * is on screen at a time.
     */
    private fun renderCaptchaCode() {
        showLoading()
        dis?.dispose()
        dis = mUserViewModel.captcha()
            .subscribe({
                dialog?.dismiss()
                // apiData is cast to CaptchaRsp without a check.
                val captchaRsp = it.apiData as CaptchaRsp
                dialog = showCaptchaDialog(captchaRsp)
                dialog?.show()

                hideLoading()
            }, {
                it.printStackTrace()
                toast(getString(R.string.verify_code_send_fail))

                hideLoading()
            })
    }

    /**
     * captcha and dialog are shared by showCaptchaDialog, ref and the verify observer, and they
     * always point at the latest dialog and its captcha view.
     */
    var captcha: CaptchaView? = null
    var dialog: CusDialog? = null
    /**
     * Attached to each new captcha view. refresh loads a new challenge into the same dialog, and
     * load sends the user's drag to be verified.
     */
    private val ref = object : RefreshListener {
        override fun refresh() {
            super.refresh()

            // Clears the old challenge before the new one arrives. If the fetch fails, the dialog
            // is closed and the user must tap the code button again.
            captcha?.reset()
            mUserViewModel.captcha().subscribe({ response ->
                val captchaRsp = response.apiData as CaptchaRsp

                captcha?.renderView(captchaRsp)
            }, { t ->
                t.printStackTrace()
                toast(getString(R.string.verify_code_send_fail))
                dialog?.dismiss()
            })
        }

        // Receives the background image size, the final slider offset x and the drag's start and
        // end times, and sends them as a track with one "MOVE" point.
        override fun load(
            height: Int,
            width: Int,
            x: Float,
            startSlidingTime: Long,
            endSlidingTime: Long
        ) {
            super.load(height, width, x, startSlidingTime, endSlidingTime)

            mUserViewModel.captchaVerify(
                CaptchaReq().also { req ->
                    if (isPhone) {
                        req.idcardType = BaseAccountReq.TYPE_PHONE
                        // Drops the leading "+" that initView and onActivityResult add to the
                        // label, so "+1" is sent as "1".
                        req.areaCode = viewBinding.countryCode.text.toString().substring(1)
                    } else {
                        req.idcardType = BaseAccountReq.TYPE_EMAIL
                    }
                    req.idcard = viewBinding.account.text.toString()
                    // Links the verification to the challenge that the current captcha view is
                    // showing.
                    req.imageCaptchaId = captcha?.captcha?.imageCaptchaId

                    req.imageCaptchaTrackBO = CaptchaReq.ImageCaptchaTrackBO().also { itBO ->
                        itBO.bgImageHeight = height
                        itBO.bgImageWidth = width
                        itBO.startSlidingTime = startSlidingTime.toString()
                        itBO.endSlidingTime = endSlidingTime.toString()
                        itBO.trackList = arrayListOf(CaptchaReq.ImageCaptchaTrackBO.Track().also { itTrack ->
                            itTrack.x = x.toInt()
                            itTrack.type = "MOVE"
                        })
                    }
                }
            ).observe(this@RegisteActivity) { resp ->
                when (resp.status) {
                    Status.LOADING -> {

                    }

                    // A retCode of "0" means the captcha passed. This path shows the code-sent
                    // toast and starts the countdown, and it makes no separate sendSmsCode call.
                    Status.SUCCESS -> {
                        if (resp.data?.retCode == "0") {
                            captcha?.reset()
                            dialog?.dismiss()

                            if (isPhone) {
                                viewBinding.sendCodePhone.isEnabled = false
                                // Stored in a field so onDestroy can cancel it; the button stays
                                // disabled until onFinish.
                                mCountDownTimerPhone = object : CountDownTimer(60_000, 1_000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        viewBinding.sendCodePhone.setTextColor(
                                            resources.getColor(
                                                R.color.colorHintText
                                            )
                                        )
                                        viewBinding.sendCodePhone.text =
                                            getString(R.string.re_send2) + "(" + millisUntilFinished / 1000 + "s)"
                                    }

                                    override fun onFinish() {
                                        viewBinding.sendCodePhone.setTextColor(
                                            resources.getColor(
                                                R.color.primaryBlue
                                            )
                                        )
                                        viewBinding.sendCodePhone.text =
                                            getString(R.string.re_send)
                                        viewBinding.sendCodePhone.isEnabled = true
                                    }
                                }.start()
                            } else {
                                viewBinding.sendCodeEmail.isEnabled = false
                                mCountDownTimerEmail = object : CountDownTimer(60_000, 1_000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        viewBinding.sendCodeEmail.setTextColor(
                                            resources.getColor(
                                                R.color.colorHintText
                                            )
                                        )
                                        viewBinding.sendCodeEmail.text =
                                            getString(R.string.re_send2) + "(" + millisUntilFinished / 1000 + "s)"
                                    }

                                    override fun onFinish() {
                                        viewBinding.sendCodeEmail.setTextColor(
                                            resources.getColor(
                                                R.color.primaryBlue
                                            )
                                        )
                                        viewBinding.sendCodeEmail.text = getString(R.string.re_send)
                                        viewBinding.sendCodeEmail.isEnabled = true
                                    }
                                }.start()
                            }
                            toast(getString(R.string.verify_code_send_cussecc))
                        } else {
                            // On rejection the captcha shows its fail state. Code "1014" loads a
                            // new challenge through the attached listener, which is ref. Code
                            // "1006" shows the server message and closes the dialog. Any other
                            // code leaves the same challenge on screen.
                            captcha?.fail()
                            resp.data?.let {
                                if (it.retCode == "1014") {
                                    captcha?.refreshListener?.refresh()
                                }
                                if (it.retCode == "1006") {
                                    it.msg?.let { msg -> toast(msg) }
                                    dialog?.dismiss()
                                }
                            }
                        }
                    }

                    else -> {
                        // Non-success statuses get the same handling; if there is no reply body,
                        // only the fail state is shown.
                        captcha?.fail()
                        resp.data?.let {
                            if (it.retCode == "1014") {
                                captcha?.refreshListener?.refresh()
                            }
                            if (it.retCode == "1006") {
                                it.msg?.let { msg -> toast(msg) }
                                dialog?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The old captcha view is detached from ref before a new one is created. The dialog cannot be
     * cancelled, so the close icon is the only way for the user to dismiss it, and that also calls
     * customCallBack(1). The default callback does nothing.
     */
    private fun showCaptchaDialog(captchaRsp: CaptchaRsp, customCallBack: (Int) -> Unit = {}): CusDialog? {
        captcha?.refreshListener = null
        captcha = null
        val builder = CusDialogBuilder(this)
        val dialog: CusDialog? = builder.setDialogMode(1)
            .setLayoutId(R.layout.dialog_captcha_layout)
            .setCancelable(false)
            .create()
        builder.show()

        // The captcha view lives inside the dialog layout, so it can only be looked up after
        // create().
        captcha = dialog?.findViewById(R.id.iv_view)
        captcha?.renderView(captchaRsp)
        captcha?.refreshListener = ref

        dialog?.findViewById<ImageView>(R.id.capcta_close)?.setOnClickListener {
            dialog.dismiss()
            customCallBack(1)
        }

        return dialog
    }

    /**
     * Builds the request the same way as the code requests, plus the password passed through
     * MD5Util.getMD5 and the 6-character code.
     */
    private fun doRegiste() {
        mUserViewModel.registe(
            RegisteReq().also {
                if (isPhone) {
                    it.idcardType = BaseAccountReq.TYPE_PHONE
                    it.areaCode = viewBinding.countryCode.text.toString().substring(1)
                } else {
                    it.idcardType = BaseAccountReq.TYPE_EMAIL
                }
                it.idcard = viewBinding.account.text.toString()
                it.password = MD5Util.getMD5(viewBinding.enterPassword.text.toString())
                it.verifyCode = viewBinding.enterCode.text.toString()
            }
        ).observe(this) {
            // The loading overlay is shown on LOADING and hidden on any final status.
            when(it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()

                    it.data?.let {
                        // The success order is: open BindVehicleActivity with 1, store
                        // googleMapEnable from the reply, post LoginEvent, call sendLogin, then
                        // finish this screen.
                        if (it.retCode == "0") {
                            toast(getString(R.string.registe_success))

                            BindVehicleActivity.start(mContext, 1)

                            SPUtil.put(this, "googleMapEnable", it.googleMapEnable)

                            EventBus.getDefault().post(LoginEvent())
                            this.sendLogin()

                            finish()
                        } else {
                            // A non-zero retCode shows the server's message, and the form stays
                            // filled in for another try.
                            it.msg?.let { it1 -> toast(it1) }
                        }
                    }
                }

                else -> {
                    toast(getString(R.string.registe_fail))

                    hideLoading()
                }
            }
        }
    }

    /**
     * Always asks for the "USA" protocol. A failure or a non-zero retCode leaves mProtocolBean
     * null, so the agreement links keep retrying this call.
     */
    override fun initData() {
        mUserViewModel.getProtocol("USA").observe(this) {
            when (it?.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    it.data?.let {
                        if (it.retCode == "0") {
                            mProtocolBean = it.apiData
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Set in the email click handler and the captcha success path, and cancelled in onDestroy.
     */
    private var mCountDownTimerEmail: CountDownTimer? = null
    private var mCountDownTimerPhone: CountDownTimer? = null

    /**
     * The picker returns the country as a JSON string under "country", which is parsed into
     * Country2; its areaCode is shown with a "+" in front.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val country = GsonUtils.fromJson(data!!.getStringExtra("country"), Country2::class.java)

            viewBinding.countryCode.text = "+${country.areaCode}"
        }
    }

    /**
     * Cancelling both timers stops onTick and onFinish from reaching the views after the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dis?.dispose()
        mCountDownTimerPhone?.let {
            it.cancel()
        }
        mCountDownTimerEmail?.let {
            it.cancel()
        }
    }

    /**
     * Called only from the email code button. It tells the user the result by toast, and the
     * countdown already running is not changed by the reply.
     */
    private fun doSendSmsCode() {
        mUserViewModel.sendSmsCode(
            BaseAccountReq().also {
                if (isPhone) {
                    it.idcardType = BaseAccountReq.TYPE_PHONE
                    it.areaCode = viewBinding.countryCode.text.toString().substring(1)
                } else {
                    it.idcardType = BaseAccountReq.TYPE_EMAIL
                }
                it.idcard = viewBinding.account.text.toString()
            }
        ).observe(this) { resp ->
            when (resp.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    if (resp.data?.retCode == "0") {
                        toast(getString(R.string.verify_code_send_cussecc))
                    } else {
                        toast(getString(R.string.verify_code_send_fail))
                    }
                }

                else -> {
                    toast(getString(R.string.verify_code_send_fail))
                }
            }
        }
    }
}
