/*
 * Shows the masked current phone number and asks for the account password before the phone-change
 * flow can continue. When the MD5 of the typed text matches the value stored in preferences under
 * "testKey", it calls the hosting ChangePhoneActivity's next(). Otherwise it shows a password
 * error toast. The activity calls reset() to clear the field when this step is popped.
 */
package com.bralalor.ridesync.module.setting

import android.view.View
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.util.MD5Util
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentChangePhone3Binding
import com.bralalor.ridesync.manage.UserInfoManage

/**
 * 修改手机号、无法获取验证码页面
 */
class ChangePhone3Fragment: BaseFragment() {
    companion object {
        fun newInstance() = ChangePhone3Fragment()
    }

    /**
     * One lazily inflated binding serves getLayout and every listener, so they all touch the same
     * view tree.
     */
    private val viewBinding by lazy { FragmentChangePhone3Binding.inflate(layoutInflater) }

    override fun initView() {
        UserInfoManage.getUserInfo()?.let {
            // If areaCode is 86, the label reads "+86 " followed by the masked number. With no
            // user info, the label is left untouched.
            viewBinding.phoneNum.text = "+" + it.areaCode + " " + StringUtil.hidePhoneMiddleNum(it.phone)
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        viewBinding.password.getRxTextChanges().subscribe {
            // The button enables at six or more characters, e.g. "12345" keeps it off and "123456"
            // turns it on.
            viewBinding.actionBt.isEnabled = it.length >= 6
        }
        viewBinding.actionBt.getRxClicks().getStabilizer().subscribe {
            // A missing entry falls back to an empty string, and the check below then rejects any
            // input.
            val passwd1 = SPUtil.get(mContext, "testKey", "") as String
            if (passwd1.isNotEmpty() && MD5Util.matchesPassword(passwd1, MD5Util.getMD5(viewBinding.password.text.toString()))) {
                (getActivity() as ChangePhoneActivity).next()
            } else {
                toast(getString(R.string.password_error))
            }
        }
    }

    override fun getLayout(): View = viewBinding.root

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Clears the typed password so the step is empty if it is shown again.
     */
    fun reset(){
        viewBinding.password.setText("")
    }
}
