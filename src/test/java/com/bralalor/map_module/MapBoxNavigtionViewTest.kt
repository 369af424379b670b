/*
 * Builds a MapBoxNavigtionView on the test application with a PathStateInterface that records each
 * planning state, and checks what happens when MapBoxUtils holds only a start point. MapBoxUtils
 * keeps the start, the end and the route in static fields, so tearDown clears them and destroys
 * the MapboxNavigationProvider instance to keep the tests apart.
 */
package com.bralalor.map_module

import android.location.Location
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.bralalor.map_module.interfaces.PathStateInterface
import com.bralalor.map_module.utils.MapBoxUtils
import com.mapbox.navigation.core.MapboxNavigationProvider
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MapBoxNavigtionViewTest {
    private val states = ArrayList<Int>()

    @After
    fun tearDown() {
        MapboxNavigationProvider.destroy()
        MapBoxUtils.starLocation = null
        MapBoxUtils.endLocation = null
        MapBoxUtils.navigationRoute = null
    }

    private fun location(latitude: Double) = Location("test").apply {
        this.longitude = 120.0
        this.latitude = latitude
    }

    private fun navigationView(): MapBoxNavigtionView {
        val app = RuntimeEnvironment.getApplication()
        return MapBoxNavigtionView(app).apply {
            addPathStateInterface(object : PathStateInterface {
                override fun planningState(state: Int) { states.add(state) }
            })
            // initView runs after the listener is added, so any planning it started would be
            // recorded in states.
            initView(android.R.drawable.ic_menu_mylocation, app, "token", Locale.ENGLISH, "km", false)
        }
    }

    @Test
    fun withoutAnEndNothingIsPlanned() {
        MapBoxUtils.starLocation = location(30.0)
        navigationView()
        // Runs every queued main-looper task, so a plan posted from initView would already have
        // reported.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(states.isEmpty())
        assertNull(MapBoxUtils.navigationRoute)
    }
}
