/*
 * Holds a meter device's name and MAC address, both empty by default.
 */
package com.bralalor.ridesync.entity

/**
 * 仪表盘设备信息
 */
class MeterInfo  {
    var name: String = ""
    var mac: String = ""
}
