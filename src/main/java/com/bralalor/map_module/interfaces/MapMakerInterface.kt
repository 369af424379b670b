/*
 * Callback invoked with an integer type when a maker is checked.
 */
package com.bralalor.map_module.interfaces

interface MapMakerInterface {
    fun checkedMaker(type: Int)
}
