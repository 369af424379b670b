/*
 * Runs Bluetooth LE discovery through the FastBle BleManager and exposes adapter on/off state,
 * scan progress and matching devices as LiveData. setScanRule configures the shared BleManager
 * singleton, so its 15-second timeout and autoConnect choice affect any later scan, including the
 * one startScan begins. The scan callbacks then post the start result, each match and the finish.
 * The inner receiver keeps the on/off LiveData current once the caller registers it.
 */
package com.bralalor.ridesync.module.home.viewmodel

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calnevio.lib.util.StringUtil
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig

class BleDeviceChoiseViewmodel(application: Application) : AndroidViewModel(application) {

    private val bluetoothAdapter: BluetoothAdapter by lazy { BluetoothAdapter.getDefaultAdapter() }

    val blueOpenStateLD = MutableLiveData<Boolean>()
    val bleDeviceLD = MutableLiveData<BleDevice>()
    val bleScanStateLD = MutableLiveData<Boolean>()

    /**
     * It is an inner class so that it posts to this ViewModel's LiveData. Registering and
     * unregistering it is left to the caller.
     */
    val blueStateBroadcastReceiver = BlueStateBroadcastReceiver()

    init {
        // Seeds the on/off state at creation. Later changes arrive only through the receiver.
        blueOpenStateLD.postValue(bluetoothAdapter.isEnabled)
    }

    fun setScanRule() {
        val scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)      // 连接时的autoConnect参数
            .setScanTimeOut(15000)       // 扫描超时时间
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    fun startScan() {
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                // This pairs with onScanFinished, which posts false, so observers see true from
                // the start of a successful scan to its finish.
                bleScanStateLD.postValue(success)
            }

            override fun onLeScan(bleDevice: BleDevice) {
                super.onLeScan(bleDevice)
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Unnamed devices are skipped, and names are matched on a case-insensitive
                // "bralalor" prefix. Several quick postValue calls can merge so observers see only
                // the last device.
                if (!StringUtil.isEmpty(bleDevice.name)) {
                    if (bleDevice.name.startsWith("bralalor", true)) {
                        bleDeviceLD.postValue(bleDevice)
                    }
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                bleScanStateLD.postValue(false)
            }
        })
    }

    inner class BlueStateBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                // Intermediate states such as turning on or off, and the ERROR fallback for a
                // missing extra, match no branch and leave the LiveData unchanged.
                when (intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )
                ) {
                    BluetoothAdapter.STATE_OFF ->
                        //蓝牙关闭
                        blueOpenStateLD.postValue(false)

                    BluetoothAdapter.STATE_ON ->
                        //蓝牙已开启
                        blueOpenStateLD.postValue(true)
                }
            }
        }
    }
}
