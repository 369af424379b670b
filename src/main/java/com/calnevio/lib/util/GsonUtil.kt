/*
 * Converts objects to and from JSON text with one shared Gson instance.
 */
package com.calnevio.lib.util

import com.google.gson.Gson

object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
