/*
 * Subclasses FileProvider. Its onCreate builds a ProviderInfo whose authority is the package name
 * plus .customfileprovider, the string CFLog.share uses, and reads this provider's manifest
 * metadata by component name before calling FileProvider's onCreate.
 */
package com.bralalor.log

import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Bundle
import androidx.core.content.FileProvider

class LogProvider : FileProvider() {
    override fun onCreate(): Boolean {
        var bundle: Bundle? = null
        val info = ProviderInfo()
        info.authority = context?.packageName+".customfileprovider"
        info.name = LogProvider::class.java.canonicalName
        info.exported = false
        info.grantUriPermissions = true
        try {
            // If the component is not found, the exception is ignored and bundle stays null.
            bundle = context?.packageManager?.getProviderInfo(
                ComponentName(
                    context!!, LogProvider::class.java
                ), PackageManager.GET_META_DATA
            )?.metaData
        } catch (_: PackageManager.NameNotFoundException) {
        }
        info.metaData = bundle
        return super.onCreate()
    }

}
