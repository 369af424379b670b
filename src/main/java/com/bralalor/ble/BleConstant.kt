/*
 * Holds the shared BLE settings and app-wide state: key names, scan settings, GATT service and
 * characteristic UUIDs, timing values and message codes. init must run first, because it stores
 * the Application, sets the sInitialized flag, initializes BleManager and opens the multi-process
 * MMKV store mk. startServiceSafely reads that flag and the stored Application, so calls made
 * before init do nothing. O() then picks which start method it uses.
 */
package com.bralalor.ble

import android.app.Application
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Build
import android.util.Log
import com.clj.fastble.BleManager
import com.tencent.mmkv.MMKV

object BleConstant {
    var sApp: Application? = null

    /**
     * Read by startServiceSafely and set by init; passing false to init keeps service starts
     * disabled.
     */
    var sInitialized = false

    const val BleMacKey = "ble_mac_key"
    const val EncryptKey = "encrypt_key"
    const val YouthKey = "youth_key"
    const val ConnectBisCode = "connect_bis_code"
    const val ConnectBisErr = "connect_bis_err"
    const val ConnectStatus = "connect_status"
    const val CurrentKeyVin = "current_key_vin"

    const val oppoNotifyTime = "oppoNotifyTime"
    const val vinNo = "vinNo"
    const val scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY
    const val useHardwareBatchingIfSupported = true
    const val scanReportDelay: Long = 0

    const val COMPANY_ID = "200032"
    const val SERVICE_UUID = "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC"
    const val CHARACTERISTIC_UUID_NOTIFY = "0000B357-D6D8-C7EC-BDF0-EAB1BFC6BCBC"
    const val CHARACTERISTIC_UUID_WRITE = "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC"

    //youth
    const val YOUTH_SCAN_TIME = 15000L
    const val vehicleType = "vehicleType"

    const val BleSendBroadcast = "ble_broadcast"
    const val BleAction = "ble_action"
    const val BleActionValue = "ble_action_value"

    //连接到了手机
    const val CONNECT_SUPPORT_PHONE = 0x6F

    const val CONNECT_LONG_TIME: Long = 5500
    const val CONNECT_CONNECT_TRY_TIME_OUT: Long = 5000
    const val CONNECT_DELAYED_CONNECT: Long = 1000
    const val CONNECT_SHORT_TIME_TRY: Long = 2000
    const val CONNECT_SHORT_TIME: Long = 2000
    const val CONNECT_KEEP_LIVE_TIME: Long = 2000

    /**
     * Derived from the keep-live value: 2000 * 2 = 4000.
     */
    const val CONNECT_KEEP_ALIVE_TIME_OUT = CONNECT_KEEP_LIVE_TIME * 2

    const val CONNECT_AUTH_TIME_OUT_ALL: Long = 3000
    const val CMD_LOCK_TIMEOUT: Long = 30000

    const val CONNECT_ACTION_TIME: Long = 3000
    const val DIS_AND_CONNECT_TIME: Long = 3000

    const val RECEIVE_BLE_CODE = 1167
    const val RECEIVE_BLE_STOP_SCAN = 1168
    const val CONNECT_WHAT_STATUS = 110
    const val CONNECT_WHAT = 100
    const val CONNECT_ACTION = "com.zeeho.ble.connect"

    val notifyViaForegroundService: Boolean = true
    const val force_connected = "force_connected"

    /**
     * A multi-process MMKV store that init opens under the ID ble_cf_mk; it stays null until then.
     */
    var mk: MMKV? = null

    /**
     * Any exception during setup is printed and swallowed, so fields assigned before the failing
     * step keep their new values. Each time setup gets as far as the last step, ConnectStatus is
     * reset to -1 in mk.
     */
    fun init(sApp: Application, sInitialized: Boolean = true) {
        try {
            this.sApp = sApp
            this.sInitialized = sInitialized
            BleManager.getInstance().init(sApp)
            mk = MMKV.mmkvWithID("ble_cf_mk", MMKV.MULTI_PROCESS_MODE)
            mk?.encode(BleConstant.ConnectStatus, -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns without starting anything while sInitialized is false, and does nothing when sApp is
     * null. On API 26 and above it calls startForegroundService, and below that it calls
     * startService. Any exception is logged and printed instead of thrown.
     */
    fun startServiceSafely(i: Intent) {
        if (!sInitialized)
            return
        try {
            if (O()) {
                sApp?.startForegroundService(i)
            } else {
                sApp?.startService(i)
            }
        } catch (e: Exception) {
            Log.e("Ble:BleModel:", "error" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * 是否是Oreo及以上版本
     */
    fun O(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * Works like O(), but checks for API 29 (Q) and above.
     */
    fun Q(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
