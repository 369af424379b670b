/*
 * An abstract location listener that passes the batch, flush and provider callbacks to the
 * interface's default implementations, so subclasses need only implement the single-location
 * onLocationChanged.
 */
package com.bralalor.ridesync.teamride.listener

import android.location.Location
import android.location.LocationListener

abstract class TeamRideLocationListener : LocationListener {

    override fun onLocationChanged(locations: MutableList<Location>) {
        super.onLocationChanged(locations)
    }

    override fun onFlushComplete(requestCode: Int) {
        super.onFlushComplete(requestCode)
    }

    override fun onProviderDisabled(provider: String) {
        super.onProviderDisabled(provider)
    }

    override fun onProviderEnabled(provider: String) {
        super.onProviderEnabled(provider)
    }
}
