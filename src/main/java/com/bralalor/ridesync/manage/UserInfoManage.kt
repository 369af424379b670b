/*
 * Keeps the logged-in user's LoginBean in memory, backed by a LoginResp persisted in default MMKV
 * under CacheKey.USER_INFO. As the IToken implementation, it supplies the token and user ID and
 * handles expiry callbacks. initInfo loads the stored login on a disk thread, so userInfo stays
 * null until that task runs. saveLoginInfo updates storage and memory together under a lock.
 * Logout clears both, asks the server to drop the FCM device ID, disconnects MotoPlay and stops
 * auto-connect.
 */
package com.bralalor.ridesync.manage

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.calnevio.lib.IToken
import com.calnevio.lib.base.CacheKey
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.bean.TokenInfoBean
import com.calnevio.lib.util.ActivityUtils
import com.calnevio.lib.util.AppExecutors
import com.calnevio.lib.util.Utils
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.ridesync.App
import com.bralalor.ridesync.entity.req.DeviceId
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.module.vehicle.motoplay.AutoConnectHelper
import com.bralalor.ridesync.teamride.view.TrackRecorderPanel
import com.bralalor.ridesync.utils.sendLoginOut
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV

object UserInfoManage : IToken {
    /**
     * Volatile, so threads reading it see the value written on the disk thread by initInfo. Writes
     * happen under synchronized(this).
     */
    @Volatile
    private var _userInfo: LoginBean? = null
    /**
     * The getter is renamed in bytecode because getUserInfo() is declared explicitly below and
     * would otherwise clash; doLogOut, isLogin and token follow the same pattern.
     */
    val userInfo: LoginBean?
        @JvmName("userInfo") get() = _userInfo
    fun getUserInfo(): LoginBean? = _userInfo
    @get:JvmName("doLogOut")
    var doLogOut = false
    fun getDoLogOut() = doLogOut
    val isLogin: Boolean
        @JvmName("isLoginValue") get() = isLogin()
    val token: String?
        @JvmName("token") get() = getToken()

    fun isLogin(): Boolean {
        // True whenever a LoginBean is held, even if it has no token.
        return _userInfo?.let { true } ?: false
    }

    /**
     * Created once, when this object is first used, from the application-wide factory, and not
     * tied to any lifecycle.
     */
    val viewModel: UserViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
        Utils.getApp()
    ).create(UserViewModel::class.java)

    fun haveCar(): Boolean {
        // False when no user is logged in or isVip is anything but 1.
        return _userInfo?.isVip == 1
    }

    override fun getToken(): String? = _userInfo?.tokenInfo?.accessToken

    /**
     * Updates the in-memory token, then rewrites the stored LoginResp with the current bean. If
     * nothing is stored, only memory changes.
     */
    override fun updateToken(token: TokenInfoBean) {
        _userInfo?.let {
            it.tokenInfo = token
        }
        MMKV.defaultMMKV().decodeParcelable(CacheKey.USER_INFO, LoginResp::class.java)?.let {
            it.apiData = _userInfo
            saveLoginInfo(it)
        }
    }

    fun initInfo() {
        // Returns before loading finishes. If nothing is stored, _userInfo is left unchanged.
        AppExecutors.diskIO.execute {
            synchronized(this) {
                val loginResp =
                    MMKV.defaultMMKV().decodeParcelable(CacheKey.USER_INFO, LoginResp::class.java)
                if (loginResp != null) {
                    _userInfo = loginResp.apiData
                    val loginUser = _userInfo
                    if (loginUser != null) {
                        // 行程序列化key随当前用户ID更新
                        TrackRecorderPanel.updateKeysForNewUserId(loginUser.userId)
                    }
                }
            }
        }
    }

    /**
     * 清除token等本地数据
     */
    fun cleanUserinfo() {
        // Memory and storage are cleared together under the lock. The FCM call runs afterwards,
        // outside it.
        synchronized(this) {
            _userInfo = null
            MMKV.defaultMMKV().removeValueForKey(CacheKey.USER_INFO)
        }
        removeFCMToken()
    }

    override fun getUserId(): String? = _userInfo?.userId

    override fun loginExpired() {
        // When the login screen is already on top, nothing happens, so a repeated expiry does not
        // log out or restart it again.
        if (ActivityUtils.getTopActivity() !is PreLoginActivity) {
            logout(App.INSTANCE)
            PreLoginActivity.startWhen401(Utils.getApp())
        }
    }

    /**
     * 账号被别人登录，改变状态
     */
    override fun loginByOther() {
        // Logs out unconditionally. NEW_TASK is needed to start an activity from the application
        // context, and CLEAR_TASK drops the existing back stack.
        logout(App.INSTANCE)
        if (ActivityUtils.getTopActivity() !is PreLoginActivity) {
            val intent = Intent(Utils.getApp(), PreLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("is_login_by_other_user", true)
            Utils.getApp().startActivity(intent)
        }
    }

    fun logout(context: Context) {
        sendLoginOut(context)
        cleanUserinfo()
        // 断开motoplay连接，停止自动连接
        ScreenCastManager.disconnectDevice()
        AutoConnectHelper.stopTryingToConnect()
    }

    /**
     * 保存登录返回信息
     * @param resp LoginResp?
     */
    fun saveLoginInfo(resp: LoginResp?) {
        synchronized(this) {
            MMKV.defaultMMKV().encode(CacheKey.USER_INFO, resp)
            // Becomes null when resp or its apiData is null.
            _userInfo = resp?.apiData
        }
    }

    fun saveFCMToken(FCM_token: String) {
        MMKV.defaultMMKV().encode(CacheKey.FCM_TOKEN, FCM_token)
    }

    fun getFCMToken(): String? {
        return MMKV.defaultMMKV().decodeString(CacheKey.FCM_TOKEN)
    }

    fun removeFCMToken() {
        // Skipped when no FCM token is stored or it is empty.
        getFCMToken()?.let {
            if (it.isNotEmpty()) {
                // Sent after the login is cleared, so the request carries no token; the device id names it.
                viewModel.clearDeviceId(DeviceId(appVersion = "1.0.7", deviceId = it)).subscribe({}, { e -> e.printStackTrace() })
            }
        }
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(resp: LoginResp?) {
        if (resp == null) return
        // Applies only while logged in: the new profile keeps the current token. Otherwise resp is
        // ignored.
        _userInfo?.let {
            resp.apiData?.tokenInfo = it.tokenInfo
            saveLoginInfo(resp)
        }
    }

    /**
     * 更新账号注销状态
     */
    fun updateAccountStatu(accountStatu: Int) {
        // This and the following updaters change memory only. They reach storage only when a later
        // call such as updateToken saves the bean.
        _userInfo?.let {
            it.cancelStatus = accountStatu
        }
    }

    /**
     * 更新账号邮箱
     */
    fun updateAccountEmail(email: String) {
        _userInfo?.let {
            it.email = email
        }
    }

    /**
     * 更新账号手机号
     */
    fun updateAccountPhone(areaCode: String, phone: String) {
        _userInfo?.let {
            it.phone = phone
            it.areaCode = areaCode
        }
    }
}
