package com.bralalor.ridesync.entity.req

/**
 * 预约升级
 */
class OtaUpDelayReq(
    var deviceId: String,
    var orderDate: String,
    var otaVersion: String,
    var vehicleOtaId: String,
    var orderTimestamp: String,
)
