// Stand-in for the Mapbox Maps SDK v10 (lineLayer / symbolLayer DSL): not the real library.
package com.mapbox.maps.extension.style.layers.generated

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
