/*
 * Callback that receives a RouteDataBean whenever route progress changes.
 */
package com.bralalor.map_module.interfaces

import com.bralalor.map_module.bean.RouteDataBean

interface RouteProgressInterface {
    fun onRouteProgressChanged(routeDataBean: RouteDataBean)
}
