// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; attribution extension property.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

val MapView.attribution: AttributionPlugin
    get() = getPlugin<AttributionPlugin>(MapView.ATTRIBUTION_PLUGIN_ID)!!
