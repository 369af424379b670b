/*
 * Wraps GsonUtils to turn any object into JSON and back; a parse failure is logged under TAG and
 * returns null instead of throwing.
 */
package com.bralalor.motoplay.utils.ext

import android.util.Log

import com.bralalor.motoplay.utils.json.GsonUtils

const val TAG="GsonExt"
fun Any.toJsonString():String{
    return GsonUtils.toJson(this)
}

fun<T> String.jsonToObj(clazz:Class<T>):T?{
 return try {
     GsonUtils.fromJson(this,clazz)
    }catch (e:Exception){
        Log.e(TAG,"json 解析异常")
        e.printStackTrace()
        null
    }

}
