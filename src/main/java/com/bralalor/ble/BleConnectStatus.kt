/*
 * Integer codes for BLE connection states; BleConnectManager compares the persisted status against
 * CONNECT_AUTH_SUCCESS and maps service codes to three strings.
 */
package com.bralalor.ble

import androidx.annotation.IntDef

object BleConnectStatus {
    @IntDef(
        CONNECT_NO,
        CONNECT_LOADING,
        CONNECT_SUCCESS,
        CONNECT_FAIL,
        CONNECT_AUTH_FAIL,
        CONNECT_AUTH_SUCCESS,
        CONNECT_AUTH_LOADING,
        CONNECT_AUTH_LOADING_1,
        CONNECT_AUTH_LOADING_2,
        CONNECT_SCAN_LOADING
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status

    //未连接
    const val CONNECT_NO: Int = -1

    //连接中
    const val CONNECT_LOADING: Int = 0

    //握手成功
    const val CONNECT_SUCCESS: Int = 1

    //连接失败
    const val CONNECT_FAIL: Int = -2

    const val CONNECT_DIS_AUTO: Int = -3

    const val CONNECT_DIS_PASSIVE: Int = -4

    //权限校验失败
    const val CONNECT_AUTH_FAIL: Int = -5

    //权限校验拒绝
    const val CONNECT_PERMISSION_ERROR: Int = -6

    //数据错误
    const val CONNECT_DATA_ERROR: Int = -7

    const val CONNECT_FAIL_2: Int = -8

    //鉴权中
    const val CONNECT_AUTH_LOADING: Int = 4

    /**
     * The highest code, so isConnect's check of 6 or more matches only this value.
     */
    const val CONNECT_AUTH_SUCCESS: Int = 6

    const val CONNECT_AUTH_LOADING_1: Int = 2

    const val CONNECT_AUTH_LOADING_2: Int = 3

    //扫描并连接中
    const val CONNECT_SCAN_LOADING: Int = 5
}
