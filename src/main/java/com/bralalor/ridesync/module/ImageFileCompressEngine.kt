/*
 * Compresses a list of image Uris with Luban and reports each result through a key-value callback
 * keyed by the source. The value is the compressed file's absolute path on success, or null on
 * failure. Output files get a generated "CMP_" name that keeps the source extension.
 */
package com.bralalor.ridesync.module

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/** 图片文件压缩，使用luban 压缩  */
internal class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context,
        source: java.util.ArrayList<Uri?>,
        call: OnKeyValueResultCallbackListener
    ) {
        // Sources under 100 KB are skipped. By operator precedence the filter reads as (a non-http
        // image URL) or (not a GIF), so every non-GIF source is compressed, and a GIF only when it
        // is a local image URL.
        Luban.with(context).load(source).ignoreBy(100)
            .setRenameListener { filePath: String? ->
                val indexOf = filePath!!.lastIndexOf(".")
                // A path with no dot, such as "photo", gets ".jpg" as its extension.
                val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                DateUtils.getCreateFileName("CMP_") + postfix
            }
            .filter { source: String? ->
                return@filter PictureMimeType.isUrlHasImage(source) && !PictureMimeType.isHasHttp(
                    source
                ) || !PictureMimeType.isUrlHasGif(source)
            }
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String, compressFile: File) {
                    if (call != null) {
                        call.onCallback(source, compressFile.absolutePath)
                    }
                }

                override fun onError(source: String, e: Throwable) {
                    if (call != null) {
                        call.onCallback(source, null)
                    }
                }
            }).launch()
    }
}
