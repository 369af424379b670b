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

    // Java-style accessors, as the screens call them (the JVM names differ from the property's).
    @JvmName("putVin") fun setVin(vin: String) { this.vin = vin }
    @JvmName("takeVin") fun getVin() = vin
    @JvmName("putIfBt") fun setIfBt(ifBt: Boolean) { this.ifBt = ifBt }
}
