// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; creating a point annotation manager.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

/** mapView is accepted for the older call form; the plugin already belongs to one map view. */
fun AnnotationPlugin.createPointAnnotationManager(mapView: MapView? = null): PointAnnotationManager =
    newPointAnnotationManager()
