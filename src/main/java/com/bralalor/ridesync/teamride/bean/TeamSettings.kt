/*
 * Holds team identity, password, visibility and privacy flags; only personalSettings is
 * non-nullable, so every construction must supply it.
 */
package com.bralalor.ridesync.teamride.bean

data class TeamSettings(
    val captain: Boolean?,
    val teamCode: String?,
    val teamName: String?,
    val teamPwd: String?, //车队密码
    val teamId: Long?,
    val visibility: Boolean?, //轨迹可视范围
    val secret: Boolean?, //隐私模式
    val personalSettings: PersonalSettings
)
