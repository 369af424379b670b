package com.bralalor.ridesync.teamride.bean

/**
 * 功能：离线/在线地图设置参数
 */
data class MapSettings(
    /**
     * 自动切换功能开关
     */
    val enabled: Boolean?,

    /**
     * 切换类型:offline 自动切换离线地图 online 自动切换在线地图
     */
    val switchType: String?,

    /**
     * 切换阈值, 单位:月
     */
    val threshold: String?,
)
