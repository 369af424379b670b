package com.bralalor.ridesync.utils.manager

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads one file (a video to save) into the app's cache and reports its local path.
 * download() blocks, so it is called off the main thread.
 */
class AndroidDownloadManager(private val context: Context, private val url: String) {
    private var listener: AndroidDownloadManagerListener? = null

    fun setListener(listener: AndroidDownloadManagerListener) = apply { this.listener = listener }

    fun download() {
        listener?.onPrepare()
        try {
            val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "download_${System.currentTimeMillis()}" }
            val file = File(File(context.cacheDir, "download").apply { mkdirs() }, name)
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code}")
                file.outputStream().use { body.byteStream().copyTo(it) }
            }
            listener?.onSuccess(file.absolutePath)
        } catch (e: Exception) {
            listener?.onFailed(e)
        }
    }
}
