/*
 * Holds expiry status as three flags, an expiry time and a remaining-day count.
 */
package com.bralalor.ridesync.teamride.bean

data class RideFreeExpireBean(
    val expireTime: Long,
    val hasExpire: Boolean,
    val hasTrial: Boolean,
    val hasPay: Boolean,
    val remainingDays: Long
)
