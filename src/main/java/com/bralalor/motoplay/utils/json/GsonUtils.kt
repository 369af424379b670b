package com.bralalor.motoplay.utils.json

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
