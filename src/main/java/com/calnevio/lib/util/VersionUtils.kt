/*
 * Tells whether the device runs API level 24 (Android N) or later.
 */
package com.calnevio.lib.util

import android.os.Build

object VersionUtils {
    @JvmStatic
    fun isAndroidN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
