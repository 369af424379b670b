// Stand-in for the Mapbox Maps SDK v10 (layer extension functions): not the real library.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

fun Style.addLayer(layer: Layer) = addLayerObject(layer, -1, null)

fun Style.addLayerAt(layer: Layer, position: Int?) = addLayerObject(layer, position ?: -1, null)

fun Style.addLayerBelow(layer: Layer, below: String?) = addLayerObject(layer, -1, below)

fun Style.getLayer(layerId: String): Layer? = layerObject(layerId)
