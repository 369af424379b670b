package com.bralalor.ridesync.teamride.bean

/**
 * 地图订单确认请求参数
 * payType:充值渠道
 * tradeNo:(google支付:订单号、支付宝:交易码、微信:交易码)
 */
data class MapOrderConfirmReq(
    // 充值渠道
    val payType: String?,

    // (google支付:订单号、支付宝:交易码、微信:交易码)
    val tradeNo: String?
)
