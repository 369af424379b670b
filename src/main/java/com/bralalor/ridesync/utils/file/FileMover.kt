/*
 * Moves a file into the current user's trail download folder and keeps its name. A later
 * downloadTrail for a URL ending in the same name then finds the file there and skips the
 * download.
 */
package com.bralalor.ridesync.utils.file

import java.io.File

// 这个类用来移动路线文件到足迹下载目录
object FileMover {

    /**
     * 移动文件到指定目录
     * @param source 要移动的文件，完整的文件路径包含，如：GPX路线文件路径
     * @return 表示移动结果
     */
    fun moveSingleFile(source: String?): Boolean {
        // A null path moves nothing and reports failure.
        source ?: return false
        val sourceFile = File(source)
        val destinationFolder = File(AWSFileDownloader.trailDownloadDir)
        if (!destinationFolder.exists()) {
            destinationFolder.mkdirs()
        }
        val destinationFile = File(AWSFileDownloader.trailDownloadDir + sourceFile.name)
        // The result of renameTo is the result of the move. It is false if the rename fails, for
        // example when the source does not exist.
        return sourceFile.renameTo(destinationFile)
    }
}
