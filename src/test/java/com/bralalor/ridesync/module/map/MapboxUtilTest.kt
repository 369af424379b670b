/*
 * Checks the two lookups that turn a maneuver name and an optional driving side into an integer
 * icon code: the current table, the older table with codes of its own, the U-turn whose code
 * depends on the side, and names neither table knows, which give 0.
 */
package com.bralalor.ridesync.module.map

import org.junit.Assert.assertEquals
import org.junit.Test

class MapboxUtilTest {

    @Test
    fun turnsMapToTheirIcons() {
        assertEquals(128, MapboxUtil.mapboxIcon2AmapIcon("direction_turn_left", "right"))
        assertEquals(133, MapboxUtil.mapboxIcon2AmapIcon("direction_turn_slight_right", null))
        assertEquals(50, MapboxUtil.mapboxIcon2AmapIcon("direction_arrive", null))
    }

    @Test
    fun uTurnIconFollowsTheDrivingSide() {
        assertEquals(19, MapboxUtil.mapboxIcon2AmapIcon("direction_continue_uturn", "left"))
        assertEquals(61, MapboxUtil.mapboxIcon2AmapIcon("direction_continue_uturn", "right"))
        // A null side gives 61, the same code as "right".
        assertEquals(61, MapboxUtil.mapboxIcon2AmapIcon("direction_continue_uturn", null))
    }

    @Test
    fun oldTableUsesItsOwnCodes() {
        assertEquals(2, MapboxUtil.mapboxIcon2AmapIconOld("direction_turn_left", null))
        assertEquals(15, MapboxUtil.mapboxIcon2AmapIconOld("direction_arrive", null))
        assertEquals(18, MapboxUtil.mapboxIcon2AmapIconOld("direction_invalid_uturn", "left"))
    }

    @Test
    fun unknownManeuverHasNoIcon() {
        assertEquals(0, MapboxUtil.mapboxIcon2AmapIcon("direction_teleport", null))
        assertEquals(0, MapboxUtil.mapboxIcon2AmapIconOld("", "left"))
    }
}
