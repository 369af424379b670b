/*
 * One price option: amount, available time, optional id and reassignable time unit.
 */
package com.bralalor.ridesync.entity.resp

data class MapPaySetDetail(
    val mapPaySetDetailAmount: Int,
    val mapPaySetDetailAvailableTime: Int,
    val mapPaySetDetailId: String? = null,
    var mapPaySetDetailTimeUnit :Int
)
