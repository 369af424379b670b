/*
 * Drives the settings screen. initView labels each row of the bound layout, and initListener sends
 * row taps to other screens. Rows that need an account send signed-out users to the phone/email
 * login screen instead. Cache clearing runs off the main thread and reports back on it. Logout
 * asks for confirmation in a dialog before signing out and returning to the pre-login screen.
 * initData requests the country protocol and keeps the successful result in mProtocolBean.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.DataCleanManager
import com.calnevio.lib.util.DialogUtil
import com.calnevio.lib.util.RunUiThread
import com.calnevio.lib.util.SystemTool
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivitySettingBinding
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.login.PhoneEmailLoginActivity
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 设置
 */
class SettingActivity : BaseTitleBarActivity() {

    /**
     * Holds apiData from the last protocol response whose retCode was "0". It stays null until
     * such a response arrives.
     */
    private var mProtocolBean:CountryProtocolBean?=null

    //初始化viewModel
    private val mUserViewModel: UserViewModel by lazy {
        // create() is called directly on the factory, so a new UserViewModel is made on first
        // access and is not kept in this activity's ViewModelStore across configuration changes.
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(UserViewModel::class.java)
    }

    //初始化View Binding
    private val viewBinding: ActivitySettingBinding by lazy {
        // Inflated lazily on first access. getLayout returns its root, so every later viewBinding
        // use works on that same view tree.
        ActivitySettingBinding.inflate(layoutInflater)
    }

    //对外提供的静态方法：跳转当前页面
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the logout row appears after the user signs in from one
        // of the login screens opened below and comes back.
        viewBinding.tvOut.visibility = if (UserInfoManage.isLogin()) View.VISIBLE else View.GONE
    }
    /**
     * 获取当前页面的根布局
     */
    override fun getLayout(): View {
        return viewBinding.root
    }

    /**
     * 初始化布局
     */
    override fun initView() {
        viewBinding.titleBar.titleV.text = getString(R.string.setting)
        viewBinding.noticeSet.name.text = getString(R.string.message_notification)
        viewBinding.accountSecurity.name.text = getString(R.string.account_and_security)
        viewBinding.appSettings.name.text = getString(R.string.general_settings)
        viewBinding.clearCache.name.text = getString(R.string.clear_cache)
        viewBinding.aboutUs.name.text = getString(R.string.about_app)
        viewBinding.aboutUs.tips.visibility = View.VISIBLE
        viewBinding.aboutUs.tips.text = "V1.0.7"
        viewBinding.aboutUs.tips.setTextColor(getColor(R.color.ff101010))

    }

    /**
     * 初始化监听事件
     */
    override fun initListener() {
        viewBinding.aboutUs.root.setOnClickListener {
            AboutActivity.start(mContext!!)
        }
        viewBinding.noticeSet.root.setOnClickListener {
            // Tracked taps send a numeric event id to TrackEventUtils before navigating.
            TrackEventUtils.getInstance().onEvent(10107)
            // Message settings need an account. The same login check guards the account security
            // row below.
            if (UserInfoManage.isLogin()){
                MessageSettingActivity.start(mContext)
            }else{
                PhoneEmailLoginActivity.start(mContext!!)
            }
        }
        viewBinding.accountSecurity.root.setOnClickListener {
            if (UserInfoManage.isLogin()){
                startActivity(Intent(this, AccountSecurityActivity::class.java))
            }else{
                PhoneEmailLoginActivity.start(mContext!!)
            }
        }
        viewBinding.appSettings.root.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10112)
            AppSettingActivity.start(mContext)
        }
        viewBinding.clearCache.root.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10122)
            // The loading indicator is hidden again by the subscriber below, which runs for the
            // single emitted value.
            showLoading()
            Observable.create<Boolean> {
                // clearAllCache runs on the computation scheduler so the clearing work stays off
                // the main thread. Its Boolean result is emitted, but the subscriber shows the
                // same toast whatever the value is.
                it.onNext(DataCleanManager.clearAllCache(this))
                it.onComplete()
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    toast(getString(R.string.complete_clear))
                    hideLoading()
            }

        }
        viewBinding.tvOut.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10123)
            showAlertDialog(
                getString(R.string.log_off),
                getString(R.string.logout_confirm),
                getString(R.string.confirm),
                getString(R.string.cancel_cf),
            true,
            listener = object :DialogUtil.DialogButtonClickListener{
                override fun onPositiveButtonClick(dialog: DialogInterface?) {
                    clearUserMachineCode()
                    // The logout is handed to RunUiThread.run with the value 800 rather than
                    // called inline. The next two lines start PreLoginActivity and finish this
                    // screen without waiting for it.
                    RunUiThread.run({
                        UserInfoManage.logout(this@SettingActivity)
                    },800)
                    PreLoginActivity.start(mContext)

                    finish()
                }
                // Cancel needs no action here.
                override fun onNegativeButtonClick(dialog: DialogInterface?) {
                }
            }
            )
        }
    }

    /**
     * Calls SystemTool.getAndroidId2 with the current context and ignores what it returns.
     */
    fun clearUserMachineCode() {
        SystemTool.getAndroidId2(mContext)
    }


    /**
     * 初始化运行数据
     */
    override fun initData() {
        // The logout button's visibility is set here and again in onResume.
        if (!UserInfoManage.isLogin()){
            viewBinding.tvOut.visibility= View.GONE
        }else{
            viewBinding.tvOut.visibility = View.VISIBLE
        }
        // The country code is fixed to "USA" and the observer is bound to this activity's
        // lifecycle. LOADING and ERROR are ignored, so only a successful response with retCode "0"
        // updates mProtocolBean.
        mUserViewModel.getProtocol("USA").observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    val bean = resource.data
                    if (bean != null) {
                        if (TextUtils.equals("0", bean.retCode)) {
                            mProtocolBean = bean.apiData
                        }
                    }
                }
                Status.ERROR -> {
                }
            }
        }

    }
    private fun getUserInfo() {
        mUserViewModel.getUserInfoNoNeedToDb().observe(this
        ) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    val bean = resource.data
                    if (bean != null) {
                        if (bean.retCode == "0") {
                            // apiData is asserted non-null once retCode is "0", so a success
                            // response without it throws here. The apply-cancel status opens the
                            // result screen, the normal status opens the cancellation flow, and
                            // any other status shows the cancelled toast.
                            if (bean.apiData!!.cancelStatus == LoginBean.ACCOUNT_STATU_APPLY_CANCEL) {
                                AccountCanclelationResultActivity.start(mContext)
                            } else if (bean.apiData!!.cancelStatus == LoginBean.ACCOUNT_STATU_NORMAL) {
                                AccountCancellationActivity.start(mContext)
                             } else {
                                 toast(getString(R.string.your_account_has_been_cancelled))
                            }
                        }
                    }
                }
                Status.ERROR -> {
                }
            }
        }
        }

}
