/*
 * Copies one fixed log file from another app's external files folder into a vendorlog folder at
 * the root of external storage. It logs the name of each file in the source folder first. A
 * missing source, a failed folder creation or an IOException during the copy is logged under the
 * tag "dev" and ends the call.
 */
package com.bralalor.motoplay.utils

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object Test {

    fun copyFileFromDataToExternalStorage(context: Context) {
        // 源文件路径，根据实际情况修改
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val sourceDirectory = File("${externalStorageDirectory}/Android/data/com.bralalor.cfmotointernational/files/log")
        val sourceFile = File(sourceDirectory, "sourceFileName.txt")

        // 列举源文件夹里的所有文件，并输出它们的文件名
        val files = sourceDirectory.listFiles()
        // listFiles returns null when the folder is missing or unreadable, so the safe call skips
        // the listing in that case.
        files?.forEach { file ->
            Log.e("dev", file.name)
        }

        if (!sourceFile.exists() || !sourceFile.canRead()) {
            Log.e("dev", "Source file does not exist or is not readable.")
            return
        }

        // 目标文件夹路径
        val destinationDir = File(externalStorageDirectory, "vendorlog")

        // 确保目标目录存在
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            Log.e("dev", "Failed to create target directory.")
            return
        }

        // 目标文件
        val destinationFile = File(destinationDir, sourceFile.name)

        // 开始复制文件
        try {
            // use closes both streams even when a read or write throws, and an existing target
            // file is truncated.
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(destinationFile).use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at the end of the stream, so each pass writes only the bytes
                    // just read, up to 1024.
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                }
            }
            Log.i("dev", "File copied successfully.")
        } catch (e: IOException) {
            Log.e("dev", "Failed to copy file: ${e.message}")
        }
    }

}
