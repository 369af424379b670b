/*
 * Keeps one Bluetooth LE link to a single youth vehicle: it scans for a stored address or name,
 * connects through BleManager, then picks one of two protocols from CarFilter.isCar on the device
 * name. CF110 cars get two GATT characteristics and a four-step challenge exchange, in which
 * bleAuth1 sends, the device replies, mCfBleMsg decodes the reply into MyBleMsgCb, and bleAuth4
 * and Cmd_App_AuthOK follow; HH40 devices get one notify characteristic whose protobuf frames
 * parseHH40 turns into events. Results leave through EventBus, connectStatus and keyInfoEvent.
 * Scan timeout, reconnect and lock timeout all run as messages on one main-looper Handler whose
 * callback is this object. init must run before scanning so the Bluetooth state receiver exists
 * and toasts can read strings.
 */
package com.bralalor.ble.service

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.calnevio.lib.base.SingleLiveEvent
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.toast
import com.bralalor.ble.BleConstant
import com.bralalor.ble.R
import com.bralalor.ble.event.BindKeyEvent
import com.bralalor.ble.event.HH40FaultCodeEvent
import com.bralalor.ble.event.HH40GpsEvent
import com.bralalor.ble.event.KeyInfoYouthEvent
import com.bralalor.ble.event.LockRespEvent
import com.bralalor.ble.event.VehicleBaseInfoYouthEvent
import com.bralalor.ble.event.VehicleRemindEvent
import com.bralalor.ble.frame.cf110.AddDeviceBean
import com.bralalor.ble.frame.cf110.BleCmdResult
import com.bralalor.ble.frame.cf110.CFBleMsg
import com.bralalor.ble.frame.cf110.CarSettingInfo
import com.bralalor.ble.frame.cf110.DeviceInfo
import com.bralalor.ble.frame.youth.CarFilter
import com.bralalor.ble.frame.youth.Cf110Utils
import com.bralalor.ble.frame.youth.HH40Utils
import com.bralalor.ble.utils.BleUtils
import com.bralalor.ble.utils.VehicleWarnType
import com.bralalor.proto.BluetoothOuterClass
import com.bralalor.proto.BluetoothOuterClass.Bluetooth
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.google.protobuf.InvalidProtocolBufferException
import com.tencent.mmkv.MMKV
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import org.greenrobot.eventbus.EventBus

object BleModelYouth : Handler.Callback {
    internal var Tag = "BleYouth"

    private var application: Application? = null

    /**
     * Message ids for youthBleHandler, handled in handleMessage; removeCallbacksAndMessages(null)
     * in disconnected, onDestroy and the notify setup steps drops all of them at once, along with
     * any posted runnables.
     */
    private val SCAN_TIMEOUT = 1

    private val RECONNECT_DELAY = 2

    /**
     * 发送锁车命令超过30秒无返回
     */
    private val CMD_LOCK_TIMEOUT = 3

    /**
     * Link state as posted by this object: 3 scanning, 1 connecting, 2 connected, 0 idle or
     * Bluetooth off, -1 disconnected, -2 connect failed, -3 scan failed.
     */
    var connectStatus = SingleLiveEvent<Int>()

    /**
     * The property already produces a JVM getter named getConnectStatus, so this explicit function
     * needs a different JVM name to avoid a signature clash; Java callers see obtainConnectStatus.
     */
    @JvmName("obtainConnectStatus")
    fun getConnectStatus(): SingleLiveEvent<Int> = connectStatus

    /**
     * Target of scanning, connecting and isConnect; it may hold a device name as well as an
     * address, because starScanYouth filters by name when the text is not a valid address.
     */
    var macAddress: String? = null
    private var macName: String? = null
    /**
     * Manufacturer data passed to BleManager.connect; only connect(mac, record) sets it, and later
     * connects reuse whatever value is left.
     */
    private var scanRecord: ByteArray? = null
    /**
     * Set in onConnectSuccess and cleared by disconnected; every send returns early while it is
     * null.
     */
    private var mBleDevice: BleDevice? = null

    private var couldConnect = true
    /**
     * Built on the main looper with this object as callback, so handleMessage and every
     * postDelayed block in this object run on the main thread.
     */
    private val youthBleHandler: Handler by lazy {
        Handler(Looper.getMainLooper(), this)
    }
    /**
     * Guards registerBroadcastReceivers and unregisterBroadcastReceivers so each does nothing when
     * called twice in a row.
     */
    private var isRegister = false

    /**
     * Set true by each connect overload and false by disconnected; onConnectFail schedules a
     * rescan only while it is true.
     */
    private var canReconnect = true
    private val mmkv: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    /**
     * Auth and command characteristics, fetched in setCF110AuthNotify; until then bleAuth1,
     * lowSpeedLock and sendCf110Data(ByteArray) send nothing.
     */
    var mAuthChar: BluetoothGattCharacteristic? = null
    var mCmdChar: BluetoothGattCharacteristic? = null
    /**
     * Sixteen-character challenge from bleAuth1, compared in the Cmd_App_De branch against what
     * the device returns.
     */
    var mRandomStr: String? = null
    /**
     * Last LBS reply; its updateId decides whether a new reply counts as fresh for the boundary
     * warning.
     */
    var mDeviceInfo: DeviceInfo? = null
    /**
     * Last settings read from the car, or a default CarSettingInfo; the write commands change
     * fields on this object and send all of it back, so fields not touched keep their last read
     * values.
     */
    var mSettingInfo: CarSettingInfo? = null

    /*年轻人*/
    private var canSendSpeedLimit = false
    /**
     * One-shot speed write: Cmd_Dev_AuthOK sets this true, and the first CMD_Setting_Info reply
     * taken while canSendSpeedLimit is also true writes speed 0 and clears it.
     */
    private var speedLimit = true
    private var mDecryptByte: ByteArray? = null
    /**
     * Derived from the scan record by Cf110Utils.getBleMacAndPsw in go2Auth; it keys both the
     * step-one encryption and the step-four AES decryption.
     */
    private var mRandomPsw: String? = null

    /**
     * Number of pending fence writes: switchElectric(true) sets 1, and the LBS handler takes it
     * down by one only after it writes a fence from non-zero coordinates.
     */
    private var fenceOpenCount = 0 //保存设备电子围栏
    /**
     * Read from MMKV on each successful connect; it forms the key "youth_key_<vin>" under which
     * the AddDeviceBean for the current vehicle is stored.
     */
    private var currentKeyVin:String? = null
    /**
     * Time of the last accepted or suppressed Cmd_App_De; it starts at 0, so the first reply
     * always passes the three-second check.
     */
    private var authTime:Long = 0

    /*新车型*/
    private var modelCar = 0
    /**
     * Latch so that only the first matching scan result leads to a connect; starScanYouth(mac)
     * resets it.
     */
    internal var hasFindDevice = false
    var keyInfoEvent = SingleLiveEvent<KeyInfoYouthEvent>()
    /**
     * registerBroadcastReceivers is guarded by isRegister, so calling init again only replaces the
     * stored application.
     */
    @Synchronized
    fun init(application: Application) {
        this.application = application
        registerBroadcastReceivers()
    }

    /**
     * One flag shared by both scan overloads; it becomes true only when the delayed start runs,
     * not when starScanYouth returns.
     */
    private var isScanning = false
    /**
     * SCAN_TIMEOUT is armed before the Bluetooth check, so the timeout loop keeps running while
     * Bluetooth is off. When YOUTH_SCAN_TIME passes with no match, handleMessage stops the scan
     * and calls this again 10 s later.
     */
    fun starScanYouth(mac: String?) {
        if (mac.isNullOrEmpty()) {
            return
        }
        macAddress = mac
        hasFindDevice = false
        youthBleHandler.removeMessages(SCAN_TIMEOUT)
        youthBleHandler.sendEmptyMessageDelayed(SCAN_TIMEOUT, BleConstant.YOUTH_SCAN_TIME)
        if(!BleUtils.isBleEnabled()){
            return
        }
        if(isScanning) {
            // stopScanYouth removes SCAN_TIMEOUT, which is why the next line arms it again.
            stopScanYouth()
            youthBleHandler.sendEmptyMessageDelayed(SCAN_TIMEOUT, BleConstant.YOUTH_SCAN_TIME)
        }
        // checkBluetoothAddress accepts only colon-separated uppercase hex, so a lowercase address
        // falls into the name filter.
        val scanFilters = if(BluetoothAdapter.checkBluetoothAddress(mac) == true){
            arrayListOf(
                ScanFilter.Builder().setDeviceAddress(mac).build()
            )
        }else{
            arrayListOf(
                ScanFilter.Builder().setDeviceName(mac).build()
            )
        }

        // The scan starts one second later, and status 3 is posted only at that point.
        youthBleHandler.postDelayed({
            BluetoothLeScannerCompat.getScanner().startScan(
                scanFilters,
                scanSettings,
                scanCallback
            )
            isScanning = true
            connectStatus.postValue(3)
            LogUtils.iTag(Tag, "starScanYouth")
        }, 1000)
    }

    /**
     * Variant for an external callback: results go straight to the caller, with no timeout, no
     * hasFindDevice latch and no automatic connect; the name is only remembered in macName.
     */
    fun starScanYouth(name: String?, callback: ScanCallback) {
        if (name.isNullOrEmpty()) {
            return
        }
        if(!BleUtils.isBleEnabled()){
            return
        }
        if(isScanning) {
            stopScanYouth(callback)
        }
        macName = name
        val scanFilters = if(BluetoothAdapter.checkBluetoothAddress(name) == true){
            arrayListOf(
                ScanFilter.Builder().setDeviceAddress(name).build()
            )
        }else{
            arrayListOf(
                ScanFilter.Builder().setDeviceName(name).build()
            )
        }


        youthBleHandler.postDelayed({
            BluetoothLeScannerCompat.getScanner().startScan(
                scanFilters,
                scanSettings,
                callback
            )
            isScanning = true
        }, 1000)
    }

    /**
     * Removes the timeout even when Bluetooth is off, but stops the scanner only while isScanning
     * is set, and always with the internal scanCallback.
     */
    internal fun stopScanYouth() {
        youthBleHandler.removeMessages(SCAN_TIMEOUT)
        if(!BleUtils.isBleEnabled()){
            return
        }
        if(isScanning) {
            isScanning = false
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback)
            LogUtils.iTag(Tag, "stopScanYouth")
        }
    }

    fun stopScanYouth(callback: ScanCallback) {
        if(!BleUtils.isBleEnabled()){
            return
        }
        if(isScanning) {
            isScanning = false
            BluetoothLeScannerCompat.getScanner().stopScan(callback)
        }
    }

    /**
     * Connects to the stored macAddress with the stored scanRecord. When Bluetooth is off, status
     * 0 is posted only if a different non-null status is showing, which avoids repeated 0 posts.
     */
    fun connect() {
        if(!BleUtils.isBleEnabled()){
            if(connectStatus.value != null&&connectStatus.value != 0){
                connectStatus.postValue(0)
            }
            return
        }
        canReconnect = true
        if (!isConnect()) {
            LogUtils.iTag(Tag, "CONNECT...儿童车")
            BleManager.getInstance().connect(
                macAddress, scanRecord, mBleGattCallback
            )
        } else {
            LogUtils.iTag(Tag, "已经连接")
        }
    }

    /**
     * Entry point used by the scan callback for CF110 cars; it stores both the address and the
     * manufacturer data before connecting.
     */
    fun connect(mac: String?, record: ByteArray) {
        if(!BleUtils.isBleEnabled()){
            return
        }
        canReconnect = true
        macAddress = mac
        scanRecord = record
        if (!isConnect()) {
            LogUtils.iTag(Tag, "CONNECT...儿童车")
            BleManager.getInstance().connect(
                mac, scanRecord, mBleGattCallback
            )
        } else {
            LogUtils.iTag(Tag, "已经连接")
        }
    }

    /**
     * macAddress is assigned before validation, so a rejected value still replaces the target. An
     * accepted address is uppercased, status 0 is posted, and connect() then runs with any
     * scanRecord left from an earlier connect(mac, record).
     */
    fun connect(mac: String?) {
        macAddress = mac
        if(BleUtils.isBleEnabled() && BleUtils.isMatches(mac)){
            couldConnect = true
            macAddress = mac!!.uppercase(Locale.getDefault())
            if (!isConnect()) {
                connectStatus.postValue(0)
                connect()
            }
        } else {
            toast(application?.getString(R.string.open_the_bluetooth_please))
            if(connectStatus.value != null&&connectStatus.value != 0){
                connectStatus.postValue(0)
            }
        }
    }

    /**
     * Exceptions from BleManager are printed and reported as not connected.
     */
    fun isConnect(): Boolean {
        var result = false
        try {
            result = BleManager.getInstance().isConnected(macAddress)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun isConnect(mac: String): Boolean {
        var result = false
        try {
            result = BleManager.getInstance().isConnected(mac)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Posts -1, drops every pending timer and posted block, stops scanning, and clears
     * canReconnect so that a later onConnectFail schedules no rescan; BleManager disconnects only
     * if a device was connected.
     */
    fun disconnected() {
        connectStatus.postValue(-1)
        youthBleHandler.removeCallbacksAndMessages(null)
        stopScanYouth()
        canReconnect = false
        mBleDevice?.let {
            BleManager.getInstance().disconnect(it)
            mBleDevice = null
        }
    }

    /**
     * CF110 cars request MTU 500 right away and set up notifications after 1 s; all other names
     * take the HH40 path after 500 ms.
     */
    private fun go2Auth(bleDevice: BleDevice, gatt: BluetoothGatt?) {
        if (CarFilter.isCar(bleDevice.name)) {
            mRandomPsw = Cf110Utils.getBleMacAndPsw(bleDevice.scanRecord)
            BleManager.getInstance().setMtu(mBleDevice, 500, bleMtuChangedCallback)
            youthBleHandler.postDelayed({
                setCF110AuthNotify()
            }, 1000)
        } else {
            youthBleHandler.postDelayed({
                setHH40AuthNotify()
            }, 500)
        }
    }

    /**
     * Clearing the handler first cancels pending reconnect and scan messages once the link is up.
     * Both characteristics register the same notify callback, so replies from either go through
     * mCfBleMsg, and the challenge is sent at once.
     */
    private fun setCF110AuthNotify() {
        youthBleHandler.removeCallbacksAndMessages(null)
        mAuthChar = BleManager.getInstance().getGattCharacteristic(
            mBleDevice,
            "0000b358-d6d8-c7ec-bdf0-eab1bfc6bcbc",
            "0000b360-d6d8-c7eC-bdf0-eab1bfc6bcbc",
            cf110AuthNotifyCallback
        )
        mCmdChar = BleManager.getInstance().getGattCharacteristic(
            mBleDevice,
            "0000B362-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
            "0000B364-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
            cf110AuthNotifyCallback
        )
        bleAuth1()
    }

    /**
     * Authentication for HH40 needs no challenge here: the bind event and MTU request follow in
     * hH40AuthNotifyCallback.onNotifySuccess.
     */
    private fun setHH40AuthNotify() {
        youthBleHandler.removeCallbacksAndMessages(null)
        BleManager.getInstance().notify(
            mBleDevice,
            "0783b03e-8535-b5a0-7140-a304d2495cb7",
            "0783b03e-8535-b5a0-7140-a304d2495cb8",
            false,
            hH40AuthNotifyCallback
        )
    }

    /**
     * HH40Utils.receiver returns a full frame or null. The control type is byte 2, and the
     * protobuf body runs from byte 5 and leaves the last two bytes out; a 20-byte frame gives a
     * 13-byte body at indexes 5 to 17. Frames must be at least 7 bytes long. A body that fails to
     * parse is dropped.
     */
    private fun parseHH40(bytes: ByteArray) {
        val data = HH40Utils.receiver(bytes) ?: return
        // The byte is sign-extended, so types at 0x80 and above come out negative; this is why the
        // branches below compare against byte constants turned into Int, for example
        // 0x87.toByte().toInt() being -121.
        val controlType = data[2].toInt()
        val body = ByteArray(data.size - 7)
        System.arraycopy(data, 5, body, 0, body.size)
        val bluetooth =
            try {
                Bluetooth.parseFrom(body)
            } catch (e: InvalidProtocolBufferException) {
                e.printStackTrace()
                null
            }
        if (bluetooth == null) {
            return
        }
        LogUtils.iTag(Tag, "parseHH40,controlType" + controlType)
        if (controlType == 1) {
            val modelName = bluetooth.type
            val modelCode = bluetooth.getType()
            // The stored type is read later in the type 5 branch: fault frames are acknowledged
            // only when it is 4.
            modelCar = modelCode
        } else if (controlType == 2) {
            val carPwd = bluetooth.getType()
        } else if (controlType == 3) {
            val speed = bluetooth.getSpeed()
            val envTemp = bluetooth.getBatTmp()
            val remainMile = bluetooth.getReMileage()
            val accumulateMile = bluetooth.getMileage()
            val bat = bluetooth.powerPer
            EventBus.getDefault()
                .post(VehicleBaseInfoYouthEvent(speed, envTemp, remainMile, accumulateMile, bat))
        } else if (controlType == 4) {
            val mileUnit = bluetooth.getMileUnit()
            val velocityUnit = bluetooth.getSpeedUnit()
            val version = bluetooth.getType()
            // Integer division by 10; a raw value of 255 is stored as a maxSpeed of 25.
            val maxVelocity = bluetooth.getValue() / 10
            val securityDistance = bluetooth.getAction()
            // Updates the stored AddDeviceBean for the current vehicle in place, with the unit and
            // maximum speed from the car.
            val addDeviceBean = mmkv.decodeParcelable("youth_key_$currentKeyVin", AddDeviceBean::class.java)
            mmkv.encode("youth_key_$currentKeyVin",addDeviceBean?.apply {
                unitSwitch = mileUnit
                maxSpeed = maxVelocity
            })
            LogUtils.iTag("cmcm", "车辆设置信息$addDeviceBean")
        } else if (controlType == 5) {
            val did = bluetooth.getDID()
            val did1 = bluetooth.getDID1()
            EventBus.getDefault().post(HH40FaultCodeEvent(did, did1))
            // Only model 4 gets an acknowledgement with result 1; other models receive the event
            // alone.
            if(modelCar == 4){
                val result = Bluetooth.newBuilder().setResult(1).build()
                val bytes = HH40Utils.getSendData(HH40Utils.CMD_REPLY_FAULT_CODE,result.toByteArray())
                sendHh40Data(bytes)
            }
        } else if (controlType == 6) {
            val changKey = bluetooth.getState()
            val batCode = bluetooth.getTime()
            val voltage = bluetooth.powerPer
            // Set with .value, unlike the postValue calls on connectStatus.
            keyInfoEvent.value = KeyInfoYouthEvent(changKey, batCode, voltage)
        } else if (controlType == 10) {
            EventBus.getDefault().post(VehicleRemindEvent(VehicleWarnType.DISTANCE))
        } else if (controlType == 11) {
            EventBus.getDefault().post(VehicleRemindEvent(VehicleWarnType.SOS))
        } else if (controlType == HH40Utils.CMD_REPLY_LOCK.toInt()) {
            val result = bluetooth.getResult()
            // Cancels the 30-second timeout armed in lock, so the timeout's failure event does not
            // follow this one.
            youthBleHandler.removeMessages(CMD_LOCK_TIMEOUT)
            EventBus.getDefault().post(LockRespEvent(result == 1))
        } else if(controlType == 0x87.toByte().toInt()){

        } else if (controlType == HH40Utils.CMD_REPLY_OVER_DISTANCE_SETTING.toInt()) {
            val result = bluetooth.getResult()
            // A result of 0 makes the app send the stored safeDistance as the cycling range, or
            // 100 when no bean or distance is stored.
            if (result == 0) {
                val addDeviceBean = mmkv.decodeParcelable("youth_key_$currentKeyVin", AddDeviceBean::class.java)
                val bytes = HH40Utils.getSendData(HH40Utils.CMD_CYCLING_RANGE_MODIFY, BluetoothOuterClass.Bluetooth.newBuilder()
                    .setDistance(addDeviceBean?.safeDistance ?: 100).build().toByteArray())
                sendHh40Data(bytes)
            }
        } else if (controlType == HH40Utils.CMD_REPLY_CYCLING_RANGE.toInt()) {

        } else if (controlType == HH40Utils.CMD_REPLY_CALL_VEHICLE.toInt()) {

        } else if (controlType == HH40Utils.CMD_REPLY_UNIT_SETTING.toInt()) {

        } else if (controlType == HH40Utils.CMD_REPLY_OVER_DISTANCE.toInt()) {

        } else if (controlType == HH40Utils.CMD_REPLY_SOS.toInt()) {

        } else if (controlType == 0x0F) {
            val longitude = bluetooth.longitude
            val lat = bluetooth.latitude
            // Coordinates of exactly 0,0 get a reply with valid 2, result 2 and distance 0 instead
            // of an event; any other pair is posted, with latitude first.
            if (longitude == 0 && lat == 0) {
                val result = Bluetooth.newBuilder().setValid(2).setResult(2)
                    .setDistance(0).build()
                val bytes = HH40Utils.getSendData(HH40Utils.CMD_REPLY_GPS,result.toByteArray())
                sendHh40Data(bytes)
            } else {
                EventBus.getDefault().post(HH40GpsEvent(lat, longitude))
            }
        }

    }

    /**
     * mCfBleMsg.parse decodes the bytes and calls MyBleMsgCb.onMsgCb with the command and its
     * decoded object; null notifications are ignored.
     */
    private fun authNotifyResult(data: ByteArray?) {
        if (null != data) {
            mCfBleMsg.parse(data)
        }
    }

    /**
     * Write results go only to mBleWriteCallback, which just logs them, so callers learn the
     * outcome only from a later reply frame.
     */
    fun sendHh40Data(sendData: ByteArray) {
        mBleDevice ?: return
        LogUtils.iTag(Tag, "sendHh40Data" + HexUtil.formatHexString(sendData))
        BleManager.getInstance().write(
            mBleDevice,
            "0783b03e-8535-b5a0-7140-a304d2495cb7",
            "0783b03e-8535-b5a0-7140-a304d2495cba",
            sendData,
            false,
            mBleWriteCallback
        )
    }

    /**
     * Writes straight through BluetoothGatt with no-response type, which bypasses BleManager's
     * write callback; the boolean from writeCharacteristic is not checked. The log line runs even
     * when no device is connected.
     */
    fun sendCf110Data(bleChar: BluetoothGattCharacteristic, sendData: ByteArray) {
        LogUtils.iTag(Tag, "sendCf110Data=" + HexUtil.formatHexString(sendData))
        mBleDevice ?: return
        bleChar.value = sendData
        bleChar.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        val gatt: BluetoothGatt? = BleManager.getInstance().getBluetoothGatt(mBleDevice)
        gatt?.writeCharacteristic(bleChar)
    }

    fun sendCf110Data(sendData: ByteArray) {
        mCmdChar?.let {
            sendCf110Data(it, sendData)
        }
    }

    /**
     * First step of the challenge: a new 16-character string, encrypted with mRandomPsw, goes out
     * as Cmd_App_En. The device's Cmd_App_De reply is then checked against mRandomStr. Crypto
     * exceptions are printed, and nothing is sent.
     */
    private fun bleAuth1() {
        try {
            mRandomStr = Cf110Utils.generateRandomString(16)
            LogUtils.iTag(Tag, "认证第一步随机数" + mRandomStr)
            mAuthChar?.let {
                val sendCmdData: ByteArray =
                    mCfBleMsg.getSendCmdData(
                        CFBleMsg.Cmd_App_En,
                        Cf110Utils.getEncryptByte(mRandomPsw, mRandomStr)
                    )
                sendCf110Data(it, sendCmdData)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }
    }

    /**
     * Fourth step: decrypts the device challenge with AES/ECB/NoPadding and returns it as
     * Cmd_Dev_De. NoPadding needs input of a multiple of 16 bytes, and AES needs a 16, 24 or
     * 32-byte key, or an exception is thrown. Such exceptions are printed and nothing is sent.
     */
    fun bleAuth4(datas: ByteArray) {
        mAuthChar ?: return
        try {
            val secretKeySpec =
                SecretKeySpec("KEYPREFIX$mRandomPsw".toByteArray(StandardCharsets.UTF_8), "AES")
            val cphs = Cipher.getInstance("AES/ECB/NoPadding")
            cphs.init(Cipher.DECRYPT_MODE, secretKeySpec)
            mDecryptByte = cphs.doFinal(datas)
            LogUtils.iTag(Tag, "认证第四步" + HexUtil.formatHexString(mDecryptByte))
            val sendCmdData: ByteArray =
                mCfBleMsg.getSendCmdData(CFBleMsg.Cmd_Dev_De, mDecryptByte)
            sendCf110Data(mAuthChar!!, sendCmdData)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }
    }

    /**
     * The timeout is armed before sending, so if the write never happens, for example with no
     * device, LockRespEvent(false) still arrives after 30 s. lock=true sends action 2 and false
     * sends action 1.
     */
    fun lock(lock: Boolean) {
        youthBleHandler.removeMessages(CMD_LOCK_TIMEOUT)
        youthBleHandler.sendEmptyMessageDelayed(CMD_LOCK_TIMEOUT, 30000)
        val sendData = HH40Utils.getSendData(HH40Utils.CMD_LOCK, if(lock){
            BluetoothOuterClass.Bluetooth.newBuilder().setAction(2).build()
        }else{
            BluetoothOuterClass.Bluetooth.newBuilder().setAction(1).build()
        }.toByteArray())
        sendHh40Data(sendData)
    }

    /**
     * CF110 lock through the settings write: rOnOffState 0 means locked and 1 unlocked.
     * LockRespEvent(true) is posted right after the write, with no wait for the car; nothing is
     * sent or posted without mCmdChar.
     */
    fun lowSpeedLock(lock: Boolean) {
        if (mSettingInfo == null) {
            mSettingInfo = CarSettingInfo()
        }
        if(lock){
            mSettingInfo?.rOnOffState = 0
        }else{
            mSettingInfo?.rOnOffState = 1
        }
        mCmdChar?.let {
            val sendCmdData: ByteArray =
                mCfBleMsg.getSendCmdData(CFBleMsg.CMD_Write_Setting, mSettingInfo?.toBytes())
            sendCf110Data(it, sendCmdData)
            EventBus.getDefault().post(LockRespEvent(true))
        }
    }

    /**
     * Opening asks the car for LBS info, and the fence is written later from its reply in
     * MyBleMsgCb. Closing writes zero latitude, longitude and radius at once.
     */
    fun switchElectric(open: Boolean) {
        fenceOpenCount = 0
        if (open) {
            fenceOpenCount = 1
            val sendCmdData: ByteArray = mCfBleMsg.getSendCmdData(CFBleMsg.CMD_LBS_Info, null)
            sendCf110Data(sendCmdData)
        } else {
            if (mSettingInfo == null) {
                mSettingInfo = CarSettingInfo()
            }
            mSettingInfo!!.lat = 0.0
            mSettingInfo!!.lng = 0.0
            mSettingInfo!!.radius = 0
            val sendCmdData: ByteArray =
                mCfBleMsg.getSendCmdData(CFBleMsg.CMD_Write_Setting, mSettingInfo?.toBytes())
            sendCf110Data(sendCmdData)
        }
    }

    /**
     * A nested class rather than an inner one, yet it reads and writes the enclosing object's
     * fields directly, since BleModelYouth is a singleton object. Each branch casts the object to
     * the type that mCfBleMsg produces for that command.
     */
    class MyBleMsgCb : CFBleMsg.CfBleMsgCb {
        override fun onMsgCb(cmd: Int, `object`: Any) {
            when (cmd) {
                CFBleMsg.CMD_Write_Setting -> {
                    LogUtils.iTag("cmcmcm", "CMD_Write_Setting=" + (`object` as Int))
                }

                CFBleMsg.CMD_LBS_Info //读取当前系统信息
                -> {
                    val deviceInfo = `object` as DeviceInfo
                    // The distance warning is posted once for each new updateId, not for each
                    // repeated reply.
                    if (mDeviceInfo == null || deviceInfo.updateId != mDeviceInfo!!.updateId) {
                        mDeviceInfo = deviceInfo
                        if (deviceInfo.isCross.toInt() == 2) {
                            EventBus.getDefault().post(VehicleRemindEvent(VehicleWarnType.DISTANCE))
                        }
                    }
                    if(fenceOpenCount > 0){
                        // Coordinates are truncated before the zero test, so a value such as 0.5
                        // counts as zero. The fence is then skipped, and fenceOpenCount stays so
                        // the next LBS reply tries again.
                        if(0!=deviceInfo.lat.toInt()&&0!=deviceInfo.lng.toInt()){
                            val addDeviceBean = mmkv.decodeParcelable("youth_key_$currentKeyVin", AddDeviceBean::class.java)
                            if (mSettingInfo == null) {
                                mSettingInfo = CarSettingInfo()
                            }
                            mSettingInfo!!.lat = deviceInfo.lat
                            mSettingInfo!!.lng = deviceInfo.lng
                            // Radius is the stored safeDistance divided by 10, for example 500
                            // becomes 50, or 10 when nothing is stored; the timing fields are
                            // fixed at 30, 30 and 0.
                            mSettingInfo!!.radius = addDeviceBean?.safeDistance?.div(10) ?: 10
                            mSettingInfo!!.runT = 30
                            mSettingInfo!!.stopT = 30
                            mSettingInfo!!.alarmT = 0
                            val sendCmdData: ByteArray =
                                mCfBleMsg.getSendCmdData(CFBleMsg.CMD_Write_Setting, mSettingInfo?.toBytes())
                            sendCf110Data(sendCmdData)
                            fenceOpenCount -= 1
                        }
                    }
                }

                CFBleMsg.CMD_Setting_Info -> {
                    mSettingInfo = `object` as CarSettingInfo
                    EventBus.getDefault().post(mSettingInfo)
                    LogUtils.iTag(Tag, "settingInfo=$mSettingInfo")
                    // Setting speed to 0 also changes the cached mSettingInfo that was just
                    // posted.
                    if (speedLimit&&canSendSpeedLimit) {
                        speedLimit = false
                        val sendCmdData: ByteArray = mCfBleMsg.getSendCmdData(
                            CFBleMsg.CMD_Write_Setting,
                            mSettingInfo?.apply { speed = 0f }?.toBytes()
                        )
                        sendCf110Data(sendCmdData)
                    }
                }

                CFBleMsg.Cmd_Dev_En -> {
                    bleAuth4(`object` as ByteArray)
                }

                // HH40 posts BindKeyEvent with 1; CF110 success uses 2. Reading settings right
                // after success gives the one-shot speed write its chance.
                CFBleMsg.Cmd_Dev_AuthOK -> {
                    LogUtils.iTag(Tag, "认证成功")
                    EventBus.getDefault().post(BindKeyEvent(true, 2))
                    speedLimit = true
                    mCmdChar?.let {
                        val sendCmdData: ByteArray =
                            mCfBleMsg.getSendCmdData(CFBleMsg.CMD_Setting_Info, null)
                        sendCf110Data(it, sendCmdData)
                    }
                }

                CFBleMsg.Cmd_App_De -> {
                    // Replies within 3000 ms of the last one are ignored and move the window
                    // forward; a repeat at 1.2 s is dropped, and the next must then wait 3 s from
                    // that repeat.
                    if((System.currentTimeMillis() - authTime) < 3000){
                        authTime = System.currentTimeMillis()
                        return
                    }
                    val datas = `object` as ByteArray
                    // The returned bytes must decode as UTF-8 to exactly the challenge string; if
                    // they don't, only a log line is written and Cmd_App_AuthOK is not sent.
                    if (String(datas, StandardCharsets.UTF_8) == mRandomStr) {
                        LogUtils.iTag(Tag, "发送认证第三步指令96")
                        authTime = System.currentTimeMillis()
                        mAuthChar?.let {
                            val sendCmdData: ByteArray =
                                mCfBleMsg.getSendCmdData(CFBleMsg.Cmd_App_AuthOK, byteArrayOf(0))
                            sendCf110Data(it, sendCmdData)
                        }
                    } else {
                        LogUtils.iTag(Tag, "随机数失败")
                    }
                }

                CFBleMsg.CMD_Cmd_Result -> {
                    val result = `object` as BleCmdResult
                    LogUtils.iTag(Tag, "cmdResult:cmd=${result.cmd},result=${result.result}")
                }
            }
        }
    }

    /**
     * Shared by every CF110 send and receive; it is built when the object is first used, with a
     * MyBleMsgCb as its receiver.
     */
    var mCfBleMsg = CFBleMsg(MyBleMsgCb())

    /**
     * SCAN_TIMEOUT posts a plain runnable for the rescan, which removeMessages(SCAN_TIMEOUT)
     * cannot cancel; only removeCallbacksAndMessages(null) drops it. Reconnects go through a new
     * scan rather than a direct connect, so the device and its scan record are found again.
     * Returning true marks every message as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            SCAN_TIMEOUT -> {
                stopScanYouth()
                youthBleHandler.postDelayed({
                    starScanYouth(macAddress)
                }, 10000)
            }
            RECONNECT_DELAY -> {
                starScanYouth(macAddress)
            }

            CMD_LOCK_TIMEOUT -> {
                EventBus.getDefault().post(LockRespEvent(false))
            }
        }
        return true
    }

    /**
     * Low latency with report delay 0 gives one onScanResult per advertisement; setLegacy(false)
     * also lets extended advertisements through on hardware that supports them.
     */
    private val scanSettings by lazy {
        ScanSettings.Builder()
            .setLegacy(false)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0)
            .setUseHardwareBatchingIfSupported(true)
            .build()
    }

    private val scanCallback by lazy {
        object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                LogUtils.iTag(Tag, "onScanResult,name=${result.device.name},address${result.device.address}")
                // Matches macAddress against both address and name, ignoring case, because
                // starScanYouth may have been given either.
                if (hasFindDevice || (!macAddress.equals(result.device.address, true)
                            && !macAddress.equals(result.device.name, true))) {
                    return
                }
                hasFindDevice = true
                stopScanYouth()

                if(CarFilter.isCar(result.device.name)){
                    val mustBeHex = 0xCFCF
                    // CF110 cars must advertise manufacturer data under this id, and it becomes
                    // the scanRecord for connect; without it the result is dropped after the latch
                    // and the stop.
                    val manufacturerData = result.scanRecord?.getManufacturerSpecificData(mustBeHex)
                    manufacturerData ?: return
                    connect(result.device.address, manufacturerData)
                }else{
                    connect(result.device.address)
                }
            }

            /**
             * Only logged; with report delay 0 results arrive through onScanResult.
             */
            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                super.onBatchScanResults(results)
                LogUtils.iTag(Tag, "onBatchScanResults$results")
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                LogUtils.iTag(Tag, "onScanFailed errorCode=$errorCode")
                connectStatus.postValue(-3)
            }
        }
    }

    /**
     * Reconnects only on disconnects not started by the app, 5 s later, and on connect failures
     * while canReconnect holds, 10 s later; both reconnects go through RECONNECT_DELAY and a new
     * scan.
     */
    private val mBleGattCallback = object : BleGattCallback(){
        override fun onStartConnect() {
            connectStatus.postValue(1)
            LogUtils.iTag(Tag, "连接开始")
        }
        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            connectStatus.postValue(-1)
            LogUtils.iTag(Tag, "连接中断,isActiveDisConnected=$isActiveDisConnected")
            if (!isActiveDisConnected) {
                youthBleHandler.removeMessages(RECONNECT_DELAY)
                youthBleHandler.sendEmptyMessageDelayed(RECONNECT_DELAY, 5000)
            }
        }

        override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
            bleDevice ?: return
            connectStatus.postValue(2)
            LogUtils.iTag(Tag, "连接成功")
            mBleDevice = bleDevice
            currentKeyVin = mmkv.decodeString("current_key_vin")
            // Compared case-sensitively with macAddress, so authentication starts only when the
            // stored text matches the connected address exactly.
            if (bleDevice.mac.equals(macAddress)) {
                go2Auth(bleDevice, gatt)
            } else {
                LogUtils.iTag(Tag, "不是当前设备mac")
            }
        }

        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            connectStatus.postValue(-2)
            LogUtils.iTag(Tag, "连接失败" + (exception?.description))
            youthBleHandler.removeMessages(RECONNECT_DELAY)
            if (canReconnect) {
                youthBleHandler.sendEmptyMessageDelayed(RECONNECT_DELAY, 10000)
            }
        }
    }

    /**
     * Registered on both CF110 characteristics, so onNotifySuccess may run more than once. Each
     * run asks for MTU 185 after 100 ms, which follows the MTU 500 request made in go2Auth.
     */
    private val cf110AuthNotifyCallback = object : BleNotifyCallback() {
        override fun onCharacteristicChanged(data: ByteArray?) {
            LogUtils.iTag(Tag, " cf110通知注册消息接收：" + HexUtil.byte2Hex(data))
            authNotifyResult(data)
        }

        override fun onNotifyFailure(exception: BleException?) {
            LogUtils.iTag(Tag, "消息通知注册失败:$exception")
        }

        override fun onNotifySuccess() {
            LogUtils.iTag(Tag, "通知设置成功")
            youthBleHandler.postDelayed({
                BleManager.getInstance().setMtu(mBleDevice, 185, bleMtuChangedCallback)
            }, 100)
        }
    }

    private val hH40AuthNotifyCallback = object : BleNotifyCallback() {
        override fun onCharacteristicChanged(data: ByteArray) {
            LogUtils.iTag(Tag, "通知注册消息接收：" + HexUtil.byte2Hex(data))
            parseHH40(data)
        }

        override fun onNotifyFailure(exception: BleException?) {
            LogUtils.iTag(Tag, "消息通知注册失败:$exception")
        }

        // For HH40 a successful notify registration counts as bound: the event is posted before
        // any frame arrives.
        override fun onNotifySuccess() {
            LogUtils.iTag(Tag, "通知设置成功")
            EventBus.getDefault().post(BindKeyEvent(true, 1))
            BleManager.getInstance().setMtu(mBleDevice, 185, bleMtuChangedCallback)
        }
    }

    /**
     * Outcomes are only logged; no step waits for the MTU result.
     */
    private val bleMtuChangedCallback = object : BleMtuChangedCallback() {
        override fun onSetMTUFailure(exception: BleException?) {
            LogUtils.iTag(Tag, "mut设置失败")
        }

        override fun onMtuChanged(mtu: Int) {
            LogUtils.iTag(Tag, "mut设置成功")
        }
    }

    private val mBleWriteCallback = object : BleWriteCallback() {
        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
            LogUtils.iTag(Tag, "onWriteSuccess")
        }

        override fun onWriteFailure(exception: BleException?) {
            LogUtils.iTag(Tag, "onWriteFailure,$exception")
        }
    }

    /**
     * Sends fence type 1 when the stored bean has elecFence 1, and type 2 in every other case,
     * including when no bean is stored.
     */
    private fun closeHH40EleFence(){
        val addDeviceBean = mmkv.decodeParcelable("youth_key_$currentKeyVin", AddDeviceBean::class.java)
        if(addDeviceBean?.elecFence == 1){
            val sendData = HH40Utils.getSendData(HH40Utils.CMD_ELECTRIC_FENCE, Bluetooth.newBuilder().setType(1).build().toByteArray())
            sendHh40Data(sendData)
        }else{
            val sendData = HH40Utils.getSendData(HH40Utils.CMD_ELECTRIC_FENCE, Bluetooth.newBuilder().setType(2).build().toByteArray())
            sendHh40Data(sendData)
        }
    }

    /**
     * Stops the timers and the receiver, but the link itself stays up; disconnected is a separate
     * call.
     */
    fun onDestroy() {
        youthBleHandler.removeCallbacksAndMessages(null)
        unregisterBroadcastReceivers()
    }

    private val bluetoothStateBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                        val previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
                        when (state) {
                            // Scanning resumes only if BLE permission is granted; otherwise
                            // turning Bluetooth on does nothing here.
                            BluetoothAdapter.STATE_ON ->
                            {
                                if(PermissionUtils.checkPermissionBle()){
                                    starScanYouth(macAddress)
                                }
                            }
                            BluetoothAdapter.STATE_TURNING_OFF,
                            BluetoothAdapter.STATE_OFF ->  {
                                // Runs disconnected once for each shutdown: ON to TURNING_OFF
                                // triggers it, and the TURNING_OFF to OFF broadcast that follows
                                // is skipped. Screen broadcasts match no branch and are ignored.
                                if (previousState != BluetoothAdapter.STATE_TURNING_OFF &&
                                    previousState != BluetoothAdapter.STATE_OFF) {
                                    disconnected()
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * 注册监听蓝牙状态广播
     */
    private fun registerBroadcastReceivers() {
        if (isRegister) {
            return
        }
        isRegister = true
        application?.let {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            intentFilter.addAction("android.intent.action.SCREEN_ON");//开屏
            intentFilter.addAction("android.intent.action.SCREEN_OFF");//锁屏（非后台）
            intentFilter.addAction("android.intent.action.USER_PRESENT");//解锁
            // Android 13 and later accept the export flag, and this receiver is registered as not
            // exported; earlier versions use the plain overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.registerReceiver(bluetoothStateBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                it.registerReceiver(bluetoothStateBroadcastReceiver, intentFilter)
            }
        }
    }

    /**
     * 注销监听蓝牙状态广播
     */
    private fun unregisterBroadcastReceivers() {
        if (!isRegister) {
            return
        }
        isRegister = false
        // Exceptions from unregisterReceiver, such as a receiver that was never registered, are
        // printed and ignored.
        try {
            application?.unregisterReceiver(bluetoothStateBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Changes the target without scanning or connecting; the next scan, connect or reconnect uses
     * it.
     */
    fun setCurrentMac(mac:String?){
        macAddress = mac
    }

    /**
     * Read only in the CMD_Setting_Info branch, together with speedLimit, to decide the one-shot
     * speed write.
     */
    fun setSendSpeedLimit(send: Boolean){
        canSendSpeedLimit = send
    }
}
