/*
 * Describes one track file by URL, flag, update time and version; all nullable.
 */
package com.bralalor.ridesync.teamride.bean

data class TeamRideTracks(
    val fileUrl: String?,
    val flag: String?,
    val updateTime: Long?,
    val version: String?
)
