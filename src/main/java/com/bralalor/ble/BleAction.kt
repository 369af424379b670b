/*
 * String action constants for the car Bluetooth commands (connect, pause and resume, scan, power
 * on and off, lock and unlock, find car, disconnect, charging mode, unbind), plus an annotation
 * for marking types and parameters that take one of them.
 */
package com.bralalor.ble

object BleAction {
    const val CONNECT = "com.bralalor.auto_connect_car"

    /**
     * 强制连接
     */
    const val CONNECT_FORCE = "com.bralalor.auto_connect_car_force"
    const val CONNECT_PAUSE = "com.bralalor.pause_connect_car"
    const val CONNECT_RESUME = "com.bralalor.resume_connect_car"

    /**
     * 扫描
     */
    const val CONNECT_SCAN = "com.bralalor.connect_car_scan"

    /**
     * Holds the same string as CONNECT_SCAN, and CONNECT_SCAN_STOP_YOUTH the same as
     * CONNECT_SCAN_STOP, so code that matches on the string cannot tell a youth action from the
     * plain one.
     */
    const val CONNECT_SCAN_YOUTH = "com.bralalor.connect_car_scan"


    /**
     * 停止扫描
     */
    const val CONNECT_SCAN_STOP = "com.bralalor.auto_connect_car_stop"

    /**
     * 停止扫描
     */
    const val CONNECT_SCAN_STOP_YOUTH = "com.bralalor.auto_connect_car_stop"

    /**
     * 下电
     */
    const val CONNECT_POWER_OFF = "com.bralalor.power_off"

    /**
     * 上电
     */
    const val CONNECT_POWER_ON = "com.bralalor.power_on"

    /**
     * 车锁
     */
    const val CONNECT_LOCK_CAR = "com.bralalor.lock_car"
    const val CONNECT_UNLOCK_CAR = "com.bralalor.lock_car_un"

    /**
     * 寻车
     */
    const val CONNECT_FIND_CAR = "com.bralalor.find_car"

    /**
     * 手动断开蓝牙连接
     */
    const val CONNECT_DIS = "com.bralalor.dis"

    /**
     * 设置充电模式
     */
    const val CONNECT_CHARGE_SET = "com.bralalor.car_charging_set"

    /**
     * 手动解除蓝牙绑定
     */
    const val CONNECT_UNBIND_BLUETOOTH = "com.bralalor.bluetooth"

    /**
     * With SOURCE retention this marker is dropped at compile time, so nothing checks at runtime
     * that a value is one of the constants above.
     */
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Action
}
