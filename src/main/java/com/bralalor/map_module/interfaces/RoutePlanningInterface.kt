/*
 * Callback delivering a mutable list of DistanceTimeBean route results.
 */
package com.bralalor.map_module.interfaces

import com.bralalor.map_module.bean.DistanceTimeBean

interface RoutePlanningInterface {
    fun getRoutes(routes: MutableList<DistanceTimeBean>)
}
