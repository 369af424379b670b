/*
 * Saves images and videos that a WebView page asks for into the device's shared media, then
 * reports the outcome by calling a named JavaScript callback. The options JSON supplies a url plus
 * success and fail callback names. Images are fetched as bitmaps by Glide, written as PNG into the
 * external cache and inserted into MediaStore. Videos are downloaded by AndroidDownloadManager,
 * then copied into MediaStore on SDK 29 and up, or into DCIM/<package> below it. Most outcomes end
 * in evaluateJavascript with a GsonUtils-serialized WebStateBean of 200 or 500; a few input errors
 * end with no callback. The file also has plain helpers that write, read and delete bitmap files
 * at a given path.
 */
package com.bralalor.ridesync.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.WebView
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bralalor.ridesync.entity.resp.WebStateBean
import com.bralalor.ridesync.utils.manager.AndroidDownloadManager
import com.bralalor.ridesync.utils.manager.AndroidDownloadManagerListener
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import org.json.JSONObject

object SaveFileUtil {
    /**
     * Each dotted segment becomes a JSON-quoted property key on window, so "app.onSave" gives
     * window["app"]["onSave"], and a segment is read as a key rather than as script text.
     */
    private fun callbackExpression(name: String): String =
        "window" + name.split('.').joinToString("") { "[${JSONObject.quote(it)}]" }

    /**
     * The options must hold string keys success, fail and url. Bad JSON or a missing key throws
     * inside the try and is swallowed, so the page gets no callback at all.
     */
    fun saveWebImage(activity:Activity, webView: WebView, options:String){
        try {
            val jsonObject = JSONObject(options)
            val success = jsonObject.getString("success")
            val faile = jsonObject.getString("fail")
            val url = jsonObject.getString("url")

            val customTarget= object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Glide calls onResourceReady on the main thread, so the PNG write and
                    // MediaStore insert run on a new thread instead.
                    Thread {
                        saveBitmapToAlbum(activity, resource, webView, success, faile)
                    }.start()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ThreadUtils.runOnUiThread {
                        webView.evaluateJavascript("${callbackExpression(faile)}('${GsonUtils.toJson(WebStateBean(500))}')") {
                        }
                    }
                }

                // A cleared load reports the same 500 to the fail callback as a failed load.
                override fun onLoadCleared(placeholder: Drawable?) {
                    ThreadUtils.runOnUiThread {
                        webView.evaluateJavascript("${callbackExpression(faile)}('${GsonUtils.toJson(WebStateBean(500))}')") {
                        }
                    }
                }

            }
            // Glide.with(activity) ties the request to the activity's lifecycle.
            Glide.with(activity).asBitmap().load(url).into(customTarget)
        } catch (e: Exception) {
        }
    }


    /**
     * Runs off the UI thread when called from saveWebImage, which is why each WebView call is
     * posted through runOnUiThread. It returns the cache file path on success and "" on any
     * exception. The file name is the current time in milliseconds plus ".png".
     */
    fun saveBitmapToAlbum(activity: Activity, bitmap: Bitmap, webView: WebView, success: String, faile: String): String {
        val externalCacheDir = File(activity.externalCacheDir, "image")
        if (!externalCacheDir.exists()) {
            externalCacheDir.mkdir()
        }
        val fileName = "${System.currentTimeMillis()}.png"
        val resultFile = File(externalCacheDir, fileName)
        try {
            val fileOutputStream: FileOutputStream = FileOutputStream(resultFile)
            try {
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
            // The PNG is copied into the MediaStore images collection under fileName. The cache
            // file itself stays in place.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), resultFile.absolutePath, fileName, null as String?)
            // Both broadcasts ask the media scanner to index the same cache file, using two URI
            // forms of one path.
            activity.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(StringBuilder().append("file://").append(resultFile.absolutePath).toString())))
            activity.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(File(resultFile.path))))
            ThreadUtils.runOnUiThread {
                webView.evaluateJavascript("${callbackExpression(success)}('${GsonUtils.toJson(WebStateBean(200))}')") {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ThreadUtils.runOnUiThread {
                webView.evaluateJavascript("${callbackExpression(faile)}('${GsonUtils.toJson(WebStateBean(500))}')") {
                }
            }
            return ""
        }

        return resultFile.path
    }

    /**
     * Parses the options the same way as saveWebImage, but logs a bad-JSON failure and still sends
     * no callback. The download is started from a new thread.
     */
    fun saveVedioWebUtils(activity: Activity, webView: WebView, options: String) {
        try {
            val jsonObject = JSONObject(options)
            val success = jsonObject.getString("success")
            val faile = jsonObject.getString("fail")
            val url = jsonObject.getString("url")
            Thread {
                saveVideoToGallery(activity, url, webView, success, faile)
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On success, the SDK level picks the copy route: below 29 a plain file copy into DCIM,
     * otherwise a MediaStore insert. A null path ends with no callback. Exceptions thrown while
     * setting up the download are only logged.
     */
    fun saveVideoToGallery(activity: Activity, videoUrl: String, webView: WebView, success: String, faile: String) {
        try {
            AndroidDownloadManager(activity, videoUrl).setListener(object : AndroidDownloadManagerListener {
                override fun onPrepare() {
                    //准备开始下载
                }

                override fun onSuccess(path: String?) {
                    path?.let {
                        if (Build.VERSION.SDK_INT < 29) {
                            saveVideoToAlbumBeforeQ(activity, it, webView, success, faile)
                        } else {
                            saveVideoToAlbumAfterQ(activity, it, webView, success, faile)
                        }
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    webView.evaluateJavascript("${callbackExpression(faile)}('${GsonUtils.toJson(WebStateBean(500))}')") {
                    }
                }
            }).download()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * datetaken gets timeMillis in milliseconds; date_modified and date_added get it in seconds. relative_path,
     * DCIM/<packageName>, is set only on SDK 29 and up. A null context gives the folder name
     * "null".
     */
    fun getVideoContentValues(context: Context?, file: File, timeMillis: Long): ContentValues {
        val localContentValues = ContentValues()
        if (Build.VERSION.SDK_INT >= 29) {
            localContentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + context?.packageName);
        }
        localContentValues.put("_display_name", file.name)
        localContentValues.put("mime_type", "video/mp4")
        // is_pending 1 keeps the row hidden from other apps until saveVideoToAlbumAfterQ sets it
        // to 0 after the copy.
        localContentValues.put("is_pending", 1)
        localContentValues.put("_data", file.absolutePath)
        localContentValues.put("datetaken", timeMillis)
        localContentValues.put("title", file.name)
        localContentValues.put("date_modified", timeMillis / 1000)
        localContentValues.put("date_added", timeMillis / 1000)
        localContentValues.put("_size", file.length())
        return localContentValues
    }

    /**
     * Steps run in order: insert a pending row, stream the temp file into it, set is_pending to 0,
     * broadcast, then delete the temp file. Clearing the flag only after the copy keeps a
     * half-written video from being listed. The result is true after success is called and false
     * after fail is called.
     */
    fun saveVideoToAlbumAfterQ(context: Context, videoFile: String, webView: WebView, success: String, faile: String): Boolean {
        try {
            val file = File(videoFile)
            val localContentResolver = context.contentResolver
            val localContentValues = getVideoContentValues(context, file, System.currentTimeMillis())
            // insert can return null. The !! then throws into the catch, which logs and calls
            // fail.
            val localUri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues)
            // Bytes are written here only when targetSdkVersion is 29 or more, as checked in
            // copyFileAfterQ.
            copyFileAfterQ(context, localContentResolver, file, localUri!!)
            localContentValues.clear()
            localContentValues.put("is_pending", 0)
            localContentResolver.update(localUri, localContentValues, null, null)
            context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri))
            // copyFileAfterQ may already have deleted the temp file; deleting a missing file just
            // returns false.
            file.delete()
            webView.evaluateJavascript("${callbackExpression(success)}('${GsonUtils.toJson(WebStateBean(200))}')") {}
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            webView.evaluateJavascript("${callbackExpression(faile)}('${GsonUtils.toJson(WebStateBean(500))}')") {}
        }
        return false
    }

    /**
     * Copies the temp file into DCIM/<package>/<name> in 1 KB chunks, scans it, and deletes the
     * temp file on both success and failure. Both streams are closed in finally, whichever path
     * ran.
     */
    @Suppress("DEPRECATION")
    fun saveVideoToAlbumBeforeQ(context: Context, videoFile: String, webView: WebView, success: String, faile: String): Boolean {
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val file = File(videoFile)
        val newFile = File(folder, context.packageName + File.separator + file.name)

        var fis: FileInputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            fis = FileInputStream(file)
            // the per-app folder under DCIM may not exist yet
            newFile.parentFile?.mkdirs()
            bos = BufferedOutputStream(FileOutputStream(newFile)) //建立一个新的文件
            val buffer = ByteArray(1024)
            var len: Int
            // read returns -1 at end of stream, so the > 0 test ends the loop there.
            while (fis.read(buffer).also { len = it } > 0) {
                bos.write(buffer, 0, len)
            }
            bos.flush()
            MediaScannerConnection.scanFile(
                context, arrayOf(newFile.absolutePath), arrayOf("video/*")
            ) { _, _ -> }
            file.delete() //删除temp文件
            webView.evaluateJavascript("${callbackExpression(success)}('${GsonUtils.toJson(WebStateBean(200))}')") {}
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete() //删除temp文件
            webView.evaluateJavascript("${callbackExpression(faile)}('${GsonUtils.toJson(WebStateBean(500))}')") {}
        } finally {
            try {
                fis?.close()
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Returns without writing anything below SDK 29 or when the app targets below 29. A null
     * stream from openOutputStream makes !! throw into the caller's catch, which sends fail. use
     * closes the stream even when the copy throws.
     */
    private fun copyFileAfterQ(
        context: Context,
        localContentResolver: ContentResolver,
        tempFile: File,
        localUri: Uri
    ) {
        if (Build.VERSION.SDK_INT < 29) {
            return
        }

        val targetSdkVersion = context.applicationInfo.targetSdkVersion

        if (targetSdkVersion < 29) {
            return
        }

        val outputStream = localContentResolver.openOutputStream(localUri)

        outputStream!!.use {
            Files.copy(tempFile.toPath(), it)
        }

        tempFile.delete()

    }

    /**
     * Writes a full-quality PNG to filePath, replacing any existing file. Any exception, including
     * a missing parent folder, is logged and gives false.
     */
    fun saveBitmapToLocalStorage(bitmap: Bitmap, filePath: String): Boolean {
        return try {
            FileOutputStream(filePath).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * decodeFile returns null for a missing or undecodable file, so null covers both that case and
     * a thrown exception.
     */
    fun loadBitmapFromLocalStorage(filePath: String): Bitmap? {
        return try {
            BitmapFactory.decodeFile(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * true means a regular file existed and delete ran without throwing. A missing path or a
     * directory gives false.
     */
    fun deleteBitmapFile(filePath: String): Boolean {
        val file = File(filePath)
        return if (file.exists() && file.isFile) {
            try {
                file.delete()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else false
    }


}
