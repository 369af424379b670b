/*
 * Base for map screens: right after super.onCreate it looks up the MapBoxView with id mapView and
 * forwards the start, stop, destroy and low-memory callbacks to it. A subclass layout without that
 * id leaves mMapView null, and every forward is then skipped.
 */
package com.bralalor.ridesync.module.map

import android.os.Bundle
import com.bralalor.map_module.MapBoxView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.module.BaseTitleBarActivity

abstract class BaseMapActivity : BaseTitleBarActivity() {
    var mMapView: MapBoxView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the view hierarchy is in place when the lookup happens.
        mMapView = findViewById<MapBoxView>(R.id.mapView)
    }

    override fun onStart() {
        super.onStart()
        mMapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        mMapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView?.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView?.onLowMemory()
    }

}
