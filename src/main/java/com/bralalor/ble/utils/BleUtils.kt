/*
 * Stateless helpers for the BLE code: input checks, Bluetooth and location state, app metadata and
 * a stored scanning flag. Bluetooth state comes from the default BluetoothAdapter and location
 * state from LocationManager, and isCouldScanning needs both. The flag is stored under the key
 * "scanning" through BleConstant.mk, so scanningStarted and scanningStopped must wrap a scan for
 * isScanning to report it. While mk is null the setters do nothing and isScanning returns false.
 */
package com.bralalor.ble.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.bralalor.ble.BleConstant
import java.util.regex.Pattern

object BleUtils {
    fun isMatches(bleMac: String?): Boolean {
        if (bleMac.isNullOrEmpty()) {
            return false
        }
        // Needs six hex pairs joined by colons, in either case, across the whole string:
        // "aa:BB:01:23:45:6f" matches, while "AA-BB-01-23-45-6F" and five pairs do not.
        val macRegex = "^([A-Fa-f0-9]{2}[:]){5}[A-Fa-f0-9]{2}\$"
        return Pattern.matches(macRegex, bleMac)
    }

    fun isEmpty(t: CharSequence?): Boolean {
        // null, blank text and the exact string "null" count as empty; " null " and "Null" do not.
        return t == null || t.trim() == "" || "null" == t
    }

    fun isBleEnabled(): Boolean {
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        // A device with no adapter counts as disabled.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }

    /**
     * Returns the state from before the request, so false means the enable dialog was launched (or
     * its launch failed) and the caller must wait for the launcher's result.
     */
    fun askBleEnable(askResult: ActivityResultLauncher<Intent>): Boolean {
        val enableState = isBleEnabled()
        if (!enableState) {
            try {
                askResult.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return enableState
    }

    /**
     * Either the network or the GPS provider being on is enough; a null context or manager gives
     * false.
     */
    private fun isLocationEnabled(context: Context? = BleConstant.sApp): Boolean {
        val lm: LocationManager? =
            context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (lm == null) {
            return false
        }
        var locationEnabled = false
        //判断GPS是否正常启动
        if (lm.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
            || lm.isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
        ) {
            locationEnabled = true
        }
        return locationEnabled
    }

    /**
     * Returns "" for null and upper-cases otherwise, e.g. "aa:bb" becomes "AA:BB".
     */
    fun getUpperCase(mac: String?) = let {
        try {
            mac?.uppercase()
        } catch (e: Exception) {
            mac
        } ?: ""
    }

    fun scanningStarted() {
        BleConstant.mk?.encode("scanning", true)
    }

    fun scanningStopped() {
        BleConstant.mk?.encode("scanning", false)
    }

    fun isScanning(): Boolean {
        // A missing key gives false.
        return BleConstant.mk?.decodeBool("scanning", false) ?: false
    }

    fun isCouldScanning(context: Context?): Boolean {
        return isLocationEnabled(context) && isBleEnabled()
    }

    /**
     * A null context or missing ApplicationInfo gives one fixed name, and any exception gives
     * another; a labelRes of 0 (label set as plain text) makes getString throw, so the exception
     * fallback is used.
     */
    fun getAppName(context: Context?): String {
        if (context == null) {
            return "rideSync"
        }
        try {
            val packageManager = context.packageManager
            val applicationInfo: ApplicationInfo? = packageManager
                .getPackageInfo(context.packageName, 0)
                .applicationInfo
            return if (applicationInfo != null) {
                val labelRes = applicationInfo.labelRes
                context.resources.getString(labelRes)
            } else {
                "rideSync"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "MotoLink"
    }

    fun isBackground(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        var isBacke = false
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val processInfos: List<RunningAppProcessInfo>? =
            activityManager?.runningAppProcesses
        if (processInfos != null) {
            for (processInfo in processInfos) {
                // Only this package's process is checked, and any importance other than
                // IMPORTANCE_FOREGROUND counts as background; if no entry matches, the result is
                // false.
                if (processInfo.processName == context.packageName) {
                    isBacke = processInfo.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        }
        return isBacke
    }

    fun log(str: String) {
        Log.e("BleModel", str)
    }

    /**
     * API 31 is Android 12.
     */
    fun is12(): Boolean = Build.VERSION.SDK_INT >= 31
}
