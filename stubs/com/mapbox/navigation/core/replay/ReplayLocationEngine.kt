// Stand-in for the Mapbox Navigation SDK v2 ReplayLocationEngine: not the real library. A location engine whose
// locations are the events that the given replayer plays.
package com.mapbox.navigation.core.replay

import android.app.PendingIntent
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult

class ReplayLocationEngine(mapboxReplayer: MapboxReplayer) : LocationEngine {
    private val callbacks = LinkedHashMap<LocationEngineCallback<LocationEngineResult>, Looper>()
    private var lastLocation: Location? = null

    init {
        mapboxReplayer.observers.add { location ->
            lastLocation = location
            callbacks.toList().forEach { (callback, looper) ->
                Handler(looper).post { callback.onSuccess(LocationEngineResult.create(location)) }
            }
        }
    }

    /**
     * Before any replayed location this stub reports failure at once, whereas the real engine
     * keeps the callback and answers it with the next replayed location.
     */
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        lastLocation?.let { callback.onSuccess(LocationEngineResult.create(it)) }
            ?: callback.onFailure(Exception("no replayed location yet"))
    }

    override fun requestLocationUpdates(request: LocationEngineRequest, callback: LocationEngineCallback<LocationEngineResult>, looper: Looper?) {
        callbacks[callback] = looper ?: Looper.getMainLooper()
    }

    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) {}

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        callbacks.remove(callback)
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?) {}
}
