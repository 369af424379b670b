package com.bralalor.ridesync.utils

import android.util.Log

import com.calnevio.lib.util.GsonUtils

/**
 *@Description: GsonExt
 */
const val TAG = "GsonExt"

/**
 * 扩展函数 - 将对象转换成 json 字符串
 */
fun Any.toJsonString(): String = GsonUtils.toJson(this)

@JvmName("toJsonStringOf")
fun toJsonString(value: Any): String = value.toJsonString()

/**
 * 扩展函数 - 将  json 字符串转换成 对象
 * @param clazz 对象
 */
fun<T> String.jsonToObj(clazz: Class<T>): T? {
    // Any parse exception is logged and turned into null. A null result can mean either JSON
    // "null" or a parse failure.
    try {
        return GsonUtils.fromJson<T>(this, clazz)
    } catch (e: Exception) {
        Log.e(TAG, "json 解析异常")
        e.printStackTrace()
    }
    return null
}
