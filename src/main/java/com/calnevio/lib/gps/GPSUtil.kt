package com.calnevio.lib.gps

import kotlin.math.abs
import kotlin.math.roundToInt

object GPSUtil {

    /**
     * Device coordinates come as ddmm.mmmmm scaled by 100000 (e.g. 3958.12345 N as 395812345):
     * degrees are the part above 100 minutes, minutes are the rest divided by 60.
     * Returns [latitude, longitude] in decimal degrees.
     */
    @JvmStatic
    fun ddmm_To_dd(lat: Int, lng: Int): DoubleArray {
        return doubleArrayOf(ddmmToDd(lat), ddmmToDd(lng))
    }

    private fun ddmmToDd(value: Int): Double {
        val sign = if (value < 0) -1 else 1
        val ddmm = abs(value.toLong()) / 100000.0
        val degrees = (ddmm / 100).toInt()
        val minutes = ddmm - degrees * 100
        return sign * (degrees + minutes / 60.0)
    }

    /**
     * Degrees as an Int in units of 1e-7 degree, the form the protobuf frames carry.
     */
    @JvmStatic
    fun convertMultiply10000000(d: Double): Int {
        return (d * 10000000).roundToInt()
    }
}
