/*
 * Lets a user replace the account's phone number in two stages: a slider captcha that guards the
 * SMS code, then submission of the new number with that code. A send-code click fetches a captcha
 * through the view model and shows it in a dialog. The dialog's CaptchaView reports refreshes and
 * drags to the shared listener ref, which posts the drag for verification; success starts a
 * 60-second resend countdown. Submit is enabled only for a 10-character number with a code of six
 * or more characters, and bindIdcard then sends area code, number and code. The area-code label is
 * where both requests read the prefix, filled from MMKV or from the country picker result.
 */
package com.bralalor.ridesync.module.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.rxTextChanges
import com.calnevio.lib.util.stabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.CusDialog
import com.calnevio.lib.widget.dialog.CusDialogBuilder
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentChangePhone2Binding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.CaptchaReq
import com.bralalor.ridesync.entity.resp.CaptchaRsp
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.login.CountryCodePickActivity
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.widget.captcha.CaptchaView
import com.bralalor.ridesync.widget.captcha.RefreshListener
import com.sahooz.library.countrypicker.Country2
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

/**
 * 更换手机号
 */
class ChangePhone2Fragment : BaseFragment() {
    companion object {
        fun newInstance() = ChangePhone2Fragment()
    }
    /**
     * Started only after captcha verification succeeds; cancelled in onDestroy so ticks stop
     * writing to the binding once the fragment is destroyed.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Created directly by the factory rather than through a ViewModelProvider store, so each
     * fragment instance gets its own UserViewModel. The lazy value stays null if there is no
     * activity on first access, and every caller checks for null.
     */
    private val userViewModel: UserViewModel? by lazy {
        activity?.application?.let {
            ViewModelProvider.AndroidViewModelFactory.getInstance(it)
                .create(UserViewModel::class.java)
        }
    }
    private val rxPermissions: RxPermissions? by lazy {
        activity?.let { RxPermissions(it) }
    }

    /**
     * Inflated lazily from the fragment's layoutInflater and handed to the base class through
     * getLayout.
     */
    internal val viewBinding: FragmentChangePhone2Binding by lazy {
        FragmentChangePhone2Binding.inflate(layoutInflater)
    }

    /**
     * Points at the CaptchaView inside the current dialog; ref reads its imageCaptchaId and calls
     * reset, fail and renderView on it, so it is replaced whenever a new dialog is built.
     */
    var captcha: CaptchaView? = null
    /**
     * The open captcha dialog; it is dismissed before a new one is shown, after verification
     * passes, and on retCode 1006.
     */
    var dialog: CusDialog? = null
    override fun getLayout(): View = viewBinding.root

    private val mmkv: MMKV by lazy {
        MMKV.defaultMMKV()
    }
    override fun initView() {
        // The saved area code has no plus sign, e.g. stored "44" shows "+44"; a missing or empty
        // value falls back to "+1".
        val countryCode = mmkv.decodeString("country_code_key")
        if (countryCode.isNullOrEmpty()) {
            viewBinding.countryCode.text = "+1"
        } else {
            viewBinding.countryCode.text = "+$countryCode"
        }
    }

    override fun initListener() {
        // Clicks pass through stabilizer and only toast while the number is empty; this requests
        // the captcha that guards the SMS, not the SMS itself.
        viewBinding.sendCode.rxClicks.stabilizer.subscribe {
            if (TextUtils.isEmpty(viewBinding.account.text)) {
                toast(getString(R.string.please_input_phone))
                return@subscribe
            }
            renderCaptchaCode()
        }
        // Emits once both fields have a value, then again on each edit of either field; besides
        // the enable flag it toggles the clear button, which tracks only the number field.
        Observable.combineLatest(
            viewBinding.account.rxTextChanges,
            viewBinding.enterCode.rxTextChanges,
            BiFunction { one: CharSequence, code: CharSequence ->
                if(one.isEmpty()){
                    viewBinding.clear.visibility=View.GONE
                }else{
                    viewBinding.clear.visibility=View.VISIBLE
                }
                // e.g. "5551234567" with "123456" enables submit; nine digits, or a five-character
                // code, disables it.
                one.length == 10 && code.length >= 6
            },
        ).subscribe { enable ->
            viewBinding.actionBt.isEnabled = enable
        }
        viewBinding.actionBt.rxClicks.stabilizer.subscribe {
            bindIdcard()
        }
        // Clearing the text re-emits through combineLatest, which hides the clear button and
        // disables submit.
        viewBinding.clear.setOnClickListener {
            viewBinding.account.setText("")
        }
        // Request code 100 must match the check in onActivityResult.
        viewBinding.countryCode.setOnClickListener {
            val intent = Intent(
                activity,
                CountryCodePickActivity::class.java,
            )
            startActivityForResult(
                intent,
                100,
            )
        }
    }

    override fun initData() {
    }

    /**
     * Sends the number, the area code without its plus and the typed SMS code. On retCode "0" the
     * stored phone is updated with the same area code and number before the activity closes; any
     * other code toasts the server message if one is present.
     */
    private fun bindIdcard() {
        val req = BaseAccountReq()
        req.idcardType = BaseAccountReq.TYPE_PHONE
        val idcard = viewBinding.account.text.toString()
        req.idcard = idcard
        // e.g. "+86" becomes "86".
        val areaCode = viewBinding.countryCode.text.toString().replace("+", "")
        req.areaCode = areaCode
        req.verifyCode = viewBinding.enterCode.text.toString()
        userViewModel?.bindIdcard(req)?.observe(this) {
            when (it.status) {
                Status.ERROR -> {
                    toast(getString(R.string.bind_phone_fail))
                }

                Status.SUCCESS -> {
                    if (it.data?.retCode == "0") {
                        toast(getString(R.string.bind_phone_success))
                        UserInfoManage.updateAccountPhone(areaCode, idcard)
                        activity?.finish()
                    } else {
                        it.data?.msg?.let { msg ->
                            toast(msg)
                        }
                    }
                }

                Status.LOADING -> {}
            }
        }
    }

    /**
     * Requests an SMS code directly with area code and number, reporting success only for retCode
     * "0".
     */
    private fun doSendSmsCode() {
        val req = BaseAccountReq()
        req.idcardType = BaseAccountReq.TYPE_PHONE
        req.areaCode = viewBinding.countryCode.text.toString().replace("+", "")
        req.idcard = viewBinding.account.text.toString()
        userViewModel?.sendSmsCode2(req)?.observe(this) {
            when (it.status) {
                Status.ERROR -> {
                    toast(getString(R.string.verify_code_send_fail))
                }

                Status.SUCCESS -> {
                    if (it.data?.retCode == "0") {
                        toast(getString(R.string.verify_code_send_cussecc))
                    } else {
                        toast(getString(R.string.verify_code_send_fail))
                    }
                }

                Status.LOADING -> {}
            }
        }
    }

    /**
     * Parses the picker's JSON extra into Country2 and writes its areaCode back with a leading
     * plus, which bindIdcard and load later strip.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val countryJson = data!!.getStringExtra("country")
            val country = GsonUtils.fromJson(countryJson, Country2::class.java)
            viewBinding.countryCode.setText("+${country.areaCode}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a pending captcha fetch from opening a dialog after destroy.
        captchaDis?.dispose()
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
    }

    /**
     * Empties both inputs; the combined text watcher then disables submit and hides the clear
     * button.
     */
    fun reset() {
        viewBinding.account.setText("")
        viewBinding.enterCode.setText("")
    }

    private var captchaDis: Disposable? = null
    /**
     * Disposes any in-flight fetch first, so two responses cannot both open dialogs, then replaces
     * the previous dialog with one built from the new response. Loading is hidden on both success
     * and error.
     */
    private fun renderCaptchaCode() {
        showLoading()
        if (userViewModel == null) {
            return
        }
        val observable = userViewModel!!.captcha()
        captchaDis?.dispose()
        captchaDis = observable?.subscribe(
            { resp ->
                val bean = resp.apiData as CaptchaRsp
                dialog?.dismiss()
                dialog = showCaptchaDialog(bean)
                dialog?.show()
                hideLoading()
            },
            { throwable ->
                throwable.printStackTrace()
                hideLoading()
                toast(getString(R.string.verify_code_send_fail))
            },
        )
    }

    /**
     * Detaches ref from the previous CaptchaView first, so a stale view cannot trigger refresh or
     * load. The dialog cannot be cancelled by the back key or an outside touch, only by its close
     * icon, which also passes 1 to customCallBack (a no-op by default).
     */
    private fun showCaptchaDialog(captchaRsp: CaptchaRsp, customCallBack: (Int) -> Unit = {}): CusDialog? {
        captcha?.refreshListener = null
        captcha = null
        val builder = CusDialogBuilder(requireContext())
        val dialog = builder.setDialogMode(1)
            .setLayoutId(R.layout.dialog_captcha_layout)
            .setCancelable(false)
            .create()
        builder.show()
        captcha = dialog?.findViewById(R.id.iv_view)
        captcha?.renderView(captchaRsp)
        captcha?.refreshListener = ref
        dialog?.findViewById<ImageView>(R.id.capcta_close)?.setOnClickListener {
            dialog.dismiss()
            customCallBack.invoke(1)
        }
        return dialog
    }

    /**
     * Shared by every captcha view this fragment creates: refresh swaps a new image into the same
     * view, and load verifies a finished drag.
     */
    private val ref = object : RefreshListener {

        // Resets the view and renders a freshly fetched captcha in the same dialog; errors only
        // toast and leave the dialog open.
        override fun refresh() {
            super.refresh()
            captcha?.reset()
            val observable = userViewModel?.captcha()
            observable?.subscribe(
                { resp ->
                    val bean = resp.apiData as CaptchaRsp
                    captcha?.renderView(bean)
                },
                { throwable ->
                    throwable.printStackTrace()
                    toast(getString(R.string.verify_code_send_fail))
                },
            )
        }

        override fun load(
            bgImageHeight: Int,
            bgImageWidth: Int,
            x: Float,
            startSlidingTime: Long,
            endSlidingTime: Long,
        ) {
            super.load(bgImageHeight, bgImageWidth, x, startSlidingTime, endSlidingTime)
            if (userViewModel == null) {
                return
            }
            val req = CaptchaReq()
            req.idcardType = BaseAccountReq.TYPE_PHONE
            // Drops the first character, which is the plus that initView and onActivityResult
            // always prefix, e.g. "+1" becomes "1".
            req.areaCode = viewBinding.countryCode.text.toString().substring(1)
            req.idcard = viewBinding.account.text.toString()
            // Ties the answer to the image currently rendered, so it is read from whichever
            // captcha the view holds at the moment of the drag.
            req.imageCaptchaId = captcha?.captcha?.imageCaptchaId
            val trackBO = CaptchaReq.ImageCaptchaTrackBO()
            trackBO.bgImageHeight = bgImageHeight
            trackBO.bgImageWidth = bgImageWidth
            trackBO.startSlidingTime = startSlidingTime.toString()
            trackBO.endSlidingTime = endSlidingTime.toString()
            // The drag is sent as a single MOVE point with x truncated, e.g. 183.9 becomes 183;
            // both times go as decimal strings.
            val track = CaptchaReq.ImageCaptchaTrackBO.Track()
            track.x = x.toInt()
            track.type = "MOVE"
            trackBO.trackList = arrayListOf(track)
            req.imageCaptchaTrackBO = trackBO
            val resLiveData = userViewModel!!.captchaVerify(req)
            resLiveData?.observe(
                this@ChangePhone2Fragment,
            ) {
                when (it.status) {
                    // A non-zero retCode is handled the same under ERROR and SUCCESS: the view
                    // shows failure, 1014 loads a fresh image through the listener, 1006 toasts
                    // the server message and closes the dialog, and any other code leaves the
                    // failed view in place.
                    Status.ERROR -> {
                        captcha?.fail()
                        if (it.data?.retCode == "1014") {
                            captcha?.refreshListener?.refresh()
                        } else if (it.data?.retCode == "1006") {
                            it.data?.apply {
                                msg?.let { s -> toast(s) }
                                dialog?.dismiss()
                            }
                        }
                    }

                    Status.SUCCESS -> {
                        val retCode = it.data?.retCode
                        // Only retCode "0" passes; the send button then stays disabled until the
                        // timer finishes.
                        if (retCode == "0") {
                            captcha?.reset()
                            dialog?.dismiss()
                            viewBinding.sendCode.isEnabled = false
                            toast(getString(R.string.verify_code_send_cussecc))
                            // Runs 60 000 ms in 1 000 ms ticks, and each tick shows whole seconds
                            // left, e.g. 42 500 ms remaining shows "(42s)".
                            mCountDownTimer = object : CountDownTimer((1000 * 60).toLong(), 1000) {
                                @SuppressLint("SetTextI18n")
                                override fun onTick(millisUntilFinished: Long) {
                                    viewBinding.sendCode.setTextColor(resources.getColor(R.color.colorHintText))
                                    viewBinding.sendCode.text = getString(R.string.re_send2) +
                                        "(" + millisUntilFinished / 1000 + "s)"
                                }

                                // Restores the resend label, its colour and the enabled state, so
                                // another captcha round can start.
                                override fun onFinish() {
                                    viewBinding.sendCode.setTextColor(resources.getColor(R.color.primaryBlue))
                                    viewBinding.sendCode.setText(R.string.re_send)
                                    viewBinding.sendCode.isEnabled = true
                                }
                            }
                            mCountDownTimer!!.start()
                        } else {
                            captcha?.fail()
                            if (it.data?.retCode == "1014") {
                                captcha?.refreshListener?.refresh()
                            } else if (it.data?.retCode == "1006") {
                                it.data?.apply {
                                    msg?.let { s -> toast(s) }
                                    dialog?.dismiss()
                                }
                            }
                        }
                    }

                    Status.LOADING -> {}
                }
            }
        }
    }
}
