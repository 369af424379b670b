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
        // The "\A" delimiter matches only at the start of input, so next() returns the whole file
        // in one token, and an empty file gives "".
        val scanner = Scanner(assetManager.open(assetsName)).useDelimiter("\\A")
        return if (scanner.hasNext()) scanner.next() else ""
    }
}
