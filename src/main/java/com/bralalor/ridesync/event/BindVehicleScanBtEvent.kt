package com.bralalor.ridesync.event

/**
 * 后台解析蓝牙广播，找到设备蓝牙Mac后，再通知蓝牙连接车
 */
class BindVehicleScanBtEvent
