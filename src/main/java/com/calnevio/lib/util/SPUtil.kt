/*
 * put picks the editor method from the value's runtime type, and get reads with the getter that
 * matches the default's type. A key read with a default of another type than the one it was
 * written with makes SharedPreferences throw ClassCastException.
 */
package com.calnevio.lib.util

import android.content.Context

/**
 * Typed values in one SharedPreferences file; get returns the stored value in the type of the
 * default given. A null context means the application.
 */
object SPUtil {
    private const val FILE_NAME = "share_data"

    private fun prefs(context: Context?) = (context ?: Utils.getApp()).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(context: Context?, key: String, value: Any?) {
        val editor = prefs(context).edit()
        when (value) {
            // Null removes the key; other types, such as Double, are stored as their toString
            // text.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        editor.apply()
    }

    @JvmStatic
    fun get(context: Context?, key: String, default: Any): Any {
        val sp = prefs(context)
        // An absent key returns the default without calling any typed getter.
        if (!sp.contains(key)) return default
        return when (default) {
            is String -> sp.getString(key, default) ?: default
            is Int -> sp.getInt(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            is Long -> sp.getLong(key, default)
            else -> sp.getString(key, default.toString()) ?: default
        }
    }

    @JvmStatic
    fun remove(context: Context?, key: String) {
        prefs(context).edit().remove(key).apply()
    }
}
