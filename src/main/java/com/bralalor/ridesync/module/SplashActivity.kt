/*
 * Chooses where the app goes at launch. When the migration flag is set it first checks migration
 * progress, then opens the main screen if a stored login holds an access token, or the pre-login
 * screen otherwise, after a delay. initView also switches a Chinese app locale to English and
 * starts screen casting. The agree button stores the privacy flag and navigates almost at once,
 * while the privacy link loads the protocol through initData on the first tap and opens its URL in
 * WebActivity on a later tap.
 */
package com.bralalor.ridesync.module

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.base.CacheKey
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.TokenInfoBean
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.RunUiThread
import com.calnevio.lib.util.SPUtil
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActiviySplashBinding
import com.bralalor.ridesync.datamigration.DataMigrationActivity
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import java.util.Locale

/**
 * des：启动界面
 */
class SplashActivity : BaseActivity() {
    /**
     * Milliseconds that toMain and toLogin wait before navigating. The agree button sets it to 1,
     * so navigation follows that tap almost immediately.
     */
    private var delayTime = 2200L
    private val viewBinding by lazy {
        ActiviySplashBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UserViewModel::class.java)
    }

    private var mProtocolBean: CountryProtocolBean? = null

    override fun initView() {
        // When the key is absent, decodeBool returns false and the migration check is skipped.
        val isBeingMigrated = MMKV.defaultMMKV().decodeBool("isBeingMigrated")
        val locale = LanguageUtils.getCurrentAppLocale()
        val language = locale.language
        // An app locale with the Chinese language is replaced by English and saved, so later
        // launches also start in English.
        if (language == "zh") {
            LanguageUtils.updateLanguage(mContext, Locale("en"))
            LanguageUtils.saveAppLocaleLanguage("en")
        }
        if (isBeingMigrated) {
            mUserViewModel.getMigrationProgress().subscribe({ resp ->
                val status = resp.apiData?.status
                // Status "2" or a missing status counts as finished and continues to the login
                // check. Any other status opens DataMigrationActivity, and this screen is not
                // finished on that path.
                if (status == "2" || status == null) {
                    afterInitPrivcy()
                } else {
                    startActivity(Intent(this, DataMigrationActivity::class.java))
                }
            }, {
                // A failed progress request does not stop the launch; it falls through to the
                // normal login check.
                it.printStackTrace()
                afterInitPrivcy()
            })
        } else {
            afterInitPrivcy()
        }
        Log.e("nox", "EcSdkManager.getInstance().init()")
        ScreenCastManager.init()

    }

    /**
     * A missing user, token info or access token each lead to login, and only a non-null access
     * token reaches the main screen. For example, a stored user whose tokenInfo has a null
     * accessToken goes to PreLoginActivity.
     */
    private fun afterInitPrivcy() {
        val userInfo: LoginBean? = UserInfoManage.getUserInfo()
        if (userInfo == null) {
            toLogin()
        } else {
            val tokenInfo: TokenInfoBean? = userInfo.tokenInfo
            if (tokenInfo == null) {
                toLogin()
            } else {
                val accessToken: String? = tokenInfo.accessToken
                if (accessToken == null) {
                    toLogin()
                } else {
                    toMain()
                }
            }
        }
    }

    private fun toMain() {
        // Both targets finish this activity after starting the next one, so pressing back there
        // does not return to the splash.
        RunUiThread.run({
            MainActivity.actionActivity(mContext)
            finish()
        }, delayTime)
    }

    private fun toLogin() {
        RunUiThread.run({
            PreLoginActivity.start(mContext)
            finish()
        }, delayTime)
    }

    override fun initListener() {
        getRxClicks(viewBinding.juJue).getStabilizer().subscribe {
            toast(getString(R.string.need_accept_privcy))
        }
        getRxClicks(viewBinding.tongYi).getStabilizer().subscribe {
            SPUtil.put(this, CacheKey.INIT_PRIVCY, true)
            delayTime = 1L
            afterInitPrivcy()
        }
        getRxClicks(viewBinding.yinSiXieYi).getStabilizer().subscribe {
            // The first tap only requests the protocol; the URL opens on a later tap once initData
            // has stored the bean.
            if (mProtocolBean == null) {
                initData()
            } else {
                mProtocolBean?.apply {
                    WebActivity.start(
                            mContext,
                            this.privacyProtocolUrl!!
                    )
                }
            }

        }
    }

    override fun initData() {
        mUserViewModel.getProtocol("").observe(this) {
            when (it.status) {

                Status.LOADING -> {}
                Status.SUCCESS -> {
                    it.data?.apply {
                        // Only a retCode of "0" stores the bean. Other codes and the ERROR status
                        // leave mProtocolBean null, so the next tap requests it again.
                        if (this?.retCode == "0") {
                            mProtocolBean = this?.apiData
                        }
                    }
                }

                Status.ERROR -> {}
            }
        }
    }

    companion object {
        fun launchByJPush(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK replaces the existing task with a fresh splash,
            // and NEW_TASK also allows the call from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
