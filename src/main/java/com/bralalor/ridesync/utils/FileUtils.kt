/*
 * Downloads a video from a URL into the app's external Downloads folder, then copies it into the
 * device gallery under DCIM/<package name>, reporting each stage through OnFileDownLoaderListener.
 * downloadVideoToGallery first asks PermissionUtils for a permission chosen by SDK level, and
 * FileDownloader is started only when that request is granted. When the download completes, the
 * local path is rebuilt from the directory and getFileNameByUrl. Then one of two save paths runs:
 * below Android Q, a plain file copy followed by a media scan; from Q on, a MediaStore insert with
 * IS_PENDING set around the copy. Both save paths delete the downloaded file once the copy
 * succeeds.
 */
package com.bralalor.ridesync.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.calnevio.lib.util.PermissionUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files

/**
 * Holds no state; every entry point lives in the companion object, so callers use it without an
 * instance.
 */
class FileUtils {

    companion object {
        fun downloadVideoToGallery(activity: FragmentActivity, videoUrl: String, listener: OnFileDownLoaderListener) {
            // Runs with the permission result; on false nothing is started and the listener
            // receives no callback at all.
            val callback: (Boolean) -> Unit = { isGranted ->
                if (isGranted){
                    try {
                        FileDownloader.setup(activity) //初始化
                        // getExternalFilesDir returns null when external storage is unavailable;
                        // the null then goes into setPath, and string concatenation in completed
                        // turns it into a path starting with "null/".
                        val filePath: String? = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
                        // With the second argument true the path is taken as a directory, so
                        // completed has to rebuild the full file path itself.
                        FileDownloader.getImpl().create(videoUrl)
                            .setPath(filePath, true) //path是设置下载存放的路径，filepath 是设置文件的全路径
                            .setListener(object : FileDownloadListener() {
                                protected override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                    Log.e("zac", "isPending")
                                }

                                protected override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                    // Multiplying by 1f avoids integer division: 512 of 2048 bytes
                                    // gives 0.25, while 512 / 2048 would give 0.
                                    Log.e("zac", "download progress = " + 1f * soFarBytes / totalBytes)
                                }

                                protected override fun completed(task: BaseDownloadTask) {
                                    Log.e("zac", "download completed") //可以通过task.getPath()获得文件的路径
                                    val fileUrl = filePath + "/" + getFileNameByUrl(videoUrl) //path是下载存放的目录，getFileNameByUrl是具体的文件名字

                                    // Success is reported before the gallery copy, so the path
                                    // handed out is the temporary file that the save step deletes
                                    // afterwards.
                                    listener.onDownloadSuccess(fileUrl)

                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        saveVideoToAlbumBeforeQ(activity, fileUrl, listener)
                                    } else {
                                        saveVideoToAlbumAfterQ(activity, fileUrl, listener)
                                    }
                                }

                                protected override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                    Log.e("zac", "isPaused")
                                }

                                protected override fun error(task: BaseDownloadTask, e: Throwable?) {
                                    listener.onDownloadFailed(e)
                                    Log.e("zac", "download Error " + e?.message)
                                }

                                protected override fun warn(task: BaseDownloadTask) {
                                    Log.e("zac", "There is a warning!")
                                }
                            }).start()
                        // Called right after the task is started, not from a downloader callback.
                        listener.onDownloadStart()
                    } catch (ex: Exception) {
                        // Any exception while setting up or starting the download is only logged;
                        // the listener is not told about it.
                        ex.printStackTrace()
                        Log.e("zac", "download exception :" + ex.message + " ")
                    }
                }
            }
            // SDK 34 and above asks with code 20, SDK 33 with 19 and anything lower with 10;
            // PermissionUtils interprets these codes.
            if (Build.VERSION.SDK_INT >= 34) {
                PermissionUtils(activity).askPermission(
                    20,
                    "请给权限",
                ) { callback(it) }
            } else if (Build.VERSION.SDK_INT >= 33) {
                PermissionUtils(activity).askPermission(
                    19,
                    "请给权限",
                ) { callback(it) }
            } else {
                PermissionUtils(activity).askPermission(
                    10,
                    "请给权限",
                ) { callback(it) }
            }
        }

        /**
         * 根据视频下载 的url获取到视频文件名，即文件名加后缀名（扩展名）
         *
         * @param url 视频下载 的url地址
         * @return string 下载视频后保存在本地的文件名
         */
        fun getFileNameByUrl(url: String): String {
            var url = url
            // Keeps only the text after the last slash; with no slash, lastIndexOf returns -1 and
            // the whole string is kept.
            url = url.substring(url.lastIndexOf("/") + 1)
            // Cuts at the first "?", so "clip.mp4?t=1" becomes "clip.mp4"; without a query the
            // name is returned unchanged.
            return if (url.indexOf("?") == -1) {
                url.substring(0, url.length)
            } else {
                url.substring(0, url.indexOf("?"))
            }
        }


        /**
         * 保存视频 Q版本之前的保存方式
         *
         * @param context       context
         * @param videoFilePath path
         * @param listener      Listener
         * @return result
         */
        @Deprecated("") //@Deprecated,过时的,Android Q 之前版本的保存到相册的方法
        private fun saveVideoToAlbumBeforeQ(
            context: Context,
            videoFilePath: String,
            listener: OnFileDownLoaderListener
        ): Boolean {
            // Ends up true only when the copy succeeded and the source file was then deleted.
            var result = false
            // The target is DCIM/<package name>/<source file name>.
            val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val sourceFile = File(videoFilePath) //源文件
            val saveFile = File(
                movies,
                context.packageName + File.separator + sourceFile.name
            ) //保存的目标文件
            var inputStream: FileInputStream? = null
            var bufferedOutputStream: BufferedOutputStream? = null
            try {
                inputStream = FileInputStream(sourceFile)
                // The mkdirs result is ignored; if the folder cannot be created, FileOutputStream
                // throws and the catch reports the failure.
                saveFile.parentFile?.mkdirs()
                bufferedOutputStream = BufferedOutputStream(FileOutputStream(saveFile))
                val buffer = ByteArray(1024)
                var i: Int
                // read returns -1 at end of file, which ends the loop; a 2500-byte file is copied
                // as chunks of 1024, 1024 and 452.
                while (inputStream.read(buffer).also { i = it } > 0) {
                    bufferedOutputStream.write(buffer, 0, i)
                }
                // Pushes the buffered tail to the file before the scan is requested; the streams
                // are closed only later, in finally.
                bufferedOutputStream.flush()
                //通知系统进行扫描
                MediaScannerConnection.scanFile(
                    context, arrayOf(saveFile.absolutePath),
                    arrayOf("video/*")
                ) { _, _ -> }

                // Reported before the source is deleted, so the return value reflects the
                // deletion, not the copy.
                listener.onSaveToGallerySuccess()
                result = sourceFile.delete() //删除临时视频文件
            } catch (e: Exception) {
                e.printStackTrace()
                // The downloaded file is removed on failure too, so a failed copy leaves no local
                // copy behind.
                sourceFile.delete()
                listener.onSaveToGalleryFailed(e)
            } finally {
                try {
                    inputStream?.close()
                    bufferedOutputStream?.close()
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                }
            }
            return result
        }


        /**
         * 保存视频 Q版本之后的保存方式
         *
         * @param context       context
         * @param videoFilePath path
         * @param listener      Listener
         * @return
         */
        private fun saveVideoToAlbumAfterQ(
            context: Context,
            videoFilePath: String,
            listener: OnFileDownLoaderListener
        ): Boolean {
            var result = false
            try {
                val localContentResolver = context.contentResolver
                val tempFile = File(videoFilePath)
                // With IS_PENDING set to 1, the new entry stays hidden from other apps until the
                // update below clears it.
                val localContentValues = getVideoContentValues(
                    context,
                    tempFile, System.currentTimeMillis()
                )
                //封装视频数据的uri对象
                val localUri = localContentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    localContentValues
                )
                // When insert returns null, the copy is skipped and localUri!! below throws; the
                // catch then reports a save failure.
                if (localUri != null) {
                    copyFileAfterQ(context, localContentResolver, tempFile, localUri)
                }
                // Cleared so that the update changes only IS_PENDING.
                localContentValues.clear()
                localContentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                context.contentResolver.update(localUri!!, localContentValues, null, null)
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        localUri
                    )
                )

                //删除临时的视频文件
                tempFile.delete()
                // Reached only after insert, copy, update and broadcast have all run without
                // throwing.
                listener.onSaveToGallerySuccess()
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
                // Unlike the pre-Q path, this catch does not delete the downloaded file.
                listener.onSaveToGalleryFailed(e)
                result = false
            }
            return result
        }

        /**
         * 获取视频的参数
         *
         * @param file 源文件
         * @param timeMillis 创建的时间
         * @return values
         */
        fun getVideoContentValues(context: Context?, file: File, timeMillis: Long): ContentValues {
            val values = ContentValues()
            //兼容Android Q和以下版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH exists only from Q on; with a null context, the string template
                // produces "DCIM/null".
                @Suppress("DEPRECATION")
                values.put(
                    MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM
                            + File.separator + context?.packageName
                )
            }
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // The caller clears this flag with a later update once the bytes are written.
            values.put(MediaStore.Video.Media.IS_PENDING, 1)
            // Points at the temporary download path, not at the final gallery location.
            values.put(MediaStore.Video.Media.DATA, file.absolutePath)
            // One timestamp is used for taken (milliseconds), modified and added (seconds).
            values.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis)
            values.put(MediaStore.Video.Media.TITLE, file.name)
            // A timeMillis of 5_000_123 is stored as 5000 seconds here and in DATE_ADDED.
            values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis / 1000)
            values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis / 1000)
            // file.length() gives 0 for a missing file, so SIZE would be 0.
            values.put(MediaStore.Video.Media.SIZE, file.length())
            return values
        }

        @Throws(IOException::class)
        private fun copyFileAfterQ(
            context: Context,
            localContentResolver: ContentResolver,
            tempFile: File,
            localUri: Uri
        ) {
            // Copies only when both the device and the app's target SDK are Q or newer; otherwise
            // nothing is written to the MediaStore entry and the file is not deleted here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q
            ) {
                val outputStream = localContentResolver.openOutputStream(localUri)
                try {
                    Files.copy(tempFile.toPath(), outputStream)
                } finally {
                    // The stream is closed even if Files.copy throws; that exception still
                    // propagates to saveVideoToAlbumAfterQ.
                    outputStream?.close()
                }
                // The caller deletes the same file again after the update, which then has nothing
                // left to remove.
                tempFile.delete()
            }
        }
    }



    /**
     * A failed download produces only onDownloadFailed. A completed download produces
     * onDownloadSuccess followed by one of the two gallery callbacks.
     */
    interface OnFileDownLoaderListener {        //下载文件的 接口回调
        fun onDownloadStart()  // 开始下载
        fun onDownloadSuccess(filePath: String?)  //已经下载完成
        fun onDownloadFailed(e: Throwable?)  //下载失败
        fun onSaveToGallerySuccess()  //存到本地相册成功
        fun onSaveToGalleryFailed(e: Throwable?)  //存到本地相册失败
    }


}
