/*
 * Payload that pairs an integer item id and a string value with a Long team id.
 */
package com.bralalor.ridesync.teamride.bean

data class EditTeamSettingsReq(
    val itemId: Int?,
    val itemValue: String?,
    val teamId: Long?
)
