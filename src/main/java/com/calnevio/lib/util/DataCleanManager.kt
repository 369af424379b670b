package com.calnevio.lib.util

import android.content.Context
import java.io.File

object DataCleanManager {
    /** Deletes the contents of the internal and external cache folders; true when all went. */
    @JvmStatic
    fun clearAllCache(context: Context): Boolean {
        var ok = deleteContents(context.cacheDir)
        context.externalCacheDir?.let { ok = deleteContents(it) && ok }
        return ok
    }

    private fun deleteContents(dir: File?): Boolean {
        if (dir == null || !dir.isDirectory) return true
        return dir.listFiles()?.fold(true) { acc, f -> f.deleteRecursively() && acc } ?: true
    }
}
