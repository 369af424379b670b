/*
 * Nullable latitude and longitude pair, Serializable so Java object serialization can write it.
 */
package com.bralalor.ridesync.entity.resp

import java.io.Serializable

data class SearchCoordinates(val latitude: Double?,val longitude:Double?) :Serializable
