/*
 * Runs the phone step of account cancellation: it shows the user's masked number, requests an SMS
 * code, takes the typed code and, after a confirmation dialog, submits the cancellation.
 * doSendSmsCode and doCheckCode each build a BaseAccountReq from the stored user info and observe
 * the LiveData that UserViewModel returns. A 60-second CountDownTimer keeps the send button
 * disabled between requests, and onDestroy cancels it. On success the local account status is
 * updated, the result screen opens, and both AccountCancellationActivity and the host activity are
 * finished.
 */
package com.bralalor.ridesync.module.setting

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.ActivityManagerUtil
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.KeyboardUtils
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.ThreadUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.rxTextChanges
import com.calnevio.lib.util.stabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentAccountPhone1Binding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel

/**
 * 注销账号手机登录第一步
 */
class AccountPhone1Fragment() : BaseFragment() {
    companion object {
        fun newInstance() = run {
            AccountPhone1Fragment()
        }
    }

    /**
     * Built with the factory's create call instead of a ViewModelProvider lookup, so each fragment
     * instance gets its own view model that no ViewModelStore retains.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(UserViewModel::class.java)
    }

    /**
     * Internal so that host activities in this module can reach the fragment's views.
     */
    internal val viewBinding: FragmentAccountPhone1Binding by lazy {
        FragmentAccountPhone1Binding.inflate(layoutInflater)
    }

    private var mCountDownTimer: CountDownTimer? = null

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        // With an areaCode of 86, the label reads "+86 " followed by the masked number. With no
        // stored user, the label keeps its layout text.
        UserInfoManage.getUserInfo()?.run {
            viewBinding.phoneNum.text = "+$areaCode " + StringUtil.hidePhoneMiddleNum(phone)
        }
        setViewTop(View.VISIBLE)
    }

    override fun initData() {

    }

    override fun initListener() {
        // Each click sends the code request, opens the keyboard on the code field after 400 ms,
        // and disables the button.
        viewBinding.sendCode.rxClicks.stabilizer
            .subscribe {
                doSendSmsCode()
                ThreadUtils.runOnUiThreadDelayed({
                    KeyboardUtils.showKeyboard(viewBinding.enterCode)
                }, 400)
                viewBinding.sendCode.setEnabled(false)
                // Ticks every 1000 ms over 60000 ms. The button stays disabled until onFinish, so
                // a new timer can only replace the stored reference after the previous one has
                // finished.
                mCountDownTimer = object : CountDownTimer(60000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        viewBinding.sendCode.setTextColor(resources.getColor(R.color.colorHintText))
                        // The seconds come from integer division: 42,300 ms remaining shows
                        // "(42s)".
                        viewBinding.sendCode.setText(
                            getString(R.string.re_send2) + "(" + millisUntilFinished / 1000 + "s)"
                        )
                    }

                    override fun onFinish() {
                        viewBinding.sendCode.setTextColor(resources.getColor(R.color.primaryBlue))
                        viewBinding.sendCode.setText(R.string.re_send)
                        viewBinding.sendCode.setEnabled(true)
                    }
                }.start()
            }

        viewBinding.enterCode.rxTextChanges.subscribe {
            val code = it.toString()
            // The confirm button is enabled only for four or more characters, so "123" keeps it
            // disabled and "1234" enables it.
            viewBinding.actionBt.isEnabled = code.length >= 4
        }

        viewBinding.actionBt.rxClicks.stabilizer.subscribe {
            TrackEventUtils.getInstance().onEvent(10194)

            // Only which == 1 submits the cancellation; any other result closes the dialog without
            // acting.
            showNoTitleDialog(
                activity,
                getString(R.string.sure_cancel_account),
                getString(R.string.cancel_cf),
                ContextCompat.getColor(Utils.getApp(), R.color.ff505050),
                getString(R.string.sure),
                ContextCompat.getColor(Utils.getApp(), R.color.captcha_border_left), true, false
            ) { which ->
                if (which == 1) {
                    //直接销毁账户
                    doCheckCode()
                }
            }
        }
        viewBinding.phoneNotAvailable.rxClicks.stabilizer.subscribe {

            // The two host checks are independent. AccountCancellationCheckActivity handles the
            // case itself, AccountCancellationCheck2Activity opens that activity with "phone", and
            // any other host does nothing.
            if (activity is AccountCancellationCheckActivity) {
                (activity as AccountCancellationCheckActivity).phoneNotAvailable()
            }
            if (activity is AccountCancellationCheck2Activity) {
                AccountCancellationCheckActivity.start(mContext!!, "phone")
            }
        }
    }

    /**
     * Sends the phone-type request with the stored phone, the area code and the typed code. The
     * `!!` throws if no user info is stored.
     */
    private fun doCheckCode() {
        val cancelUserReq = BaseAccountReq()
        cancelUserReq.idcardType = BaseAccountReq.TYPE_PHONE

        val userInfoBean: LoginBean =
            UserInfoManage.getUserInfo()!!
        cancelUserReq.idcard = userInfoBean.phone
        cancelUserReq.areaCode = userInfoBean.areaCode
        cancelUserReq.verifyCode = viewBinding.enterCode.text.toString()

        mUserViewModel.cancelUser2(cancelUserReq).observe(this) {
            when (it.status) {
                // Loading状态
                Status.LOADING -> showLoading()

                // Every ERROR status is shown as a wrong-code message, whatever the cause.
                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.code_error))
                }

                // Success状态
                Status.SUCCESS -> {
                    hideLoading()
                    val resultBean: BaseResp<Any>? = it.data
                    // retCode "0" is success. Any other code shows the server's msg if there is
                    // one, and a null body shows nothing.
                    if (resultBean?.retCode == "0") {
                        toast(getString(R.string.account_cancel_submit))
                        UserInfoManage.updateAccountStatu(LoginBean.ACCOUNT_STATU_APPLY_CANCEL)
                        AccountCanclelationResultActivity.start(mContext!!)
                        // Closes the cancellation entry screen through the shared activity stack;
                        // the host activity is finished after it.
                        ActivityManagerUtil.getInstance()
                            .finishActivity(AccountCancellationActivity::class.java)
                        activity?.finish()
                    } else {
                        resultBean?.msg?.let { it1 -> toast(it1) }
                    }
                }
            }
        }
    }


    /**
     * Uses the same identity fields as doCheckCode but sends no verify code.
     */
    private fun doSendSmsCode() {
        val cancelUserReq = BaseAccountReq()
        cancelUserReq.idcardType = BaseAccountReq.TYPE_PHONE

        val userInfoBean: LoginBean =
            UserInfoManage.getUserInfo()!!
        cancelUserReq.idcard = userInfoBean.phone
        cancelUserReq.areaCode = userInfoBean.areaCode

        mUserViewModel.sendSmsCode2(cancelUserReq).observe(this) {
            when (it.status) {
                // Loading状态
                Status.LOADING -> {
                }

                // A LOADING status shows no spinner here, and both ERROR and a non-"0" retCode
                // show the same failure toast.
                Status.ERROR -> toast(getString(R.string.verify_code_send_fail))

                // Success状态
                Status.SUCCESS -> {
                    val resultBean: BaseResp<Any>? = it.data
                    if (resultBean?.retCode == "0") {
                        toast(getString(R.string.verify_code_send_cussecc))
                    } else {
                        toast(getString(R.string.verify_code_send_fail))
                    }
                }
            }
        }
    }

    /**
     * Lets a host show or hide the top view; initView makes it visible.
     */
    fun setViewTop(visibility: Int) {
        if (viewBinding.viewTop != null) {
            viewBinding.viewTop.visibility = visibility
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending onTick and onFinish calls from touching the binding after the
        // fragment is destroyed.
        mCountDownTimer?.cancel()
    }
}
