/*
 * Summarises one team; TeamMateOverview uses it for current and past teams, all fields nullable.
 */
package com.bralalor.ridesync.teamride.bean

data class TeamInfo(
    val hasPwd: Boolean?, //是否有密码
    val memberCount: Int?, //成员数量
    val teamCode: String?,
    val teamId: String?,
    val teamName: String?
)
