/*
 * Reads the Android id and this app's version name, giving an empty string when either is missing.
 */
package com.calnevio.lib.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object SystemTool {
    /** The device's Android id, or "" when the system has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId2(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getAppVersionName(context: Context): String =
        try {
            // Flag 0 asks only for basic package info, which includes versionName.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
}
