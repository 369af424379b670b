/*
 * Drives a single Bluetooth LE link to one vehicle unit: it finds the device by MAC, connects,
 * enables notifications, raises the MTU, runs a two-step authentication, then sends lock, unlock,
 * power, find and charge commands and reports each outcome to a client Messenger. Requests enter
 * through onStart and setAction, which choose the MAC and EncryptInfoBean and call initConnect,
 * connect or scannerAndConnect. Progress is a numeric status kept in curConnectStatus, persisted
 * under "connect_status" and changed through setConnectStatus, whose branches schedule the next
 * step (connect, retry, disconnect) on the main-looper handler. BleManager callbacks feed back
 * into that status, and handleMessage turns delayed what-codes into heartbeats, command and auth
 * timeouts and reconnect checks, so changing a delay or message id shifts the timing of the whole
 * flow.
 */
package com.bralalor.ble.service

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calnevio.lib.util.LogUtils
import com.bralalor.log.CFLog
import com.calnevio.lib.util.RomUtils
import com.bralalor.ble.BleConnectDevice
import com.bralalor.ble.BleConnectStatus
import com.bralalor.ble.BleConstant
import com.bralalor.ble.BleLog
import com.bralalor.ble.frame.TboxControlCode
import com.bralalor.ble.frame.control.DecoderData
import com.bralalor.ble.frame.control.EncryptInfoBean
import com.bralalor.ble.frame.control.TboxFrameDecoder
import com.bralalor.ble.frame.control.TboxFrameFactory
import com.bralalor.ble.utils.AES256EncryptionUtil
import com.bralalor.ble.utils.BleNotificationUtils
import com.bralalor.ble.utils.BleUtils
import com.bralalor.proto.Meter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleRssiCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.google.protobuf.ByteString
import kotlin.LazyThreadSafetyMode
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * One shared instance, from the companion, implements Handler.Callback so that messages sent to
 * bleHandler arrive in handleMessage on the main thread; the state fields below are plain mutable
 * properties read and written from BLE callbacks, the broadcast receiver and handler runnables.
 */
@Suppress("SpellCheckingInspection", "DEPRECATION")
@SuppressLint("MissingPermission")
class BleModel : Handler.Callback {

    /**
     * Lazy caches the first value it reads, so if BleConstant.sApp is still null on first access
     * this stays null for good, and the command branches in setAction, which require a non-null
     * context, then do nothing.
     */
    val context: Application? by lazy { BleConstant.sApp }

    /**
     * Set only when a connect succeeds for currentMac and cleared when the adapter turns off or
     * the target device changes; every write, notify, MTU and RSSI call targets it, so it has to
     * belong to currentMac.
     */
    var curDevice: BleDevice? = null
    val BG_CONNECT_ACTION = "com.cf.zeeho.action.connect_ble"
    var TAG: String = "Ble:BleModel"
    /**
     * Last request or reply type; bisRes copies it into the result bundle as ble_action, so a
     * timeout result reports whichever action was set last.
     */
    var curAction: String? = ""
    /**
     * Receiver of every status and result message from sendActionResult; while it is null the safe
     * call drops those messages without error.
     */
    var clientMessager: Messenger? = null
    /**
     * These values are handler what-codes, and removeMessages works by code on the one shared
     * handler, so each must stay distinct from the others: 100, 110, 150, 160, 170, -110, -130 and
     * the command codes 120, 130, 180, 190.
     */
    var KEEP_ALIVE = 110
    var RSSI_KEEP_READ = 100
    var FIX_KEEP_CONNECTED = 150
    var DELATED_SCAN_CONNECTED = 160
    var DELATED_CONNECTED = 170
    var KEEP_ALIVE_TIMEOUT = -110
    var KEEP_AUTH_CONNECT_TIMEOUT = -130
    /**
     * Incremented by reConnection for each scheduled retry and reset to 0 whenever a connect-type
     * action arrives in setAction or a fresh link reaches status 1.
     */
    var connectFailCount = 0
    var auth1Count = 0
    /**
     * MAC of the target device; every GATT callback compares against it to ignore other devices,
     * and it is replaced only in initConnect or cleared by the bluetooth action.
     */
    var currentMac: String? = null
    /**
     * Arming flag for the RSSI auto-unlock: cleared after one unlock attempt, set again when the
     * signal drops below -95 or when connect finds the link down.
     */
    var AUTO_UNLOCK = true
    var pause = false
    /**
     * True from the moment scannerAndConnect starts scan1 or scan2 until stopAllScan runs; it
     * blocks a second scan and tells the delayed body of scan2 whether it was cancelled.
     */
    var isScanIng = false
    /**
     * Set by every setAction call and cleared on destroy; restartScan acts only while it is true.
     */
    var isRuning = false
    /**
     * Supplies encryptValue for the first auth frame and key for decrypting the device reply;
     * connect stops with status -7 when it or its encryptValue is missing.
     */
    var currentEncryptInfoBean: EncryptInfoBean? = null

    /**
     * Bound to the main looper with this class as callback, so posted runnables and handleMessage
     * all run one at a time on that thread.
     */
    private val bleHandler by lazy {
        Handler(Looper.getMainLooper(), this)
    }

    /**
     * Command timeout codes: a lock-control reply in notifyResult removes all four, otherwise
     * handleMessage reports a failed result 3 s after the command.
     */
    var UN_LOCK = 120
    var LOCK = 130
    var POWER_ON = 180
    var POWER_OFF = 190
    /**
     * Read in initConnect: when the new MAC is already linked, true takes it over and connects,
     * false leaves currentMac as it was. Each onStart resets it from the bundle, defaulting to
     * true.
     */
    var force_connected = true


    /**
     * PendingIntent that receives results of the scan started by scan1; below Android O it is null
     * and scan1 starts nothing.
     */
    val callBackIntent: PendingIntent? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The action string is the one setAction handles in its first branch, so a scan result
            // delivered to the service and handed to onStart leads into initConnect and a direct
            // connect.
            val intent = Intent("com.zeeho.ble.connect").setPackage(BleConstant.sApp?.packageName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later require an explicit mutability flag; because the lazy value
                // is reused with the same request code and intent, stopScan in stopAllScan matches
                // the registration made in scan1.
                PendingIntent.getForegroundService(
                    BleConstant.sApp, 1167, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getForegroundService(
                    BleConstant.sApp, 1167, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else {
            null
        }
    }

    companion object {
        /**
         * Synchronized lazy singleton: the first caller builds the instance and all later callers
         * get the same object.
         */
        val instance: BleModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BleModel()
        }

        /**
         * The instance property already compiles to a Java getter named getInstance, so this
         * function needs another JVM name to avoid a signature clash.
         */
        @JvmName("obtainInstance")
        fun getInstance(): BleModel = instance
    }

    /**
     * Restarts the connect flow when Bluetooth comes back on or the screen turns on or is
     * unlocked; it only changes status and schedules work, never touching the link directly.
     */
    private val bluetoothStateBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                    val preState = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                        BluetoothAdapter.STATE_OFF
                    )
                    when (state) {
                        BluetoothAdapter.STATE_OFF,
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            // Only the first off-type transition is reported: ON to TURNING_OFF
                            // sets -6 and drops curDevice, while the following TURNING_OFF to OFF
                            // is skipped because its previous state is already off-type.
                            if (preState != BluetoothAdapter.STATE_OFF && preState != BluetoothAdapter.STATE_TURNING_OFF) {
                                setConnectStatus(-6)
                                curDevice = null
                            }
                        }
                        BluetoothAdapter.STATE_ON -> {
                            log("BluetoothAdapter.STATE_ON")
                            // Status -1 only records the disconnected state; scannerAndConnect
                            // then re-reports 6 if the link is still authenticated, or starts a
                            // scan when it is down.
                            setConnectStatus(-1)
                            scannerAndConnect(true)
                        }
                    }
                }
                Intent.ACTION_SCREEN_ON -> {
                    log("ACTION_SCREEN_ON")
                    BleLog.scanTrigger(3)
                    // The delayed call is a posted runnable, not a what-code, so removeMessages by
                    // code never cancels it; only removeCallbacksAndMessages(null), as in
                    // setNotify and disconnect(), clears it.
                    bleHandler.postDelayed({ scannerAndConnect(true) }, 2000)
                }
                Intent.ACTION_USER_PRESENT -> {
                    log("ACTION_USER_PRESENT")
                    BleLog.scanTrigger(3)
                    bleHandler.postDelayed({ scannerAndConnect(true) }, 2000)
                }
                Intent.ACTION_SCREEN_OFF -> {
                    log("ACTION_SCREEN_OFF")
                }
            }
        }
    }

    /**
     * Hysteresis for auto-unlock: a reading above -70 triggers one unLock, and only a reading
     * below -95 arms it again. Example: -60 unlocks, -80 does nothing, -100 re-arms, then -65
     * unlocks again.
     */
    private var bleRssiCallback = object : BleRssiCallback() {

        override fun onRssiFailure(exception: BleException) {

        }

        override fun onRssiSuccess(rssi: Int) {
            if (rssi > -70) {
                if (AUTO_UNLOCK) {
                    // unLock checks isAuthKeep itself; when the link is not authenticated it only
                    // schedules a connect, and the flag is cleared in both cases.
                    unLock()
                    AUTO_UNLOCK = false
                }
            }
            if (rssi < -95) {
                AUTO_UNLOCK = true
            }
        }
    }

    private val mBleGattCallback: BleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {
            log("设备连接开始: onStartConnect")
        }

        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            // Failures for any other MAC, such as a device the user has just switched away from,
            // are ignored.
            if (bleDevice?.mac == this@BleModel.currentMac) {
                //所有handle的 调用之前都要移除一下本身的key
                bleHandler.removeMessages(RSSI_KEEP_READ)
                // If the manager still reports curDevice as connected, the link is dropped first;
                // disconnect sets -1, and -2 then schedules a scan-and-connect retry through
                // reConnection.
                val connected: Boolean = BleManager.getInstance().isConnected(curDevice)
                if (connected) {
                    disconnect(this@BleModel.currentMac)
                    log("设备连接失败: mac:${bleDevice?.mac} ,当前设备为连接状态，断开重连处理 ，" + " exception:$exception")
                    BleLog.connectErr(exception?.code ?: 0)
                    setConnectStatus(-2)
                } else {
                    log("设备连接失败: mac:${bleDevice?.mac}      exception:$exception")
                    BleLog.connectErr(exception?.code ?: 0)
                    // Exception code 103 maps to -8, which retries after 5.5 s instead of the 2 s
                    // used for -2.
                    if (exception?.code == 103) {
                        setConnectStatus(-8)
                    } else {
                        setConnectStatus(-2)
                    }
                }
            } else {
                log("不是同一设备不管")
            }
        }

        override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
            log("设备连接成功:${bleDevice?.mac}")
            // Status 1 starts the setup chain: notify after 100 ms, MTU after notify success, then
            // authentication after the MTU result.
            if (bleDevice?.mac == currentMac) {
                curDevice = bleDevice
                setConnectStatus(1)
                // Removes any heartbeat still queued from an earlier session on this handler.
                bleHandler.removeMessages(KEEP_ALIVE)
            } else {
                log("连接成功，非同一个设备:${bleDevice?.mac}")
            }
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            bleDevice: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            if (bleDevice?.mac == currentMac) {
                //所有handle的 调用之前都要移除一下本身的key
                bleHandler.removeMessages(RSSI_KEEP_READ)
                // A disconnect is handled once: if the status is already -3 or -4, a repeated
                // callback returns before logging or rescheduling anything.
                if (connectStatus == -3 || connectStatus == -4) {
                    log("过滤重复状态位")
                    return
                }
                BleLog.connectDis(if (isActiveDisConnected) 1 else 2)
                val connected: Boolean = BleManager.getInstance().isConnected(bleDevice)
                if (connected) {
                    log("设备中断, 但是还在链接,继续执行断开方法")
                    // Whether or not the manager still lists the link, an active disconnect
                    // becomes -3, which stops there, and any other becomes -4, which schedules
                    // connect after 2 s.
                    setConnectStatus(if (isActiveDisConnected) -3 else -4)
                } else {
                    setConnectStatus(if (isActiveDisConnected) -3 else -4)
                }
            } else {
                log("不为当前mac")
            }
        }
    }

    /**
     * Result of command and auth writes; failures are only logged, so a lost lock-type command is
     * reported by its 3 s timeout, and a lost find or charge command produces no result.
     */
    private val mBleWriteCallback: BleWriteCallback = object : BleWriteCallback() {
        override fun onWriteFailure(exception: BleException?) {
            log(
                "发送失败 , 运行状态${status(connectStatus)}        写入失败原因 :${exception?.description}"
            )
            when (connectStatus) {
                2 -> {
                }
                else -> {

                }
            }
        }

        override fun onWriteSuccess(
            current: Int, total: Int, justWrite: ByteArray?
        ) {

        }
    }


    /**
     * Receives frames from the notify characteristic subscribed in setNotify; frames are decoded
     * only while the status is 2, 3 or 6, that is during or after authentication.
     */
    private val bleNotifyCallback: BleNotifyCallback = object : BleNotifyCallback() {
        override fun onNotifyFailure(exception: BleException?) {
            BleLog.notify(0)
            when (connectStatus) {
                6 -> {
                    var s = status(connectStatus)
                    log("通知接收失败:$exception" + " 当前状态： $s")
                    when (curAction) {
                        "com.bralalor.lock_car" -> {
                        }
                        "com.bralalor.find_car" -> {
                        }
                        "com.bralalor.lock_car_un" -> {
                        }
                    }
                }
                // Notify setup failing in status 1 goes to -5, which disconnects and retries
                // connect after 3 s.
                1 -> {
                    var s = status(connectStatus)
                    log("消息通知注册失败:$exception" + " 当前状态： $s")
                    setConnectStatus(-5)
                }
                else -> {

                }
            }
        }


        override fun onCharacteristicChanged(data: ByteArray?) {
            var b = HexUtil.byte2Hex(data)//接收到消息
            log("通知注册消息接收：$b   当前状态： ${status(connectStatus)}")
            when (connectStatus) {
                // Frames arriving in status 1, before the first auth frame is written, are
                // dropped.
                2,
                3,
                6 -> {
                    notifyResult(data)
                }
                else -> {

                }
            }
        }

        override fun onNotifySuccess() {
            log("通知设置成功" + status(connectStatus))
            when (connectStatus) {
                // Only the notify set up from status 1 advances the chain; the 50 ms delay comes
                // before the MTU request.
                1 -> {
                    BleLog.notify(1)
                    bleHandler.postDelayed({ setMtu() }, 50)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Success and failure take the same path: after 2 s the 3 s auth timeout is armed and authPkg
     * runs, so a failed MTU change does not stop authentication.
     */
    private val bleMtuChangedCallback: BleMtuChangedCallback =
        object : BleMtuChangedCallback() {
            override fun onSetMTUFailure(exception: BleException?) {
                log("mut设置失败")
                BleLog.mtuStatus(0)
                bleHandler.postDelayed({
                    //执行一个定时器时间
                    bleHandler.removeMessages(KEEP_AUTH_CONNECT_TIMEOUT)
                    // Removing first keeps a single pending timeout; it fires setConnectStatus(-5)
                    // unless status 6 or -5 cancels it through removeTimeOutCall.
                    bleHandler.sendEmptyMessageDelayed(KEEP_AUTH_CONNECT_TIMEOUT, 3000)
                    authPkg()
                }, 2000)
            }

            override fun onMtuChanged(mtu: Int) {
                log("mut设置成功")
                BleLog.mtuStatus(1)
                bleHandler.postDelayed({
                    //执行一个定时器时间
                    bleHandler.removeMessages(KEEP_AUTH_CONNECT_TIMEOUT)
                    bleHandler.sendEmptyMessageDelayed(KEEP_AUTH_CONNECT_TIMEOUT, 3000)
                    authPkg()
                }, 2000)
            }
        }

    private var decoderData: DecoderData? = null
    /**
     * In-memory status; -1 means not yet known here, and connectStatus then falls back to the
     * persisted value.
     */
    var curConnectStatus: Int = -1
    /**
     * Kind of the last notification shown, failed or success; sendNotification skips repeats of
     * the same kind.
     */
    var notificationAction: String = ""

    private var bleScanCallback: BleScanCallback = object : BleScanCallback() {
        override fun onScanStarted(success: Boolean) {
            log("onScanStarted")
        }

        // Only the target MAC counts; each match posts a connect, and the check for
        // curConnectStatus 0 in connect stops the repeats once connecting has started.
        override fun onScanning(bleDevice: BleDevice) {
            if (bleDevice.mac == this@BleModel.currentMac) {//扫描出自己的设备，代表设备在线
                BleLog.scanResult(2)
                scanResult2Connect(bleDevice)
            }
            log("onScanning:" + bleDevice.mac)
        }

        override fun onScanFinished(scanResultList: List<BleDevice>) {
            for (bleDevice in scanResultList) {
            }
        }
    }

    /**
     * Posts to the handler, stops every scan and waits 2 s before connect, so the scanner is idle
     * when the connection starts.
     */
    @Synchronized
    private fun scanResult2Connect(ble: BleDevice) {
        bleHandler.post {
            //设备已近扫描到，不管怎么样，都连接直接连接一下
            //把前面可能出现的 扫描信息都进行终止
            stopAllScan(0)
            log("扫描到设备")
            bleHandler.postDelayed({
                connect()
            }, 2000)
        }
    }

    /**
     * The action comes from the intent action when that is non-empty, otherwise from the
     * ble_action extra; a null intent is ignored.
     */
    fun onStart(intent: Intent?) {
        if (intent == null) {
            return
        }
        val bundle = intent.extras
        val action = intent.action

        setAction(
            if (action != null && action.isNotEmpty()) {
                intent.action
            } else {
                bundle?.getString("ble_action")
            }, bundle
        )
        // A missing bundle and a missing key both give true.
        force_connected = bundle?.getBoolean("force_connected", true) ?: true
    }

    fun onStart(bundle: Bundle?) {
        setAction(bundle?.getString("ble_action"), bundle)
        force_connected = bundle?.getBoolean("force_connected", true) ?: true
    }

    /**
     * Routes one request by its action string and records it in curAction; an unknown or null
     * action only sets isRuning and curAction.
     */
    private fun setAction(it: String?, bundle: Bundle?) {
        log("setAction:$it")
        isRuning = true
        curAction = it
        when (it) {
            "com.zeeho.ble.connect" -> {
                try {
                    // This branch and the auto-connect branch both read the stored MAC and key and
                    // connect directly without scanning; they differ only in logging ids and the
                    // stopAllScan flag.
                    connectFailCount = 0
                    log("CONNECT_ACTION")
                    //开展链接指令，那么重置扫描开关
                    BleLog.scanResult(1)
                    stopAllScan(5)
                    val actionConnectMac = BleConnectDevice.getConnectCurMac()
                    currentEncryptInfoBean = BleConnectDevice.getConnectCurEncrypt()
                    // With either stored value missing nothing further happens and no status is
                    // reported.
                    if (actionConnectMac != null && currentEncryptInfoBean != null) {
                        initConnect(actionConnectMac) {
                            connect()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "com.bralalor.connect_car_scan" -> {
                try {
                    connectFailCount = 0
                    // This branch takes MAC and key from the bundle; a MAC the manager already
                    // reports connected is left alone, otherwise initConnect runs its default
                    // scannerAndConnect(true).
                    val actionConnectMac = bundle?.get("ble_mac_key") as String?
                    currentEncryptInfoBean = bundle?.getParcelable("encrypt_key")
                    if (BleManager.getInstance().isConnected(actionConnectMac)) {
                        LogUtils.e("actionConnectMac$actionConnectMac")
                    } else {
                        initConnect(actionConnectMac)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "com.bralalor.auto_connect_car" -> {
                try {
                    connectFailCount = 0
                    log("CONNECT")
                    BleLog.scanTrigger(1)
                    stopAllScan(1)
                    val actionConnectMac = BleConnectDevice.getConnectCurMac()
                    currentEncryptInfoBean = BleConnectDevice.getConnectCurEncrypt()
                    if (actionConnectMac != null && currentEncryptInfoBean != null) {
                        initConnect(actionConnectMac) {
                            connect()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            "com.bralalor.lock_car" -> {
                // Command branches require the application context; each command checks
                // authentication itself.
                if (context != null) {
                    lock()
                }
            }
            "com.bralalor.lock_car_un" -> {
                if (context != null) {
                    unLock()
                }
            }
            "com.bralalor.find_car" -> {
                if (context != null) {
                    find()
                }
            }
            "com.bralalor.car_charging_set" -> {
                if (context != null) {
                    changeOpt(bundle)
                }
            }
            "com.bralalor.power_on" -> {
                if (context != null) {
                    powerOn()
                }
            }
            "com.bralalor.power_off" -> {
                if (context != null) {
                    powerOff()
                }
            }
            "com.bralalor.pause_connect_car" -> {
                onPause()
            }
            "com.bralalor.resume_connect_car" -> {
                onResume()
            }
            "com.bralalor.bluetooth" -> {
                // Disconnects and forgets the MAC, so later callbacks for that device are ignored;
                // the dis action below disconnects but keeps the MAC.
                try {
                    disconnect(currentMac)
                    currentMac = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "com.bralalor.dis" -> {
                disconnect(currentMac)
            }
        }
    }

    /**
     * Charge power comes from ble_action_value, 5 when the bundle or key is missing; unlike lock,
     * no timeout is armed, so only a device reply produces a result.
     */
    private fun changeOpt(bundle: Bundle?) {
        if (isAuthKeep()) {
            curAction = "com.bralalor.car_charging_set"

            val state = bundle?.getInt("ble_action_value", 5) ?: 5
            log("改变充电配置")
            val settings = Meter.ChargeSetting.newBuilder().setChargePower(state).build()
            var frame = TboxFrameFactory.getChargeOpt(settings.toByteArray())
            log(
                "\n改变充电配置指令发送数据： :" + HexUtil.byte2Hex(
                    frame.encode()
                ) + " "
            )
            BleLog.sendTboxControlCode(113)

            // Every command is written to the same service and characteristic; replies come back
            // on the separate characteristic subscribed in setNotify.
            BleManager.getInstance().write(
                curDevice,
                "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                frame.encode(),
                false,
                mBleWriteCallback
            )
        }
    }

    fun notifySupport() {
        sendActionResult(111) {
            putString("ble_mac_key", currentMac)
        }
    }

    private fun disconnect(mac: String?) {
        try {
            if (mac != null) {
                BleManager.getInstance().disconnect(mac)
                setConnectStatus(-1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun disconnect() {
        try {
            if (currentMac != null) {
                bleHandler.removeCallbacksAndMessages(null)
                BleManager.getInstance().disconnect(currentMac)
                setConnectStatus(-1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The lock frame uses type 1 state 2; unLock uses type 1 state 1, powerOn type 7 state 3 and
     * powerOff type 7 state 4, all built with getLockControlFrame.
     */
    private fun lock() {
        if (isAuthKeep()) {
            curAction = "com.bralalor.lock_car"
            var frame = TboxFrameFactory.getLockControlFrame(
                Meter.Lock.newBuilder().setType(1).setState(2).build().toByteArray()
            )
            log("\n锁车指令发送数据： :" + HexUtil.byte2Hex(frame.encode()) + " ")
            BleLog.sendTboxControlCode(103);
            BleManager.getInstance().write(
                curDevice,
                "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                frame.encode(),
                false,
                mBleWriteCallback
            )
            // If no lock-control reply arrives within 3 s, handleMessage reports result -1 for
            // this command.
            bleHandler.sendEmptyMessageDelayed(LOCK, 3000)
        } else {
            // When not authenticated the command is not kept for later: only a connect attempt is
            // scheduled, and the caller has to send the command again.
            bleHandler.postDelayed({ connect() }, 2000)
        }
    }

    private fun unLock() {
        if (isAuthKeep()) {
            curAction = "com.bralalor.lock_car_un"
            log("解锁")

            var frame = TboxFrameFactory.getLockControlFrame(
                Meter.Lock.newBuilder().setType(1).setState(1).build().toByteArray()
            )

            log("\n解锁指令发送数据： :" + HexUtil.byte2Hex(frame.encode()) + " ")
            BleLog.sendTboxControlCode(103);
            BleManager.getInstance().write(
                curDevice,
                "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                frame.encode(),
                false,
                mBleWriteCallback
            )
            bleHandler.sendEmptyMessageDelayed(UN_LOCK, 3000)
        } else {
            bleHandler.postDelayed({ connect() }, 2000)
        }

    }

    private fun powerOn() {
        if (isAuthKeep()) {
            curAction = "com.bralalor.power_on"
            var frame = TboxFrameFactory.getLockControlFrame(
                Meter.Lock.newBuilder().setType(7).setState(3).build().toByteArray()
            )
            LogUtils.iTag(
                TAG, "上电指令发送数据： :" + HexUtil.byte2Hex(frame.encode()) + " "
            )
            BleLog.sendTboxControlCode(103);
            BleManager.getInstance().write(
                curDevice,
                "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                frame.encode(),
                false,
                mBleWriteCallback
            )
            bleHandler.sendEmptyMessageDelayed(POWER_ON, 3000)
        } else {
            bleHandler.postDelayed({ connect() }, 2000)
        }
    }

    private fun powerOff() {
        if (isAuthKeep()) {
            curAction = "com.bralalor.power_off"
            var frame = TboxFrameFactory.getLockControlFrame(
                Meter.Lock.newBuilder().setType(7).setState(4).build().toByteArray()
            )
            LogUtils.iTag(
                TAG, "下电指令发送数据： :" + HexUtil.byte2Hex(frame.encode()) + " "
            )
            BleLog.sendTboxControlCode(103);
            BleManager.getInstance().write(
                curDevice,
                "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                frame.encode(),
                false,
                mBleWriteCallback
            )
            bleHandler.sendEmptyMessageDelayed(POWER_OFF, 3000)
        } else {
            bleHandler.postDelayed({ connect() }, 2000)
        }
    }

    /**
     * Asks the device for double flash, headlight and loudspeaker together; no timeout is armed
     * for this command.
     */
    private fun find() {
        if (isAuthKeep()) {
            curAction = "com.bralalor.find_car"
            //开启闪灯loudspeakerStatus，headlightStatus，doubleflashStatus 布尔值
            var frame = TboxFrameFactory.getFindCarFrame(
                Meter.FindCar.newBuilder().setDoubleflashStatus(true)
                    .setHeadlightStatus(true).setLoudspeakerStatus(true).build()
                    .toByteArray()
            )
            log("\n寻车指令发送数据： :" + HexUtil.byte2Hex(frame.encode()) + " ")
            BleLog.sendTboxControlCode(106);
            BleManager.getInstance().write(
                curDevice,
                "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                frame.encode(),
                false,
                mBleWriteCallback
            )
            log("find")
        } else {
            bleHandler.postDelayed({ connect() }, 2000)
        }
    }

    /**
     * Authenticated means the manager reports currentMac connected and connectStatus is at least
     * BleConnectStatus.CONNECT_AUTH_SUCCESS; any exception counts as not authenticated.
     */
    fun isAuthKeep(): Boolean {
        try {
            return BleManager.getInstance().isConnected(currentMac)
                    && connectStatus >= BleConnectStatus.CONNECT_AUTH_SUCCESS
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * Link-level check only, ignoring the auth status; an exception gives false.
     */
    private fun isConnect(): Boolean {
        try {
            return BleManager.getInstance().isConnected(currentMac)
        } catch (
            e: Exception
        ) {

        }
        return false
    }

    /**
     * First auth step: the hex encryptValue is turned into bytes, wrapped in an AuthPackage,
     * framed and written. Setting status 2 before the write makes a repeated call return early.
     */
    private fun authPkg() {
        if (BleManager.getInstance().isConnected(curDevice)) {
            if (currentEncryptInfoBean?.encryptValue?.isNotEmpty() == true) {
                if (connectStatus == 2) {
                    log("过滤重复认证流程")
                    return
                }
                setConnectStatus(2)
                val authPackage =
                    Meter.AuthPackage.newBuilder().setInfo(
                        ByteString.copyFrom(HexUtil.hexStringToBytes(currentEncryptInfoBean?.encryptValue))
                    )
                        .build()
                val bos = TboxFrameFactory.getAuthPackageFrame(
                    authPackage.toByteArray()
                ).encode()
                BleLog.sendTboxControlCode(90)
                BleLog.authAction(1)
                BleManager.getInstance().write(
                    curDevice,
                    "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                    "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                    bos,
                    false,
                    mBleWriteCallback
                )
            } else {
                // No encryptValue gives -7, which disconnects and does not retry.
                setConnectStatus(-7)
            }
        } else {
            // Not connected gives -2, which schedules a scan-and-connect retry.
            setConnectStatus(-2)
        }

    }

    /**
     * Second auth step: the device reply is decrypted with the key to get sn, which is sent back
     * in a RandomNum frame; status 3 makes a repeated call return early.
     */
    private fun authPkg2(replyEncrypt: String?) {
        if (BleManager.getInstance().isConnected(curDevice)) {
            if (currentEncryptInfoBean?.key?.isNotEmpty() == true && replyEncrypt?.isEmpty() != true) {
                if (connectStatus == 3) {
                    log("过滤重复认证2流程")
                    return
                }
                setConnectStatus(3)
                val sn = AES256EncryptionUtil.decrypt(replyEncrypt, currentEncryptInfoBean?.key)
                var data = TboxFrameFactory.getRandomNumFrame(
                    Meter.RandomNum.newBuilder().setSn(sn).build().toByteArray()
                ).encode()
                log(
                    "\n认证92： 密钥:${currentEncryptInfoBean?.key}" +
                            "     随机数:${replyEncrypt}    传输最终数据:${
                                HexUtil.byte2Hex(
                                    data
                                )
                            }"
                )
                BleLog.sendTboxControlCode(92)
                BleLog.authAction(2)
                BleManager.getInstance().write(
                    curDevice,
                    "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                    "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                    data,
                    false,
                    mBleWriteCallback
                )
            } else {
                // A missing key or empty reply counts as auth failure, which disconnects and
                // retries after 3 s.
                setConnectStatus(-5)
            }

        } else {
            setConnectStatus(-2)
        }
    }

    /**
     * Clears every pending message and runnable on the handler, including timeouts, heartbeats and
     * delayed connects left from before, then subscribes to the notify characteristic.
     */
    private fun setNotify() {
        bleHandler.removeCallbacksAndMessages(null)
        BleManager.getInstance().notify(
            curDevice,
            "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
            "0000B357-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
            false,
            bleNotifyCallback
        )
    }

    private fun setMtu() {
        // Requests an MTU of 185; the outcome arrives in bleMtuChangedCallback, which continues to
        // authentication either way.
        BleManager.getInstance().setMtu(curDevice, 185, bleMtuChangedCallback)
    }

    private fun rssiRead() {
    }

    /**
     * Example: after a restart curConnectStatus is -1, so a persisted 6 is returned until the
     * first setConnectStatus call; isAuthKeep still also requires a live link.
     */
    val connectStatus: Int
        get() {
            return if (curConnectStatus == -1) {
                BleConstant.mk?.decodeInt(
                    "connect_status",
                    -1
                ) ?: -1
            } else {
                curConnectStatus
            }
        }

    /**
     * Subscribes bluetoothStateBroadcastReceiver to adapter state and screen events; nothing is
     * registered without a context.
     */
    private fun registerBroadcastReceivers(application: Context?) {
        /* 绑定蓝牙状态监听广播 */
        if (application != null) {
            val filter = IntentFilter()
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.registerReceiver(
                    bluetoothStateBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                application.registerReceiver(bluetoothStateBroadcastReceiver, filter)
            }
        }

    }

    private fun unregisterBroadcastReceivers(application: Context?) {
        if (application != null) {
            // unregisterReceiver throws when the receiver was never registered, so this has to
            // follow registerBroadcastReceivers.
            application.unregisterReceiver(bluetoothStateBroadcastReceiver)
        }

    }

    /**
     * Builds a Message with the what-code and a bundle filled by block; a send error, such as a
     * client that has gone away, is only logged.
     */
    private fun sendActionResult(what: Int, block: Bundle.() -> Unit = { }) {
        try {
            val msg = Message.obtain()
            val bundle = Bundle()
            block(bundle)
            msg.what = what
            msg.data = bundle
            clientMessager?.send(msg)
        } catch (e: Exception) {
            log(e.message ?: "")
        }
    }

    /**
     * Decodes one frame and acts on its control code; a frame the decoder rejects is ignored,
     * while a null array is treated as missing data and sets -7.
     */
    @Synchronized
    private fun notifyResult(data: ByteArray?) {
        if (data == null) {
            setConnectStatus(-7)
            return
        }
        decoderData = TboxFrameDecoder.decode(data)
        if (decoderData == null) {
            log("解析错误，说明不是当前任务环节的内容，无视")
            when (connectStatus) {
                2 -> {

                }
                else -> {

                }
            }
            return
        }
        log("处理结果:${decoderData?.controll}===${decoderData?.data}===${decoderData?.errCode}")
        // Logging only: the Int casts throw for non-Int data such as the random-number reply, and
        // the catch keeps that from stopping the dispatch below.
        try {
            when (decoderData?.controll) {
                DecoderData.LockControll -> {
                    BleLog.getTboxControlCode(
                        103,
                        decoderData?.data as Int, decoderData?.errCode as Int
                    )
                }
                else -> {
                    decoderData?.let {
                        BleLog.getTboxControlCode(
                            it.controll, decoderData?.data as Int, decoderData?.errCode as Int
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //根据控制码处理应答
        when (decoderData?.controll) {
            DecoderData.LockControll -> {
                bisRes(
                    decoderData?.data, decoderData?.errCode,
                    TboxControlCode.lock_control
                )
                // A reply cancels the 3 s lock, unlock and power timeouts, so the timeout result is not
                // sent as well.
                bleHandler.removeMessages(UN_LOCK)
                bleHandler.removeMessages(LOCK)
                bleHandler.removeMessages(POWER_ON)
                bleHandler.removeMessages(POWER_OFF)
            }
            DecoderData.FindCar -> {
                bisRes(decoderData?.data, TboxControlCode.find_car)
            }
            -20 -> {
                keepAlive()
            }
            DecoderData.CHARGE_OPT -> {
                bisRes(decoderData?.data, TboxControlCode.charge_opt)
            }
            // The random-number reply starts the second auth step, with its data used as the
            // encrypted string.
            DecoderData.TboxRandomNum -> {
                if (decoderData?.data == 0) {
                    BleLog.authSuccess(1)
                } else {
                    BleLog.authSuccess(3)
                }
                authPkg2(decoderData?.data as String?)
            }
            DecoderData.TboxAuthResult -> {
                if (decoderData?.data == 0) {
                    BleLog.authSuccess(2)
                } else {
                    BleLog.authSuccess(4)
                }
                // Data 0 means success and sets 6; anything else sets -5, which disconnects and
                // retries after 3 s.
                setConnectStatus(if (decoderData?.data == 0) 6 else -5)
            }
        }
    }

    //处理应答
    private fun bisRes(
        resultCode: Any?,
        errorCode: Any?,
        controlCode: Any?
    ) {
        // Code defaults to 1 and error to 0 when a value is null or not an integer; for example a
        // timeout passes -1, which parses and stays -1.
        var connectBisCode = 1//默认失败
        try {
            connectBisCode = resultCode.toString().toInt()
        } catch (e: Exception) {
        }

        var connectBisErr = 0//默认没有报错
        try {
            connectBisErr = errorCode.toString().toInt()
        } catch (e: Exception) {
        }
        // For lock control the reply picks the action and normalises the code: 16, 32 and 48
        // become 0 and 17, 33 and 49 become 1 for lock, power on and power off, while 0 and 1 for
        // unlock pass through; any other value, like -1 from a timeout, leaves curAction
        // unchanged.
        when (controlCode) {
            TboxControlCode.lock_control -> {
                when (connectBisCode) {
                    16 -> {//上锁
                        curAction = "com.bralalor.lock_car"
                        LogUtils.iTag(TAG, "上锁$resultCode - $connectBisErr")
                        connectBisCode = 0
                    }
                    17 -> {//上锁
                        curAction = "com.bralalor.lock_car"
                        LogUtils.iTag(TAG, "上锁$resultCode - $connectBisErr")
                        connectBisCode = 1
                    }
                    32 -> {//上电
                        curAction = "com.bralalor.power_on"
                        LogUtils.iTag(TAG, "上电$resultCode - $connectBisErr")
                        connectBisCode = 0
                    }
                    33 -> {//上电
                        curAction = "com.bralalor.power_on"
                        LogUtils.iTag(TAG, "上电$resultCode - $connectBisErr")
                        connectBisCode = 1
                    }
                    48 -> {//下电
                        curAction = "com.bralalor.power_off"
                        LogUtils.iTag(TAG, "下电$resultCode - $connectBisErr")
                        connectBisCode = 0
                    }
                    49 -> {//下电
                        curAction = "com.bralalor.power_off"
                        LogUtils.iTag(TAG, "下电$resultCode - $connectBisErr")
                        connectBisCode = 1
                    }
                    1 -> {//解锁
                        curAction = "com.bralalor.lock_car_un"
                        LogUtils.iTag(TAG, "解锁$resultCode - $connectBisErr")
                    }
                    0 -> {//解锁
                        curAction = "com.bralalor.lock_car_un"
                        LogUtils.iTag(TAG, "解锁$resultCode - $connectBisErr")
                    }
                }
            }
            TboxControlCode.find_car -> {
                curAction = "com.bralalor.find_car"
                log("CONNECT_FIND_CAR")
            }
            TboxControlCode.charge_opt -> {
                when (connectBisCode) {
                    1 -> {//  改变充电配置
                        curAction = "com.bralalor.car_charging_set"
                    }
                    0 -> {//  改变充电配置
                        curAction = "com.bralalor.car_charging_set"
                    }
                }
            }
        }
        // Every result is sent, whatever the control code, with code, error, curAction and
        // currentMac.
        sendActionResult(BleConstant.CONNECT_WHAT) {
            putInt("connect_bis_code", connectBisCode)
            putInt("connect_bis_err", connectBisErr)
            putString("ble_action", curAction)
            putString("ble_mac_key", currentMac)
        }


    }

    /**
     * Overload for replies without an error field; the error then defaults to 0.
     */
    private fun bisRes(
        resultCode: Any?,
        controlCode: Any?
    ) {
        bisRes(resultCode, null, controlCode)
    }

    /**
     * Central status change: each branch stores and persists the value and schedules follow-up
     * work, and after the when every call, even one with an unlisted value, forwards the status to
     * the client and to sendNotification.
     */
    @Synchronized
    fun setConnectStatus(status: Int) {
        log("状态流转:${status(status)}")
        when (status) {
            // Authenticated: cancels the auth timeout before storing the status.
            6 -> {
                removeTimeOutCall()
                BleConstant.mk?.encode("connect_status", status)
                curConnectStatus = status
                rssiRead()
            }
            -1 -> {
                curConnectStatus = status
                BleConstant.mk?.encode("connect_status", status)
            }
            -3//主动断开
            -> {
                curConnectStatus = status
                BleConstant.mk?.encode("connect_status", status)
            }
            -4 -> {//被动断开
                curConnectStatus = status
                BleConstant.mk?.encode("connect_status", status)
                // Passive disconnect reconnects after 2 s; an active disconnect, -3, does not.
                bleHandler.postDelayed({ connect() }, 2000)
            }
            1 -> {
                // A repeated 1 does not restart the setup chain, but the status message below is
                // still sent.
                if (connectStatus != 1) {
                    connectFailCount = 0
                    curConnectStatus = status
                    BleConstant.mk?.encode("connect_status", status)
                    BleLog.connectSuccess()
                    bleHandler.postDelayed({ setNotify() }, 100)
                }
            }
            -2,//连接失败
            -> {
                // -2 and -8 are stored only through reConnection, which can skip them.
                reConnection(status, 2000)
            }
            -8 -> {//gatt 103
                reConnection(status, 5500)
            }
            -5 -> {
                removeTimeOutCall()
                curConnectStatus = status
                BleConstant.mk?.encode("connect_status", status)
                disconnect(currentMac)
                bleHandler.postDelayed({ connect() }, 3000)
            }
            // Connecting: scans stop, then after 200 ms the manager connects to currentMac; while
            // the status is 0, connect returns early.
            0 -> {
                curConnectStatus = status
                BleConstant.mk?.encode("connect_status", status)
                log("CONNECT_LOADING")
                stopAllScan(2)
                bleHandler.postDelayed({
                    try {
                        BleManager.getInstance().connect(currentMac, mBleGattCallback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 200)
            }
            -6,//未允许蓝牙权限
            -> {
                curConnectStatus = status
                BleConstant.mk?.encode("connect_status", status)
            }
            2 -> {
                curConnectStatus = status
                BleConstant.mk?.encode("connect_status", status)
            }
            3 -> {
                curConnectStatus = status
                BleConstant.mk?.encode("connect_status", status)
            }
            -7 -> {//没有设备相关参数
                curConnectStatus = status
                BleConstant.mk?.encode("connect_status", status)
                disconnect(currentMac)
            }
        }

        sendActionResult(BleConstant.CONNECT_WHAT_STATUS) { putInt("connect_status", status) }
        sendNotification(status)
    }

    /**
     * Skips when the status is already -2, so repeated -2 reports schedule only one retry;
     * otherwise counts the failure and scans again after the delay, 2000 ms for -2 and 5500 ms for
     * -8.
     */
    private fun reConnection(status: Int, connectLongTime: Long) {
        if (connectStatus != -2) {
            connectFailCount += 1
            curConnectStatus = status
            BleConstant.mk?.encode("connect_status", status)
            bleHandler.postDelayed(
                { scannerAndConnect(false) },
                connectLongTime
            )
        }
    }

    private fun removeTimeOutCall() {
        bleHandler.removeMessages(KEEP_AUTH_CONNECT_TIMEOUT)
    }

    /**
     * Shows a system notification once per change of kind: -1, -3, -4 and -6 count as failed, 6 as
     * success. Example: -1 then -4 show one notification, 6 shows another, and a later -3 shows
     * again.
     */
    private fun sendNotification(action: Int) {
        context?.let {
            when (action) {
                -6, -1, -4, -3 -> {
                    if (notificationAction == "failed") {
                        return
                    }
                    notificationAction = "failed"
                    BleNotificationUtils.sendNotification(it, action)
                }
                6 -> {
                    if (notificationAction == "success") {
                        return
                    }
                    notificationAction = "success"
                    BleNotificationUtils.sendNotification(it, action)
                }
            }
        }

    }

    //负责蓝牙连接认证在线的 保持方法
    private fun keepAlive() {
        //每2000执行一次
        bleHandler.removeMessages(KEEP_ALIVE_TIMEOUT)
        //如果4秒没有在线信号
        bleHandler.sendEmptyMessageDelayed(KEEP_ALIVE_TIMEOUT, BleConstant.CONNECT_KEEP_ALIVE_TIME_OUT)
        // Each keep-alive pushes the disconnect timer back and queues one heartbeat after
        // CONNECT_KEEP_LIVE_TIME; if no keep-alive arrives before CONNECT_KEEP_ALIVE_TIME_OUT,
        // KEEP_ALIVE_TIMEOUT disconnects.
        bleHandler.sendEmptyMessageDelayed(KEEP_ALIVE, BleConstant.CONNECT_KEEP_LIVE_TIME)
    }

    /**
     * Delayed work keyed by what-code lands here on the main thread; it returns true so the
     * message counts as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            KEEP_ALIVE -> {
                // The heartbeat is written with its own callback so that its failures are logged
                // apart from command writes.
                var data = TboxFrameFactory.getLockControlFrame(
                    Meter.Heartbeat.newBuilder().setPing(1).build().toByteArray()
                )
                BleLog.sendTboxControlCode(103);
                BleManager.getInstance().write(
                    curDevice,
                    "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                    "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                    data.encode(),
                    false,
                    mBleWriteCallback2
                )
            }
            KEEP_ALIVE_TIMEOUT -> {
                // No keep-alive in time: disconnect sets -1, and nothing here schedules a
                // reconnect.
                disconnect(currentMac)
            }
            KEEP_AUTH_CONNECT_TIMEOUT -> {
                log("认证超时，转入认证失败流程------>" + status(connectStatus))
                // Authentication did not reach 6 within 3 s of authPkg being called.
                setConnectStatus(-5)
            }
            RSSI_KEEP_READ -> {
                if (curDevice != null) {
                    BleManager.getInstance().removeRssiCallback(curDevice)
                    BleManager.getInstance().readRssi(curDevice, bleRssiCallback)
                }
                rssiRead()
            }
            UN_LOCK,
            LOCK,
            POWER_ON,
            POWER_OFF -> {
                // Timeout result shared by the four lock-control commands: code -1, error 0,
                // action as last set.
                bisRes(-1, TboxControlCode.lock_control)
                BleLog.commandTimeout(103)
            }
            // Fallback when a scan could not start or was already running: stops scanning and
            // tries a direct connect.
            FIX_KEEP_CONNECTED -> {
                bleHandler.removeMessages(FIX_KEEP_CONNECTED)
                log("FIX_KEEP_CONNECTED")
                stopAllScan(3)
                connect()
            }
            DELATED_SCAN_CONNECTED -> {//扫描连接的保护方案
                if (isAuthKeep()) {

                } else {
                    bleHandler.removeMessages(DELATED_SCAN_CONNECTED)
                    disconnect(currentMac)
                    scannerAndConnect(false)
                }
            }
            DELATED_CONNECTED -> {//手动触发连接的保护方案
                if (isAuthKeep()) {

                } else {
                    // While the status is 1, 2 or 3 the check returns without removing or
                    // rescheduling itself, so it does not run again.
                    when {
                        isAuthIng() -> {
                            return true
                        }
                    }
                    bleHandler.removeMessages(DELATED_CONNECTED)
                    disconnect(currentMac)
                    // Drops the half-open link and reconnects after 2 s.
                    bleHandler.postDelayed({ connect() }, 2000)
                }
            }
        }
        return true
    }

    /**
     * Statuses 1, 2 and 3 cover the steps between link up and the auth result.
     */
    private fun isAuthIng() = (connectStatus == 1
            || connectStatus == 2 ||
            connectStatus == 3)

    /**
     * Selects the target device: the same MAC runs block at once; a new MAC first stops scans,
     * drops curDevice and the old link, then adopts the new MAC. Bluetooth off gives -6.
     */
    private fun initConnect(
        actionConnectMac: String?,
        block: () -> Unit = { scannerAndConnect(true) }
    ) {
        log(actionConnectMac + " currentMac--> " + currentMac)
        if (BleUtils.isBleEnabled()) {
            if (actionConnectMac == currentMac) {//同一个设备无视所有的操作，直接进行链接
                block()
            } else {
                stopAllScan(7)
                curDevice = null
                if (currentMac != null) {//有原有链接操作
                    log("非同一个:断开原有设备")
                    if (isConnect()) {
                        disconnect(currentMac)
                    } else {
                        setConnectStatus(-1)
                    }
                }

                // A new MAC that the manager already reports linked is taken over only with
                // force_connected; otherwise it is skipped and currentMac is not updated.
                if (BleManager.getInstance().isConnected(actionConnectMac)) {
                    if (force_connected) {
                        currentMac = actionConnectMac
                        connect()
                    } else {
                        log("oppo 会启动多个application，导致认证步骤一直重置，不要管了")
                    }
                } else {
                    currentMac = actionConnectMac
                    log("连接扫描，重置")
                    block()
                }
            }
        } else {
            log("没有权限")
            setConnectStatus(-6)
        }

    }

    /**
     * Entry point of every connect attempt; block runs only when the link is down, by default
     * setting status 0 to connect directly, or starting a scan when called from scannerAndConnect.
     */
    @Synchronized
    private fun connect(block: () -> Unit = {
        log("connect")
        setConnectStatus(0)
    }) {
        if (!isAuthKeep()) {//如果不是存活，那么进行如下检索
            // Status 0 means a connect is already pending or running.
            if (curConnectStatus == 0) {
                log("连接--->已经在连接状态,返回$connectStatus" + "isRuning:$isRuning")
                return
            }
            //没有设备相关参数
            if (!BleUtils.isMatches(currentMac) ||
                currentEncryptInfoBean == null || currentEncryptInfoBean?.encryptValue.isNullOrEmpty()
            ) {
                // An invalid MAC per BleUtils.isMatches, or a missing encryptValue, stops here
                // with -7.
                log("连接--->数据错误")
                setConnectStatus(-7)
                return
            }
            // With Bluetooth off nothing happens here and no status is reported.
            if (BleUtils.isBleEnabled()) {
                if (isConnect()) {
                    if (isAuthIng()) {//是否在认证中呢
                        log("连接--->已经在认证过程，继续等待")
                        return
                    }
                    // Linked but neither authenticated nor authenticating: DELATED_CONNECTED
                    // checks again in 3 s and drops the link if nothing changed.
                    log("app已经执行断开操作在连接的状态，但是未有断开，连接一下，然后直接断开，进入下一个流程")
                    bleHandler.removeMessages(DELATED_CONNECTED)
                    bleHandler.sendEmptyMessageDelayed(DELATED_CONNECTED, 3000)
                } else {
                    // Link down: re-arm auto-unlock, mark -1, then run block.
                    AUTO_UNLOCK = true
                    setConnectStatus(-1)
                    block()
                }
            }
        } else {
            log("isKeepAlive")
            // Already authenticated: re-reporting 6 cancels any auth timeout and sends the status
            // to the client again.
            setConnectStatus(6)
        }
    }

    /**
     * Chooses the scan path: true uses the PendingIntent scanner in scan1, false the manager scan
     * in scan2; stopAllScan uses the same test to stop the matching scan.
     */
    private fun cannerO(): Boolean {
        return BleConstant.O() && !RomUtils.isXiaomi() && !RomUtils.isHuaweiOrHonor()
    }

    @Synchronized
    private fun scannerAndConnect(b: Boolean = false) {
        connect {
            // isScanIng is set before starting so that a second call falls through to the
            // FIX_KEEP_CONNECTED path.
            if (!isScanIng && BleUtils.isCouldScanning(context)) {
                isScanIng = true
                try {
                    if (cannerO()) {//进入扫描模式
                        log("进入扫描模式1")
                        scan1()
                    } else {
                        log("进入扫描模式2")
                        scan2()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    log("进入扫描模式失败：${e.message},关闭扫描，直接连接")
                    bleHandler.sendEmptyMessageDelayed(FIX_KEEP_CONNECTED, 5000)
                }
            } else {
                log("已经进入扫描模式,直接连接试一下")
                bleHandler.sendEmptyMessageDelayed(FIX_KEEP_CONNECTED, 5000)
            }
        }
    }

    /**
     * Starts a scan filtered on currentMac whose results go to callBackIntent rather than to a
     * callback in this class.
     */
    var scan1: () -> Unit = {
        BleConstant.sApp?.let {
            BleLog.scanType(1)
            callBackIntent?.let { pendingIntent ->
                BluetoothLeScannerCompat.getScanner().startScan(arrayListOf(
                    ScanFilter.Builder().setDeviceAddress(currentMac).build()
                ), scanSettings, it, pendingIntent
                )
            }
        }
    }

    /**
     * Delays the manager scan by 2 s and drops it if stopAllScan ran meanwhile; the MAC rule with
     * timeout 0 sends matches to bleScanCallback.onScanning.
     */
    var scan2: () -> Boolean = {
        bleHandler.postDelayed({
            if (!isScanIng) return@postDelayed
            BleLog.scanType(2)
            val bleScanRuleConfig = BleScanRuleConfig.Builder()
                .setDeviceMac(currentMac)
                .setAutoConnect(false).setScanTimeOut(0).build()
            BleManager.getInstance().initScanRule(bleScanRuleConfig)
            BleManager.getInstance().scan(bleScanCallback)
        }, 2000)
    }

    /**
     * One second after start, if no action has arrived, starts the scan-and-connect flow from the
     * stored MAC and key.
     */
    fun postStart() {
        bleHandler.postDelayed({
            if (curAction.isNullOrEmpty()) {
                currentEncryptInfoBean = BleConnectDevice.getConnectCurEncrypt()
                val bundle = Bundle()
                bundle.putString("ble_mac_key", BleConnectDevice.getConnectCurMac())
                bundle.putParcelable("encrypt_key", BleConnectDevice.getConnectCurEncrypt())
                setAction("com.bralalor.connect_car_scan", bundle)
            }
        }, 1000)
    }

    /**
     * Stops any running scan and records the paused state.
     */
    fun onPause() {
        pause = true
        //当前正在扫描，则停止扫描
        if (isScanIng) {
            stopAllScan(8)
        }
    }

    fun onResume() {
        log("onResume")
        pause = false
    }


    /**
     * Non-legacy, low-latency scanning with immediate reporting, used by the PendingIntent scan in
     * scan1.
     */
    private val scanSettings by lazy {
        ScanSettings.Builder()
            .setLegacy(false).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0)
            .setUseHardwareBatchingIfSupported(true).build()
    }

    /**
     * Status labels, used only in log lines.
     */
    private fun status(it: Int): String {
        return when (it) {
            1 -> {
                "蓝牙连接成功"
            }
            -1 -> {
                "未连接"
            }
            -2 -> {
                "连接失败"
            }
            -3 -> {
                "主动断开"
            }
            -4 -> {
                "被动断开"
            }
            6 -> {
                "认证成功"
            }
            -5 -> {
                "认证失败"
            }
            -6 -> {
                "无权限"
            }
            0 -> {
                "连接中"
            }
            -7 -> {
                "连接所需数据错误"
            }
            2 -> {
                "认证中1"
            }
            3 -> {
                "认证中2"
            }
            else -> {
                "未知"
            }
        }
    }

    fun log(str: String) {
        CFLog.logD("ble", str)
    }

    private val mBleWriteCallback2: BleWriteCallback = object : BleWriteCallback() {
        override fun onWriteFailure(exception: BleException?) {
            log("写入失败 ,keepAlive :${exception?.description}")
        }

        override fun onWriteSuccess(
            current: Int, total: Int, justWrite: ByteArray?
        ) {

        }
    }

    /**
     * Acts only while running: the manager scan is stopped first so the next scannerAndConnect can
     * start a new one; the PendingIntent scan keeps running, so there scannerAndConnect finds
     * isScanIng true and falls back to FIX_KEEP_CONNECTED.
     */
    fun restartScan() {
        log("restart")
        when {
            isRuning -> {
                log("ACTION_SCREEN_ON")
                if (!cannerO()) {
                    stopAllScan(6)
                }
                BleLog.scanTrigger(4)
                bleHandler.postDelayed({ scannerAndConnect(true) }, 2000)
            }
        }
    }

    /**
     * Does nothing unless isScanIng is true; flag is only passed to BleLog, and errors from either
     * stop call are caught and printed.
     */
    @Synchronized
    fun stopAllScan(flag: Int) {
        if (isScanIng) {
            isScanIng = false
            BleLog.scanStop(flag)
            log("扫描模式关闭")
            if (cannerO()) {
                try {
                    BleConstant.sApp?.let {
                        callBackIntent?.let { pendingIntent ->
                            BluetoothLeScannerCompat.getScanner().stopScan(it, pendingIntent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    BleManager.getInstance().cancelScan()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }


    /**
     * Initialises the manager on every call, but registers the receiver only while isRegister is
     * false.
     */
    @SuppressLint("MissingPermission")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bleOnCreate() {
        BleManager.getInstance().init(context)
        if (isRegister) {
            return
        }
        registerBroadcastReceivers(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun bleOnStart() {
        log("bleOnStart")
    }

    /**
     * Unregisters the receiver, releases the manager and clears isRuning, after which restartScan
     * does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopBleService() {
        unregisterBroadcastReceivers(context)
        BleManager.getInstance().destroy()
        isRuning = false
    }

    var isRegister = false
    var isRegistScanBraocast = false
}
