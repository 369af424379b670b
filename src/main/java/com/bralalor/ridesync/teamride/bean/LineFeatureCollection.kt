package com.bralalor.ridesync.teamride.bean

/**
 * 功能：线路
 */
class LineFeatureCollection(
    var features: ArrayList<LineFeature> = arrayListOf(),
    val type: String = "FeatureCollection",
)
