/*
 * Sends log messages to Logcat and, when enabled, to a per-day text file under the public
 * Documents directory, and can hand that file to a share chooser. init must run first: it stores
 * the application, the two flags and the folder, then tries to create the file. Each logD or logE
 * call prints when printLog is on and the message is non-null. When saveLog is on, it then passes
 * through save, which calls mkLogFileIfNotExists to check permissions and move to the current
 * day's file before appending one line. share reads the same file field, so it has something to
 * send only after a file was created.
 */
package com.bralalor.log

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Log日志工具类
 * 初始化调用: CFLog.init(application, projectPath, saveLog, printLog)
 */
object CFLog {
    private const val TAG: String = "CFLog"
    /**
     * Used only for permission checks; while it is null, checkStoragePermissions returns false and
     * no log is ever saved.
     */
    private var application: Application? = null
    /**
     * The current day's log file; it stays null until mkLogFileIfNotExists runs with permissions
     * granted and a Documents directory available, and it is the file that share sends.
     */
    private var file: File? = null
    private var printLog = false//打印Log
    private var saveLog = false//保存Log
    /**
     * Folder below the public Documents directory; init replaces it, so projectPath app gives
     * /app/log.
     */
    private var path: String = "/bralalor/log"

    @SuppressLint("SimpleDateFormat")
    private val simpleDateFormatForFileName = SimpleDateFormat("yyyy_MM_dd", Locale.CHINESE)

    @SuppressLint("SimpleDateFormat")
    private val simpleDateFormatForLogTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINESE)

    /**
     * 初始化
     */
    fun init(application: Application, projectPath:String,saveLog: Boolean, printLog: Boolean): CFLog {
        this.saveLog = saveLog
        this.printLog = printLog
        this.application = application
        this.path = "/$projectPath/log"
        // 确保日志文件创建
        mkLogFileIfNotExists()
        return this
    }

    /**
     * 打印日志到控制台
     */
    fun logD(tag: String? = TAG, message: String?) {
        // A null message is not printed, but the save step below still runs, and string
        // interpolation writes the text null.
        if (printLog && message != null) {
            Log.d(tag ?: TAG, message)
        }
        if (saveLog) {
            // The trailing newline ends the saved line; an empty message becomes just a newline,
            // which save treats as blank and drops.
            save(tag ?: TAG, "D", "$message\n")
        }
    }

    /**
     * 打印日志到控制台
     */
    fun logD(message: String?) {
        // Behaves like the tagged overload with TAG fixed; a one-argument call resolves to this
        // overload instead of using the default tag parameter.
        if (printLog && message != null) {
            Log.d(TAG, message)
        }
        if (saveLog) {
            save(TAG, "D", "$message\n")
        }
    }

    /**
     * 打印日志到控制台
     */
    fun logE(tag: String? = TAG, message: String?) {
        if (printLog && message != null) {
            Log.e(tag ?: TAG, message)
        }
        if (saveLog) {
            save(tag ?: TAG, "E", "$message\n")
        }
    }

    /**
     * 打印日志到控制台
     */
    fun logE(message: String?) {
        if (printLog && message != null) {
            Log.e(TAG, message)
        }
        if (saveLog) {
            save(TAG, "E", "$message\n")
        }
    }

    // 检查存储权限
    private fun checkStoragePermissions(): Boolean {
        val application: Application? = this.application
        if (application == null) {
            Log.e(TAG,"您没有调用初始化方法 init(),请在application中调用初始化方法")
            return false
        }
        // From API 33 all three media read permissions must be granted; below it both external
        // storage read and write are needed, and any single denial returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.READ_MEDIA_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
            if (ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
            if (ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
            if (ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    // 创建日志文件
    private fun mkLogFileIfNotExists(): Boolean {
        // With saving off no file is ever created, so share later reports a creation failure.
        if (!saveLog) return false
        // The file name is recomputed when the file is missing or deleted, or when the date has
        // changed, so logging past midnight moves on to the new day's file.
        val todayName = this.simpleDateFormatForFileName.format(System.currentTimeMillis()) + "_log.txt"
        // For example, yesterday's file may still exist, but its name differs from todayName, so a
        // new path is built; when the name matches and the file exists, nothing is touched.
        if (file == null || file != null && !file!!.exists() || file!!.name != todayName) {
            if (!checkStoragePermissions()) {
                return false // 没有权限，退出方法
            }
            // 获取外部存储的公共文档目录的路径
            val sdCardPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            // If the Documents directory is unavailable, file keeps its previous value and the
            // final check decides the result.
            if (sdCardPath != null) {
                // 完整路径
                val logDirPath = sdCardPath.path + path
                val logDir = File(logDirPath)
                // 确保存在该目录
                if (!logDir.exists()) {
                    logDir.mkdirs()
                }
                val logFilePath =
                    logDirPath + "/" + this.simpleDateFormatForFileName.format(System.currentTimeMillis()) + "_log.txt"
                file = File(logFilePath)
                // 如果文件不存在，则创建文件
                if (!file!!.exists()) {
                    try {
                        file!!.createNewFile()
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to create log file: " + e.message)
                    }
                }
            }
        }
        // True only when a file object is set and exists on disk, which save requires before
        // writing.
        return file != null && file!!.exists()
    }

    // 写入日志
    @RequiresPermission(anyOf = [Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES])
    private fun save(tag: String, level: String, content: String?) {
        // Every caller in this object appends a newline, so this check catches empty messages
        // rather than null ones.
        if (content == null || content.isBlank()) return
        if (!mkLogFileIfNotExists()) return
        try {
            // Opens the file in append mode, so each call adds to the end of the day's file; use
            // closes the stream even if write throws.
            FileOutputStream(file, true).use { fileOutputStream ->
                val logTime = this.simpleDateFormatForLogTime.format(System.currentTimeMillis())
                // One line holds the timestamp, tag, level letter and message, separated by fixed
                // runs of spaces; the line break comes from content.
                val logMsg = "$logTime    $tag               $level                  $content"
                fileOutputStream.write(logMsg.toByteArray())
                fileOutputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 分享日志文件
     */
    fun share(context: Context): String {
        // Returns a status text instead of throwing; file is set only after mkLogFileIfNotExists
        // has run with saving on and permissions granted.
        if (file == null) return "日志文件创建失败"
        if (file != null) {
            if (file?.exists() == false) {
                return "日志文件创建失败"
            }
            if (file?.length() == 0L) {
                return "日志文件无内容"
            }
            // This authority must match a FileProvider registered for this package, otherwise
            // getUriForFile throws; LogProvider builds the same string.
            val authority = context.packageName + ".customfileprovider"
            val fileUri: Uri = FileProvider.getUriForFile(context, authority, file!!)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            // Lets the app the user picks read the content URI that the intent carries.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NEW_TASK must be on the chooser that is started, so a non-activity context can share
            context.startActivity(Intent.createChooser(shareIntent, "Share Log File").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return "分享成功!"
    }
}
