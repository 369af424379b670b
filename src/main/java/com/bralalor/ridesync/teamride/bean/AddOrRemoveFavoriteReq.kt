/*
 * Holds a nullable id and a nullable integer type as one request payload.
 */
package com.bralalor.ridesync.teamride.bean

data class AddOrRemoveFavoriteReq(
    val id: Long?,
    val type: Int?
)
