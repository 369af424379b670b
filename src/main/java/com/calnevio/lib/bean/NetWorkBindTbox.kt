/*
 * Holds the tbox number and VIN pair used when binding.
 */
package com.calnevio.lib.bean

data class NetWorkBindTbox(var tboxNumber:String,var vin: String)
