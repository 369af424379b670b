/*
 * Reads and writes values in the default MMKV instance by key. Objects go through JSON:
 * saveAsJsonStrToMMKV serializes with toJsonString and stores the string, and getObjFromMMKV reads
 * it back and parses it with jsonToObj, so both sides need the same key and class. Writers skip
 * null values or keys, and only removeFromMMKV deletes an entry.
 */
package com.bralalor.motoplay.utils.ext

import com.tencent.mmkv.MMKV

fun getStringFromMMKV(key: String): String {
    // A missing key yields an empty string instead of null.
    return MMKV.defaultMMKV().decodeString(key)?:""
}
fun getLongFromMMKV(key: String?): Long {
    return MMKV.defaultMMKV().decodeLong(key)
}
fun getBooleanFromMMKV(key: String?,defaultVal:Boolean = false): Boolean {
    return MMKV.defaultMMKV().getBoolean(key,defaultVal)
}

/**
 * A missing or blank entry gives null, and malformed JSON also gives null through jsonToObj.
 */
fun<T> getObjFromMMKV(key: String,clazz:Class<T>): T?{
    val string = MMKV.defaultMMKV().decodeString(key)
    return if(string.isNullOrBlank()){
        null
    }else{
        string.jsonToObj(clazz)
    }
}

/**
 * A null receiver stores nothing and leaves any earlier value under the key in place.
 */
fun Any?.saveAsJsonStrToMMKV(key:String){
    this?.toJsonString()?.saveToMMKVWithKey(key)
}

/**
 * A null value or key does nothing, so passing null cannot clear an entry; use removeFromMMKV for
 * that.
 */
fun String?.saveToMMKVWithKey(key:String?){
    if(this == null || key == null) return
    MMKV.defaultMMKV().encode(key,this)
}

fun Boolean?.saveToMMKVWithKey(key:String?){
    if(this == null || key == null) return
    MMKV.defaultMMKV().encode(key,this)
}

fun Long?.saveToMMKVWithKey(key:String?){
    if(this == null || key == null) return
    MMKV.defaultMMKV().encode(key,this)
}

fun String?.removeFromMMKV(){
    if(this == null) return
    MMKV.defaultMMKV().remove(this)

}

// Plain-call forms, as the search screen calls them: saveAsJsonStrToMMKV(value, key), saveToMMKVWithKey(value, key).
@JvmName("saveAsJsonStrToMMKVOf")
fun saveAsJsonStrToMMKV(value: Any?, key: String) = value.saveAsJsonStrToMMKV(key)

@JvmName("saveToMMKVWithKeyOf")
fun saveToMMKVWithKey(value: Boolean?, key: String?) = value.saveToMMKVWithKey(key)
