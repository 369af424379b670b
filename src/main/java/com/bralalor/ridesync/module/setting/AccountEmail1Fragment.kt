/*
 * Handles account cancellation confirmed by an emailed verification code. Tapping send asks the
 * server for a code sent to the stored user email, then disables the button behind a 60-second
 * countdown. Typing four or more characters enables the action button, which opens a confirmation
 * dialog; choosing index 1 submits the code. When the server reply's retCode is "0", the account
 * status is set to applying-for-cancellation, the result screen opens, and the cancellation and
 * host activities are finished. The not-available link picks its route from the type of the host
 * activity.
 */
package com.bralalor.ridesync.module.setting

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.ActivityManagerUtil
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentAccountEmail1Binding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel

/**
 * 邮箱验证码校验
 */
class AccountEmail1Fragment : BaseFragment() {
    companion object {
        fun newInstance(): AccountEmail1Fragment {
            return AccountEmail1Fragment()
        }
    }

    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Created directly from the application factory, so the instance is not kept in this
     * fragment's ViewModel store; the lazy delegate still makes it once per fragment instance.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(UserViewModel::class.java)
    }

    /**
     * Inflated on first access, and getLayout hands its root to the base class, so the views exist
     * before initView and initListener touch them.
     */
    internal val viewBinding: FragmentAccountEmail1Binding by lazy {
        FragmentAccountEmail1Binding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initData() {

    }

    override fun initView() {
        UserInfoManage.getUserInfo()?.let {
            viewBinding.phoneNum.text = StringUtil.hideEmailMiddleNum(it.email)
        }

        // 0 is View.VISIBLE, so the top view is shown by default.
        setViewTop(0)
    }

    override fun initListener() {
        viewBinding.sendCode.getRxClicks()
            .getStabilizer()
            .subscribe {
                // The request goes out before the countdown starts, and the button is disabled
                // whatever the reply is, so a failed send still waits out the full 60 seconds.
                doSendSmsCode()
                //按钮置灰,不可点击
                viewBinding.sendCode.isEnabled = false
                // 60000 ms in total with a tick every 1000 ms; integer division gives whole
                // seconds, e.g. 42500 ms remaining shows "(42s)".
                mCountDownTimer = object : CountDownTimer(60000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        viewBinding.sendCode.setTextColor(resources.getColor(R.color.colorHintText))
                        viewBinding.sendCode.text =
                            getString(R.string.re_send2) + "(" + millisUntilFinished / 1000 + "s)"
                    }

                    // Restores the active colour and resend label and re-enables the button,
                    // ending the lockout.
                    override fun onFinish() {
                        viewBinding.sendCode.setTextColor(resources.getColor(R.color.primaryBlue))
                        viewBinding.sendCode.setText(R.string.re_send)
                        viewBinding.sendCode.isEnabled = true
                    }
                }
                (mCountDownTimer as CountDownTimer).start()
            }
        // Codes shorter than four characters keep the action button disabled.
        viewBinding.enterCode.getRxTextChanges()
            .subscribe { charSequence ->
                viewBinding.actionBt.isEnabled = charSequence.length >= 4
            }
        viewBinding.actionBt.getRxClicks()
            .getStabilizer()
            .subscribe {
                //收集事件
                TrackEventUtils.getInstance().onEvent(10194)
                // Only callback index 1 submits the code; any other index just closes the dialog
                // without a request.
                activity.showNoTitleDialog(getString(R.string.sure_cancel_account),
                    getString(R.string.cancel_cf),
                    ContextCompat.getColor(Utils.getApp(), R.color.ff505050),
                    getString(R.string.sure),
                    ContextCompat.getColor(Utils.getApp(), R.color.captcha_border_left),
                    true,
                    false
                ) { index: Int ->
                    if (index == 1) {
                        doCheckCode()
                    }
                }

            }
        viewBinding.phoneNotAvailable.getRxClicks()
            .getStabilizer()
            .subscribe {
                // Inside the first check activity the fragment delegates to that activity; inside
                // the second it opens the first one with "email". Any other host ignores the
                // click.
                if (activity is AccountCancellationCheckActivity) {
                    val activity = activity as AccountCancellationCheckActivity
                    activity.emailNotAvailable()
                }
                if (activity is AccountCancellationCheck2Activity) {
                    AccountCancellationCheckActivity.start(mContext!!, "email")
                }
            }
    }

    /**
     * 校验验证码
     */
    private fun doCheckCode() {
        val req = BaseAccountReq()
        req.idcardType = BaseAccountReq.TYPE_EMAIL
        // The !! throws if no user info is stored, so this path assumes a logged-in user.
        req.idcard = UserInfoManage.getUserInfo()!!.email
        req.verifyCode = viewBinding.enterCode.text.toString()
        mUserViewModel.cancelUser2(req).observe(this@AccountEmail1Fragment) { listResource ->
            when (listResource.status) {
                // LOADING is ignored, and ERROR only toasts without calling hideLoading.
                Status.LOADING -> {}
                Status.ERROR -> {
                    toast(getString(R.string.account_cancel_failed))
                }

                Status.SUCCESS -> {
                    hideLoading()
                    // Only retCode "0" counts as accepted; any other code falls through to the
                    // server message.
                    if (listResource.data?.retCode == "0") {
                        toast(getString(R.string.account_cancel_submit))
                        //更新账户状态
                        UserInfoManage.updateAccountStatu(LoginBean.ACCOUNT_STATU_APPLY_CANCEL)
                        AccountCanclelationResultActivity.start(mContext!!)
                        ActivityManagerUtil.getInstance()
                            .finishActivity(AccountCancellationActivity::class.java)
                        activity?.finish()
                        // Returning here skips the server-message toast below.
                        return@observe
                    }
                    val msg = listResource.data?.msg
                    if (msg != null) {
                        toast(msg)
                    }
                }
            }
        }
    }


    /**
     * 发送邮箱验证码
     */
    private fun doSendSmsCode() {
        val req = BaseAccountReq()
        req.idcardType = BaseAccountReq.TYPE_EMAIL
        req.idcard = UserInfoManage.getUserInfo()!!.email
        // A retCode other than "0" shows the same failure toast as a transport error, so the
        // server's message is not shown here.
        mUserViewModel.sendSmsCode(req).observe(this@AccountEmail1Fragment) { listResource ->
            when (listResource.status) {
                Status.LOADING -> {}
                Status.ERROR -> {
                    toast(getString(R.string.verify_code_send_fail))
                }

                Status.SUCCESS -> {
                    if (listResource.data?.retCode == "0") {
                        toast(getString(R.string.verify_code_send_cussecc))
                        return@observe
                    }
                    toast(getString(R.string.verify_code_send_fail))
                }

            }
        }

    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setViewTop(visibily: Int) {
        if (viewBinding.viewTop != null) {
            viewBinding.viewTop.visibility = visibily
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling stops pending ticks from writing to the button after the fragment is
        // destroyed.
        mCountDownTimer?.cancel()
    }

}
