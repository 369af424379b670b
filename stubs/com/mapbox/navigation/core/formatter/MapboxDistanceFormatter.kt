// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.core): not the real library; formats a distance in metres for display.
package com.mapbox.navigation.core.formatter

import com.mapbox.navigation.base.formatter.DistanceFormatterOptions

class MapboxDistanceFormatter(val options: DistanceFormatterOptions) {
    fun format(distance: Double): String =
        if (options.unitType == "imperial") {
            val miles = distance / 1609.344
            if (miles < 0.1) "${(distance * 3.28084).toInt()} ft" else String.format(options.locale, "%.1f mi", miles)
        } else {
            if (distance < 1000) "${distance.toInt()} m" else String.format(options.locale, "%.1f km", distance / 1000)
        }
}
