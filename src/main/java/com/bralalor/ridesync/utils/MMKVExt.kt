package com.bralalor.ridesync.utils

import com.tencent.mmkv.MMKV

/**
 * 从 Mmkv 存储中获取文本
 */
inline fun String.getStringFromMMKV() = MMKV.defaultMMKV().decodeString(this)?:""


/**
 * 从 Mmkv 存储中获取 Long
 */
inline fun String?.getLongFromMMKV() = MMKV.defaultMMKV().decodeLong(this)


/**
 * 从 Mmkv 存储中获取 Boolean
 */
inline fun String?.getBooleanFromMMKV(defaultVal: Boolean = false) = MMKV.defaultMMKV().getBoolean(this, defaultVal)


/**
 *  从 Mmkv 存储中获取 Json 字符串并转为对象
 */
inline fun <T> getObjFromMMKV(key: String, clazz: Class<T>): T? {
    // A missing or blank stored string returns null instead of being parsed.
    MMKV.defaultMMKV().decodeString(key)?.let {
        if (it.isNotBlank()) {
            return it.jsonToObj(clazz)
        }
    }
    return null
}

/**
 * 将其转为 Json 保存到 Mmkv 中
 */
inline fun Any?.saveAsJsonStrToMMKV(key: String) {
    // A null receiver writes nothing and keeps any existing value.
    if (this == null) return
    this.toJsonString().saveToMMKVWithKey(key)
}


/**
 * 存到 Mmkv 中
 */
inline fun String?.saveToMMKVWithKey(key: String?) {
    // A null value or key is ignored and does not clear the old value; use removeFromMMKV() for
    // that.
    if(this == null || key == null) return
    MMKV.defaultMMKV().encode(key, this)
}

/**
 * 存到 Mmkv 中
 */
inline fun Boolean?.saveToMMKVWithKey(key: String?) {
    if(this == null || key == null) return
    MMKV.defaultMMKV().encode(key, this)
}

/**
 * 存到 Mmkv 中
 */
inline fun Long?.saveToMMKVWithKey(key: String?) {
    if(this == null || key == null) return
    MMKV.defaultMMKV().encode(key, this)
}


/**
 * 从 Mmkv 中移除
 */
inline fun String?.removeFromMMKV() {
    if (this == null) return
    MMKV.defaultMMKV().remove(this)
}

// The same helpers in the plain form (key or value first) that the team-ride screens call.
@JvmName("getLongFromMMKVKey")
fun getLongFromMMKV(key: String?) = key.getLongFromMMKV()

@JvmName("getBooleanFromMMKVKey")
fun getBooleanFromMMKV(key: String?, defaultVal: Boolean = false) = key.getBooleanFromMMKV(defaultVal)

@JvmName("removeFromMMKVKey")
fun removeFromMMKV(key: String?) = key.removeFromMMKV()

@JvmName("saveStringToMMKV")
fun saveToMMKVWithKey(value: String?, key: String?) = value.saveToMMKVWithKey(key)

@JvmName("saveBooleanToMMKV")
fun saveToMMKVWithKey(value: Boolean?, key: String?) = value.saveToMMKVWithKey(key)

@JvmName("saveLongToMMKV")
fun saveToMMKVWithKey(value: Long?, key: String?) = value.saveToMMKVWithKey(key)

@JvmName("saveAsJsonToMMKV")
fun saveAsJsonStrToMMKV(value: Any?, key: String) = value.saveAsJsonStrToMMKV(key)
