package com.bralalor.ridesync.entity.req

/**
Desc：OtaReq
 */

class OtaReq(var deviceId: String?,var vehicleOtaId: String?)
