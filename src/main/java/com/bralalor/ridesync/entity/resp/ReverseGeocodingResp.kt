/*
 * Nested data classes hold a reverse-geocoding reply as a list of features, each with its own
 * geometry and context entries.
 */
package com.bralalor.ridesync.entity.resp

/**
 * Every property is nullable and mutable, so callers must handle a reply where any part, even the
 * feature list, is missing.
 */
data class ReverseGeocodingResp(
    var attribution: String?,
    var features: List<GeocodingFeature>?,
    var query: List<Double>?,
    var type: String?,
) {
    data class GeocodingFeature(
        var bbox: List<Double>?,
        var center: List<Double>?,
        var context: List<GeocodingFeatureContext>?,
        var geometry: Geometry?,
        var id: String?,
        var place_name: String?,
        var place_name_zh: String?,
        var place_type: List<String>?,
        var relevance: Int?,
        var text: String?,
        var text_zh: String?,
        var type: String?,
    ) {
        /**
         * The coordinates are a bare list of doubles, so nothing here checks their count or axis
         * order.
         */
        data class Geometry(
            var coordinates: List<Double>?,
            var type: String?,
        )

        data class GeocodingFeatureContext(
            var id: String?,
            var language: String?,
            var language_zh: String?,
            var short_code: String?,
            var text: String?,
            var text_zh: String?,
            var wikidata: String?,
        )
    }
}
