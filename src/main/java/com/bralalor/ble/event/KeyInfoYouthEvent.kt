/*
 * Event object that carries the state, time and powerPer integers.
 */
package com.bralalor.ble.event

class KeyInfoYouthEvent(var state: Int, var time: Int, var powerPer: Int)
