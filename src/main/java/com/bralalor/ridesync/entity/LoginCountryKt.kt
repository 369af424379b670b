/*
 * Checks whether a string starts with an ASCII letter, and throws on an empty string.
 */
@file:JvmName("LoginCountryKt")

package com.bralalor.ridesync.entity

/**
 * 是否是英文字符串（按首字符判断）
 */
fun String.isEnglish(): Boolean {
    val firstChar = this[0]
    return (firstChar in 'A'..'Z') || (firstChar in 'a'..'z')
}
