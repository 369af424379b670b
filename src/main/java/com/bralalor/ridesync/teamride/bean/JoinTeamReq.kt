/*
 * Holds the nullable team ID, password and force flag for a join request.
 */
package com.bralalor.ridesync.teamride.bean

data class JoinTeamReq(

    //是否需要自动踢出
    val force: Boolean?,

    // 车队ID
    val teamId: String?,

    // 车队口令
    val teamPwd: String?
)
