/*
 * Holds a distance, a duration and the index of the route they belong to.
 */
package com.bralalor.map_module.bean

data class DistanceTimeBean(
    var distance: Double,
    var duration: Double,
    var routeIndex: Int
)
