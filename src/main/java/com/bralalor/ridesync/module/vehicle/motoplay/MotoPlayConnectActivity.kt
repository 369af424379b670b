/*
 * Drives the MotoPlay screen-casting connect screen: it starts a connection through
 * ScreenCastManager, from a scanned QR string or from the cached device, then polls the projection
 * status every two seconds for about two minutes. A projection status of 2 opens the mirror main
 * screen and closes this one, while a timeout or an onConnectError callback switches the UI to the
 * failed state, where the retry button and QR scanning start a fresh attempt. The jumpToMap flag
 * is cleared whenever the user leaves for another screen and set again in onResume, so the poll
 * navigates only while this screen is in front. Wi-Fi state arrives through WifiSwitch_Presenter
 * and swaps the connecting and no-Wi-Fi animations; loadingStatus, kept by updateStatus, decides
 * how the no-Wi-Fi animation is shown.
 */
package com.bralalor.ridesync.module.vehicle.motoplay

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.log.CFLog
import com.bralalor.motoplay.listener.MirrorConnectStatusListener
import com.bralalor.motoplay.utils.LoggerUtil
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.ActivityMotoPlayConnectBinding
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.login.PhoneEmailLoginActivity
import com.bralalor.ridesync.module.mine.scan.ScanActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.wifiState.WifiSwitch_Interface
import com.bralalor.ridesync.utils.wifiState.WifiSwitch_Presenter
import com.luck.picture.lib.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.util.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MotoPlayConnectActivity : BaseTitleBarActivity(), WifiSwitch_Interface, MirrorConnectStatusListener {

    companion object {
        /**
         * Passes qrInfo as the "qrInfo" extra; a null or empty value makes initView connect
         * through the cached device instead.
         */
        fun start(context: Context, qrInfo: String?) {
            val starter = Intent(context, MotoPlayConnectActivity::class.java)
            starter.putExtra("qrInfo", qrInfo)
            context.startActivity(starter)
        }

        /**
         * Values kept in loadingStatus and passed to updateStatus; STATUS_FAIL also makes
         * renderView show the no-Wi-Fi animation on its last frame rather than playing it.
         */
        const val STATUS_CONNECTING = 1
        const val STATUS_FAIL = 2
    }

    private val viewBinding: ActivityMotoPlayConnectBinding by lazy {
        ActivityMotoPlayConnectBinding.inflate(layoutInflater)
    }

    /**
     * Subscription of the current status poll; connectAndCheck disposes the old one before
     * assigning a new one, so at most one poll runs at a time.
     */
    private var disposable: Disposable? = null

    private lateinit var wifiSwitch_presenter: WifiSwitch_Presenter

    override fun onStart() {
        super.onStart()
        setRightText(getString(R.string.motoplay_enter_map))
    }

    /**
     * Public because the failure dialogs in MotoPlayDialogs also clear it. While false, a success
     * seen by the poll only stops polling without navigating; onResume sets it back to true and
     * navigates itself.
     */
    var jumpToMap = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets onConnectError and the other callbacks reach this screen;
        // onDestroy unregisters it.
        ScreenCastManager.registerMirrorConnectStatusListener(this)
        ScreenCastManager.startPxcListener()//开启pxc状态监听
        ScreenCastManager.setPrintLog(true)//设置打印设备连接日志
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        // Adds the underline flag to the existing paint flags rather than replacing them.
        viewBinding.tvScanConn.paint.flags = viewBinding.tvScanConn.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        // Null when started without the extra, in which case connectAndCheck falls back to the
        // cached device.
        val qrInfo = intent.getStringExtra("qrInfo")
        connectAndCheck(qrInfo)
        wifiSwitch_presenter = WifiSwitch_Presenter(this, this)
    }

    override fun initListener() {
        viewBinding.tvBtnPart.setClick {   //手动重试
            TrackEventUtils.getInstance().onEvent(10205)
            // Passing null reconnects through the cached device, not the last scanned QR string.
            connectAndCheck(null)
        }

        viewBinding.llGuide.setClick { //跳转帮助教程界面
            // Cleared so a connection that succeeds while the help page is open does not navigate
            // away behind it.
            jumpToMap = false
            val url = "${AppConfig.BASE_WEB_URL}/app/help?content=motoplay" +
                "&locale=${LanguageUtils.getCurrentAppLocale().language}" +
                "&token=${UserInfoManage.getUserInfo()?.tokenInfo?.accessToken}"
            WebActivity.start(this, url, true)
        }

        viewBinding.tvWifiWarn.setClick {
            startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
        }

        viewBinding.tvScanConn.setClick {    //扫码投屏
            if (!UserInfoManage.isLogin) {
                PhoneEmailLoginActivity.start(mContext!!)
                return@setClick
            }
            // Requests camera and both location permissions; granted is true only when all are
            // granted, and the else branch checks camera first, so the camera toast wins when both
            // are missing.
            RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)?.subscribe { granted ->
                    if (granted) {
                        jumpToMap = false
                        CFLog.logD("motoplay", "跳转到扫码页,停止当前连接")
                        // The poll is stopped and the UI marked failed before scanning, so the
                        // scan result starts a fresh attempt through onActivityResult and the
                        // retry button is enabled on return.
                        stopTryingToConnect()
                        updateStatus(STATUS_FAIL)
                        val intent1 = Intent(this, ScanActivity::class.java)
                        intent1.putExtra("type", 1)
                        startActivityForResult(intent1, QR_REQUEST_CODE_MOTOPLAY)
                    } else {
                        if (!PermissionUtils.checkPermission(Manifest.permission.CAMERA)) {
                            toast(getString(R.string.camera_permissions_are_not_enabled))
                        } else if (!PermissionUtils.checkPermission(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            toast(getString(R.string.user_location_permission_not_granted))
                        }
                    }
                }
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the poll so its main-thread ticks do not touch this destroyed screen's views.
        stopTryingToConnect()
        wifiSwitch_presenter.onDestroy()
        ScreenCastManager.unregisterMirrorConnectStatusListener(this)
    }

    override fun onRightTxtClick() {
        super.onRightTxtClick()
        if (!PermissionUtils.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            toast(getString(R.string.user_location_permission_not_granted))
            return
        }
        // Opens the mirror screen at once, without waiting for a connection.
        ScreenCastManager.toMirrorMainActivity(this)
        finish()
    }

    /**
     * Starts a connection and a status poll. interval(2s).take(60) emits indexes 0 to 59, one
     * every two seconds; indexes 0 to 58 check the projection status, and index 59, at about 120
     * seconds, marks the attempt failed. After that tick take completes the stream, so a timeout
     * needs no dispose.
     */
    private fun connectAndCheck(result: String?) {
        if (result.isNullOrEmpty()) {
            CFLog.logD("motoplay", "连接页开始尝试连接,二维码信息为缓存信息")
            //目前通过缓存进行连接
            ScreenCastManager.connectCurrentDevice()
        } else {
            CFLog.logD("motoplay", "连接页开始尝试连接,二维码信息为:$result")
            ScreenCastManager.connectDevice(result)
        }
        // Set before the poll starts so the retry button is disabled at once.
        updateStatus(STATUS_CONNECTING)
        //约120秒后判断连接失败
        stopTryingToConnect()
        disposable = Observable.interval(2, TimeUnit.SECONDS)
            .take(60)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it < 59) {
                        // Status 2 takes the success path, as in onResume and onActivityResult;
                        // polling stops whether or not the screen navigates.
                        if (ScreenCastManager.getProjectionStatus() == 2) {
                            CFLog.logD("motoplay", "连接成功是否跳转到地图:$jumpToMap")
                            updateStatus(STATUS_CONNECTING)
                            if (jumpToMap) loadSuccess()
                            stopTryingToConnect()
                        } else {
                            CFLog.logD(
                                "motoplay",
                                "连接中...ProjectionStatus = ${ScreenCastManager.getProjectionStatus()} isPxcConnected = ${ScreenCastManager.isPxcConnected()}"
                            )
                            updateStatus(STATUS_CONNECTING)
                        }
                    } else {
                        CFLog.logD("motoplay", "连接超时")
                        updateStatus(STATUS_FAIL)
                    }
                },
                { LogUtils.e(it.message) }
            )
    }

    private fun loadSuccess() {
        // Stops polling before finishing, so no later tick calls updateStatus or navigates a
        // second time.
        stopTryingToConnect()
        ToastUtils.showToast(this, getString(R.string.motoplay_conn_success))
        CFLog.logD("motoplay", "跳转到地图")
        ScreenCastManager.toMirrorMainActivity(this)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables automatic navigation and catches a connection that succeeded while the user
        // was away, since the poll does not navigate while jumpToMap is false.
        jumpToMap = true
        if (ScreenCastManager.getProjectionStatus() == 2) {
            loadSuccess()
        }
    }

    /**
     * Starts as connecting, matching the state connectAndCheck sets first from initView.
     */
    private var loadingStatus = STATUS_CONNECTING

    private fun updateStatus(status: Int) {
        loadingStatus = status
        when (status) {
            STATUS_CONNECTING -> {
                viewBinding.tvBtnPart.isEnabled = false
                viewBinding.tvEnter.text = getString(R.string.connect_dashboard)
                viewBinding.lavLoading.visibility = View.VISIBLE
                // The connecting animation is only started or paused while visible; renderView
                // hides it for Wi-Fi states 2 and 3.
                if (!viewBinding.connecting.isAnimating && viewBinding.connecting.visibility == View.VISIBLE)
                    viewBinding.connecting.playAnimation()
            }
            STATUS_FAIL -> {
                viewBinding.tvBtnPart.isEnabled = true
                viewBinding.tvEnter.text = getString(R.string.motoplay_reconnect)
                viewBinding.lavLoading.visibility = View.GONE
                if (viewBinding.connecting.isAnimating && viewBinding.connecting.visibility == View.VISIBLE)
                    viewBinding.connecting.pauseAnimation()
            }
        }
    }

    //==============================wifi开关状态监听===================
    override fun wifiSwitchState(state: Int) {
        // States 0 and 1 hide the Wi-Fi warning and show the connecting animation; 2 and 3 show
        // the warning with the no-Wi-Fi animation; other values change nothing.
        when (state) {
            0, 1 -> renderView(View.GONE, state)
            2, 3 -> renderView(View.VISIBLE, state)
        }
    }

    private fun renderView(warnVisiable: Int, state: Int) {
        viewBinding.tvWifiWarn.visibility = warnVisiable
        when (state) {
            0, 1 -> {
                viewBinding.connecting.playAnimation()
                viewBinding.connecting.visibility = View.VISIBLE
                viewBinding.connectNoWifi.pauseAnimation()
                viewBinding.connectNoWifi.visibility = View.GONE
            }
            2, 3 -> {
                viewBinding.connecting.pauseAnimation()
                viewBinding.connecting.visibility = View.GONE
                // After a failure the no-Wi-Fi animation jumps to its last frame (progress 1f)
                // instead of playing.
                if (loadingStatus == STATUS_FAIL)
                    viewBinding.connectNoWifi.progress = 1f
                else
                    viewBinding.connectNoWifi.playAnimation()

                viewBinding.connectNoWifi.visibility = View.VISIBLE
                // The warning pops in over 500 ms, fading in from transparent and scaling from
                // zero on both axes together.
                val anim1 = ObjectAnimator.ofFloat(viewBinding.tvWifiWarn, "alpha", 0f, 1f) //透明度动画
                val anim2 = ObjectAnimator.ofFloat(viewBinding.tvWifiWarn, "scaleX", 0f, 1f) //X轴缩放
                val anim3 = ObjectAnimator.ofFloat(viewBinding.tvWifiWarn, "scaleY", 0f, 1f) //Y轴缩放
                val animatorSet = AnimatorSet()
                animatorSet.setDuration(500)
                animatorSet.playTogether(anim1, anim2, anim3)
                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.start() //开始动画
            }
        }
    }

    fun stopTryingToConnect() {
        disposable?.dispose()
    }

    /**
     * Public so the scan option in showMotoplayConnFailedDialog can start ScanActivity with the
     * same request code that onActivityResult checks.
     */
    val QR_REQUEST_CODE_MOTOPLAY = 0x1111

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the scan screen is handled, and an already active projection
        // takes priority over the scanned code.
        if (requestCode == QR_REQUEST_CODE_MOTOPLAY && resultCode == Activity.RESULT_OK) {
            if (ScreenCastManager.getProjectionStatus() == 2) {
                loadSuccess()
            } else {
                val qrString = data?.getStringExtra("result_string")
                if (!TextUtils.isEmpty(qrString)) {
                    // Only strings starting with http reach connectDevice; other non-empty strings
                    // get an invalid-code toast, and an empty result is ignored.
                    if (qrString?.startsWith("http") == true) {
                        connectAndCheck(qrString)
                    } else {
                        ToastUtils.showToast(this, getString(R.string.invalid_qr_code_device_code))
                    }
                }
            }

        }
    }


    override fun onConnectError(code: Int, message: String) {
        // Stops the poll so a later tick cannot overwrite the failed state with connecting after
        // the dialog appears.
        stopTryingToConnect()
        LoggerUtil.error("motoplay", "连接失败!错误码$code,$message")
        updateStatus(STATUS_FAIL)
        showMotoplayConnFailedDialog(this, code)
    }

    /**
     * This and the following callbacks only log; success is detected by polling
     * getProjectionStatus, not through onConnectSuccess.
     */
    override fun onConnectStart() {
        CFLog.logD("motoplay", "连接开始")
    }

    override fun onConnectSuccess() {
        CFLog.logD("motoplay", "连接成功")
    }

    override fun onDisconnect() {
        CFLog.logD("motoplay", "连接断开")
    }

    override fun onFindDevice(s: String) {
        CFLog.logD("motoplay", "找到设备:$s")
    }

    override fun onProjectionConnectStatusChange(status: Int) {
        CFLog.logD("motoplay", "投屏状态改变:$status")
    }


}
