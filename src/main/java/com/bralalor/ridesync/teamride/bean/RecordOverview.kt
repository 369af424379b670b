/*
 * Groups four nullable TimeAndTotal summaries for favorites, rides, tracks and waypoints with a
 * nullable vehicle list.
 */
package com.bralalor.ridesync.teamride.bean

import java.util.ArrayList

data class RecordOverview(
    val favorites: TimeAndTotal?,
    val rides: TimeAndTotal?,
    val tracks: TimeAndTotal?,
    val vehicles: ArrayList<Vehicle>?,
    val waypoints: TimeAndTotal?
)
