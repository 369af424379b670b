/*
 * Collects a new email address and its verification code, then binds that address to the account.
 * The send-code and confirm buttons both reject an empty address. Sending starts a 60-second
 * cooldown on the send button, and the confirm button tracks both inputs together. After a
 * successful bind, the locally cached user gets the new email and the hosting activity finishes.
 * reset() empties both inputs.
 */
package com.bralalor.ridesync.module.setting

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.rxTextChanges
import com.calnevio.lib.util.stabilizer
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentChangeEmail2Binding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.viewmodel.UserViewModel
import io.reactivex.Observable

class ChangeEmail2Fragment : BaseFragment() {
    companion object {
        fun newInstance() = ChangeEmail2Fragment()
    }

    private val mUserViewModel: UserViewModel by lazy {
        // Uses the application from Utils.getApp() instead of the activity's. Like any
        // factory.create call, it yields an unshared UserViewModel instance.
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(UserViewModel::class.java)
    }

    private var mCountDownTimer: CountDownTimer? = null

    internal val viewBinding: FragmentChangeEmail2Binding by lazy {
        FragmentChangeEmail2Binding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListener() {
        viewBinding.sendCode.rxClicks.stabilizer.subscribe {
            // An empty address only produces a toast: no request is made and no cooldown starts.
            if (viewBinding.account.text.toString().isEmpty()) {
                toast(getString(R.string.please_input_email))
            } else {
                doSendSmsCode()
                viewBinding.sendCode.isEnabled = false
                // The same 60-second, 1-second-tick countdown is used; a tick at 42900 ms reads
                // (42s).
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
        }

        // combineLatest re-evaluates whenever either field changes, using the latest text of both.
        // The combiner also shows or hides the clear button as a side effect.
        Observable.combineLatest(
            viewBinding.account.rxTextChanges,
            viewBinding.enterCode.rxTextChanges,

            { t1: CharSequence, t2: CharSequence ->
                if (t1.isEmpty()) {
                    viewBinding.clear.visibility = View.GONE
                } else {
                    viewBinding.clear.visibility = View.VISIBLE
                }
                t1.isNotEmpty() && t2.length >= 6
            }).subscribe {
            viewBinding.actionBt.isEnabled = it
        }

        viewBinding.actionBt.rxClicks.stabilizer.subscribe {
            // This is checked again on click even though the button is normally disabled for an
            // empty address.
            if (viewBinding.account.text.toString().isEmpty()) {
                toast(getString(R.string.please_input_email))
            } else {
                bindIdcard()
            }
        }

        viewBinding.clear.setOnClickListener {
            viewBinding.account.setText("")
        }
    }

    private fun bindIdcard() {
        val req = BaseAccountReq()
        req.idcard = viewBinding.account.text.toString()
        req.idcardType = BaseAccountReq.TYPE_EMAIL
        req.verifyCode = viewBinding.enterCode.text.toString()

        // The address and code are read when the request is built. The success branch reads the
        // address field again, so an edit in between would cache a different value.
        mUserViewModel.bindIdcard(req).observe(this) {
            when (it.status) {
                Status.LOADING -> {

                }
                Status.ERROR -> {
                    toast(getString(R.string.bind_email_fail))
                }
                Status.SUCCESS -> {
                    // Only retCode "0" means bound; otherwise the server's msg is shown if
                    // present.
                    if (it.data?.retCode == "0") {
                        toast(getString(R.string.bind_email_success))
                        // This keeps the locally cached user in line with the server, so screens
                        // that read UserInfoManage see the new email.
                        UserInfoManage.updateAccountEmail(viewBinding.account.text.toString())
                        // Finishing the activity ends the whole change-email flow, not just this
                        // step.
                        activity?.finish()
                    } else {
                        it.data?.msg?.let { msg -> toast(msg) }
                    }
                }
            }
        }
    }

    private fun doSendSmsCode() {
        val req = BaseAccountReq()
        req.idcardType = BaseAccountReq.TYPE_EMAIL
        req.areaCode = ""
        // The code is sent to the typed address, not to the stored email as in
        // ChangeEmail1Fragment.
        req.idcard = viewBinding.account.text.toString()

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
        // Cancels a running countdown so it cannot update views after the fragment is gone.
        mCountDownTimer?.cancel()
    }

    /**
     * Clears both inputs so the step can be shown again without old text.
     */
    fun reset() {
        viewBinding.account.setText("")
        viewBinding.enterCode.setText("")
    }
}
