/*
 * Event object that carries a single integer distance value.
 */
package com.bralalor.ble.event

class HH40DistanceChangeEvent(var distance: Int)
