/*
 * Callback pair delivering start and end location names, either possibly null.
 */
package com.bralalor.map_module.interfaces

interface GetLocationNameInterdace {
    fun getStartName(name: String?)
    fun getEndName(name: String?)
}
