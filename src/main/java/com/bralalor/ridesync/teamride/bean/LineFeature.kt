/*
 * Builds a GeoJSON Feature that wraps a LineString. Callers append points with addPoint, toJson
 * serializes the whole object through GsonUtils, and saveAsFile writes that JSON into the app's
 * files directory, returning the absolute path.
 */
package com.bralalor.ridesync.teamride.bean

import android.content.Context
import android.util.Log

import com.calnevio.lib.util.GsonUtils
import com.bralalor.ridesync.manage.UserInfoManage

import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 功能：线路
 */
class LineFeature(
    val type: String = "Feature",
) {
    val geometry: Geometry = Geometry()
    val properties: Properties = Properties()
    val id: String = "way/7775826"

    // 将当前对象转换为 JSON 字符串
    fun toJson(): String {
        return GsonUtils.toJson(this) // 使用 Gson 库进行序列化
    }

    /**
     * 保存为文件
     */
    fun saveAsFile(context: Context): String {
        val json = this.toJson()
        // 文件名：用户昵称 + 时间戳
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        // A missing user info renders the nickname as the text null, and two saves within the same
        // second reuse the name, so FileWriter overwrites the earlier file.
        val fileName =
            "${UserInfoManage.getUserInfo()?.nickName}${sdf.format(System.currentTimeMillis())}line.geojson"
        val file = File(context.filesDir, fileName)

        try {
            FileWriter(file).use { writer ->
                writer.write(json)
                writer.flush()
            }
            Log.e("zac", "文件已保存:$fileName")
            return file.absolutePath
        } catch (e: Exception) {
            println("保存文件时发生错误: ${e.message}")
        }
        // This is reached only when writing throws, and the empty string signals that failure.
        return ""
    }

    /**
     * 存储线路上的点
     */
    class Geometry {
        var coordinates = arrayListOf<Array<Double>>()
        var type = "LineString"
    }

    data class Properties(
        var id: String = "7775826",
        var name: String = "Lauderdale County 75",
        var country: String = "7775826",
        var forbidden: String = "false",
        var distance: String = "6.18",
        var max: String = "u",
        var tag: List<String> = listOf("a", "u")
    )

    /**
     * 添加点
     */
    fun addPoint(lat: Double, lng: Double) {
        /**
         * GeoJSON positions are longitude first, so addPoint(30.5, 120.1) stores [120.1, 30.5].
         */
        geometry.coordinates.add(arrayOf(lng, lat))
    }
}
