/*
 * Checks runtime permissions through ContextCompat as Context extensions, each returning true only
 * when every permission it asks about is granted. The plain form carries a JvmName because it
 * would otherwise compile to the same static signature as the extension.
 */
package com.bralalor.motoplay.utils.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.isLocationPermissionGranted(): Boolean {
    // Fine and coarse location must both be granted; either one denied gives false.
    return (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.isWIFIPermissionGranted(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_WIFI_STATE
    ) == PackageManager.PERMISSION_GRANTED
}

// Plain-call form, as the map screens call it: isLocationPermissionGranted(context).
@JvmName("isLocationPermissionGrantedOf")
fun isLocationPermissionGranted(context: Context): Boolean = context.isLocationPermissionGranted()
