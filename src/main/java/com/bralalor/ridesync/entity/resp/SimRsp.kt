package com.bralalor.ridesync.entity.resp

/**
 * enlink查询用户远程控制模块信息返回
 *
 * @property country 国家
 * @property detailList 流量信息
 * @property moneyIso 货币ISO代码
 * @property moneyName 货币名称
 * @property moneySymbol 货币符号
 * @property payTypeNameList 支付方式列表
 * @property simRemainingDays Sim卡剩余天数
 * @property simExpire Sim卡是否过期
 * @property vehicleId vehicleId
 * @property vin vin
 */
data class SimRsp(
    val country: String? = null,
    val detailList: MutableList<SimDetail>? = null,
    val moneyIso: String? = null,
    val moneyName: String? = null,
    val moneySymbol: String? = null,
    val payTypeNameList: MutableList<String>? = null,
    val simRemainingDays: Int? = null,
    val vehicleId: String? = null,
    val vin: String? = null,
    var simExpire: Int = 0
)
