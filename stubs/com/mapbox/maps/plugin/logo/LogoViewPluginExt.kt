// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; logo extension property.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

val MapView.logo: LogoViewPlugin
    get() = getPlugin<LogoViewPlugin>(MapView.LOGO_PLUGIN_ID)!!
