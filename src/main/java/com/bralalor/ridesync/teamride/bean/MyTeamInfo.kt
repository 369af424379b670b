package com.bralalor.ridesync.teamride.bean

// 我的车队
data class MyTeamInfo(
    val myself: TeammateInfo?,// 自己
    val others: List<TeammateInfo>?,// 队友
    val personalSettings: PersonalSettings?,// 设置
    val teamCode: String?,// 扫码加入码
    val teamId: Long?,// 车队id
    var teamName:String?// 车队名称
)
