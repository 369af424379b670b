/*
 * Holds search suggestion data, made sortable by its mutable distance.
 */
package com.bralalor.ridesync.entity.resp

/**
 * 搜索的数据
 */
data class Suggestions(
    val name: String?,
    val mapbox_id: String?,
    val feature_type: String?,
    val place_formatted: String?,
    val context: SuggestContext?,
    val language: String?,
    val maki: String?,
    val poi_category: List<String>?,
    val poi_category_ids: List<String>?,
    val external_ids: ExternalIds?,
    val address: String?,
    var distance: Long?,
    val full_address: String?,
) : Comparable<Suggestions> {
    override fun compareTo(other: Suggestions): Int {

        // A null distance sorts before any set one, and two nulls compare equal; for example
        // distances null, 300 and 120 sort as null, 120, 300.
        return if (this.distance == null) {
            if (other.distance == null) 0 else -1
        } else if (other.distance == null) {
            1
        } else {
            // Both distances are non-null here, so the assertions cannot throw.
            this.distance!!.compareTo(other.distance!!)
        }
    }
}
