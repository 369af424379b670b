/*
 * Drives the first account-cancellation screen: the user must tick an agreement mark before the
 * submit button will proceed. The mark's selected state is copied into the submit button's
 * isSelected, and the submit handler reads that value as the agreement flag. Submit then chooses
 * between two check screens based on the stored user's phone and email. The protocol link opens a
 * URL taken from mProtocolBean, which initData loads and the link reloads while it is missing.
 * doCancelAccount sends the cancellation, records the pending status locally and moves on to the
 * result screen.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.underLine
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityAccountCancellationBinding
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel

class AccountCancellationActivity : BaseTitleBarActivity() {

    /**
     * create() returns a new instance built with the application from Utils.getApp(), not one
     * scoped to this activity.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(UserViewModel::class.java)
    }

    private val viewBinding by lazy {
        ActivityAccountCancellationBinding.inflate(layoutInflater)
    }
    private val tellphoneNum = "555-0100-000"

    /**
     * Null until getProtocol returns retCode "0".
     */
    private var mProtocolBean: CountryProtocolBean? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountCancellationActivity::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so the title is reapplied every time the screen becomes visible.
        setMainTitle(getString(R.string.account_cancel))
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.cancellationProtocol.underLine()
    }

    override fun initListener() {

        // Toggles the mark and the submit button together, keeping submit.isSelected equal to the
        // mark's state.
        viewBinding.checkMarkContainer.setOnClickListener {
            viewBinding.cbMark.isSelected = !viewBinding.cbMark.isSelected
            viewBinding.submit.isSelected = viewBinding.cbMark.isSelected
        }
        viewBinding.submit.getRxClicks().getStabilizer().subscribe {
            // An unselected button means the user has not agreed, so it shows a toast and goes no
            // further.
            if (!viewBinding.submit.isSelected) {
                toast(getString(R.string.account_cancellation_agress))
                return@subscribe
            }

            // A blank phone or an empty email leads to the first check screen; only a user with
            // both goes to Check2. For example, phone "" with an email set goes to the first
            // screen.
            if (UserInfoManage.userInfo?.phone.isNullOrBlank() || UserInfoManage.userInfo?.email.isNullOrEmpty()) {
                AccountCancellationCheckActivity.start(mContext)
            } else {
                AccountCancellationCheck2Activity.start(mContext)
            }
        }
        viewBinding.cancellationProtocol.getRxClicks().getStabilizer().subscribe {
            TrackEventUtils.getInstance().onEvent(10193);

            // While the bean is missing, this tap only reloads it, and a later tap opens the page.
            if (mProtocolBean == null) {
                initData()
            } else {
                WebActivity.start(mContext, mProtocolBean!!.cancelProtocolUrl!!)
            }
        }
    }

    private fun doCancelAccount() {
        // LOADING shows the loading view, and both SUCCESS and ERROR hide it. On retCode "0", the
        // screen marks the account as applying for cancellation, opens the result screen and
        // finishes, so Back does not return here. Other codes show the server message when one is
        // present.
        mUserViewModel.cancelUser().observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    if (it.data?.retCode == "0") {
                        toast(getString(R.string.account_cancel_submit))
                        UserInfoManage.updateAccountStatu(LoginBean.ACCOUNT_STATU_APPLY_CANCEL)
                        AccountCanclelationResultActivity.start(mContext)
                        finish()
                    } else {
                        it.data?.msg?.let { msg ->
                            toast(msg)
                        }
                    }

                }

                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.account_cancel_failed))
                }

                Status.LOADING -> {
                    showLoading()
                }
            }
        }
    }

    override fun initData() {
        // Unlike in AboutActivity, errors here are ignored silently, so a failed load shows no
        // message and the bean stays null.
        mUserViewModel.getProtocol("USA").observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data?.retCode == "0") {
                        mProtocolBean = it.data?.apiData
                    }
                }

                Status.ERROR -> {

                }

                Status.LOADING -> {

                }
            }
        }
    }

}
