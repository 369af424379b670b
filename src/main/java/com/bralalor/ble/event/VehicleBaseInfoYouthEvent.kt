/*
 * Event object that carries the speed, batTmp, reMileage, mileage and powerPer integers.
 */
package com.bralalor.ble.event

class VehicleBaseInfoYouthEvent(var speed: Int, var batTmp: Int, var reMileage: Int, var mileage: Int, var powerPer: Int)
