package com.bralalor.motoplay.mirror

/**
 * 投屏状态
 * @property value 状态值
 */
enum class ProjectionStatus(val value: Int) {
    /** 未连接 */
    NOT_CONNECTED(0),

    /** 正在连接 */
    CONNECTING(1),

    /** 已连接 */
    CONNECTED(2)
}
