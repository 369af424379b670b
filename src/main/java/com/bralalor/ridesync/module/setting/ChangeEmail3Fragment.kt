/*
 * Confirms the current password before the email change continues, alongside showing the masked
 * current email. The confirm button is enabled at six or more characters. When tapped, it compares
 * the MD5 of the typed password with the value stored in preferences under testKey, through
 * MD5Util.matchesPassword. A match calls next() on the hosting ChangeEmailActivity, and anything
 * else shows a password error.
 */
package com.bralalor.ridesync.module.setting

import android.os.CountDownTimer
import android.view.View
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.util.MD5Util
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.rxTextChanges
import com.calnevio.lib.util.stabilizer
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentChangeEmail3Binding
import com.bralalor.ridesync.manage.UserInfoManage

class ChangeEmail3Fragment : BaseFragment() {

    companion object {
        fun newInstance() = ChangeEmail3Fragment()
    }

    private var mCountDownTimer: CountDownTimer? = null

    val viewBinding: FragmentChangeEmail3Binding by lazy {
        FragmentChangeEmail3Binding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        val userInfo = UserInfoManage.getUserInfo()
        if (userInfo != null) {
            viewBinding.phoneNum.setText(StringUtil.hideEmailMiddleNum(userInfo.email))
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        viewBinding.actionBt.rxClicks.stabilizer.subscribe {
            // The stored value is a salted hash of the MD5 of the current password
            val password: String = SPUtil.get(mContext, "testKey", "") as String
            // An empty stored value, including the default returned when nothing is stored, fails
            // at once without calling matchesPassword.
            if (password.isNotEmpty() && MD5Util.matchesPassword(password, MD5Util.getMD5(viewBinding.password.text.toString()))) {
                (activity as ChangeEmailActivity).next()
            } else {
                toast(getString(R.string.password_error))
            }
        }

        viewBinding.password.rxTextChanges.subscribe {
            // A five-character password keeps confirm disabled; six or more enable it.
            viewBinding.actionBt.isEnabled = it.length >= 6
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer?.cancel()
    }

    /**
     * Clears the typed password so a revisited step starts empty.
     */
    fun reset() {
        viewBinding.password.setText("")
    }
}
