/*
 * Wraps the list of geocoding matches, and that list may be null.
 */
package com.bralalor.motoplay.bean

data class GeoCodingResult(
    val results: List<Data>?
)
