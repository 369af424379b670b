/*
 * Runs the forgot-password screen, where a user resets their password after proving control of a
 * phone number or email address. `initView` calls `switchTab` to pick the phone or email mode from
 * the stored user info, and `initListener` wires every input and button. The phone "send code"
 * button goes through a slider captcha (`renderCaptchaCode`, then `showCaptchaDialog`, then
 * `ref.load`). The email button calls `doSendSmsCode` directly. Each path starts a 60-second
 * resend countdown. The action button confirms the change, and `doSetPsw` then logs the user out
 * and opens login. `isPhone`, `dialog`, `captcha`, the timers and the disposables are shared
 * across these steps and released in `onDestroy`.
 */
package com.bralalor.ridesync.module.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.ActivityManagerUtil
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.KeyboardUtils
import com.calnevio.lib.util.MD5Util
import com.calnevio.lib.util.RunUiThread
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.ThreadUtils
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.CusDialog
import com.calnevio.lib.widget.dialog.CusDialogBuilder
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityForgetPswBinding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.CaptchaReq
import com.bralalor.ridesync.entity.req.SetPswReq
import com.bralalor.ridesync.entity.resp.CaptchaRsp
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.LocationUtil
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.widget.captcha.CaptchaView
import com.bralalor.ridesync.widget.captcha.RefreshListener
import com.sahooz.library.countrypicker.Country2
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3

/**
 * The screen's layout comes from `viewBinding` through `getLayout`. The base class is expected to
 * call `initView` before `initListener`, so that `isPhone` and the account field are set before
 * the listeners read them.
 */
class ForgetPswActivity : BaseTitleBarActivity() {
    /**
     * `AndroidViewModelFactory.create` builds a fresh `UserViewModel` instead of fetching one from
     * the activity's `ViewModelStore`, so it lasts only as long as this activity instance. `lazy`
     * builds it on first use.
     */
    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UserViewModel::class.java)
    }

    /**
     * This is used only by `switchTab` to ask for location access, so the country code can be
     * guessed when no stored phone exists.
     */
    private val rxPermissions by lazy {
        RxPermissions(this)
    }


    /**
     * These hold the running resend countdowns so `onDestroy` can cancel them. Each send replaces
     * the field with a new timer.
     */
    private var mCountDownTimerPhone: CountDownTimer? = null
    private var mCountDownTimerEmail: CountDownTimer? = null

    /**
     * This is the current mode. `doSetPsw`, `doSendSmsCode`, `ref.load` and the send-code handlers
     * read it to choose the account type and whether an area code is sent.
     */
    private var isPhone = true

    val viewBinding by lazy {
        ActivityForgetPswBinding.inflate(layoutInflater);
    }

    override fun getLayout(): View {
        return viewBinding.root;
    }

    override fun initData() {

    }

    /**
     * `switchTab` copies the account field's text into these as it changes mode.
     */
    private var inputPhone = "";
    private var inputEmail = "";


    /**
     * This is the stored logged-in user, or null. Because of the safe calls, a null user is
     * treated the same as one with no phone and no email.
     */
    private var userInfo: LoginBean? = null
    /**
     * The three checks cover three of the four cases. Neither contact shows both tabs in email
     * mode. Email only hides the phone tab. Phone only hides the email tab and switches to phone.
     * With both stored, no branch runs, so the tabs keep their layout visibility and the earlier
     * `switchTab(false)` leaves email selected.
     */
    override fun initView() {
        userInfo = UserInfoManage.getUserInfo()

        viewBinding.eye.isSelected = false
        viewBinding.eye2.isSelected = false
        // Adding these two flags gives the same value as OR-ing them, because they occupy separate
        // bits.
        viewBinding.enterPassword.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        viewBinding.enterPassword2.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        switchTab(false)
        viewBinding.enterPassword.setHint(R.string.hint_password_tips2)
        viewBinding.enterPassword2.setHint(R.string.input_reset_password)

        if (userInfo?.email.isNullOrEmpty() && userInfo?.phone.isNullOrEmpty()) {
            viewBinding.tabEmail.visibility = View.VISIBLE
            viewBinding.tabPhone.visibility = View.VISIBLE
            switchTab(false)
        }
        if (!userInfo?.email.isNullOrEmpty() && userInfo?.phone.isNullOrEmpty()) {
            viewBinding.tabEmail.visibility = View.VISIBLE
            viewBinding.tabPhone.visibility = View.GONE
            switchTab(false)
        }
        if (userInfo?.email.isNullOrEmpty() && !userInfo?.phone.isNullOrEmpty()) {
            viewBinding.tabEmail.visibility = View.GONE
            viewBinding.tabPhone.visibility = View.VISIBLE
            switchTab(true)
        }

    }

    /**
     * Switching clears the code and both password fields. It then sets the account field's hint,
     * keyboard type and text for the chosen mode. A stored contact for that mode fills the field
     * and makes it read-only.
     */
    private fun switchTab(isPhone: Boolean) {
        this.isPhone = isPhone
        viewBinding.tabPhone.isSelected = isPhone
        viewBinding.tabEmail.isSelected = !isPhone
        viewBinding.enterCode.setText("");
        viewBinding.enterPassword.setText("")
        viewBinding.enterPassword2.setText("")
        if (isPhone) {
            viewBinding.countryCode.visibility = View.VISIBLE;
            viewBinding.sendCodePhone.visibility = View.VISIBLE;
            viewBinding.sendCodeEmail.visibility = View.INVISIBLE;
            viewBinding.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F);
            viewBinding.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);


            // With no stored phone, whatever text the field already holds is kept rather than
            // cleared.
            if (!userInfo?.phone.isNullOrEmpty()) {
                viewBinding.account.setText(userInfo?.phone);
            }

            viewBinding.account.setHint(R.string.hint_phone_number)
            viewBinding.account.inputType = InputType.TYPE_CLASS_NUMBER

            inputPhone = viewBinding.account.text.toString();

            viewBinding.account.setText(inputPhone);

            // Without a stored phone, the dial code is guessed from location once the location
            // permissions are granted, or set to "+1" if they are refused. This subscription is
            // kept in `dis` so `onDestroy` can dispose it.
            if (userInfo?.phone.isNullOrEmpty()) {
                dis = rxPermissions.request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).subscribe { granted ->
                    if (granted) {
                        //允许定位权限
                        viewBinding.countryCode.text =
                            "+" + LocationUtil.getCountryZipCode(this@ForgetPswActivity)
                    } else {
                        viewBinding.countryCode.text = "+1"
                    }
                }
            } else {
                // `setKeyListener(null)` stops typing into the field, so the stored phone and its
                // stored area code cannot be edited.
                viewBinding.account.setKeyListener(null)
                viewBinding.countryCode.text = "+" + userInfo?.areaCode
            }


        } else {
            viewBinding.countryCode.visibility = View.GONE;
            viewBinding.sendCodePhone.visibility = View.INVISIBLE;
            viewBinding.sendCodeEmail.visibility = View.VISIBLE;
            viewBinding.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
            viewBinding.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F);
            viewBinding.account.setHint(R.string.email_tab_login)
            viewBinding.account.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // In email mode the field shows the stored email or is cleared. Unlike phone mode,
            // earlier text is never kept.
            inputEmail = if (userInfo?.email.isNullOrEmpty()) {
                ""
            } else {
                userInfo?.email.toString();
            }
            viewBinding.account.setText(inputEmail)

            if (!userInfo?.email.isNullOrEmpty()) {
                viewBinding.account.setKeyListener(null)
            }
        }

    }


    override fun initListener() {
        // Request code 100 is matched in `onActivityResult`, which writes the picked dial code
        // back into this view.
        viewBinding.countryCode.setOnClickListener {
            startActivityForResult(
                Intent(this, CountryCodePickActivity::class.java), 100
            )
        }
        viewBinding.tabPhone.setOnClickListener {
            switchTab(true)
        }
        viewBinding.tabEmail.setOnClickListener {
            switchTab(false)
        }
        viewBinding.clear.setOnClickListener {
            viewBinding.account.setText("");
        }

        viewBinding.account.getRxTextChanges().subscribe {
        };


        // `combineLatest` recomputes on every change to the account, code or first password field.
        // The button is enabled only for a non-empty account, a code of exactly 6 characters and a
        // password that passes `isStrongPassword`. For example, a 5-digit code keeps it disabled
        // until the sixth digit. The second password is not checked here; it is compared on click.
        Observable.combineLatest(
            viewBinding.account.getRxTextChanges(),
            viewBinding.enterCode.getRxTextChanges(),
            viewBinding.enterPassword.getRxTextChanges(),
            Function3<CharSequence, CharSequence, CharSequence, Boolean> { t1, t2, t3 ->
                viewBinding.pswRule0.isSelected = t3.length >= 6;
                viewBinding.pswRule1.isSelected = StringUtil.isStrongPassword(t3.toString());
                return@Function3 (t1.isNotEmpty()) && t2.length == 6 && StringUtil.isStrongPassword(
                    t3.toString()
                )
            }).subscribe { t ->
            viewBinding.actionBt.isEnabled = t
        }

        // Clicks pass through `getStabilizer` before handling. An empty account gets a
        // mode-specific toast, and a malformed email gets an error. Otherwise a captcha is
        // fetched, and the countdown starts only after the captcha is verified in `ref.load`.
        viewBinding.sendCodePhone.getRxClicks().getStabilizer()
            .subscribe {
                if (StringUtil.isEmpty(viewBinding.account)) {
                    if (isPhone) {
                        toast(getString(R.string.please_input_phone))
                    } else {
                        toast(getString(R.string.please_input_email))
                    }
                } else if (!isPhone && !StringUtil.checkEmail(viewBinding.account.text.toString())) {
                    toast(getString(R.string.error_email))
                } else {
                    renderCaptchaCode()
                }
            }
        // This runs the same validation as the phone button. It then requests the code and
        // disables the button at once, without waiting for the server reply.
        viewBinding.sendCodeEmail.getRxClicks().getStabilizer()
            .subscribe {
                if (StringUtil.isEmpty(viewBinding.account)) {
                    if (isPhone) {
                        toast(getString(R.string.please_input_phone))
                    } else {
                        toast(getString(R.string.please_input_email))
                    }
                } else if (!isPhone && !StringUtil.checkEmail(viewBinding.account.text.toString())) {
                    toast(getString(R.string.error_email))
                } else {
                    doSendSmsCode();

                    viewBinding.sendCodeEmail.isEnabled = false
                    mCountDownTimerEmail = object : CountDownTimer((60 * 1000).toLong(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            viewBinding.sendCodeEmail.setTextColor(resources.getColor(R.color.colorHintText))
                            // Integer division truncates. For example, 59 999 ms left shows
                            // "(59s)". `onFinish` re-enables the button and restores its text and
                            // color.
                            viewBinding.sendCodeEmail.text =
                                getString(R.string.re_send2) + "(" + millisUntilFinished / 1000 + "s)"
                        }

                        override fun onFinish() {
                            viewBinding.sendCodeEmail.setTextColor(resources.getColor(R.color.primaryBlue))
                            viewBinding.sendCodeEmail.setText(R.string.re_send)
                            viewBinding.sendCodeEmail.isEnabled = true
                        }
                    }.start()
                }
            }
        // The visibility toggle appears only while the field has text. The second field below
        // follows the same rule.
        viewBinding.enterPassword.getRxTextChanges().subscribe { t ->
            if (t.isNotEmpty()) {
                viewBinding.eye.visibility = View.VISIBLE;
            } else {
                viewBinding.eye.visibility = View.GONE;
            }
        }
        viewBinding.enterPassword2.getRxTextChanges().subscribe { t ->
            if (t.isNotEmpty()) {
                viewBinding.eye2.visibility = View.VISIBLE;
            } else {
                viewBinding.eye2.visibility = View.GONE;
            }
        }
        // Each press flips between visible and masked text. Setting `inputType` can move the
        // cursor, so the selection is put back at the end of the text.
        viewBinding.eye.setOnClickListener {
            viewBinding.eye.isSelected = !viewBinding.eye.isSelected;
            if (viewBinding.eye.isSelected) {
                viewBinding.enterPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            } else {
                viewBinding.enterPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            viewBinding.enterPassword.setSelection(viewBinding.enterPassword.text?.length ?: 0)
        }


        viewBinding.eye2.setOnClickListener {
            viewBinding.eye2.isSelected = !viewBinding.eye2.isSelected;
            if (viewBinding.eye2.isSelected) {
                viewBinding.enterPassword2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            } else {
                viewBinding.enterPassword2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            viewBinding.enterPassword2.setSelection(viewBinding.enterPassword2.text?.length ?: 0)
        }


        // A mismatch between the two password fields only shows a toast. A match opens a
        // confirmation dialog, and only callback index 1 goes on to `doSetPsw`.
        viewBinding.actionBt.getRxClicks().getStabilizer()
            .subscribe {
                if (viewBinding.enterPassword.text.toString() == viewBinding.enterPassword2.text.toString()) {
                    showNoTitleDialog(this@ForgetPswActivity,
                        getString(R.string.change_password_down_line),
                        getString(R.string.cancel_cf),
                        getColor(R.color.ff505050),
                        getString(R.string.sure),
                        getColor(R.color.ff00C5D1),
                        true,
                        true
                    ) {
                        if (it == 1) {
                            doSetPsw();

                        }
                    }
                } else {
                    toast(getString(R.string.passwords_inconsisten))
                }
            }

    }

    /**
     * 设置密码
     */
    private fun doSetPsw() {
        // The account type follows `isPhone`. For phone, the area code is the dial-code text with
        // "+" removed, so "+86" becomes "86".
        val req = SetPswReq();
        if (isPhone) {
            req.idcardType = BaseAccountReq.TYPE_PHONE
            req.areaCode = viewBinding.countryCode.text.toString().replace("+", "")
        } else {
            req.idcardType = BaseAccountReq.TYPE_EMAIL
        }

        req.idcard = viewBinding.account.text.toString()
        req.verifyCode = viewBinding.enterCode.text.toString();
        // The server receives the MD5 of the first password field, not the plain text.
        req.password =
            MD5Util.getMD5(viewBinding.enterPassword.text.toString());
        mUserViewModel.setPsw(req).observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading()
                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.modify_psw_fail))
                }

                Status.SUCCESS -> {
                    hideLoading()
                    val baseResp: LoginResp? = resource.data
                    // On retCode "0", the user is logged out after an 800 ms delay. Before that,
                    // all activities are finished and the login screen is opened. Any other
                    // retCode shows the server's `msg` when one is present.
                    if (baseResp?.retCode == "0") {
                        toast(getString(R.string.psw_modify_success))
                        RunUiThread.run({ UserInfoManage.logout(this) }, 800)
                        ActivityManagerUtil.getInstance().finishAllActivity();
                        PhoneEmailLoginActivity.start(mContext)
                    } else {
                        baseResp?.msg?.let { toast(it) }
                    }
                }
            }
        }
    }


    /**
     * 发送验证码
     */
    private fun doSendSmsCode() {
        // This builds the same account fields as `doSetPsw`, but with no code or password. It only
        // shows toasts and does not touch the countdown, which the caller has already started.
        val req = BaseAccountReq()

        if (isPhone) {
            req.idcardType = BaseAccountReq.TYPE_PHONE
            req.areaCode = viewBinding.countryCode.text.toString().replace("+", "")
        } else {
            req.idcardType = BaseAccountReq.TYPE_EMAIL
        }

        req.idcard = viewBinding.account.text.toString()
        mUserViewModel.sendSmsCode(req).observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                }

                Status.ERROR -> {
                    toast(getString(R.string.verify_code_send_fail))
                }

                Status.SUCCESS -> {
                    val baseResp: BaseResp<Any>? = resource.data
                    if (baseResp?.retCode == "0") {
                        toast(getString(R.string.verify_code_send_cussecc))
                    } else {
                        toast(getString(R.string.verify_code_send_fail))
                    }
                }
            }
        }
    }

    /**
     * This holds the location-permission request from `switchTab`. It is reassigned on each phone
     * switch without a stored phone and disposed in `onDestroy`.
     */
    private var dis: Disposable? = null
    /**
     * The previous captcha fetch is disposed before a new one starts, so only the latest response
     * builds a dialog.
     */
    private var captchaDis: Disposable? = null
    /**
     * Any open captcha dialog is dismissed and replaced by a new one, which is stored in `dialog`
     * so that `ref` and `onDestroy` can dismiss it. On failure, a send-failure toast is shown.
     * Loading is hidden in both cases.
     */
    private fun renderCaptchaCode() {
        showLoading()
        captchaDis?.dispose()
        captchaDis = mUserViewModel.captcha().subscribe({ baseResp ->
            baseResp.apiData.run {
                dialog?.dismiss()
                val dialog = showCaptchaDialog(this)
                this@ForgetPswActivity.dialog = dialog;
                dialog?.show()
            }
            hideLoading()
        }, { throwable ->
            throwable.printStackTrace()
            toast(getString(R.string.verify_code_send_fail))
            hideLoading()
        })
    }

    /**
     * This is the captcha dialog currently on screen. It is dismissed on verification success, on
     * retCode "1006", on a failed refresh and in `onDestroy`.
     */
    var dialog: CusDialog? = null;
    /**
     * This is the captcha view inside `dialog`. `ref` reads its `imageCaptchaId` and drives its
     * reset and fail states.
     */
    var captcha: CaptchaView? = null
    private fun showCaptchaDialog(
        captchaRsp: CaptchaRsp?,
        customCallBack: (index: Int) -> Unit = {}
    ): CusDialog? {
        // The listener is detached from the previous view first, so an old view can no longer
        // trigger refresh or verify calls through `ref`.
        captcha?.refreshListener = null;
        captcha = null;
        // The dialog cannot be dismissed by back or outside taps. It closes only through its close
        // icon or the code paths that call `dismiss`. The close icon also calls
        // `customCallBack(1)`, which does nothing by default.
        val builder = CusDialogBuilder(this)
        val dialog =
            builder
                .setDialogMode(1)
                .setLayoutId(R.layout.dialog_captcha_layout)
                .setCancelable(false)
                .create();
        builder.show();

        captcha = dialog?.findViewById<CaptchaView>(R.id.iv_view);
        captcha?.renderView(captchaRsp)

        captcha?.refreshListener = ref
        val close = dialog?.findViewById<ImageView>(R.id.capcta_close);
        close?.setOnClickListener {
            dialog.dismiss()
            customCallBack.invoke(1)
        }
        return dialog
    }

    /**
     * This listener connects the captcha view to the server. `refresh` replaces the image, and
     * `load` sends the user's slide for verification.
     */
    private val ref = object : RefreshListener {
        @SuppressLint("CheckResult")
        override fun refresh() {
            super.refresh()
            // The view is reset before the new image arrives. If the fetch fails, the dialog is
            // closed along with the error toast.
            captcha?.reset()
            mUserViewModel.captcha().subscribe({ baseResp ->
                captcha?.renderView(baseResp.apiData)
            }, { throwable ->
                throwable.printStackTrace()
                toast(getString(R.string.verify_code_send_fail))
                dialog?.dismiss()
            })
        }

        @SuppressLint("CheckResult")
        override fun load(
            height: Int,
            width: Int,
            x: Float,
            startSlidingTime: Long,
            endSlidingTime: Long
        ) {
            super.load(height, width, x, startSlidingTime, endSlidingTime)
            // The request repeats the account fields from the form, so the server ties the captcha
            // to the same account.
            val req = CaptchaReq();

            if (isPhone) {
                req.idcardType = BaseAccountReq.TYPE_PHONE
                // `substring(1)` drops the first character, so "+44" becomes "44". This depends on
                // the dial-code text starting with "+", which `switchTab` and `onActivityResult`
                // both ensure.
                req.areaCode =
                    viewBinding.countryCode.text.toString().substring(1)
            } else {
                req.idcardType = BaseAccountReq.TYPE_EMAIL
            }
            req.idcard = viewBinding.account.text.toString()
            req.imageCaptchaId = captcha?.captcha?.imageCaptchaId

            val imageCaptchaTrackBO = CaptchaReq.ImageCaptchaTrackBO()
            imageCaptchaTrackBO.bgImageHeight = height;
            imageCaptchaTrackBO.bgImageWidth = width;
            imageCaptchaTrackBO.startSlidingTime = startSlidingTime.toString();
            imageCaptchaTrackBO.endSlidingTime = endSlidingTime.toString();
            // The slide is sent as one "MOVE" point whose x is truncated to an Int, so 123.7f
            // becomes 123. The slide times go along as strings.
            val track = CaptchaReq.ImageCaptchaTrackBO.Track()
            track.x = x.toInt();
            track.type = "MOVE"
            imageCaptchaTrackBO.trackList = arrayListOf(track);

            req.imageCaptchaTrackBO = imageCaptchaTrackBO;
            // The full request is sent to `TrackEventUtils` as JSON under event id 10900 before
            // verification.
            TrackEventUtils.getInstance().onEvent(
                10900,
                GsonUtil.toJson(req)
            )
            mUserViewModel.captchaVerify(req).observe(this@ForgetPswActivity) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                    }

                    // A transport error and a non-"0" reply are handled the same way. The view
                    // shows failure; "1014" loads a new captcha image through the listener; "1006"
                    // shows the server message and closes the dialog. Any other code leaves the
                    // dialog open for another try.
                    Status.ERROR -> {
                        captcha?.fail()
                        if (resource.data?.retCode == "1014") {
                            captcha?.refreshListener?.refresh()
                        }
                        if (resource.data?.retCode == "1006") {
                            resource.data?.msg?.let { toast(it) }
                            dialog?.dismiss()
                        }
                    }

                    Status.SUCCESS -> {
                        // On success, the dialog closes and the keyboard opens on the code field
                        // 400 ms later. A 60-second countdown then starts on the send button for
                        // the current mode.
                        if (resource.data?.retCode == "0") {
                            captcha?.reset()
                            dialog?.dismiss()

                            ThreadUtils.runOnUiThreadDelayed({
                                KeyboardUtils.showKeyboard(viewBinding.enterCode)
                            }, 400)
                            if (isPhone) {
                                viewBinding.sendCodePhone.isEnabled = false
                                mCountDownTimerPhone = object : CountDownTimer((60 * 1000).toLong(), 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        viewBinding.sendCodePhone.setTextColor(resources.getColor(R.color.colorHintText))
                                        viewBinding.sendCodePhone.text = getString(R.string.re_send2) + "(" + millisUntilFinished / 1000 + "s)"
                                    }

                                    override fun onFinish() {
                                        viewBinding.sendCodePhone.setTextColor(resources.getColor(R.color.primaryBlue))
                                        viewBinding.sendCodePhone.setText(R.string.re_send)
                                        viewBinding.sendCodePhone.isEnabled = true
                                    }
                                }.start()

                            } else {
                                viewBinding.sendCodeEmail.isEnabled = false
                                mCountDownTimerEmail = object : CountDownTimer((60 * 1000).toLong(), 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        viewBinding.sendCodeEmail.setTextColor(resources.getColor(R.color.colorHintText))
                                        viewBinding.sendCodeEmail.text = getString(R.string.re_send2) + "(" + millisUntilFinished / 1000 + "s)"
                                    }

                                    override fun onFinish() {
                                        viewBinding.sendCodeEmail.setTextColor(resources.getColor(R.color.primaryBlue))
                                        viewBinding.sendCodeEmail.setText(R.string.re_send)
                                        viewBinding.sendCodeEmail.isEnabled = true
                                    }
                                }.start()
                            }

                            toast(getString(R.string.verify_code_send_cussecc))
                        } else {
                            captcha?.fail()
                            if (resource.data?.retCode == "1014") {
                                captcha?.refreshListener?.refresh()
                            }
                            if (resource.data?.retCode == "1006") {
                                resource.data?.msg?.let { toast(it) }
                                dialog?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only request 100 with `RESULT_OK` is handled. The picker's "country" extra is parsed as JSON
     * into `Country2`, and its area code is shown with a "+" prefix. Extras are assumed present
     * when the result is OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 100 && resultCode == RESULT_OK -> {
                val c = GsonUtils.fromJson<Country2>(
                    data!!.getStringExtra("country"),
                    Country2::class.java
                )
                viewBinding.countryCode.text = "+${c.areaCode}"
            }

        }

    }


    /**
     * Releasing these keeps a late dialog, permission result, captcha response or countdown tick
     * from touching views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dis?.dispose()
        captchaDis?.dispose()
        mCountDownTimerPhone?.cancel()
        mCountDownTimerEmail?.cancel()
    }

    companion object {
        /**
         * The intent carries no extras; the screen reads the user's contacts from `UserInfoManage`
         * instead.
         */
        fun start(context: Context) {
            val starter = Intent(context, ForgetPswActivity::class.java)
            context.startActivity(starter)
        }
    }

}
