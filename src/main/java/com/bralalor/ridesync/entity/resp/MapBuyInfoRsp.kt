/*
 * Holds map purchase info: currency fields, price options as MapPaySetDetail entries and payment
 * types. Every field except remainingDays may be null.
 */
package com.bralalor.ridesync.entity.resp

data class MapBuyInfoRsp(
    val country: String? = null,
    val mapPaySetDetailList: List<MapPaySetDetail>? = null,
    val moneyIso: String? = null,
    val moneyName: String? = null,
    val moneySymbol: String? = null,
    val payTypeList: List<PayType>? = null,
    val mapServiceIntroduceUrl: String? = null,
    val ridesFreeTimeExpireTime: String? = null,
    val remainingDays: Int,
)
