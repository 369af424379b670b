/*
 * Gives a search hit's name, mapbox_id, full address and coordinates, all nullable.
 */
package com.bralalor.ridesync.entity.resp

import java.io.Serializable

data class SearchProperties(val name:String?,val mapbox_id: String?,val full_address:String?,val coordinates:SearchCoordinates?) : Serializable
