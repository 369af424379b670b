// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; scale bar extension property.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

val MapView.scalebar: ScaleBarPlugin
    get() = getPlugin<ScaleBarPlugin>(MapView.SCALEBAR_PLUGIN_ID)!!
