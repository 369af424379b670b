/*
 * Event object that carries the two integers did and did1.
 */
package com.bralalor.ble.event

class HH40FaultCodeEvent(var did: Int, var did1: Int)
