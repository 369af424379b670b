// Stand-in for the Mapbox Maps SDK v10 location component: not the real library; location extension property.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView

val MapView.location: LocationComponentPlugin
    get() = getPlugin<LocationComponentPlugin>(MapView.LOCATION_COMPONENT_PLUGIN_ID)!!
