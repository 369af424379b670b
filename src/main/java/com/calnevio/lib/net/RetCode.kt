/*
 * Return-code constants; "0" marks a global success.
 */
package com.calnevio.lib.net

object RetCode {
    const val  SUCCESS : String = "0" //全局成功返回
}
