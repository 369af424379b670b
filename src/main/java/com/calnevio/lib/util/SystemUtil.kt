/*
 * Reads the display size from the context's resources and string values from this app's manifest
 * meta-data.
 */
package com.calnevio.lib.util

import android.content.Context
import android.content.pm.PackageManager

object SystemUtil {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** A value of the application's <meta-data>, or null when absent. */
    @JvmStatic
    fun getAppMetaData(context: Context, key: String): String? =
        try {
            // Without GET_META_DATA the metaData bundle would be null; non-text values are turned
            // into text, and a failed lookup gives null.
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(key)?.toString()
        } catch (e: Exception) {
            null
        }
}
