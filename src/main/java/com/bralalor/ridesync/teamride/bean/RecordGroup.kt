/*
 * Wraps a record with its date, a favorite flag and a non-null mutable editing flag.
 */
package com.bralalor.ridesync.teamride.bean

data class RecordGroup(
    var refData: Record?,
    val createDate: String?,
    val createTime: Long?,
    var favorited: Boolean?,
    val id: Long?,
    val type: Int?,
    var editing: Boolean
)
