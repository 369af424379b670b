/*
 * Bridges the app and the car-link SDK singleton EcSdkManager: it forwards setup calls, registers
 * one PXC callback and one media-projection listener, and starts Wi-Fi Direct connections.
 * Connection and projection events update the shared atomic mProjectionStatus first and then fan
 * out to the registered MirrorConnectStatusListeners, always while holding the lock on that list.
 * connectDevice remembers its target in currentConnectInfo so connectCurrentDevice can repeat the
 * attempt later. disconnectDevice closes the PXC link on a pool thread and puts the head unit on
 * refuse lists. updateConfig merges settings into the single shared config and notifies config
 * listeners.
 */
package com.bralalor.motoplay.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.util.Log
import android.view.Display
import android.view.MotionEvent
import android.view.Surface
import android.view.View

import com.bralalor.motoplay.layer.currentScreenHeightPx
import com.bralalor.motoplay.layer.currentScreenWidthPx
import com.bralalor.motoplay.listener.MirrorConnectStatusListener
import com.bralalor.motoplay.mirror.ProjectionStatus
import com.bralalor.motoplay.mirror.SplitScreenUtil
import com.bralalor.motoplay.routes.MotoPlayMapActivity
import com.bralalor.motoplay.utils.ext.runOnUiThread

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import net.fennora.carman.ActivityStackManager
import net.fennora.carman.CBThreadPoolExecutor
import net.fennora.carman.common.base.IMediaProjectionListener
import net.fennora.carman.common.base.MainApplication
import net.fennora.carman.common.base.OnRequestMediaProjectionCallback
import net.fennora.carman.common.base.ProjectionType
import net.fennora.carman.common.base.WifiDirectConnectHelper
import net.fennora.carman.common.base.WifiDirectDevice
import net.fennora.carman.common.base.WifiDirectScanner
import net.fennora.carman.common.base.WifiDirectService
import net.fennora.carman.sdk_communication.C2P.ECP_C2P_CLIENT_INFO
import net.fennora.carman.sdk_communication.EcSdkManager
import net.fennora.carman.sdk_communication.MDNSClient
import net.fennora.carman.sdk_communication.P2C.ECP_P2C_WEATHER_RESULT
import net.fennora.carman.sdk_communication.PXCForCar
import net.fennora.carman.sdk_communication.PXCService
import net.fennora.carman.sdk_communication.PxcServiceCallBack
import net.fennora.carman.utils.ClientVerify
import net.fennora.carman.utils.L
import net.fennora.carman.utils.OrientationManager

import org.json.JSONObject

/****************************
 * @Description: 投屏管理相关
 *
 ****************************/
object ScreenCastManager {
    private const val TAG = "ScreenCastManager"
    /**
     * Written only by preInit in this object; other code reads it through this public property.
     */
    var GOOGLE_MAP_KEY: String? = null
    /**
     * Overwritten with the screenType of every client-info handshake, before verification, so a
     * rejected head unit also replaces it.
     */
    private var mScreenType = 0

    /**
     * Fixed at SPLIT_SCREEN, so of the three type queries in mMediaProjectionListener only
     * isSplitScreenType returns true.
     */
    private val mProjectionType = ProjectionType.SPLIT_SCREEN

    /**
     * Set by onPxcForCarConnectChanged and read by isPxcConnected; being atomic, readers on any
     * thread see the latest value.
     */
    private val pxcConnected = AtomicBoolean(false)

    /**
     * Holds either the QR String or the WifiDirectDevice last given to connectDevice.
     * connectCurrentDevice dispatches on its runtime type, so null or any other type makes a retry
     * do nothing.
     */
    var currentConnectInfo: Any? = null

    /**
     * Receives an event name plus an optional detail; onCreateSystemDisplay sends "ScreenSize"
     * through it.
     */
    var trackEventListener: ((String, String?) -> Unit)? = null

    /** Setter form called from the app (MotoPlayHelper); the second value is null for most events. */
    @JvmName("setTrackEventListenerFn")
    fun setTrackEventListener(listener: ((String, String?) -> Unit)?) {
        trackEventListener = listener
    }

    /**
     * Holds a ProjectionStatus value as an Int. CONNECTING is set by the QR onStart, NOT_CONNECTED
     * by the QR onError or a projection disconnect, and CONNECTED only by a projection connect.
     */
    internal val mProjectionStatus = AtomicInteger(ProjectionStatus.NOT_CONNECTED.value)
    /**
     * Guarded by synchronizing on the list itself, and listeners are called while that lock is
     * held. Because the lock is reentrant, a listener that registers or unregisters from inside a
     * callback would change the list mid-loop and make the for loop throw
     * ConcurrentModificationException.
     */
    internal val mirrorConnectStatusListeners = mutableListOf<MirrorConnectStatusListener>()

    /***处理连接失败 */
    var handleWhenConnectFailed: ((MotoPlayMapActivity, Int, String?) -> Unit?)? = null

    var showSimulated = false

    @JvmName("setShowSimulatedFn")
    fun setShowSimulated(show: Boolean) {
        showSimulated = show
    }

    /**
     * A single shared instance that updateConfig changes in place, so anyone holding this
     * reference sees merged values without re-reading it.
     */
    val config = ScreenCaseConfig("mile")
    /**
     * Not synchronized; updateConfig iterates it on the caller's thread, so adding or removing
     * entries during an update is unsafe.
     */
    val configUpdateListeners = LinkedList<(ScreenCaseConfig) -> Unit>()

    // pxc 监听回调
    private val mPxcCallback = object : PxcServiceCallBack() {
        override fun onVerifyFlavorFailure(channel: String, flavor: Int) {
            super.onVerifyFlavorFailure(channel, flavor)
            LoggerUtil.debug(TAG, "互联渠道未配置，无法互联,onVerifyFlavorFailure()  channel: $channel, flavor: $flavor")
        }

        override fun onReceiveRvMirrorStart(p0: Int, p1: Int) {
            super.onReceiveRvMirrorStart(p0, p1)
            LoggerUtil.debug(TAG, "宽高?: p0: $p0, p1: $p1")
        }

        // The ClientVerify.checkHUID result picks one of three branches. Result 1 accepts the
        // unit: it saves its data, replies and returns 0. Result -1 returns one error code. Any
        // other value asks the user to agree and returns a different code. Example: checkResult 1
        // leaves result at 0, and only that branch calls clientInfo.reply().
        override fun onReceiveClientInfo(clientInfo: ECP_C2P_CLIENT_INFO): Int {
            LoggerUtil.info(TAG, "clientInfo=$clientInfo")
            val application = MainApplication.getInstance()
            mScreenType = clientInfo.screenType
            val huid = clientInfo.huid
            val uuid = clientInfo.uuid
            val huName = clientInfo.huName
            val checkResult = ClientVerify.checkHUID(application, huid, uuid, huName)
            var result = 0
            //检查HUID
            when (checkResult) {
                -1 -> {
                    result = -0x7FFFFFFC
                }

                1 -> {
                    // The helper is told the PXC link exists before the version and HUID are
                    // stored and the reply is sent.
                    WifiDirectConnectHelper.getInstance(application).onPxcConnected()
                    ClientVerify.savePXCVersion(application, clientInfo.pxCVersion)
                    ClientVerify.saveHUID(application, huid)
                    clientInfo.reply()
                }

                else -> {
                    ClientVerify.agree(application, huName, huid)
                    result = -0x7FFFFFFB
                }
            }
            return result
        }

        // Only a disconnect goes to the mirror listeners, as onDisconnect. A connect is reported
        // to them later through the projection status instead. The Wi-Fi Direct address is saved
        // in both cases.
        override fun onPxcForCarConnectChanged(isConnect: Boolean) {
            pxcConnected.set(isConnect)
            if (!isConnect) {
                synchronized(mirrorConnectStatusListeners) {
                    // 通知监听器已断开连接
                    for (listener in mirrorConnectStatusListeners) {
                        listener.onDisconnect()
                    }
                }
            }
            LoggerUtil.debug(TAG, "onPxcForCarConnectChanged=$isConnect")
            ClientVerify.saveWifiDirectAddress(MainApplication.getInstance())
        }

        override fun onReceiveQueryGps(): MutableMap<String, Any> {
            val location = Location("PXC")
            location.latitude = 33.123
            location.longitude = 33.456
            return mutableMapOf<String, Any>().apply {
                this["location"] = location
            }
        }

        override fun onReceiveQueryWeather() {
            CBThreadPoolExecutor.runOnSubThread {
                val weatherInfo = JSONObject()
                val weatherResult =
                    ECP_P2C_WEATHER_RESULT(MainApplication.getInstance(), weatherInfo.toString())
                EcSdkManager.getInstance().sendCmd(weatherResult)
            }
        }
    }

    /**
     * The SDK queries this object for projection policy and reports display lifecycle and car
     * input through it.
     */
    private val mMediaProjectionListener: IMediaProjectionListener =
        object : IMediaProjectionListener {
            override fun showAuthDialog(huName: String, huid: String) {
                runOnUiThread {
                    ClientVerify.agree(
                        MainApplication.getInstance(),
                        huName,
                        huid
                    )
                }
            }

            override fun isOnForeground(): Boolean {
                // Foreground means ActivityStackManager reports the app as started.
                return ActivityStackManager.getInstance().isAppStarted

            }

            override fun switchForegroundIfOnBackground() {
            }

            override fun onCarBackPressed(displayId: Int) {
                // 接收车机端返回按钮事件
                val topActivity = ActivityStackManager.getInstance().topActivity
                topActivity?.onBackPressed()
            }

            override fun isSplitScreenType(): Boolean {
                return mProjectionType == ProjectionType.SPLIT_SCREEN
            }

            override fun isStandardType(): Boolean {
                return mProjectionType == ProjectionType.STANDARD
            }

            override fun isVirtualMapType(): Boolean {
                return mProjectionType == ProjectionType.VIRTUAL_MAP
            }

            override fun onProjectionTypeChanged(type: ProjectionType, displayId: Int) {
            }

            // In both branches the status is written before the listeners run, so a listener that
            // calls getProjectionStatus sees the new value. On connect the phone screen is lit and
            // allowed to dim after DARK_LATER_MS, because the car now shows the map. On disconnect
            // the screen is lit first so the rider can use the phone.
            override fun onProjectionConnectStatusChange(connect: Boolean) {
                LoggerUtil.debug(TAG, "onProjectionConnectStatusChange() connected: $connect")
                if (connect) {
                    mProjectionStatus.set(ProjectionStatus.CONNECTED.value)
                    synchronized(mirrorConnectStatusListeners) {
                        // 通知监听器已连接
                        for (listener in mirrorConnectStatusListeners) {
                            listener.onProjectionConnectStatusChange(ProjectionStatus.CONNECTED.value)
                        }
                    }
                    lightScreenAndDarkLater()
                } else {
                    lightScreen()
                    mProjectionStatus.set(ProjectionStatus.NOT_CONNECTED.value)
                    synchronized(mirrorConnectStatusListeners) {
                        for (listener in mirrorConnectStatusListeners) {
                            listener.onProjectionConnectStatusChange(ProjectionStatus.NOT_CONNECTED.value)
                        }
                    }
                }
            }

            override fun isSendCurrentMirrorStateBySelf(): Boolean {
                // Every time the SDK asks, the current state is pushed to the car by this call
                // before true is returned.
                EcSdkManager.getInstance().sendCurrentStateToCarBySelf(true,false)
                return true
            }

            override fun requestMediaProjection(callback: OnRequestMediaProjectionCallback) {
                Log.d(TAG, "requestMediaProjection()")
            }

            override fun onCreateSystemDisplay(
                displayId: Int,
                width: Int,
                height: Int,
                densityDpi: Int,
                surface: Surface,
            ): Display? {
                // 记录屏幕宽高
                currentScreenWidthPx = width
                currentScreenHeightPx = height

                trackEventListener?.invoke("ScreenSize", "width=${currentScreenWidthPx},height=${currentScreenHeightPx}")

                LoggerUtil.debug(TAG, "onCreateSystemDisplay() ->>${width} $height")
                return null
            }

            override fun onCarOrientationChanged(displayId: Int) {

            }

            override fun onAttachedDisplayToWindow(
                display: Display,
                displayId: Int,
                videoType: Int,
            ) {
                LoggerUtil.debug(TAG, "onAttachedDisplayToWindow() ->>")
                // SplitScreenUtil keeps per-displayId state; isDisplayAttached, getDisplayRootView
                // and onDetachedDisplayFromWindow all look up the same id.
                SplitScreenUtil.showDefaultPresentation(display, displayId)
            }

            override fun isDisplayAttached(displayId: Int): Boolean {
                return SplitScreenUtil.isDisplayAttached(displayId)
            }

            override fun getDisplayRootView(displayId: Int): View? {
                return SplitScreenUtil.getDisplayRootView(displayId)
            }

            override fun onDetachedDisplayFromWindow(displayId: Int) {
                LoggerUtil.debug(TAG, "onDetachedDisplayFromWindow() ->>")
                SplitScreenUtil.onDetachedDisplayFromWindow(displayId)
            }

            override fun onReleaseSystemDisplay(displayId: Int) {
                LoggerUtil.debug(TAG, "onReleaseSystemDisplay() ->>")
            }

            override fun dispatchTouchEventFromCar(event: MotionEvent, displayId: Int) {

            }
        }

    /**
     * Stores the map key and runs the SDK's pre-initialization with the application and a false
     * flag.
     */
    fun preInit(application: Application, key: String) {
        LoggerUtil.info(TAG, "preInit")
        GOOGLE_MAP_KEY = key
        EcSdkManager.getInstance().preInit(application, false)

    }

    fun init() {
        EcSdkManager.getInstance().init()
        // After the SDK is initialized, the SDK logger L is set to debug level.
        L.setLogLevel(Log.DEBUG)
    }


    /**
     * Both listeners are handed to the SDK before its PXC and projection listeners start, so
     * events from the very start reach them.
     */
    fun startPxcListener() {
        LoggerUtil.info(TAG, "startPxcListener")
        EcSdkManager.getInstance().addPxcCallback(mPxcCallback)
        EcSdkManager.getInstance().setMediaProjectListener(mMediaProjectionListener)
        EcSdkManager.getInstance().startPxcListener(true)
        EcSdkManager.getInstance().startProjectionListener(true)
    }

    fun isPxcConnected() = pxcConnected.get()

    /**
     * The raw Int from mProjectionStatus; compare it with ProjectionStatus values.
     */
    fun getProjectionStatus() = mProjectionStatus.get()

    /** Property form of getProjectionStatus(), as the map screen and the vehicle controls read it. */
    @get:JvmName("projectionStatusValue")
    val projectionStatus: Int
        get() = mProjectionStatus.get()

    /** How long the phone screen stays lit after a projection starts, before it may go dark. */
    private const val DARK_LATER_MS = 10_000L

    /**
     * Wakes the phone screen (a projection ended: the rider needs the phone again); the normal
     * screen timeout applies afterwards.
     */
    fun lightScreen() {
        // Wakes the screen with a 1-second hold, after which the system's normal timeout takes
        // over.
        wakeScreen(1_000L)
    }

    /**
     * Wakes the phone screen as a projection starts and lets it go dark after DARK_LATER_MS, since
     * the car screen now shows the navigation.
     */
    fun lightScreenAndDarkLater() {
        wakeScreen(DARK_LATER_MS)
    }

    @Suppress("DEPRECATION")
    private fun wakeScreen(holdMs: Long) {
        val application = MainApplication.getInstance() ?: return
        val powerManager = application.getSystemService(android.content.Context.POWER_SERVICE) as android.os.PowerManager
        val wakeLock = powerManager.newWakeLock(
            android.os.PowerManager.SCREEN_BRIGHT_WAKE_LOCK or android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "motoplay:lightScreen"
        )
        try {
            wakeLock.acquire(holdMs)
        } catch (e: SecurityException) {
            LoggerUtil.error(TAG, "no WAKE_LOCK permission")
        }
    }

    /**
     * The user ends MotoPlay from the map screen: the mirror stops and the head unit is
     * disconnected (and refused until connected again on purpose).
     */
    fun releaseMotoPlayConnection() {
        LoggerUtil.info(TAG, "releaseMotoPlayConnection")
        // Stops the mirror before the link is dropped. Passing no argument keeps the saved peer
        // MAC address, but disconnectDevice still adds the unit to the refuse lists.
        stopMirror()
        disconnectDevice()
    }

    fun toMirrorMainActivity(activity: Activity) {
        val activityStackManager = ActivityStackManager.getInstance()
        // If the map screen is already on top, no second copy is started.
        if (activityStackManager.topActivity is MotoPlayMapActivity) {
            return
        }

        activity.startActivity(Intent(activity, MotoPlayMapActivity::class.java))
        // Passing zero for both animations makes the switch to the map screen appear without a
        // transition.
        activity.overridePendingTransition(0,0)
    }

    /*
    * 注册镜像连接状态监听
    * 注意getProjectionStatus需要和onProjectionConnectStatusChange进行判断
    * 1）如果onProjectionConnectStatusChange => CONNECTING
    *   先调用 onConnectStart，再调用onProjectionConnectStatusChange
    * 2）如果onProjectionConnectStatusChange => NOT_CONNECTED
    *   先调用 onConnectError，再调用onProjectionConnectStatusChange
    *
    * UI层自行处理镜像连接状态，内存泄露的处理。
    * */
    fun registerMirrorConnectStatusListener(listener: MirrorConnectStatusListener) {
        synchronized(mirrorConnectStatusListeners) {
            // Registering the same listener again is ignored, so each listener receives every
            // event once.
            if (!mirrorConnectStatusListeners.contains(listener)) {
                mirrorConnectStatusListeners.add(listener)
            }
        }
    }

    fun unregisterMirrorConnectStatusListener(listener: MirrorConnectStatusListener) {
        synchronized(mirrorConnectStatusListeners) {
            mirrorConnectStatusListeners.remove(listener)
        }
    }

    fun stopMirror() {
        LoggerUtil.info(TAG, "stopMirror")
        EcSdkManager.getInstance().stopMirror()
    }

    fun connectCurrentDevice() {
        connectCurrentDevice(null);
    }

    /**
     * Repeats the last connectDevice target. The String branch keeps the QR result listener, and
     * neither branch runs when no target was stored.
     */
    fun connectCurrentDevice(listener: WifiDirectConnectHelper.OnQrConnectResultListener?) {
        LoggerUtil.info(TAG, "connectCurrentDevice : " + currentConnectInfo)
        if (currentConnectInfo is String) {
            connectDevice(currentConnectInfo as String, listener)
        } else if (currentConnectInfo is WifiDirectDevice) {
            connectDevice(currentConnectInfo as WifiDirectDevice, listener)
        }
    }

    fun connectDevice(qrUrl: String) {
        LoggerUtil.info(TAG, "connectDevice : $qrUrl")
        connectDevice(qrUrl, null)
    }

    /**
     * Wraps the caller's listener. For each event the caller is told first, then mProjectionStatus
     * is updated, then the registered listeners run. This gives the order onStart → CONNECTING →
     * onConnectStart → onProjectionConnectStatusChange that registerMirrorConnectStatusListener
     * documents.
     */
    fun connectDevice(
        qrUrl: String,
        listener: WifiDirectConnectHelper.OnQrConnectResultListener?,
    ) {
        LoggerUtil.info(TAG, "connectDevice : $qrUrl")
        // Stored before any attempt, so connectCurrentDevice can retry this QR code even after a
        // failure.
        currentConnectInfo = qrUrl
        val application = MainApplication.getInstance()
        val wifiDirectConnectHelper = WifiDirectConnectHelper.getInstance(application)
        // The helper is initialized lazily, and only when some activity is on top; otherwise the
        // error is logged.
        if (!wifiDirectConnectHelper.isInit()) {
            val topActivity = ActivityStackManager.getInstance().topActivity
            if (topActivity != null) {
                wifiDirectConnectHelper.init()
            } else {
                LoggerUtil.error(TAG, "top activity is null")
            }
        }
        wifiDirectConnectHelper.connectDevice(qrUrl, object : WifiDirectConnectHelper.OnQrConnectResultListener() {
            override fun showPairDialog(): Boolean {
                // With no caller listener, no pair dialog is requested.
                return if (listener != null) listener.showPairDialog() else false
            }

            override fun onStart() {
                listener?.onStart()
                mProjectionStatus.set(ProjectionStatus.CONNECTING.value)
                synchronized(mirrorConnectStatusListeners) {
                    // 通知监听器连接开始
                    for (listener in mirrorConnectStatusListeners) {
                        listener.onConnectStart()
                        listener.onProjectionConnectStatusChange(ProjectionStatus.CONNECTING.value)
                    }
                }
            }

            override fun onFindDevice(devices: String) {
                listener?.onFindDevice(devices)
                synchronized(mirrorConnectStatusListeners) {
                    // 通知监听器找到设备
                    for (listener in mirrorConnectStatusListeners) {
                        listener.onFindDevice(devices)
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
                // A failed attempt puts the status back to NOT_CONNECTED before the listeners get
                // onConnectError and the status change.
                mProjectionStatus.set(ProjectionStatus.NOT_CONNECTED.value)
                synchronized(mirrorConnectStatusListeners) {
                    // 通知监听器连接错误
                    for (listener in mirrorConnectStatusListeners) {
                        listener.onConnectError(code, message)
                        listener.onProjectionConnectStatusChange(ProjectionStatus.NOT_CONNECTED.value)
                    }
                }
            }

            // Success here does not change mProjectionStatus; it stays CONNECTING until the
            // projection listener reports CONNECTED.
            override fun onConnectSuccess() {
                listener?.onConnectSuccess()
                synchronized(mirrorConnectStatusListeners) {
                    // 通知监听器已连接
                    for (listener in mirrorConnectStatusListeners) {
                        listener.onConnectSuccess()
                    }
                }
            }
        })
    }

    fun connectDevice(wifiDirectDevice: WifiDirectDevice) {
        connectDevice(wifiDirectDevice, null)
    }

    fun connectDevice(
        wifiDirectDevice: WifiDirectDevice,
        listener: WifiDirectConnectHelper.OnConnectResultListener?,
    ) {
        // Mutates the caller's WifiDirectDevice, setting its time field to 22000 before storing it
        // as the retry target.
        wifiDirectDevice.time = 1000 * 22L
        currentConnectInfo = wifiDirectDevice
        val application = MainApplication.getInstance()
        val wifiDirectConnectHelper = WifiDirectConnectHelper.getInstance(application)
        if (!wifiDirectConnectHelper.isInit()) {
            val topActivity = ActivityStackManager.getInstance().topActivity
            if (topActivity != null) {
                wifiDirectConnectHelper.init()
            } else {
                LoggerUtil.error(TAG, "top activity is null")
            }
        }
        // This path reports only to the given listener; it does not update mProjectionStatus and
        // does not broadcast to the mirror listeners.
        wifiDirectConnectHelper.connectDevice(wifiDirectDevice, listener)
    }

    fun disconnectDevice() {
        disconnectDevice(false)
    }

    /**
     * Turns off Wi-Fi Direct auto-connect; with clearPeer true the saved peer MAC is removed as
     * well.
     */
    fun disconnectDevice(clearPeer: Boolean) {
        LoggerUtil.info(TAG, "disconnectDevice")
        val application = MainApplication.getInstance()
        WifiDirectService.mAutoConnect = false
        if (clearPeer) {
           WifiDirectService.removeSavedMacAddress(application)
        }
        // The PXC teardown runs on a pool thread, so this method returns before the connection is
        // closed.
        CBThreadPoolExecutor.getThreadPoolExecutor().execute {
            val pxcService = PXCService.getInstance(application)
            val forCar = pxcService.pxcForCar
            val clientInfo: ECP_C2P_CLIENT_INFO? = forCar.clientInfo
            // When the connected unit's client info is known, its HUID and remote host are refused
            // so it does not reconnect on its own. release() runs either way.
            if (clientInfo != null) {
                ClientVerify.addRefuseList(clientInfo.huid)
                MDNSClient.getInstance().add2RefuseList(forCar.remoteHostAddress)
            }
            LoggerUtil.debug(TAG, "close pxc connections")
            forCar.release()
        }
    }

    private fun handleWifiDirectWhenPXCDisconnect() {
        val transportType = PXCForCar.getTransportType()
        val application = MainApplication.getInstance()
        LoggerUtil.debug(
            TAG,
            "handleWifiDirectWhenPXCDisconnect, transportType:" + transportType + ", mWifiDirectConnected = " + WifiDirectService.mWifiDirectConnected
        )
        WifiDirectService.disconnect(application)
        WifiDirectService.mWifiDirectConnected = false
        val activityStackManager = ActivityStackManager.getInstance()
        if (activityStackManager.isAppStarted) {
            WifiDirectScanner.getInstance(application).clearDeviceList()
            WifiDirectConnectHelper.getInstance(application).startWifiDirectExecutor(false)
        } else {
            LoggerUtil.error(TAG, "app is background")
        }
        WifiDirectScanner.getInstance(application).clearDeviceList()
    }

    fun startP2PBackgroundScan() {
        LoggerUtil.info(TAG, "startP2PBackgroundScan")
        // Delegates the P2P background scan to the SDK; stopP2PBackgroundScan ends it the same
        // way.
        EcSdkManager.getInstance().startP2PBackgroundScan()
    }

    fun stopP2PBackgroundScan() {
        LoggerUtil.info(TAG, "stopP2PBackgroundScan")
        EcSdkManager.getInstance().stopP2PBackgroundScan()
    }


    fun isCircleScreenType() = OrientationManager.isSimpleLayout()

    fun setPrintLog(isOpen: Boolean) {
        LoggerUtil.info(TAG, "setPrintLog")
        // Switches both the app logger and the SDK logger with the same flag.
        LoggerUtil.setLoggingEnabled(isOpen)
        EcSdkManager.setPrintLog(isOpen)
    }

    fun onDestroy() {
        LoggerUtil.info(TAG, "onDestroy")
        // Navigation is stopped before the SDK is destroyed.
        stopNavigation()
        EcSdkManager.getInstance().destroy()
    }

    fun stopNavigation() {

    }

    fun updateConfig(screenCaseConfig: ScreenCaseConfig) {
        // Only distanceUnit is merged, and only when it is non-null; a null unit keeps the current
        // value.
        screenCaseConfig.distanceUnit?.let {
            config.distanceUnit = it
        }

        // Listeners receive the argument, not the merged config. A config with a null unit
        // therefore leaves config unchanged but still notifies every listener with that null-unit
        // object.
        for (configUpdateListener in configUpdateListeners) {
            configUpdateListener.invoke(screenCaseConfig)
        }
    }
}
