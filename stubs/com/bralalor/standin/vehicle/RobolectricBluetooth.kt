// Stand-in for the vehicle's radio: not part of the app. Reaches Robolectric's Bluetooth shadows by
// reflection (Robolectric is on the test class path only), so the vehicle stand-in can answer the app
// over Android's Bluetooth API as Robolectric provides it. Outside Robolectric it cannot run.
package com.bralalor.standin.vehicle

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.lang.reflect.Proxy

internal object RobolectricBluetooth {

    private fun shadow(o: Any): Any =
        Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, o)!!

    private fun call(target: Any, name: String, vararg args: Any?): Any? {
        val method = target.javaClass.methods.first { it.name == name && it.parameterCount == args.size }
        method.isAccessible = true
        return method.invoke(target, *args)
    }

    fun setName(device: BluetoothDevice, name: String) {
        call(shadow(device), "setName", name)
    }

    /** onGatt runs for every BluetoothGatt the app opens to this device (null removes the hook). */
    fun onNewGatt(device: BluetoothDevice, onGatt: ((BluetoothGatt) -> Unit)?) {
        val type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice\$BluetoothGattConnectionInterceptor")
        val hook = onGatt?.let {
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "onNewGattConnection" -> it(args[0] as BluetoothGatt).let { null }
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args[0]
                    else -> "VehicleStandIn"
                }
            }
        }
        call(shadow(device), "setGattConnectionInterceptor", hook)
    }

    fun offerService(gatt: BluetoothGatt, service: BluetoothGattService) {
        val shadow = shadow(gatt)
        call(shadow, "addDiscoverableService", service)
        for (chr in service.characteristics) {
            if (chr.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                call(shadow, "allowCharacteristicNotification", chr)
            }
        }
    }

    fun gattCallback(gatt: BluetoothGatt): BluetoothGattCallback? = call(shadow(gatt), "getGattCallback") as BluetoothGattCallback?

    fun setGattCallback(gatt: BluetoothGatt, callback: BluetoothGattCallback) {
        call(shadow(gatt), "setGattCallback", callback)
    }

    /** Makes the advertisement visible to scans started from now on. */
    fun advertise(scanner: BluetoothLeScanner, result: ScanResult) {
        call(shadow(scanner), "addScanResult", result)
    }

    /**
     * Plays the system's part for scans started with a PendingIntent: each one whose filters match
     * the advertisement is fired with it, as the stack does when it sees the device.
     */
    @Suppress("UNCHECKED_CAST")
    fun firePendingIntentScans(context: Context, scanner: BluetoothLeScanner, result: ScanResult): Int {
        var fired = 0
        for (scan in call(shadow(scanner), "getActiveScans") as List<Any>) {
            val intent = call(scan, "pendingIntent") as PendingIntent? ?: continue
            val filters = call(scan, "scanFilters") as List<ScanFilter>?
            if (filters.isNullOrEmpty() || filters.any { it.matches(result) }) {
                intent.send(context, 0, Intent()
                    .putExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, 1)
                    .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, arrayListOf(result)))
                fired++
            }
        }
        return fired
    }
}
