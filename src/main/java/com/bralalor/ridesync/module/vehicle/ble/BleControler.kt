package com.bralalor.ridesync.module.vehicle.ble

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.bralalor.ble.BleConnectManager
import com.bralalor.ble.BleConnectStatus
import com.bralalor.ble.frame.control.EncryptInfoBean
import com.bralalor.ble.utils.BleUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.entity.resp.Vehicle
import com.calnevio.lib.util.Utils

/**
 * The screens' one way to the T-box link: it holds the app-wide BleConnectManager (client of
 * BleService) and the head-lock state the vehicle cards show.
 */
object BleControler {

    val bleConnectManager: BleConnectManager by lazy { BleConnectManager(Utils.getApp()) }

    @JvmName("obtainBleConnectManager")
    fun getBleConnectManager(): BleConnectManager = bleConnectManager

    val lockStatusLiveData: MutableLiveData<HeadLockStatus> = MutableLiveData()

    @JvmName("obtainLockStatusLiveData")
    fun getLockStatusLiveData(): MutableLiveData<HeadLockStatus> = lockStatusLiveData

    /**
     * Head lock of one vehicle: status 0 unlocked, 1 locked (as headLockState); kl is the ignition state
     * for vehicles that report it (energyType "1").
     */
    class HeadLockStatus {
        var vehicleId: String? = null
        var status: Int = -1
        var kl: Int = -1
    }

    /**
     * True when the vehicle cannot be reached over BLE (none, or no valid Bluetooth address), so
     * the caller shows it unconnected instead of connecting.
     */
    fun cehckVehicle(vehicle: Vehicle?): Boolean {
        return vehicle == null || !BleUtils.isMatches(vehicle.btMac)
    }

    /**
     * Connects to the current vehicle's T-box with the key the server gave in the vehicle's
     * now-info (CacheVehicle); the service scans, connects and authenticates. Without a key the
     * status goes to unconnected.
     */
    fun connectTox(activity: Activity?) {
        val vehicle = App.currentVehicle
        val info = CacheVehicle.vehicleNowInfoResp
        if (vehicle == null || info == null || info.vehicleId != vehicle.vehicleId || info.encryptInfo == null) {
            bleConnectManager.renderConnectStatus(BleConnectStatus.CONNECT_NO)
            return
        }
        val encrypt = EncryptInfoBean().apply {
            encryptValue = info.encryptInfo.encryptValue
            iv = info.encryptInfo.iv
            key = info.encryptInfo.key
        }
        val mac = if (BleUtils.isMatches(info.btMac)) info.btMac else vehicle.btMac
        bleConnectManager.connect(BleUtils.getUpperCase(mac), encrypt, vehicle.vin, false, vehicle.vehicleType)
    }

    fun lock() = bleConnectManager.lock()

    fun unLock() = bleConnectManager.unLock()

    fun find() = bleConnectManager.find()

    fun powerOn() = bleConnectManager.powerOn()

    fun powerOff() = bleConnectManager.powerOff()

    fun onResume() = bleConnectManager.onResume()

    fun onPause() = bleConnectManager.onPause()

    private var registered = false

    /**
     * Adapter switched on: connect again; switched off: show unconnected at once.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
                BluetoothAdapter.STATE_ON -> connectTox(null)
                BluetoothAdapter.STATE_OFF -> bleConnectManager.renderConnectStatus(BleConnectStatus.CONNECT_NO)
            }
        }
    }

    fun registerBroadcastReceivers() {
        if (registered) return
        registered = true
        ContextCompat.registerReceiver(
            Utils.getApp(), bluetoothStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun unregisterBroadcastReceivers() {
        if (!registered) return
        registered = false
        Utils.getApp().unregisterReceiver(bluetoothStateReceiver)
    }
}
