// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; a location provider the app moves itself (changePosition).
package com.mapbox.navigation.ui.maps.location

import android.animation.ValueAnimator
import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Pushes each new location and its key points to every consumer. Unlike the SDK, it ignores both
 * transition option lambdas, which there tune the puck's animators.
 */
class NavigationLocationProvider : LocationProvider {
    private val consumers = CopyOnWriteArraySet<LocationConsumer>()
    var lastLocation: Location? = null
        private set
    var lastKeyPoints: List<Location> = emptyList()
        private set

    override fun registerLocationConsumer(consumer: LocationConsumer) {
        if (consumers.add(consumer)) lastLocation?.let { notify(consumer, it, lastKeyPoints) }
    }

    override fun unRegisterLocationConsumer(consumer: LocationConsumer) {
        consumers.remove(consumer)
    }

    fun changePosition(
        location: Location,
        keyPoints: List<Location> = emptyList(),
        latLngTransitionOptions: (ValueAnimator.() -> Unit)? = null,
        bearingTransitionOptions: (ValueAnimator.() -> Unit)? = null,
    ) {
        lastLocation = location
        lastKeyPoints = keyPoints
        consumers.forEach { notify(it, location, keyPoints) }
    }

    private fun notify(consumer: LocationConsumer, location: Location, keyPoints: List<Location>) {
        val points = (keyPoints.ifEmpty { listOf(location) }).map { Point.fromLngLat(it.longitude, it.latitude) }
        consumer.onLocationUpdated(*points.toTypedArray())
        consumer.onBearingUpdated(location.bearing.toDouble())
    }
}
