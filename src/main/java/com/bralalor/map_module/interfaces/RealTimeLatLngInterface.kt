/*
 * Callback delivering a coordinate pair, with longitude before latitude.
 */
package com.bralalor.map_module.interfaces

interface RealTimeLatLngInterface {
    fun getLatLng(lng: Double, lat: Double)
}
