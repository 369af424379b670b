/*
 * Shows the account and security menu, with rows for account management, password change and
 * account cancellation. The password and account rows log a tracking event and open their screens
 * at once. The cancellation row first fetches current user info through UserViewModel and then
 * chooses a screen based on the returned cancelStatus.
 */
package com.bralalor.ridesync.module.setting

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.stabilizer
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityAccountSecurityBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel

class AccountSecurityActivity : BaseTitleBarActivity() {
    val request_country_code = 100


    /**
     * create() on the application factory builds a fresh UserViewModel that is not stored in this
     * activity's ViewModelStore.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(
            UserViewModel::class.java
        )
    }

    private val viewBinding: ActivityAccountSecurityBinding by lazy {
        ActivityAccountSecurityBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View? {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.titleBar.titleV.text = getString(R.string.account_and_security)
        // The three rows reuse one row layout, so only their labels are set here.
        viewBinding.accountManege.name.text = getString(R.string.account)
        viewBinding.changePsw.name.text = getString(R.string.change_password)
        viewBinding.delAccount.name.text = getString(R.string.account_cancel)
    }

    override fun initListener() {
        viewBinding.changePsw.root.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10186)
            ChangePswActivity.start(mContext)
        }

        // Unlike the other rows, this one does not navigate until a server lookup returns.
        viewBinding.delAccount.root.rxClicks.stabilizer.subscribe {
            TrackEventUtils.getInstance().onEvent(10192)
            getUserInfo()
        }
        
        viewBinding.accountManege.root.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10189)
            AccountManageActivity.start(mContext)
        }
    }

    override fun initData() {

    }


    override fun onResume() {
        super.onResume()
    }

    private fun getUserInfo(
    ) {
        // Each click adds a new observation tied to this activity; LOADING and ERROR are ignored,
        // so a failed lookup gives the user no feedback.
        mUserViewModel.getUserInfoNoNeedToDb().observe(this) { listResource ->
            when (listResource.status) {
                Status.LOADING -> {

                }
                Status.ERROR -> {
                }
                Status.SUCCESS -> {
                    val userInfo:LoginResp ?=  listResource.data
                    // Null data or any retCode other than "0" leaves the screen unchanged.
                    if(userInfo != null && userInfo.retCode == "0"){
                        val loginBean = userInfo.apiData
                        // Pending cancellation opens the result screen, and normal status starts
                        // the cancellation flow. Any other status is treated as already cancelled
                        // and shows a toast.
                        if(loginBean.cancelStatus == LoginBean.ACCOUNT_STATU_APPLY_CANCEL ) {
                            AccountCanclelationResultActivity.start(mContext)
                        }else if(loginBean.cancelStatus == LoginBean.ACCOUNT_STATU_NORMAL){
                            AccountCancellationActivity.start(mContext)
                        } else {
                            toast(getString(R.string.your_account_has_been_cancelled))
                        }
                    }
                }
            }
        }
    }
}
