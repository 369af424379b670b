/*
 * Lets the user withdraw a pending account cancellation request. Pressing submit opens a confirm
 * dialog, and confirming calls the user view model. The LiveData it returns reports loading,
 * success or error, and the observer drives the loading indicator and the toasts from those
 * states. A reply with retCode "0" marks the locally stored account status as normal and closes
 * the screen.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityAccountCancellationResultBinding
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.UserViewModel

class AccountCanclelationResultActivity : BaseTitleBarActivity() {

    /**
     * The application-level factory's create() builds a new instance that is not held in this
     * activity's ViewModelStore; lazy keeps it to one instance per activity object.
     */
    private val mUserViewModel: UserViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(UserViewModel::class.java) }
    private val viewBinding: ActivityAccountCancellationResultBinding by lazy { ActivityAccountCancellationResultBinding.inflate(layoutInflater) }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AccountCanclelationResultActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.account_cancel))
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initData() {

    }

    override fun initView() {
        viewBinding.submit.isSelected = true
    }

    override fun initListener() {
        viewBinding.submit.setOnClickListener {
            showNoTitleDialog(this, getString(R.string.are_you_sure_to_withdraw_the_cancellation_application), getString(R.string.cancel_cf),
                getColor(R.color.ff505050),getString(R.string.sure), getColor(R.color.captcha_border_left),
                true,false){
                // Only a callback value of 1 sends the withdrawal request; any other value does
                // nothing here.
                if(it == 1){
                    submitCanceUserDel()
                }
            }
        }
    }

    private fun submitCanceUserDel(){
        // Each confirmed tap calls cancelUserDel again and registers a new observer on the
        // LiveData it returns, tied to this activity's lifecycle.
        mUserViewModel.cancelUserDel().observe(this){
            when(it.status){
                Status.SUCCESS -> {
                    hideLoading()
                    // retCode is compared as the string "0"; any other code keeps the screen open
                    // and shows the server message if there is one. A null body also keeps the
                    // screen open, with no message.
                    if (it.data?.retCode == "0") {
                        toast(getString(R.string.cancellation_application_has_been_withdrawn))
                        // The stored status is updated before finish, so code that reads
                        // UserInfoManage after this screen closes sees the account as normal.
                        UserInfoManage.updateAccountStatu(LoginBean.ACCOUNT_STATU_NORMAL)
                        finish()
                    }
                    else{
                        it.data?.msg?.let { it1 -> toast(it1) }
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    toast("取消撤销失败")
                }
                Status.LOADING -> {
                    showLoading()
                }
            }
        }
    }

}
