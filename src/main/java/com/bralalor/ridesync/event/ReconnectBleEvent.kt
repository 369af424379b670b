package com.bralalor.ridesync.event

/**
 * 在配网的情况下有蓝牙连接失败，需要重连，但是此时没有车信息，通过事件重新获取车信息进行蓝牙连接
 */
class ReconnectBleEvent
