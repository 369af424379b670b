package com.bralalor.ridesync.entity.req

/**
 * Every field is nullable and defaults to null, amount included.
 */
class PayReq {
    var amount: String? = null
    var availableTime: String? = null
    var country: String? = null
    var moneyIso: String? = null
    var moneySymbol: String? = null
    var payTime: String? = null
    var timeUnit: String? = null
    var vehicleId: String? = null
    var vin: String? = null
}
