/*
 * Carries a single style URI string as an immutable event value.
 */
package com.bralalor.ridesync.teamride.bean

data class ChangeStyleEvent(
    val styleUri: String
)
