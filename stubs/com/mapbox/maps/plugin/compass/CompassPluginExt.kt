// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; compass extension property.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

val MapView.compass: CompassPlugin
    get() = getPlugin<CompassPlugin>(MapView.COMPASS_PLUGIN_ID)!!
