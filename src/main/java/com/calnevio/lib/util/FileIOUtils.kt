package com.calnevio.lib.util

import java.io.File

object FileIOUtils {
    const val LOG_FILE_NAME = "ble_log.txt"

    /** Writes content (replacing the old text) to ble_log.txt in the app's external files folder. */
    @JvmStatic
    fun saveFile(content: String): Boolean =
        try {
            val app = Utils.getApp()
            val dir = app.getExternalFilesDir(null) ?: app.filesDir
            File(dir, LOG_FILE_NAME).writeText(content)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
}
