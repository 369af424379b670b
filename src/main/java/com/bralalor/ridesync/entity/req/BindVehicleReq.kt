package com.bralalor.ridesync.entity.req

class BindVehicleReq {
    /**
     * ifBt defaults to false, and vin defaults to an empty string.
     */
    var ifBt: Boolean = false

    /**
     * 车架号
     */
    var vin = ""
}
