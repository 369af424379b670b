package com.bralalor.ridesync.entity.req

class MapPayReq {
    /**
     * amount is a non-null Int defaulting to 0, unlike the nullable ids.
     */
    var amount: Int = 0
    var mapPaySetDetailId:String? = null
    var countryId:String? = null
    var payType:String? = null

    // Java-style setters, as the screens call them (the JVM names differ from the properties').
    @JvmName("putAmount") fun setAmount(v: Int) { amount = v }
    @JvmName("putMapPaySetDetailId") fun setMapPaySetDetailId(v: String?) { mapPaySetDetailId = v }
    @JvmName("putCountryId") fun setCountryId(v: String?) { countryId = v }
    @JvmName("putPayType") fun setPayType(v: String?) { payType = v }
}
