// Stand-in for the Mapbox Maps SDK v10 (geoJsonSource DSL): not the real library.
package com.mapbox.maps.extension.style.sources.generated

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
