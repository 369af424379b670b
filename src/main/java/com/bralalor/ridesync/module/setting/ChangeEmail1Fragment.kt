/*
 * Verifies the account's current email before it can be changed. The masked address is shown, a
 * verification code is requested for it, and the typed code is checked with the server. Both
 * requests go through UserViewModel, and their LiveData is observed with this fragment as
 * lifecycle owner. A passed check calls next() on the hosting ChangeEmailActivity, so the fragment
 * must sit in that activity or the casts throw ClassCastException.
 */
package com.bralalor.ridesync.module.setting

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.rxTextChanges
import com.calnevio.lib.util.stabilizer
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentChangeEmail1Binding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.viewmodel.UserViewModel

class ChangeEmail1Fragment : BaseFragment() {

    companion object {
        fun newInstance() = ChangeEmail1Fragment()
    }

    /**
     * Created straight from the application factory rather than fetched from a ViewModelStore, so
     * this fragment gets its own UserViewModel that is not shared with the activity.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(UserViewModel::class.java)
    }

    private var mCountDownTimer: CountDownTimer? = null

    internal val viewBinding: FragmentChangeEmail1Binding by lazy {
        FragmentChangeEmail1Binding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        val userInfo = UserInfoManage.getUserInfo()
        if (userInfo != null) {
            // When no user is stored, this is skipped and the field stays empty, but doCheckCode
            // and doSendSmsCode still dereference the user with !!.
            viewBinding.phoneNum.setText(StringUtil.hideEmailMiddleNum(userInfo.email))
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        viewBinding.sendCode.rxClicks.stabilizer.subscribe {
            doSendSmsCode()
            // The button is disabled as soon as the request fires, whatever its outcome, and only
            // onFinish enables it again.
            viewBinding.sendCode.isEnabled = false
            // Counts 60000 ms down in 1000 ms ticks; millisUntilFinished / 1000 truncates, so a
            // tick at 59400 ms shows (59s).
            mCountDownTimer = object : CountDownTimer(1000 * 60, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.sendCode.setTextColor(resources.getColor(R.color.colorHintText))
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

        viewBinding.enterCode.rxTextChanges.subscribe {
            // Six or more characters enable the confirm button; five or fewer keep it disabled.
            viewBinding.actionBt.isEnabled = it.length >= 6
        }

        viewBinding.actionBt.rxClicks.stabilizer.subscribe {
            doCheckCode()
        }

        viewBinding.phoneNotAvailable.rxClicks.stabilizer.subscribe {
            (activity as ChangeEmailActivity).emailNotAvailable()
        }
    }

    private fun doCheckCode() {
        val req = BaseAccountReq()
        req.idcardType = BaseAccountReq.TYPE_EMAIL
        // Throws NullPointerException if no user info is stored when the button is tapped.
        req.idcard = UserInfoManage.getUserInfo()!!.email
        req.setVerifyCode(viewBinding.enterCode.text.toString())

        mUserViewModel.checkCode(req).observe(this) {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.code_error))
                }
                Status.SUCCESS -> {
                    hideLoading()
                    // Only retCode "0" counts as a passed check; any other code shows the server's
                    // msg, or nothing if msg is null.
                    if (it.data?.retCode == "0") {
                        (activity as ChangeEmailActivity).next()
                    } else {
                        it.data?.msg?.let { it1 -> toast(it1) }
                    }
                }
            }
        }
    }

    private fun doSendSmsCode() {
        val req = BaseAccountReq()
        req.idcardType = BaseAccountReq.TYPE_EMAIL
        req.idcard = UserInfoManage.getUserInfo()!!.email

        // The outcome is only toasted, so a failed send still leaves the button in its cooldown.
        mUserViewModel.sendSmsCode(req)
            .observe(this) {
                when (it.status) {
                    Status.LOADING -> {
                    }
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
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so its callbacks no longer touch the binding or resources
        // after destruction.
        mCountDownTimer?.cancel()
    }
}
