/*
 * Runs runtime permission requests through a headless fragment. askPermission first checks the
 * fixed permission set for a request code and answers at once when all are granted. Otherwise it
 * gets or adds the fragment under one tag and has it call requestPermissions. The fragment keeps
 * one callback per request code and runs it from onRequestPermissionsResult. The activity and
 * fragment manager come from lambdas read on each call, so an owner that is a fragment resolves
 * them only when needed and gives null once detached.
 */
package com.calnevio.lib.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Runtime permissions by request code: 10 storage, 16 location, 18 Bluetooth (location before
 * Android 12), 19 photos and videos (Android 13), 20 the same plus user-selected media
 * (Android 14). askPermission answers true when all are granted; on a refusal with an explanation
 * it shows the explanation with a cancel button and, when settingText is given, a button opening
 * the app's settings, then answers false.
 */
class PermissionUtils private constructor(
    private val activityProvider: () -> FragmentActivity?,
    private val fragmentManagerProvider: () -> FragmentManager?
) {
    constructor(activity: FragmentActivity) : this({ activity }, { activity.supportFragmentManager })
    /**
     * childFragmentManager throws before the fragment is added, hence the isAdded check;
     * fragment.activity becomes null after detach.
     */
    constructor(fragment: Fragment) : this({ fragment.activity }, { if (fragment.isAdded) fragment.childFragmentManager else null })

    companion object {
        private const val TAG = "PermissionUtils.request"

        /** Bluetooth scan/connect on Android 12 and later, location before it. */
        @JvmField
        val perms_ble: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            // The choice is made once, when the companion is first used, from the running SDK
            // level.
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        @JvmField
        val perms_loacation2: Array<String> =
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        /** True when every permission is granted to the app. */
        @JvmStatic
        fun checkPermission(vararg permissions: String): Boolean = isGranted(*permissions)

        @JvmStatic
        fun isGranted(vararg permissions: String): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun checkPermissionBle(): Boolean = isGranted(*perms_ble)

        /** Android 12 (API 31) or later. */
        @JvmStatic
        fun is12(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        @JvmStatic
        fun isLocServiceEnable(context: Context): Boolean {
            // True when either GPS or network location is on; a missing manager counts as off.
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        @JvmStatic
        fun permissionsFor(requestCode: Int): Array<String> = when (requestCode) {
            10 -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            16 -> perms_loacation2
            18 -> perms_ble
            19 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            20 -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            else -> throw IllegalArgumentException("unknown permission request code $requestCode")
        }
    }

    /** Attaches the (invisible) request fragment now, so a later request does not wait for it. */
    fun ready() {
        requestFragment()
    }

    private fun requestFragment(): RequestFragment? {
        val fm = fragmentManagerProvider() ?: return null
        // After state is saved a new commit could be lost, so only an existing fragment is reused.
        // If there is none, null comes back and askPermission answers false.
        if (fm.isStateSaved) return fm.findFragmentByTag(TAG) as RequestFragment?
        return (fm.findFragmentByTag(TAG) as RequestFragment?) ?: RequestFragment().also {
            // commitNow adds the fragment synchronously, so request can be called on it right
            // away.
            fm.beginTransaction().add(it, TAG).commitNowAllowingStateLoss()
        }
    }

    fun askPermission(
        requestCode: Int,
        explanation: String?,
        cancelText: String? = null,
        settingText: String? = null,
        callback: (Boolean) -> Unit
    ) {
        val permissions = permissionsFor(requestCode)
        // When everything is already granted, the callback runs synchronously and no fragment or
        // dialog is involved.
        if (isGranted(*permissions)) {
            callback(true)
            return
        }
        val fragment = requestFragment()
        if (fragment == null) {
            callback(false)
            return
        }
        // A refusal with no explanation answers false directly. With an explanation the dialog
        // decides, and every button in the dialog ends with false.
        fragment.request(permissions, requestCode) { granted ->
            if (granted || explanation.isNullOrEmpty()) {
                callback(granted)
            } else {
                explain(explanation, cancelText, settingText, callback)
            }
        }
    }

    private fun explain(explanation: String, cancelText: String?, settingText: String?, callback: (Boolean) -> Unit) {
        val activity = activityProvider()
        // With no live activity to host the dialog, the answer is a plain refusal.
        if (activity == null || activity.isFinishing) {
            callback(false)
            return
        }
        // The dialog cannot be cancelled, so the callback always arrives through one of its
        // buttons.
        val builder = AlertDialog.Builder(activity)
            .setMessage(explanation)
            .setCancelable(false)
            .setNegativeButton(cancelText ?: activity.getString(android.R.string.cancel)) { _, _ -> callback(false) }
        if (!settingText.isNullOrEmpty()) {
            builder.setPositiveButton(settingText) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
                // Opening settings still answers false, so a fresh check is needed after the user
                // returns.
                callback(false)
            }
        }
        builder.show()
    }

    /** Makes the system request and hands the answer back. */
    class RequestFragment : Fragment() {
        /**
         * One callback per code. A second request with the same code before the answer replaces
         * the first, and the first never runs.
         */
        private val pending = HashMap<Int, (Boolean) -> Unit>()

        fun request(permissions: Array<String>, requestCode: Int, result: (Boolean) -> Unit) {
            pending[requestCode] = result
            @Suppress("DEPRECATION")
            requestPermissions(permissions, requestCode)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // Results for codes with no waiting callback are ignored, for example after the
            // fragment was recreated with an empty map.
            val result = pending.remove(requestCode) ?: return
            // An empty result, which the system gives when the request is interrupted, counts as
            // refused.
            result(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }
}
