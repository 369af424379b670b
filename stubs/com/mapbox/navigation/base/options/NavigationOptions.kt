// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.base): not the real library; the options a navigation instance is made with.
package com.mapbox.navigation.base.options

import android.content.Context
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions

/**
 * Only four settings are held here; the SDK's NavigationOptions has many more, such as the time
 * format type.
 */
class NavigationOptions private constructor(
    val applicationContext: Context,
    val accessToken: String?,
    val locationEngine: LocationEngine,
    val distanceFormatterOptions: DistanceFormatterOptions,
) {
    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var accessToken: String? = null
        private var locationEngine: LocationEngine? = null
        private var distanceFormatterOptions: DistanceFormatterOptions? = null

        fun accessToken(accessToken: String?) = apply { this.accessToken = accessToken }
        fun locationEngine(locationEngine: LocationEngine) = apply { this.locationEngine = locationEngine }
        fun distanceFormatterOptions(options: DistanceFormatterOptions) = apply { distanceFormatterOptions = options }
        fun build() = NavigationOptions(
            context, accessToken,
            locationEngine ?: LocationEngineProvider.getBestLocationEngine(context),
            distanceFormatterOptions ?: DistanceFormatterOptions.Builder(context).build()
        )
    }
}
