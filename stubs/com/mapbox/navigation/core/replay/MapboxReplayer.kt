// Stand-in for the Mapbox Navigation SDK v2 replay: not the real library. Plays pushed location events in time
// order (scaled by the playback speed) to its observers; a ReplayLocationEngine hands them on as device locations.
package com.mapbox.navigation.core.replay

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineResult

sealed class ReplayEventBase(open val eventTimestamp: Double)

class ReplayEventLocation(val lon: Double, val lat: Double, val provider: String?, val bearing: Double?, val speed: Double?)

class ReplayEventUpdateLocation(override val eventTimestamp: Double, val location: ReplayEventLocation) : ReplayEventBase(eventTimestamp)

class MapboxReplayer {
    private val handler = Handler(Looper.getMainLooper())
    private val events = ArrayList<ReplayEventBase>()
    private var speed = 1.0
    private var next = 0
    private var playing = false
    internal val observers = ArrayList<(Location) -> Unit>()

    fun pushEvents(list: List<ReplayEventBase>) = apply { events.addAll(list); events.sortBy { it.eventTimestamp } }
    fun clearEvents() { events.clear(); next = 0 }
    fun playbackSpeed(speed: Double) { this.speed = speed.coerceAtLeast(0.01) }

    /** Pushes the device's last known location as an event at [eventTimestamp]. */
    fun pushRealLocation(context: Context, eventTimestamp: Double) {
        try {
            LocationEngineProvider.getBestLocationEngine(context).getLastLocation(object : LocationEngineCallback<LocationEngineResult> {
                override fun onSuccess(result: LocationEngineResult?) {
                    val it = result?.lastLocation ?: return
                    pushEvents(listOf(ReplayEventUpdateLocation(eventTimestamp, ReplayEventLocation(it.longitude, it.latitude,
                        it.provider, it.bearing.toDouble(), it.speed.toDouble()))))
                }

                override fun onFailure(exception: Exception) {}
            })
        } catch (e: SecurityException) {
            e.printStackTrace()   // no location permission: nothing is pushed
        }
    }

    fun play() {
        if (playing) return
        playing = true
        playNext()
    }

    fun stop() { playing = false; handler.removeCallbacksAndMessages(null) }

    fun finish() { stop(); clearEvents() }

    private fun playNext() {
        // This stub stops once it runs out of events, so events pushed later wait for another
        // play(); the real replayer keeps its play loop running until stop() and plays them.
        if (!playing || next >= events.size) { playing = false; return }
        val event = events[next++]
        if (event is ReplayEventUpdateLocation) {
            val location = Location(event.location.provider ?: "ReplayRoute").apply {
                latitude = event.location.lat
                longitude = event.location.lon
                event.location.bearing?.let { bearing = it.toFloat() }
                event.location.speed?.let { speed = it.toFloat() }
                time = System.currentTimeMillis()
            }
            observers.toList().forEach { it(location) }
        }
        val following = events.getOrNull(next) ?: run { playing = false; return }
        val delayMs = ((following.eventTimestamp - event.eventTimestamp) * 1000 / speed).toLong().coerceAtLeast(0)
        handler.postDelayed({ playNext() }, delayMs)
    }
}
