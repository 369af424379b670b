/*
 * Callback receiving a single Boolean navigation-off type value.
 */
package com.bralalor.map_module.interfaces

interface NavigationOffInterface {
    fun getNavigationOffType(type: Boolean)
}
