package com.bralalor.ridesync.teamride.bean

/**
 * @param current 当前车队
 * @param histories 历史车队
 */
data class TeamMateOverview(
    val current: TeamInfo?,
    val histories: List<TeamInfo>?
)
