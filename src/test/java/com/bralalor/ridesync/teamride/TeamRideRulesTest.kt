/*
 * Checks how sortTeammatesByStatus orders the team list and how distanceFromCurrentPosition
 * measures from the shared TeamRideMapController.currentPosition, which clearPosition resets after
 * every test.
 */
package com.bralalor.ridesync.teamride

import com.bralalor.ridesync.teamride.bean.TeammateInfo
import com.bralalor.ridesync.teamride.bean.TeammateLocation
import com.bralalor.ridesync.teamride.bean.sortTeammatesByStatus
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.teamride.view.distanceFromCurrentPosition
import com.mapbox.geojson.Point
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The team list's order and the distance shown for a teammate. */
@RunWith(RobolectricTestRunner::class)
class TeamRideRulesTest {
    /**
     * Builds a teammate named name; a null lat gives it no location, else one at lat and longitude
     * 11.0.
     */
    private fun mate(name: String, status: String?, lat: Double? = 48.0, following: Boolean = false) = TeammateInfo(
        null, name, name, status, null,
        lat?.let { TeammateLocation(0.0, 1, it, 11.0, 0.0) }, following, false, "team"
    )

    @After
    fun clearPosition() {
        TeamRideMapController.currentPosition = null
    }

    @Test
    fun followedFirstThenLocatedOnlineThenUnlocatedThenLeaveOfflineAndUnknown() {
        // The followed mate goes first though it is offline, and a 0.0 latitude sorts with the
        // mates that have no location at all.
        val list = listOf(
            mate("offline", "offline"), mate("unknown", "busy"), mate("leave", "leave"),
            mate("noFix", "online", lat = null), mate("zeroFix", "online", lat = 0.0),
            mate("online", "online"), mate("followed", "offline", following = true)
        )
        assertEquals(
            listOf("followed", "online", "noFix", "zeroFix", "leave", "offline", "unknown"),
            list.sortTeammatesByStatus().map { it.nickname }
        )
    }

    @Test
    fun sameStatusKeepsServerOrder() {
        // Equal statuses, null included, keep their input order, so the sort must be stable within
        // a group.
        val list = listOf(mate("b", "online"), mate("a", "online"), mate("d", null), mate("c", null))
        assertEquals(listOf("b", "a", "d", "c"), list.sortTeammatesByStatus().map { it.nickname })
    }

    @Test
    fun distanceIsZeroWithoutOwnFixAndMetresWithIt() {
        val teammate = Point.fromLngLat(11.0, 48.01)
        // With currentPosition null there is no own fix, so the distance is 0 rather than an
        // error.
        assertEquals(0.0, teammate.distanceFromCurrentPosition(), 0.0)
        TeamRideMapController.currentPosition = Point.fromLngLat(11.0, 0.0)
        assertEquals(0.0, teammate.distanceFromCurrentPosition(), 0.0)   // a 0 coordinate is no fix
        TeamRideMapController.currentPosition = Point.fromLngLat(11.0, 48.0)
        // About 111.2 km per degree times 0.01 gives 1112 m; the 2 m tolerance allows for the
        // earth model used.
        assertEquals(1112.0, teammate.distanceFromCurrentPosition(), 2.0) // 0.01 degree of latitude
    }
}
