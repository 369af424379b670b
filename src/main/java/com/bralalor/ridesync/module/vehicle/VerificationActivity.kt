/*
 * Lets the account holder confirm a one-time code before switching the current vehicle's remote
 * lock. onCreate reads the current lock state from the intent. It then picks phone or email as the
 * code target from the stored user info, showing tabs when both exist. The send button starts a
 * countdown and asks the user view model for a code. The action button builds a lock request with
 * the inverted lock state and hands it to the vehicle view model, and observer returns that
 * inverted state to the caller on success.
 */
package com.bralalor.ridesync.module.vehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.KeyboardUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.ThreadUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.afterTextChanged
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.showViewFix
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityVerificationBinding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.VehicleStateOnVcuBO
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.widget.count.VerificationCode

class VerificationActivity : BaseTitleBarActivity(){

    val viewBind: ActivityVerificationBinding by lazy {
        ActivityVerificationBinding.inflate(layoutInflater)
    }

    /**
     * Countdown bound to the send button; it is lazy so the binding already exists when the timer
     * is first built.
     */
    private val verificationCodeTimer: VerificationCode by lazy {
        VerificationCode(viewBind.sendCode, this)
    }

    //验证类型是手机手机邮箱 参数 idcard idcardType phone/email
    var cardType: String? = null
    //手机 手机号 邮箱：邮箱号
    var cardTypeValue: String? = null

    /**
     * Null only when the intent has no extras; every reader treats null as false, so a missing
     * state is handled as unlocked.
     */
    var lockType: Boolean? = null;

    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UserViewModel::class.java)
    }

    //车辆模块vm
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java);
    }

    /**
     * Read once from UserInfoManage on first use, so later changes to the stored user are not seen
     * by this screen.
     */
    val userInfo: LoginBean? by lazy{
        UserInfoManage.userInfo
    }


    override fun getLayout(): View {
        return viewBind.root
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置标题
        this.setMainTitle(getString(R.string.title_vehicle_account_verification))
        lockType = intent.extras?.getBoolean(AntiTheftActivity.LOCK_TYPE)
        StatusBarUtil.setStatusBarLightMode(this)
        //如果手机 邮箱号都不为空 执行tab切换逻辑
        if(!StringUtil.isEmpty(userInfo?.phone) && !StringUtil.isEmpty(userInfo?.email)){
            viewBind.tabView.showViewFix(View.VISIBLE)
            switchVerificationType()
            viewBind.tabPhone.setClick {
                switchVerificationType()
            }
            viewBind.tabEmail.setClick {
                switchVerificationType(1)
            }
        }else if (!StringUtil.isEmpty(userInfo?.phone)){
            cardType = "phone"
            cardTypeValue = userInfo?.phone
            viewBind.noteTitle.showViewFix(View.VISIBLE)
            viewBind.noteTitle.textFix(getString(R.string.verification_title_phone))
            viewBind.verificationName.text = StringUtil.hidePhoneMiddleNum(userInfo?.phone)
        }else if(!StringUtil.isEmpty(userInfo?.email)){
            cardType = "email"
            cardTypeValue = userInfo?.email
            viewBind.noteTitle.showViewFix(View.VISIBLE)
            viewBind.noteTitle.textFix(getString(R.string.verification_title_email))
            viewBind.verificationName.text = StringUtil.hideEmailMiddleNum(userInfo?.email)
        }

        // The countdown starts first; checkCode then sends nothing while cardTypeValue is null or
        // empty.
        viewBind.sendCode.setClick {
            verificationCodeTimer.start()
            checkCode()
        }

        observer()


        viewBind.codeEdit.afterTextChanged {
            // Enables the action only at six or more characters, e.g. "12345" leaves it disabled
            // and "123456" enables it; longer input is not trimmed.
            viewBind.actionBt.isEnabled = it.length > 5
        }
        viewBind.actionBt.setClick {
            //6位验证码：code
            val vehicleReq = VehicleStateOnVcuBO(
                userInfo?.areaCode,
                viewBind.codeEdit.text.toString(),
                !(lockType ?: false),
                cardTypeValue ?: "",
                cardType ?: "",
                App.currentVehicle?.vehicleId
            )
            mVehicleViewModel.remoteLock(vehicleReq)
        }
    }

    /**
     * codeLiveData gets no handlers of its own here. The lock result shows its error as a toast.
     * On success it returns RESULT_OK with the same inverted flag that was sent, so the caller
     * receives the new lock state.
     */
    private fun observer(){
        //发送验证码
        subscribe(mUserViewModel.codeLiveData)

        subscribe(mVehicleViewModel.remoteLockLiveData,
            error = {
                it.toast()
            }) {
                //请求成功 回传切换后的锁状态
               setResult(Activity.RESULT_OK, Intent().putExtra(AntiTheftActivity.LOCK_TYPE, !(lockType ?: false)))
               finish()
            }
    }

    /**
     * 切换验证类型
     */
    private fun switchVerificationType(type: Int = 0) {
        when(type){
            //手机
            0 -> {
                cardTypeValue = userInfo?.phone
                cardType = "phone"
                viewBind.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24f)
                viewBind.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                viewBind.tabPhone.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
                viewBind.tabEmail.setTextColor(ContextCompat.getColor(this, R.color.transparent50))
                viewBind.verificationName.text = StringUtil.hidePhoneMiddleNum(userInfo?.phone)
                viewBind.tabBt.apply {
                    // The constraint change runs in a post, after pending layout work; reassigning
                    // layoutParams makes the view lay out again at the new anchor.
                    post {
                        layoutParams =
                            (layoutParams as ConstraintLayout.LayoutParams).apply {
                                topToBottom = R.id.tab_phone
                                startToStart = R.id.tab_phone
                                endToEnd = R.id.tab_phone
                            }
                    }
                }
            }
            //email
            1 -> {
                cardTypeValue = userInfo?.email
                cardType = "email"
                viewBind.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                viewBind.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24f)
                viewBind.tabPhone.setTextColor(ContextCompat.getColor(this, R.color.transparent50))
                viewBind.tabEmail.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
                viewBind.verificationName.text = StringUtil.hideEmailMiddleNum(userInfo?.email)
                viewBind.tabBt.apply {
                    post {
                        layoutParams =
                            (layoutParams as ConstraintLayout.LayoutParams).apply {
                                topToBottom = R.id.tab_email
                                startToStart = R.id.tab_email
                                endToEnd = R.id.tab_email

                            }
                    }
                }
            }
        }
    }
    //调用验证码接口
    private fun checkCode() {
        //发送邮箱验证码 手机号验证码
        if(cardTypeValue.isNullOrEmpty()) return;
        // Only phone targets carry the user's area code; email requests send an empty one.
        val req = BaseAccountReq()
        req.areaCode = if (cardType == "phone") {
            userInfo?.areaCode ?: ""
        } else {
            ""
        }
        req.idcard = cardTypeValue.orEmpty()
        req.idcardType = cardType.orEmpty()
        // Opens the keyboard on the code field after 400 ms rather than at once.
        ThreadUtils.runOnUiThreadDelayed({
            KeyboardUtils.showKeyboard(viewBind.codeEdit)
        },400)
        // Observes the result of this request against the activity lifecycle. A success status
        // counts as sent only when retCode is "0", so any other code shows the failure toast.
        // Errors show the same toast, and loading shows nothing.
        mUserViewModel?.sendSmsCode2(req)?.observe(this, { loadResoult ->
            when (loadResoult.status) {
                Status.SUCCESS -> {
                    val data = loadResoult.data
                    if (data?.retCode == "0") {
                        toast(getString(R.string.verify_code_send_cussecc))
                    }else{
                        toast(getString(R.string.verify_code_send_fail))
                    }
                }
                Status.LOADING -> {

                }
                Status.ERROR -> {
                    toast(getString(R.string.verify_code_send_fail))
                }
            }
        })
    }
}
