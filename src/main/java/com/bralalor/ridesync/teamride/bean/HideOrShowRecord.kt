package com.bralalor.ridesync.teamride.bean

/**
 * 功能：隐藏与显示记录
 */
data class HideOrShowRecord(
    /**
     * 用户id
     */
    val id: Long?,
    /**
     * 事件类型（0 起点 1 终点 2 车队）
     */
    val type: Int?,
    /**
     * 显示/隐藏
     */
    val visibility: Boolean?
)
