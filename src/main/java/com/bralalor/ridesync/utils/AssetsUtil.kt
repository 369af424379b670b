/*
 * Loads one application asset file as a single string.
 */
package com.bralalor.ridesync.utils

import com.calnevio.lib.util.Utils
import java.io.IOException
import java.util.Scanner

object AssetsUtil {

    /**
     * 从assets读取文件
     */
    @Throws(IOException::class)
    fun getAssetsString(assetsName: String): String {
        val assetManager = Utils.getApp().assets
        // Delimiter \\A matches only the start of input, so next() returns the whole stream; an
        // empty asset yields "" instead.
        return Scanner(assetManager.open(assetsName)).useDelimiter("\\A").use { scanner ->
            if (scanner.hasNext()) scanner.next() else ""
        }
    }
}
