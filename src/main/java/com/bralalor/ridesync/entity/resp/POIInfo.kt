/*
 * Serializable pair of an optional features list and a mutable distance.
 */
package com.bralalor.ridesync.entity.resp

import java.io.Serializable

data class POIInfo(
    val features: List<SearchFeatures>?,
    var distance: String?
) : Serializable
