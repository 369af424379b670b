package com.bralalor.ble.service

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import android.os.Looper
import com.bralalor.ble.BleConstant
import com.clj.fastble.BleManager
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared set-up for the link tests: Bluetooth on, permissions granted, location off (direct connect). */
object BleTestRig {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val location = app.getSystemService(LocationManager::class.java)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        BleConstant.init(app)
    }

    fun tearDown() {
        BleManager.getInstance().destroy()
    }

    /** Lets the main looper run the app's timers and the device's answers for this long. */
    fun runFor(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }
}
