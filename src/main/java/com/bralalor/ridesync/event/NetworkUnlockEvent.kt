package com.bralalor.ridesync.event

/**
 * 配网后解锁到此界面，可退出configWifi界面
 */
class NetworkUnlockEvent
