/*
 * Holds payment details as nullable strings, each null until assigned. A value can be set through
 * the property or through the put-named JVM setter below it, and both routes write the same
 * backing field, so reads see whichever ran last.
 */
package com.bralalor.ridesync.entity.req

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

    // Java-style setters, as the screens call them (the JVM names differ from the properties').
    @JvmName("putAmount") fun setAmount(v: String?) { amount = v }
    /**
     * Each setter only assigns its argument, with no check, so passing null clears the field.
     */
    @JvmName("putAvailableTime") fun setAvailableTime(v: String?) { availableTime = v }
    @JvmName("putCountry") fun setCountry(v: String?) { country = v }
    @JvmName("putMoneyIso") fun setMoneyIso(v: String?) { moneyIso = v }
    @JvmName("putMoneySymbol") fun setMoneySymbol(v: String?) { moneySymbol = v }
    @JvmName("putPayTime") fun setPayTime(v: String?) { payTime = v }
    @JvmName("putTimeUnit") fun setTimeUnit(v: String?) { timeUnit = v }
    @JvmName("putVehicleId") fun setVehicleId(v: String?) { vehicleId = v }
    @JvmName("putVin") fun setVin(v: String?) { vin = v }
}
