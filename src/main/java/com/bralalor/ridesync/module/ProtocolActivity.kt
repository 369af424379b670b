/*
 * Shows either the user agreement or the privacy agreement in a WebFragment, and keeps the agree
 * button locked until the page has been scrolled to its end. onCreate applies the app locale,
 * reads the agreement kind and two flags from the intent, and hides the button row when asked.
 * initData then fetches the agreement URLs, adds the fragment and calls initScrollToBtmListener to
 * hook the web view's scroll-to-bottom event. Agreeing to the privacy agreement reopens this
 * screen for the user agreement with the same flags, while agreeing to the user agreement opens
 * the register screen.
 */
package com.bralalor.ridesync.module

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.LanguageUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityProtocolBinding
import com.bralalor.ridesync.dialog.TipDialogSingleButton
import com.bralalor.ridesync.module.login.RegisteActivity
import com.bralalor.ridesync.viewmodel.UserViewModel
import java.util.Locale

/**
 * des：协议内容界面
 */
class ProtocolActivity : BaseActivity() {
    /**
     * Assigned only when initData adds a fragment. onBackPressed and the scroll hook reach the web
     * view through it with ?., so both skip that work while it is null.
     */
    var newInstance: WebFragment? = null
    private var mMustAgreeDialog: TipDialogSingleButton? = null
    private var mNeedReadAllDialog: TipDialogSingleButton? = null
    /**
     * Starts false and is set true only by the scroll-to-bottom listener, never reset. While it is
     * false the agree button shows a dialog instead of moving on.
     */
    private var mIsScrolledToBottom: Boolean = false
    private val viewBinding by lazy {
        ActivityProtocolBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(UserViewModel::class.java)
    }

    /**
     * When true, a back press that the web view cannot use for its own history is swallowed
     * instead of closing the screen.
     */
    var mIsFirstTime = false
    var mIsInsideRegister = false
    /**
     * Only read to be passed on to the next ProtocolActivity after the privacy agreement is
     * accepted.
     */
    var mIsRegister = false
    var mType: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        val resources = this.resources
        // Runs before super.onCreate so that strings resolved during and after the base setup use
        // the app's chosen locale.
        changeAppLanguage(resources)
        super.onCreate(savedInstanceState)
        // A missing extra leaves mType null, which gets the user-agreement title below but matches
        // neither branch in initData, so no page is added.
        if (intent.getStringExtra(type_key) != null) {
            mType = intent.getStringExtra(type_key)
        }
        mIsRegister = intent.getBooleanExtra(is_register, false)
        // The not_show_agree_btns extra is stored in mIsInsideRegister; when it is true the agree
        // and deny row is hidden and the page can only be read.
        mIsInsideRegister = intent.getBooleanExtra(not_show_agree_btns, false)
        if (mType == privacy_protocol) {
            // 隐私协议
            setTitleStr(getString(R.string.privacy_policy))
        } else {
            // 用户协议
            setTitleStr(getString(R.string.user_agreement))
        }

        if (mIsInsideRegister) {
            viewBinding.llBtns.visibility = View.GONE
        } else {
            viewBinding.llBtns.visibility = View.VISIBLE
        }
    }

    fun setTitleStr(str: String?) {
        if (str != null) {
            viewBinding.titleV.text = str
        }
    }


    /**
     * Sets both the JVM default locale and the given configuration to the app locale, then pushes
     * that configuration into a context's resources with the given display metrics. On API 25 and
     * up the context comes from createConfigurationContext on the application context; below that
     * it is App.INSTANCE itself.
     */
    fun changeAppLanguage(resources: Resources) {
        val curLoc = LanguageUtils.getCurrentAppLocale()
        var context: Context = App.INSTANCE
        val config = resources.configuration
        Locale.setDefault(curLoc)
        config.setLocale(curLoc)
        // 针对版本大于等于7.1的情况,对 Context 进行更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context = context.applicationContext.createConfigurationContext(config)
            context = context.createConfigurationContext(config)
        }
        context.resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun initView() {
    }

    override fun initListener() {
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.tvAgree.setOnClickListener {
            if (!mIsScrolledToBottom) {
                // 需要滚动到最底，才能结束操作
                if (mNeedReadAllDialog == null) {
                    mNeedReadAllDialog = TipDialogSingleButton(this)
                    mNeedReadAllDialog?.setBtTextColor(Color.parseColor("#FF2C68FF"))
                    mNeedReadAllDialog?.setMessageTextColor(Color.parseColor("#FF101010"))
                    mNeedReadAllDialog?.setMessage(getString(R.string.need_scroll_to_btm))
                    mNeedReadAllDialog?.setYesString(getString(R.string.sure))
                }
                if (mNeedReadAllDialog == null || mNeedReadAllDialog?.isShowing == false) {
                    mNeedReadAllDialog?.show()
                }
            } else {
                // 判断后,页面跳转
                if (mType == privacy_protocol) {
                    // Privacy agreement accepted: open this screen again for the user agreement
                    // and pass on both flags, so the next page hides or shows its buttons the same
                    // way.
                    val intent = Intent(this, ProtocolActivity::class.java)
                    intent.putExtra(type_key, user_protocol)
                    intent.putExtra(not_show_agree_btns, mIsInsideRegister)
                    intent.putExtra(is_register, mIsRegister)
                    startActivity(intent)
                    finish()
                } else {
                    // User agreement accepted: go on to registration.
                    startActivity(Intent(this, RegisteActivity::class.java))
                }
                finish()
            }
        }
        viewBinding.tvDenied.setOnClickListener {
            // The message is chosen from mType only when the dialog is first built, and the same
            // dialog is reused on every later deny tap.
            if (mMustAgreeDialog == null) {
                mMustAgreeDialog = TipDialogSingleButton(this)
                mMustAgreeDialog?.setMessage(
                        if (mType == privacy_protocol) {
                            getString(R.string.not_agree_privacy_protocol_tips)
                        } else {
                            getString(R.string.not_agree_user_protocol_tips)
                        }
                )
                mMustAgreeDialog?.setBtTextColor(Color.parseColor("#FF2C68FF"))
                mMustAgreeDialog?.setMessageTextColor(Color.parseColor("#FF101010"))
                mMustAgreeDialog?.setYesString(getString(R.string.sure))
                mMustAgreeDialog?.setYesOnclickListener {
                    mMustAgreeDialog?.dismiss()
                }
            }
            if (mMustAgreeDialog == null || mMustAgreeDialog?.isShowing == false) {
                mMustAgreeDialog?.show()
            }
        }
    }

    override fun onBackPressed() {
        // Back first steps through the web view's history, and only when it cannot go back further
        // does the screen handle the press itself.
        if (newInstance?.webView != null && newInstance?.webView?.canGoBack() == true) {
            newInstance?.webView?.goBack()
            return
        }
        if (mIsFirstTime) {
            return
        }
        super.onBackPressed()
    }

    override fun initData() {
        // A page is added only when the URL for the current mType is present. On an error, a
        // dialog shows the message and offers to load it again.
        mUserViewModel.getCountryProtocol().subscribe({ resp ->
            if (resp.apiData?.privacyProtocolUrl != null && mType == privacy_protocol) {
                // Each branch adds the fragment to R.id.container and then schedules the scroll
                // hook. A response without the URL for the current mType adds nothing, so the
                // agree button stays locked.
                val protocolUrl = resp.apiData?.privacyProtocolUrl
                newInstance = WebFragment.newInstance(protocolUrl!!)
                supportFragmentManager.beginTransaction()
                        .add(R.id.container, newInstance!!)
                        .commit()
                initScrollToBtmListener()
            } else if (resp.apiData?.userProtocolUrl != null && mType == user_protocol) {
                val protocolUrl = resp.apiData?.userProtocolUrl
                newInstance = WebFragment.newInstance(protocolUrl!!)
                supportFragmentManager.beginTransaction()
                        .add(R.id.container, newInstance!!)
                        .commit()
                initScrollToBtmListener()
            }
        }, { error ->
            if (!isFinishing) {
                val retryDialog = TipDialogSingleButton(this)
                retryDialog.setMessage(error.localizedMessage ?: error.toString())
                retryDialog.setBtTextColor(Color.parseColor("#FF2C68FF"))
                retryDialog.setMessageTextColor(Color.parseColor("#FF101010"))
                retryDialog.setYesString(getString(R.string.sure))
                retryDialog.setYesOnclickListener {
                    retryDialog.dismiss()
                    // Calling initData again starts a new request, and a successful retry adds the
                    // fragment the same way as a first success.
                    initData()
                }
                retryDialog.show()
            }
        })
    }

    fun initScrollToBtmListener() {
        // The listener is attached one second after this call. If newInstance or its webView is
        // still null at that point, the ?. chain sets nothing.
        viewBinding.ivBack.postDelayed(object : Runnable {
            override fun run() {
                // 设置WebView的滚动监听器
                newInstance?.webView?.setOnScrollToBottomListener {
                    mIsScrolledToBottom = true
                    // Besides unlocking the button, reaching the bottom gives the agree button the
                    // shape_r12_101010 background.
                    viewBinding.tvAgree.background =
                            ContextCompat.getDrawable(this@ProtocolActivity, R.drawable.shape_r12_101010)
                }
            }

        }, 1000)
    }

    companion object {
        /**
         * The agreement kind travels in the intent under type_key as the string "1" for privacy
         * and "2" for the user agreement.
         */
        const val type_key = "type_key"
        const val user_protocol = "2"
        const val privacy_protocol = "1"
        const val is_register = "is_register"
        const val not_show_agree_btns = "not_show_agree_btns"
    }
}
