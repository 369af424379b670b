package com.bralalor.ridesync.entity.resp

/**
 * 用户SIM充值记录 返回json实体对象
 *
 * @property content 充值内容
 * @property id 充值标识
 * @property moneySymbol 货币符号
 * @property rechargeTime 充值时间
 * @property state 状态
 * @property refundDisplay 是否显示退款按钮
 */
data class SimChargeRecordRsp(
    val amount: String? = null,
    val content: String? = null,
    val id: String? = null,
    val moneySymbol: String? = null,
    val rechargeTime: Long? = null,
    val state: Int? = 0,
    val refundDisplay: Int? = 0
)
