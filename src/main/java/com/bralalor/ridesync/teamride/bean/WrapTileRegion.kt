/*
 * Mutable region record whose id and name start empty and whose counts start at zero.
 */
package com.bralalor.ridesync.teamride.bean

class WrapTileRegion {
    var id: String = ""
    var name: String = ""
    var requiredResourceCount: Long = 0
    var completedResourceCount: Long = 0
    var completedResourceSize: Long = 0
}
