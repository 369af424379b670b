/*
 * Event object that carries latitude and longitude as integers.
 */
package com.bralalor.ble.event

class HH40GpsEvent(var latitude: Int, var longitude: Int)
