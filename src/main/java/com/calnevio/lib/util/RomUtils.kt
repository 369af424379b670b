package com.calnevio.lib.util

import android.os.Build
import java.util.Locale

object RomUtils {
    class RomInfo(val name: String, val version: String)

    private fun brand() = (Build.BRAND ?: "").lowercase(Locale.ROOT)
    private fun manufacturer() = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)
    private fun isAny(vararg names: String) = names.any { brand().contains(it) || manufacturer().contains(it) }

    @JvmStatic
    fun isHuaweiOrHonor(): Boolean = isAny("huawei", "honor")

    @JvmStatic
    fun isXiaomi(): Boolean = isAny("xiaomi", "redmi")

    @JvmStatic
    fun isOneplus(): Boolean = isAny("oneplus")

    @JvmStatic
    fun isOppo(): Boolean = isAny("oppo", "realme")

    /** The maker's name (the brand as reported) and the build's display version. */
    @JvmStatic
    fun getRomInfo(): RomInfo = RomInfo(Build.BRAND ?: "unknown", Build.DISPLAY ?: "")

    /** The name with characters outside letters, digits, '-' and '_' removed, for a '|'-separated header. */
    @JvmStatic
    fun convertNameValid(name: String?): String = (name ?: "").replace(Regex("[^A-Za-z0-9_-]"), "")
}
