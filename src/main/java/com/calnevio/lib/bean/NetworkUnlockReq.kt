/*
 * Carries the VIN that an unlock request is sent for.
 */
package com.calnevio.lib.bean

data class NetworkUnlockReq(var vin: String)
