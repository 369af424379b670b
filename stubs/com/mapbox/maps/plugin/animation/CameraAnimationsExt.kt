// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; camera extension functions.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

val MapView.camera: CameraAnimationsPlugin
    get() = getPlugin<CameraAnimationsPlugin>(MapView.CAMERA_PLUGIN_ID)!!

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
    mapView.camera.easeTo(cameraOptions, animationOptions)

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
    mapView.camera.flyTo(cameraOptions, animationOptions)
