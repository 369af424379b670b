/*
 * Pairs a command parameter with a VIN; both default to null.
 */
package com.bralalor.ridesync.entity.req

data class PowerUpDownReq(
    var commandParam: String? = null, var vin: String? = null
)
