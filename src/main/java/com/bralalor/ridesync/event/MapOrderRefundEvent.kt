package com.bralalor.ridesync.event

/**
 * 订单详情页中申请退款成功后，通知订单列表页刷新列表
 */
class MapOrderRefundEvent
