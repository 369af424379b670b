/*
 * Pairs a geocoding response, which may be null, with a numeric token.
 */
package com.bralalor.ridesync.teamride.bean

import com.bralalor.ridesync.entity.resp.GeocodingResp

data class PointInMap(
    val geojson: GeocodingResp?,
    val nextToken: Long,
)
