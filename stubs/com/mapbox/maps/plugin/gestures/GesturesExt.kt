// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; gestures extension functions.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

val MapView.gestures: GesturesPlugin
    get() = getPlugin<GesturesPlugin>(MapView.GESTURES_PLUGIN_ID)!!

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) = mapView.gestures.addOnMapClickListener(listener)

fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) = mapView.gestures.removeOnMapClickListener(listener)

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) = mapView.gestures.addOnMapLongClickListener(listener)
