/*
 * Turns picked media into a JSON array of base64 data URIs for a web page. Each item uses
 * compressPath when it is non-empty and realPath otherwise. An item whose file cannot be read is
 * skipped, so the array can be shorter than the input. A null or empty list gives an empty string,
 * not "[]".
 */
@file:JvmName("WebFragmentKt")

package com.bralalor.ridesync.module

import android.text.TextUtils
import android.util.Base64
import com.luck.picture.lib.entity.LocalMedia
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import org.json.JSONArray

fun toH5ResultByBase64(result: ArrayList<out LocalMedia?>?): String {
    if (result != null && !result.isEmpty()) {
        val array = JSONArray()
        for (media in result) {
            // 如果进行了压缩，优先获取压缩地址
            if (!media?.compressPath.isNullOrEmpty()) {
                // The elvis continue drops an item whose encoding returned null. For example, two
                // images where only the second file reads give ["data:image/jpeg;base64,…"] with
                // one entry, using each item's own mimeType.
                array.put(
                    "data:" + media?.mimeType + ";base64," + (imageToBase64(
                        media?.compressPath
                    ) ?: continue)
                )
            } else {
                array.put(
                    "data:" + media?.mimeType + ";base64," + (imageToBase64(
                        media?.realPath
                    ) ?: continue)
                )
            }
        }
        return array.toString()
    }
    return ""
}

private fun getCompressFileEngine(): ImageFileCompressEngine {
    return ImageFileCompressEngine()
}

/**
 * Sizes the buffer from available() and fills it with one read, then encodes with NO_WRAP so no
 * line breaks end up inside the data URI. Returns null for an empty path or on any exception, and
 * closes the stream in finally on both paths.
 */
private fun imageToBase64(path: String?): String? {
    val data: ByteArray?
    if (TextUtils.isEmpty(path)) return null
    var inputStream: InputStream? = null
    var result: String? = null
    try {
        inputStream = FileInputStream(path)
        val len: Int = inputStream.available()
        data = ByteArray(len)
        inputStream.read(data)
        result = Base64.encodeToString(data, Base64.NO_WRAP)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}
