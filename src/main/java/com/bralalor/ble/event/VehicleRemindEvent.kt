package com.bralalor.ble.event

/**
 * Alert from a youth vehicle: type 0 is the SOS call, type 1 the vehicle leaving its safe distance.
 */
class VehicleRemindEvent(var type: Int)
