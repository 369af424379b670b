/*
 * Immutable pair of a required confirmed flag and a nullable qrToken.
 */
package com.bralalor.ridesync.entity.resp

data class NewLoginBody(
    val confirmed: Boolean,
    val qrToken: String?
)
