package com.bralalor.ridesync.utils

/**
 * A point handed to the navigation apps: latitude and longitude in degrees.
 */
class GpsLocation(var wgLat: Double, var wgLon: Double)
