package com.calnevio.lib.gps

/**
 * A map-independent latitude/longitude pair in degrees.
 */
data class LatLngWrap(var latitude: Double, var longitude: Double)
