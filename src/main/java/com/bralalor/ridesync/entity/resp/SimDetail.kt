package com.bralalor.ridesync.entity.resp

/**
 * Sim卡流量信息
 *
 * @property amount 充值金额
 * @property availableTime 可用时间
 * @property timeUnit 时间单位
 */
data class SimDetail(
    val amount: String? = null,
    val availableTime: Long = 0,
    val timeUnit: Int = 0
)
