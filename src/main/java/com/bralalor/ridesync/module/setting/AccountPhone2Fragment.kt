/*
 * Collects the account password for an account cancellation request and sends it only after the
 * user confirms in a dialog. initView shows the stored area code and a masked phone number, and
 * the password listener turns the action button on or off. Confirming the dialog leads to
 * cancelUserPsw. When the server accepts, the local account status becomes pending cancellation
 * and the activities of the cancellation flow are closed.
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
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.rxTextChanges
import com.calnevio.lib.util.stabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentAccountPhone2Binding
import com.bralalor.ridesync.entity.req.CancelUserPswReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel

class AccountPhone2Fragment : BaseFragment() {

    /**
     * create() on the application factory makes a new UserViewModel directly, so it is not kept in
     * this fragment's ViewModelStore.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(
            UserViewModel::class.java
        )
    }

    private val viewBinding: FragmentAccountPhone2Binding by lazy {
        FragmentAccountPhone2Binding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance() = AccountPhone2Fragment()
    }

    override fun getLayout(): View? = viewBinding.root

    override fun initView() {
        // If no user info is held, the label keeps its layout text; otherwise area code 86 gives
        // "+86 " followed by the masked number.
        UserInfoManage.getUserInfo()?.let {
            viewBinding.phoneNum.text = "+" + it.areaCode + " " + StringUtil.hidePhoneMiddleNum(
                it.phone
            )
        }
    }

    override fun initData() {

    }

    override fun initListener() {

        // Only length is checked: 5 characters keep the button disabled, and 6 or more enable it.
        viewBinding.password.rxTextChanges.subscribe {
            viewBinding.actionBt.isEnabled = it.length >= 6
        }
        // Event 10194 is logged before the dialog opens, so a cancelled dialog still counts. Only
        // callback value 1 starts the request.
        viewBinding.actionBt.rxClicks.stabilizer.subscribe {
            TrackEventUtils.getInstance().onEvent(10194)
            showNoTitleDialog(
                activity,
                getString(R.string.sure_cancel_account),
                getString(R.string.cancel_cf),
                ContextCompat.getColor(Utils.getApp(), R.color.ff505050),
                getString(R.string.sure),
                ContextCompat.getColor(Utils.getApp(), R.color.captcha_border_left), true, false
            ) { i ->
                if (i == 1) {
                    cancelUserPsw()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    fun reset() {
        viewBinding.password.setText("")
    }

    private fun cancelUserPsw(
    ) {
        val req = CancelUserPswReq()
        // The server receives the MD5Util.getMD5 result of the typed text, not the raw password.
        req.password = MD5Util.getMD5(viewBinding.password.text.toString())

        // Each confirmed click starts a new observation bound to this fragment's lifecycle;
        // LOADING does nothing.
        mUserViewModel.cancelUserPsw(req).observe(this) { listResource ->

            when (listResource.status) {
                Status.LOADING -> {

                }
                Status.ERROR -> {
                    toast(getString(R.string.account_cancel_failed))
                }
                Status.SUCCESS -> {
                    hideLoading()
                    // Only retCode "0" counts as success; any other code shows the server's msg if
                    // one is present, or nothing.
                    if(listResource.data?.retCode == "0") {
                        toast(getString(R.string.account_cancel_submit))
                        UserInfoManage.updateAccountStatu(LoginBean.ACCOUNT_STATU_APPLY_CANCEL)
                        AccountCanclelationResultActivity.start(mContext!!)
                        // The earlier cancellation screens are finished so back navigation cannot
                        // reenter the flow, and then the host activity is finished too.
                        ActivityManagerUtil.getInstance().finishActivity(AccountCancellationActivity::class.java);
                        ActivityManagerUtil.getInstance().finishActivity(AccountCancellationCheckActivity::class.java);
                        ActivityManagerUtil.getInstance().finishActivity(AccountCancellationCheck2Activity::class.java);
                        activity?.finish()
                    }else{
                        listResource.data?.msg?.let { toast(it) }
                    }
                }
            }
        }
    }
}
