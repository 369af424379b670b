/*
 * Wraps one position, and unlike most fields here it is non-null.
 */
package com.bralalor.motoplay.bean

data class Geometry(
    val location: Location
)
