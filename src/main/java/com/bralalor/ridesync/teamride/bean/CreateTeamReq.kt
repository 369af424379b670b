package com.bralalor.ridesync.teamride.bean

/**
 * Every field is mutable and nullable, so it can be set after construction.
 */
data class CreateTeamReq(
    var force: Boolean?,
    var teamId: String?,
    var teamCode: String?,
    var teamPwd: String?,
    var teamName: String?,
    var secret: Boolean?,
    var visibility: Boolean?,
    var personalSettings: PersonalSettings?
)
