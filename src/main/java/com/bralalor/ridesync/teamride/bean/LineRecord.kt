package com.bralalor.ridesync.teamride.bean

import com.mapbox.geojson.Point

/**
 * 功能：线路记录
 */
data class LineRecord(
    //地图点
    var points: ArrayList<Point>?,
)
