/*
 * Carries an id and a time, both held as nullable strings.
 */
package com.bralalor.ridesync.teamride.bean

data class TeamShareParams(
    val id: String?,
    val time: String?
)
