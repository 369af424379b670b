/*
 * Wraps a non-null, mutable list of TeamRideTracks entries.
 */
package com.bralalor.ridesync.teamride.bean

data class TeamRideDownloadedTrack(
    val list: ArrayList<TeamRideTracks>
)
