// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; annotation extension property.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

val MapView.annotations: AnnotationPlugin
    get() = getPlugin<AnnotationPlugin>(MapView.ANNOTATION_PLUGIN_ID)!!
