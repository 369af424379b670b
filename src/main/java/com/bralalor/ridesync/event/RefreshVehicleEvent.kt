package com.bralalor.ridesync.event

/**
 * 有车时，通知列表刷新
 */
class RefreshVehicleEvent
