/*
 * Classifies the active network: ethernet first, then Wi-Fi, then cellular split by the radio
 * technology the telephony service reports. A missing manager or no active network gives
 * NETWORK_NO, and any exception gives NETWORK_UNKNOWN.
 */
package com.calnevio.lib.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

object NetworkUtils {
    enum class NetworkType {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    /**
     * The lint check is suppressed, but reading network capabilities and the data network type
     * needs permissions the app must hold; a SecurityException ends in the catch.
     */
    @Suppress("DEPRECATION", "MissingPermission")
    @JvmStatic
    fun getNetworkType(): NetworkType {
        return try {
            val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return NetworkType.NETWORK_NO
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkType.NETWORK_NO
            // The first matching transport wins, so a network that reports both ethernet and Wi-Fi
            // counts as ethernet.
            when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    val tm = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    when (tm?.dataNetworkType) {
                        TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G
                        TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NETWORK_4G
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_0 -> NetworkType.NETWORK_3G
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_CDMA -> NetworkType.NETWORK_2G
                        else -> NetworkType.NETWORK_UNKNOWN
                    }
                }
                else -> NetworkType.NETWORK_UNKNOWN
            }
        } catch (e: Exception) {
            NetworkType.NETWORK_UNKNOWN
        }
    }
}
