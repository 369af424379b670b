/*
 * Wraps a teammate update with its message type, source and timestamp.
 */
package com.bralalor.ridesync.teamride.bean

data class TeammateInfoChanged(
    val msgType: Int?,
    val source: String?,
    val time: Long?,
    val data: TeammateInfo?
)
