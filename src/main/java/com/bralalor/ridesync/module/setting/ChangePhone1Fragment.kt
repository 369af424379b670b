/*
 * First step of changing the phone number: it shows the current number masked, sends an SMS code
 * to it and checks the typed code with the server. Both requests take the phone and area code from
 * UserInfoManage and are observed as LiveData carrying Status values. Sending starts a 60 second
 * countdown that blocks resending until it ends, and onDestroy cancels it. A passed check calls
 * next() on the host, and the not-available link calls phoneNotAvailable(), so the host must be a
 * ChangePhoneActivity.
 */
package com.bralalor.ridesync.module.setting

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentChangePhone1Binding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.calnevio.lib.net.Status

class ChangePhone1Fragment : BaseFragment() {

    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Created straight from the application factory on first use, so this fragment holds its own
     * instance.
     */
    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(
                UserViewModel::class.java
            )
    }

    internal val viewBinding by lazy {
        FragmentChangePhone1Binding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(): ChangePhone1Fragment {
            return ChangePhone1Fragment()
        }
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        if (UserInfoManage.getUserInfo() != null) {
            // Shows "+", the area code, a space and the masked phone, e.g. area code 86 gives "+86
            // " followed by hidePhoneMiddleNum's output.
            viewBinding.phoneNum.text =
                "+" + UserInfoManage.getUserInfo()!!.areaCode + " " + StringUtil.hidePhoneMiddleNum(
                    UserInfoManage.getUserInfo()!!.phone
                )
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        viewBinding.sendCode.getRxClicks().getStabilizer().subscribe {
            doSendSmsCode()
            // Stays disabled until onFinish, so only one countdown runs at a time and
            // mCountDownTimer refers to it.
            viewBinding.sendCode.isEnabled = false
            // 60 s resend countdown, ticking every second
            mCountDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.sendCode.setTextColor(resources.getColor(R.color.colorHintText))
                    // Seconds come from integer division, e.g. 59400 ms left shows "(59s)".
                    viewBinding.sendCode.text =
                        getString(R.string.re_send2) + "(" + millisUntilFinished / 1000 + "s" + ")"
                }

                override fun onFinish() {
                    viewBinding.sendCode.setTextColor(resources.getColor(R.color.primaryBlue))
                    viewBinding.sendCode.setText(R.string.re_send)
                    viewBinding.sendCode.isEnabled = true
                }
            }.start()
        }
        viewBinding.enterCode.getRxTextChanges().subscribe {
            // The confirm button is enabled only once at least six characters are typed.
            viewBinding.actionBt.isEnabled = it.length >= 6
        }
        viewBinding.actionBt.getRxClicks().getStabilizer().subscribe {
            doCheckCode()
        }

        viewBinding.phoneNotAvailable.getRxClicks().getStabilizer().subscribe {
            (activity as ChangePhoneActivity).phoneNotAvailable()
        }

    }

    private fun doCheckCode() {
        var req = BaseAccountReq()
        req.idcardType = BaseAccountReq.TYPE_PHONE
        // Requires user info to be present; the null check in initView covers only the display.
        req.idcard = UserInfoManage.getUserInfo()!!.phone
        req.areaCode = UserInfoManage.getUserInfo()!!.areaCode
        req.verifyCode = viewBinding.enterCode.text.toString()
        mUserViewModel.checkCode(req).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    // Only retCode "0" advances to the next step; any other code toasts the
                    // server's msg if there is one, and a request error shows the generic
                    // code_error text.
                    if (it.data?.retCode == "0") {
                        (activity as ChangePhoneActivity).next()
                    } else {
                        it.data?.msg?.let { msg -> toast(msg) }
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.code_error))
                }
            }
        }
    }

    private fun doSendSmsCode() {
        var req = BaseAccountReq()
        req.idcardType = BaseAccountReq.TYPE_PHONE
        req.idcard = UserInfoManage.getUserInfo()!!.phone
        req.areaCode = UserInfoManage.getUserInfo()!!.areaCode
        // No loading indicator here: only a toast reports the outcome, and the countdown runs
        // whatever the result.
        mUserViewModel.sendSmsCode2(req).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    if (it.data?.retCode == "0") {
                        toast(getString(R.string.verify_code_send_cussecc))
                    } else {
                        toast(getString(R.string.verify_code_send_fail))
                    }
                }
                Status.ERROR -> {
                    toast(getString(R.string.verify_code_send_fail))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops onTick and onFinish from touching the view after the fragment is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
    }

}
