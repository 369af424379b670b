/*
 * Compresses picked images with Luban in place on the picker's LocalMedia list. Each media's
 * available path becomes a Uri, Luban compresses the ones that pass its filter, and per-index
 * callbacks write the result back into the same list entry. The listener receives the whole list,
 * either at once when it is empty or after the callback for the last index has run.
 */
package com.bralalor.ridesync.module

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/** 图片压缩，使用luban 压缩  */
@Deprecated("")
internal class ImageCompressEngine : CompressEngine {
    override fun onStartCompress(
        context: Context,
        list: ArrayList<LocalMedia>,
        listener: OnCallbackListener<ArrayList<LocalMedia>>
    ) {
        val list_uri = ArrayList<Uri?>()
        for (i in list.indices) {
            val media = list[i]
            var availablePath: String? = media.availablePath

            val uri: Uri?
            if (PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(
                    availablePath
                )
            ) {
                uri = Uri.parse(availablePath)
            } else {
                uri = Uri.fromFile(File(availablePath))
            }
            list_uri.add(uri)
        }
        if (list_uri.size == 0) {
            listener.onCall(list)
            return
        }

        // Sources below 100 KB are left as they are, and the filter lets through only image URLs
        // that are not http ones.
        Luban.with(context).load(list_uri).ignoreBy(100)
            .filter { source: String? ->
                return@filter if (PictureMimeType.isUrlHasImage(source) && !PictureMimeType.isHasHttp(
                        source
                    )
                ) {
                    true
                } else {
                    false
                }
            }
            .setRenameListener { filePath: String? ->
                val indexOf = filePath!!.lastIndexOf(".")
                // Keeps the extension after the last dot, so "IMG_1.png" yields a generated "CMP_"
                // name ending in ".png"; a path with no dot gets ".jpg".
                val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                DateUtils.getCreateFileName("CMP_") + postfix
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(index: Int, compressFile: File) {
                    val media = list[index]
                    if (compressFile.exists() && !TextUtils.isEmpty(compressFile.absolutePath)) {
                        media.isCompressed = true
                        media.compressPath = compressFile.absolutePath
                        // sandboxPath points at the compressed file only when
                        // SdkVersionUtils.isQ() is true; otherwise it is cleared.
                        media.sandboxPath = if (SdkVersionUtils.isQ()) media.compressPath else null
                    }
                    if (index == list.size - 1) {
                        listener.onCall(list)
                    }
                }

                override fun onError(index: Int, e: Throwable) {
                    // Index -1 matches no list entry, so it is skipped.
                    if (index != -1) {
                        val media = list[index]
                        media.isCompressed = false
                        media.compressPath = null
                        media.sandboxPath = null
                        if (index == list.size - 1) {
                            listener.onCall(list)
                        }
                    }
                }
            }).launch()
    }
}
