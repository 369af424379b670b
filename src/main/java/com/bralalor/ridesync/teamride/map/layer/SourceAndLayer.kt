/*
 * Holds the fixed source and layer IDs shared by the map layer objects and decides where each new
 * layer goes in the style's stack. layerPriority lists layer IDs from bottom to top, and
 * addLayerPriority inserts a new layer just below the first existing style layer that ranks
 * higher, so draw order follows the list whichever layer is created first.
 */
package com.bralalor.ridesync.teamride.map.layer

import com.bralalor.ridesync.teamride.view.zacE
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAt
import com.mapbox.maps.extension.style.layers.getLayer

object SourceAndLayer {
    // 我车位置
    const val myVehicleLocationSourceId = "myVehicleLocationSourceId"
    const val myVehicleLocationSourceId2 = "myVehicleLocationSourceId2"
    const val myVehicleLocationLayerId = "myVehicleLocationLayerId"
    const val myVehicleLocationLayerId2 = "myVehicleLocationLayerId2"

    // 画轨迹
    const val drawingTrackLayerId = "drawingTrackLayerId"
    const val drawingTrackLayerSourceId = "drawingTrackLayerSourceId"

    // 地图上的poi
    const val poiSourceId = "poiSourceId"
    const val poiLayerId = "poiLayerId"

    // 骑友labelSourceId
    const val teammateSourceId = "teammateSource"
    const val teammateLayerId = "teammateLayer"
    const val usernameSourceId = "usernameSource"
    const val usernameLayerId = "usernameLayer"
    // 视角跟随源、层
    const val followSourceId = "followSource"
    const val followLayerId = "followLayer"
    // 系统定位指示图层
    const val location_indicator_layer_id = "mapbox-location-indicator-layer"

    // layerPriority: 新图层插入到第一个下标比它大的已有图层的位置（即其下方）
    val layerPriority = listOf(
        myVehicleLocationLayerId,
        myVehicleLocationLayerId2,
        drawingTrackLayerId,
        poiLayerId,
        teammateLayerId,
        usernameLayerId,
        followLayerId,
        location_indicator_layer_id,
    )

    val sources = listOf(
        poiSourceId,
        myVehicleLocationSourceId,
        myVehicleLocationSourceId2,
        teammateSourceId,
        usernameSourceId,
        followSourceId,
        drawingTrackLayerSourceId,
    )

    /**
     * Callers may invoke this on every update, since an ID already in the style makes it return at
     * once.
     */
    fun addLayerPriority(style: Style, layerId: String, layer: Layer) {
        // 判断是否已经添加过layer
        if (style.getLayer(layerId) != null) {
            return
        }

        try {
            val styleLayers = style.getStyleLayers()
            val index = layerPriority.indexOf(layerId)
            // An ID not in layerPriority goes directly below the first style layer that is in the
            // list, or on top when none is.
            if (index == -1) {
                styleLayers.forEachIndexed { index, styleObjectInfo ->
                    if (layerPriority.indexOf(styleObjectInfo.id) != -1) {
                        style.addLayerAt(layer, index)
                        return
                    }
                }
                style.addLayer(layer)
                return
            }
            // Example: adding drawingTrackLayerId (rank 2) to style layers [background, land,
            // myVehicleLocationLayerId (rank 0), poiLayerId (rank 3)] passes rank 0, stops at
            // poiLayerId in position 3 and inserts there, below it; with no higher-ranked layer
            // present it is appended on top.
            styleLayers.forEachIndexed { i, styleObjectInfo ->
                val index2 = layerPriority.indexOf(styleObjectInfo.id)
                val index3 = layerPriority.indexOf(layerId)
                if (index2 != -1 && index3 < index2) {
                    style.addLayerAt(layer, i)
                    return
                }
            }
            style.addLayer(layer)
        } catch (e: Exception) {
            zacE(e.message)
        }
    }
}
