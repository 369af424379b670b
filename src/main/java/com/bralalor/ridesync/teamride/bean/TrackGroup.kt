/*
 * Holds a mutable Record list; list and editing can be reassigned in place.
 */
package com.bralalor.ridesync.teamride.bean

data class TrackGroup<T>(
    val groupBy: String?,
    var list: MutableList<Record>?,
    val mark: String?,
    val total: Int?,
    val type: Int?,
    var editing:Boolean?
)
