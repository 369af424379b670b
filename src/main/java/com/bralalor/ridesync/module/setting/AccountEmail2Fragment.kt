/*
 * Handles account cancellation confirmed by the account password. The action button is enabled
 * once six or more characters are typed, and tapping it opens a confirmation dialog. Choosing
 * index 1 sends the MD5 hash of the entered password. On retCode "0" the account status is set to
 * applying-for-cancellation, the result screen opens, and the cancellation activity and both check
 * activities are finished by class. Any other reply shows the server message when one is present.
 * reset() clears the password field.
 */
package com.bralalor.ridesync.module.setting

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.ActivityManagerUtil
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.MD5Util
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentAccountEmail2Binding
import com.bralalor.ridesync.entity.req.CancelUserPswReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel

/**
 * 邮箱账户密码校验
 */
class AccountEmail2Fragment : BaseFragment() {
    companion object {
        fun newInstance(): AccountEmail2Fragment {
            return AccountEmail2Fragment()
        }
    }

    /**
     * Built from the application factory rather than this fragment's store, once per fragment
     * instance through lazy.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(UserViewModel::class.java)
    }

    private val viewBinding: FragmentAccountEmail2Binding by lazy {
        FragmentAccountEmail2Binding.inflate(layoutInflater)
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

    }

    override fun initListener() {
        viewBinding.actionBt.getRxClicks()
            .getStabilizer()
            .subscribe {
                //收集事件
                TrackEventUtils.getInstance().onEvent(10194)
                // Only callback index 1 triggers the password check; other indexes do nothing.
                activity.showNoTitleDialog(getString(R.string.sure_cancel_account),
                    getString(R.string.cancel_cf),
                    ContextCompat.getColor(Utils.getApp(), R.color.ff505050),
                    getString(R.string.sure),
                    ContextCompat.getColor(Utils.getApp(), R.color.captcha_border_left),
                    true,
                    false) { index: Int ->
                    if (index == 1) {
                        cancelUserPsw()
                    }
                }
            }
        viewBinding.password.getRxTextChanges()
            .subscribe {
                // Passwords shorter than six characters keep the action button disabled.
                viewBinding.actionBt.isEnabled = it.length >= 6
            }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 校验密码
     */
    private fun cancelUserPsw() {
        val req = CancelUserPswReq()
        // Only the MD5 hash of the typed text goes into the request, not the raw password.
        req.password = MD5Util.getMD5(viewBinding.password.text.toString())
        mUserViewModel.cancelUserPsw(req).observe(this@AccountEmail2Fragment) { listResource ->
            when (listResource.status) {
                Status.LOADING -> {}
                Status.ERROR -> {
                    toast(getString(R.string.account_cancel_failed))
                }

                Status.SUCCESS -> {
                    // hideLoading runs only on success; the ERROR branch just toasts.
                    hideLoading()
                    if (listResource.data?.retCode == "0") {
                        toast(getString(R.string.account_cancel_submit))
                        //更新账户状态
                        UserInfoManage.updateAccountStatu(LoginBean.ACCOUNT_STATU_APPLY_CANCEL)
                        AccountCanclelationResultActivity.start(mContext!!)
                        // All three activities are finished by class instead of calling
                        // activity?.finish(), so whichever check activity hosts this fragment is
                        // closed along with the cancellation screen.
                        ActivityManagerUtil.getInstance()
                            .finishActivity(AccountCancellationActivity::class.java)
                        ActivityManagerUtil.getInstance()
                            .finishActivity(AccountCancellationCheckActivity::class.java)
                        ActivityManagerUtil.getInstance()
                            .finishActivity(AccountCancellationCheck2Activity::class.java)
                        return@observe
                    }
                    // A missing message leaves a non-"0" reply with no visible feedback.
                    val msg = listResource.data?.msg
                    if (msg != null) {
                        toast(msg)
                    }
                }
            }
        }
    }

    fun reset() {
        viewBinding.password.setText("")
    }

}
