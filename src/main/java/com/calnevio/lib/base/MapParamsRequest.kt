package com.calnevio.lib.base

/**
 * A request sent as a query map: subclasses put their fields into params in putParams().
 */
abstract class MapParamsRequest {

    val params: HashMap<String, String> = HashMap()

    abstract fun putParams()

    fun generateParams(): Map<String, String> {
        params.clear()
        putParams()
        return HashMap(params)
    }
}
