package com.bralalor.ridesync.entity.resp

/**
 * Geocoding API Response Data Class
 */
data class GeocodingResp(
    var attribution: String?,
    var features: ArrayList<Feature>?,
    var query: List<String>?,
    var type: String?
) {
    /**
     * Feature data class, representing a geographic entity in the result
     */
    data class Feature(
        var bbox: List<Double>? = null, // Bounding box of the geographic entity
        var center: List<Double>? = null, // Center of the geographic entity
        var context: List<Context>? = null, // Location hierarchy around the result
        var geometry: Geometry? = null, // Geometry data
        var id: String? = null, // Feature ID
        var language: String? = null, // Language of result
        var language_zh: String? = null, // Chinese language of result
        var place_name: String? = null, // Formatted place name
        var place_name_zh: String? = null, // Chinese formatted place name
        var place_type: List<String>? = null, // Feature types
        var properties: Properties? = null, // Feature properties
        var relevance: Double? = null, // Relevance score
        var text: String? = null, // Feature name
        var text_zh: String? = null, // Chinese feature name
        var type: String? = null, // Feature type
        var distance: Float = 0f, // Distance
        var editString: String = ""
    ) {
        /**
         * Context data class, representing location hierarchy around the result
         */
        data class Context(
            var id: String?, // Context ID
            var language: String?, // Language of locality
            var language_zh: String?, // Chinese language of locality
            var short_code: String?, // Short code of the region
            var text: String?, // Locality name
            var text_zh: String?, // Chinese locality name
            var wikidata: String? // Wikidata ID of context
        )

        /**
         * Geometry data class, containing geometry data for feature
         */
        data class Geometry(
            var coordinates: ArrayList<Double>?, // Location coordinates
            var type: String? // Geometry type
        )

        /**
         * Properties data class, feature properties
         */
        data class Properties(
            var address: String?, // Feature address
            var category: String?, // Category
            var foursquare: String?, // foursquare ID of feature
            var landmark: Boolean?, // Whether feature is landmark
            var wikidata: String?, // Wikidata ID of feature
            var name: String?, // Feature name
            var mapbox_id: String // Mapbox ID
        )
    }
}
