/*
 * Pairs a non-null boolean enable flag with a string switchType.
 */
package com.bralalor.ridesync.teamride.bean

data class TeamRideSwitch(
    val enable: Boolean,
    val switchType: String
)
