package com.bralalor.ridesync.entity.req

class MapPayReq {
    /**
     * amount is a non-null Int defaulting to 0, unlike the nullable ids.
     */
    var amount: Int = 0
    var mapPaySetDetailId:String? = null
    var countryId:String? = null
    var payType:String? = null
}
