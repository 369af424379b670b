package com.bralalor.ridesync.teamride.bean

/**
 * 功能：车队成员变化消息
 */
data class MemberChangeMsg(

    /**
     * 1 在线 2 掉线
     */
    val msgType: Int?,

    // 消息来源
    val source: String?,

    // 时间
    val time: Long?,

    // 数据
    val data: TeammateInfo?
)
