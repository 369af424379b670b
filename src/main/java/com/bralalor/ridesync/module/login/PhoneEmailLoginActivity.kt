/*
 * Signs a user in with either a phone number (with country code) or an email plus a password, and
 * routes the result either into the main screen or into a data-migration flow. initView restores
 * the last account from MMKV and opens the email tab, initListener wires every control, and a
 * combined text-change stream keeps the login button enabled only for valid input. Pressing login
 * goes through doLogin, which requires protocol agreement before request builds a LoginReq and
 * hands it to UserViewModel.login. The loginLD observer then branches on migratePopType, reading
 * the shared isPhone, loginReq and account field state set up earlier.
 */
package com.bralalor.ridesync.module.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.test.espresso.IdlingResource
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.MD5Util
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityPhoneEmailLoginBinding
import com.bralalor.ridesync.datamigration.DataMigrationActivity
import com.bralalor.ridesync.datamigration.DataMigrationTipsDialog
import com.bralalor.ridesync.dialog.ReadProtocolDialog
import com.bralalor.ridesync.entity.LoginCountry
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.LoginReq
import com.bralalor.ridesync.event.LoginEvent
import com.bralalor.ridesync.idlingresource.SimpleIdlingResource
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.ProtocolActivity
import com.bralalor.ridesync.teamride.view.TrackRecorderPanel
import com.bralalor.ridesync.utils.LocationUtil
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.sendLogin
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.widget.NoChineseInputFilter
import com.sahooz.library.countrypicker.Country2
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneEmailLoginActivity : BaseActivity() {

    /**
     * Built straight from the factory's create rather than through a ViewModelProvider store, so
     * each activity instance gets its own UserViewModel and loginLD.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UserViewModel::class.java)
    }
    /**
     * Holds the remembered account under phone_key, email_key and country_code_key, plus
     * download_id_key and the migration handoff keys written in startMigration.
     */
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
    private var dis: Disposable? = null

    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

    /**
     * Filled in initView and written back into the account field by switchTab whenever the
     * matching tab is chosen.
     */
    var lastPhone: String? = null
    var lastEmail: String? = null
    /**
     * Decides the account field's filters and keyboard, the enable rule in the text stream, the
     * email check on click and the idcardType and areaCode sent in request.
     */
    private var isPhone: Boolean = false
    private var mIdlingResource: SimpleIdlingResource? = null
    /**
     * Kept as a field because the success handler and startMigration read it after request has
     * sent it.
     */
    var loginReq: LoginReq? = null
    val viewBinding: ActivityPhoneEmailLoginBinding by lazy {
        ActivityPhoneEmailLoginBinding.inflate(
            layoutInflater
        )
    }
    val request_country_code: Int = 100
    val request_country_code_dialog: Int = 101
    /**
     * Starts false on every launch, so the first login attempt shows ReadProtocolDialog unless the
     * icon was tapped first.
     */
    var mIsProtocolIsAgreed: Boolean = false
    var mSelectCountry: LoginCountry? = null

    companion object {
        const val is_login_by_other_user = "is_login_by_other_user"
        fun start(context: Context) {
            val starter = Intent(context, PhoneEmailLoginActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        // Both remembered values must be loaded before switchTab runs, since switchTab copies them
        // into the account field.
        lastPhone = mmkv.decodeString("phone_key")
        lastEmail = mmkv.decodeString("email_key")
        switchTab(false)
        // The code is stored without its plus sign (see the success handler), so it is re-added
        // here; nothing stored falls back to "+1".
        val countryCode = mmkv.decodeString("country_code_key")
        if (countryCode.isNullOrEmpty()) {
            viewBinding.countryCode.text = "+1"
        } else {
            viewBinding.countryCode.text = "+$countryCode"
        }
        showAgreeProtocol(mIsProtocolIsAgreed)
        viewBinding.password.filters = arrayOf(NoChineseInputFilter())
    }

    /**
     * The only place the flag changes, so the checkbox icon always matches mIsProtocolIsAgreed.
     */
    private fun showAgreeProtocol(isProtocolAgreed: Boolean) {
        mIsProtocolIsAgreed = isProtocolAgreed
        viewBinding.ivProtocol.setImageResource(if (mIsProtocolIsAgreed) R.drawable.ic_login_protocol_selected else R.drawable.ic_login_protocol_unselected)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun initData() {

    }

    /**
     * Clears the password on every switch. The phone tab caps input at 10 characters, uses a
     * numeric keyboard and shows the country code. The email tab allows 100 characters and hides
     * it. For example, with lastPhone "5551234567" the phone tab refills the field and puts the
     * cursor at position 10.
     */
    private fun switchTab(phone: Boolean) {
        isPhone = phone
        viewBinding.password.setText("")
        if (isPhone) {
            viewBinding.account.setText(lastPhone ?: "")
            viewBinding.account.setSelection(lastPhone?.length ?: 0)
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            viewBinding.account.filters = filters
            viewBinding.account.setHint(R.string.hint_phone_number)
            viewBinding.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F);
            viewBinding.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F);
            viewBinding.countryCode.visibility = View.VISIBLE
            viewBinding.account.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
            viewBinding.account.filters = filters
            viewBinding.account.setText(lastEmail ?: "")
            viewBinding.account.setSelection(lastEmail?.length ?: 0)
            viewBinding.account.setHint(R.string.email_tab_login)
            viewBinding.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F);
            viewBinding.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F);
            viewBinding.countryCode.visibility = View.GONE
            viewBinding.account.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        // The selected flags let the tab views style themselves for the active tab, alongside the
        // 24 versus 18 dip text sizes.
        viewBinding.tabPhone.isSelected = phone
        viewBinding.tabEmail.isSelected = !phone
    }

    override fun initListener() {
        viewBinding.back.setOnClickListener { finish() }
        // LinkMovementMethod is needed for the ClickableSpans below to receive taps at all.
        viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.tvProtocol.text =
            SpanUtils().append(getString(R.string.i_have_read))
                .setForegroundColor(getColor(R.color.ff101010))
                .append(" ")
                .append(getString(R.string.user_agreement))
                .setForegroundColor(getColor(R.color.primaryBlue))
                .setClickSpan(object : ClickableSpan() {
                    // Both links open ProtocolActivity without its agree buttons; the user
                    // agreement passes type_key "2" and the privacy policy passes "1".
                    override fun onClick(widget: View) {
                        Intent(
                            this@PhoneEmailLoginActivity,
                            ProtocolActivity::class.java
                        ).apply {
                            putExtra("not_show_agree_btns", true)
                            putExtra("type_key", "2")
                            startActivity(this)
                        }
                    }
                })
                .setUnderline()
                .append("\n")
                .append(getString(R.string.privacy_policy))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Intent(
                            this@PhoneEmailLoginActivity,
                            ProtocolActivity::class.java
                        ).apply {

                            putExtra("not_show_agree_btns", true)
                            putExtra("type_key", "1")
                            startActivity(this)
                        }
                    }
                })
                .setForegroundColor(getColor(R.color.primaryBlue))
                .setUnderline()
                .create()
        viewBinding.tabPhone.setOnClickListener { switchTab(true) }
        viewBinding.tabEmail.setOnClickListener { switchTab(false) }
        viewBinding.ivProtocol.setClick {
            showAgreeProtocol(!mIsProtocolIsAgreed)
        }
        // The picked country comes back through onActivityResult under request_country_code.
        viewBinding.countryCode.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    CountryCodePickActivity::class.java
                ), request_country_code
            )
        }
        viewBinding.forgotPassword.apply {
            getRxClicks(this).getStabilizer().subscribe {
                ForgetPswActivity.start(mContext)
            }
        }
        viewBinding.actionBt.apply {
            getRxClicks(this).getStabilizer().subscribe {
                // Only email needs checking here, because the phone path can only be clicked once
                // the combined stream has seen exactly 10 characters.
                if (!isPhone && !StringUtil.checkEmail(viewBinding.account.text.toString())) {
                    toast(getString(R.string.error_email))
                } else {
                    doLogin()
                }
            }
        }
        // Registration also starts in ProtocolActivity, flagged with is_register.
        viewBinding.signUp.setOnClickListener {
            Intent(this, ProtocolActivity::class.java).apply {
                putExtra("is_register", true)
                putExtra("type_key", "1")
                startActivity(this)
            }
        }
        viewBinding.eye.setOnClickListener {
            viewBinding.eye.isSelected = !viewBinding.eye.isSelected
            if (viewBinding.eye.isSelected) {
                viewBinding.password.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                viewBinding.password.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can move the cursor, so it is put back at the end of the
            // password.
            viewBinding.password.setSelection(viewBinding.password.text?.length ?: 0)
        }

        // Strips spaces from both inputs and enables the login button once account and password are valid
        Observable.combineLatest(
            viewBinding.account.getRxTextChanges(),
            viewBinding.password.getRxTextChanges(),
            BiFunction<CharSequence, CharSequence, Boolean> { phoneOrEmail, pwd ->
                if (pwd.isNotEmpty()) {
                    // The visibility toggle only appears while there is a password to reveal.
                    viewBinding.eye.visibility = View.VISIBLE
                } else {
                    viewBinding.eye.visibility = View.GONE
                }
                if (phoneOrEmail.contains(" ")) {
                    val string = phoneOrEmail.toString().replace(" ", "")
                    viewBinding.account.setText(string)
                    viewBinding.account.setSelection(string.length)
                }
                if (pwd.contains(" ")) {
                    val string = pwd.toString().replace(" ", "")
                    viewBinding.password.setText(string)
                    viewBinding.password.setSelection(string.length)
                }
                // Enable rule: phone needs exactly 10 characters, email must pass
                // StringUtil.checkEmail, and the password needs at least 6. So "5551234567" with
                // "abc123" enables the button, while a 9-digit number or a 5-character password
                // disables it.
                return@BiFunction (if (isPhone) phoneOrEmail.length == 10 else StringUtil.checkEmail(
                    phoneOrEmail.toString()
                ))
                        && pwd.length >= 6
            }).subscribe {
            viewBinding.actionBt.isEnabled = it
        }

        mUserViewModel.loginLD.observe(this, Observer { resultState ->
            when (resultState) {
                is ResultState.Loading -> {
                    showSloganLoading()
                }
                is ResultState.Error -> {
                    resultState.error.toast()
                    hideSloganLoading()
                }
                is ResultState.Success -> {
                    hideSloganLoading()

                    // 0 finishes the login here, 1 asks through DataMigrationTipsDialog first, and
                    // 2 migrates at once. Any other value, including null, only leaves the loading
                    // hidden.
                    when (resultState.data?.migratePopType) {
                        0 -> {
                            resultState.data?.userId?.apply {
                                // Tracking keys are moved to the new user id before the login info
                                // is saved.
                                TrackRecorderPanel.updateKeysForNewUserId(
                                    this
                                )
                            }
                            val loginResp = LoginResp()
                            loginResp.apiData = resultState.data
                            UserInfoManage.saveLoginInfo(loginResp)
                            // Only one account kind is remembered; the other is blanked. The
                            // country code is saved without the plus, so "+44" is stored as "44"
                            // and initView adds the plus back.
                            if (isPhone) {
                                mmkv.encode(
                                    "phone_key",
                                    viewBinding.account.text.toString()
                                )
                                mmkv.encode(
                                    "country_code_key",
                                    viewBinding.countryCode.text.toString()
                                        .replace("+", "")
                                )
                                mmkv.encode("email_key", "")
                            } else {
                                mmkv.encode("phone_key", "")
                                mmkv.encode("country_code_key", "")
                                mmkv.encode(
                                    "email_key",
                                    viewBinding.account.text.toString()
                                )
                            }

                            // Written only when empty, so download_id_key keeps the user id of the
                            // first successful login on this device.
                            val downloadId = mmkv.decodeString("download_id_key")
                            if (downloadId.isNullOrEmpty()) {
                                mmkv.encode(
                                    "download_id_key",
                                    resultState.data?.userId
                                )
                            }
                            // loginReq.password already holds the MD5 of the typed password (set
                            // in request), and getPasswordHash is applied on top of that before it
                            // is stored.
                            SPUtil.put(this, "testKey", MD5Util.getPasswordHash(loginReq?.password))
                            hideSloganLoading()
                            // The main screen is opened and LoginEvent goes to its subscribers
                            // before this screen finishes.
                            MainActivity.actionActivity(mContext)
                            EventBus.getDefault().post(LoginEvent())
                            sendLogin(this)
                            TrackEventUtils.getInstance().onEvent(10227)
                            finish()
                        }
                        1 -> {
                            DataMigrationTipsDialog(this).apply {
                                show()
                                onStartMigrationClick = {
                                    startMigration(resultState.data)
                                }
                            }
                        }

                        2 -> {
                            startMigration(resultState.data)
                        }
                    }
                }

                is ResultState.ErrorWithParams, is ResultState.SuccessWithParams -> {

                }
            }
        })

    }

    /**
     * Returns silently on null data. Otherwise it saves the login, then hands off to
     * DataMigrationActivity through MMKV. The request JSON is written with its password blanked,
     * and because apply mutates loginReq itself, the field's password is now "" as well.
     */
    private fun startMigration(loginData: LoginBean?) {
        loginData ?: return
        val loginResp = LoginResp()
        loginResp.apiData = loginData
        UserInfoManage.saveLoginInfo(loginResp)

        val loginReqStr = GsonUtils.toJson(loginReq?.apply { password = "" })
        val loginBeanStr = GsonUtils.toJson(loginData)
        mmkv.encode("isBeingMigrated", true)
        mmkv.encode("loginInfoTemp", loginReqStr)
        mmkv.encode("userInfoTemp", loginBeanStr)
        DataMigrationActivity.start(this)
        this.finish()
    }

    /**
     * Marks the idling resource busy for tests. Without agreement, the dialog's confirm callback
     * ticks the protocol and then sends the same request.
     */
    private fun doLogin() {
        mIdlingResource?.setIdleState(false)
        if (!mIsProtocolIsAgreed) {
            ReadProtocolDialog(this) {
                showAgreeProtocol(true)
                request()
            }.show()
            return
        }
        request()

    }

    /**
     * Builds a fresh LoginReq on each attempt. The account is trimmed and the password MD5-hashed.
     * For phone, the area code drops the first character of the country code text, so "+44"
     * becomes "44"; this relies on every write to that view starting with "+".
     */
    private fun request() {
        loginReq = LoginReq()
        loginReq?.idcard = viewBinding.account.text.toString().trim()
        loginReq?.password = MD5Util.getMD5(viewBinding.password.text.toString())
        if (isPhone) {
            loginReq!!.idcardType = BaseAccountReq.TYPE_PHONE
            val areaCode: String =
                viewBinding.countryCode.text.toString()
                    .substring(startIndex = 1)
            loginReq!!.areaCode = areaCode
        } else {
            loginReq!!.idcardType = BaseAccountReq.TYPE_EMAIL
            loginReq!!.areaCode = ""
        }
        loginReq?.apply {
            mUserViewModel.login(this)
        }
    }

    /**
     * Only a successful pick for request_country_code is handled. The country arrives as JSON, and
     * a failed parse leaves the shown code unchanged. The new code is only persisted after a later
     * successful phone login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == request_country_code && resultCode == Activity.RESULT_OK) {
            val country =
                GsonUtils.fromJson(
                    data?.getStringExtra("country"),
                    Country2::class.java
                )
            if (country != null) {
                viewBinding.countryCode.text = "+${country.areaCode}"
            }
        }
    }


    /**
     * Closes this screen on the main thread whenever a LoginEvent is delivered to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates are stopped when this screen is destroyed.
        LocationUtil.stop()
        if (dis != null) {
            dis?.dispose()
        }
    }

    /**
     * Created lazily on first access so Espresso tests can wait on it; doLogin sets it busy before
     * a request.
     */
    val idlingResource: IdlingResource
        get() {
            if (mIdlingResource == null) {
                mIdlingResource = SimpleIdlingResource()
            }
            return mIdlingResource!!
        }


}
