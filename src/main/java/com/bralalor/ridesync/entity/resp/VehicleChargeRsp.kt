/*
 * Holds charging values as nullable strings; the data class supplies equals, hashCode and copy.
 */
package com.bralalor.ridesync.entity.resp

data class VehicleChargeRsp(
    var bmsCurrent: String?,
    var bmsVoltage: String?,
    var bmssoc: String?,
    var chargeState: String?,
    var fullChargeTime: String?,
    var power: String?
)
