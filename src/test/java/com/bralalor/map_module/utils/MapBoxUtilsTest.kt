/*
 * Checks MapBoxUtils.getZoom, which takes two longitudes and then two latitudes and picks a zoom
 * level from how far apart they are. Also checks t2MapboxRoute, which turns "lng,lat" pairs joined
 * by & into a feature holding a LineString.
 */
package com.bralalor.map_module.utils

import com.mapbox.geojson.LineString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapBoxUtilsTest {

    @Test
    fun zoomReadsLongitudeAndLatitudeInTheirOwnPlaces() {
        // 0.01 degrees of latitude is about 1110 m: the first scale above it is 2000 (zoom 13).
        assertEquals(13.0, MapBoxUtils.getZoom(120.0, 120.0, 30.01, 30.0), 0.0)
    }

    @Test
    fun zoomFallsBackToTwoBeyondTheLastScale() {
        // Spreads of 20 degrees in both directions lie past the last scale, so the fallback of 2
        // is expected.
        assertEquals(2.0, MapBoxUtils.getZoom(120.0, 100.0, 40.0, 20.0), 0.0)
    }

    @Test
    fun routeStringBecomesALine() {
        val line = MapBoxUtils.t2MapboxRoute("120.1,30.2&120.3,30.4")!!.features()!![0].geometry() as LineString
        assertEquals(2, line.coordinates().size)
        assertEquals(120.3, line.coordinates()[1].longitude(), 1e-9)
        assertEquals(30.4, line.coordinates()[1].latitude(), 1e-9)
    }

    @Test
    fun routeStringWithoutPairsGivesNothing() {
        assertNull(MapBoxUtils.t2MapboxRoute(null))
        // A lone number forms no pair and gives null, just as a null string does.
        assertNull(MapBoxUtils.t2MapboxRoute("120.1"))
    }
}
