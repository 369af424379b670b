/*
 * Loads the line tracks bundled in the app's assets and draws them on a Mapbox map. loadTraces
 * starts the work on an IO coroutine. listAllGeoJson lists the entries of the assets directory,
 * and resolveLineData merges every file under each entry into one FeatureCollection. Each
 * collection is then posted to the main thread, where addLineLayerToMap adds a GeoJSON source and
 * a line layer named after that entry. Listing and parsing run off the main thread, and style
 * changes run on it.
 */
package com.bralalor.ridesync.teamride.map

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bralalor.ridesync.teamride.map.layer.SourceAndLayer
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

const val TAG = "BRALALOR_RIDESYNC_MAP"

const val assetsDirName = "20220511"

/**
 * 加载轨迹文件
 */
@OptIn(DelicateCoroutinesApi::class)
fun MapView.loadTraces(context: Context) {
    // Dispatchers.IO keeps asset listing and file reads off the main thread. GlobalScope ties the
    // job to no view or activity lifecycle.
    GlobalScope.launch(Dispatchers.IO) {
        listAllGeoJson(context, this@loadTraces.mapboxMap)
    }
}

/**
 * 遍历assets目录中的所有GeoJSON文件
 */
fun listAllGeoJson(context: Context, mapboxMap: MapboxMap) {
    val assetManager = context.assets

    // 获取所有文件路径
    val listedFiles = runCatching { assetManager.list("$assetsDirName/") ?: emptyArray() }
        .onFailure { Log.e(TAG, "Failed to list assets in subdir", it) }
        .getOrElse { emptyArray() }

    // A failed or null listing becomes an empty array, so resolveLineData then adds nothing.
    resolveLineData(listedFiles, assetManager, mapboxMap)
}

private fun resolveLineData(
    listedFiles: Array<String>,
    assetManager: AssetManager,
    mapboxMap: MapboxMap
) {
    if (listedFiles.isNotEmpty()) {
        for (folder in listedFiles) {
            val json = JSONObject()
            val featuresArray = JSONArray()
            // An entry with no children gives an empty array here. A source and layer are still
            // added for it, holding zero features.
            val subFiles = runCatching { assetManager.list("$assetsDirName/$folder") ?: emptyArray() }
                .onFailure { Log.e(TAG, "Failed to list assets in subdir", it) }
                .getOrElse { emptyArray() }
            if (subFiles.isNotEmpty()) {
                for (file in subFiles) {
                    // An IOException from readGeoJson, or a JSONException below, is not caught in
                    // this loop.
                    val geoJsonContent = readGeoJson(assetManager, "$assetsDirName/$folder/$file")
                    // The check is a plain substring match. A file whose text contains
                    // "FeatureCollection" has its features flattened in. Any other file is added
                    // whole as one feature object. For example, a folder holding a collection of 3
                    // features plus one single Feature gives 4 features.
                    if (geoJsonContent.contains("FeatureCollection")) {
                        val geoJsonObject = JSONObject(geoJsonContent)
                        val array = geoJsonObject.getJSONArray("features")
                        for (i in 0 until array.length()) {
                            featuresArray.put(array[i])
                        }
                    } else {
                        featuresArray.put(JSONObject(geoJsonContent))
                    }
                }
            }
            json.put("type", "FeatureCollection")
            json.put("features", featuresArray)

            // The org.json tree is serialized and reparsed into the Mapbox GeoJSON model.
            val featureCollection = FeatureCollection.fromJson(json.toString())
            // Style sources and layers are added on the main looper, one post per folder.
            Handler(Looper.getMainLooper()).post {
                addLineLayerToMap(mapboxMap, featureCollection, "$folder source", "$folder layer")
            }
        }
        // The count includes entries that gave empty collections.
        Log.d(TAG, "共加载了${listedFiles.size}个子目录的路线数据")
    }
}

/**
 * 读取GeoJSON文件内容
 */
@Throws(IOException::class)
private fun readGeoJson(assetManager: AssetManager, entireFilePath: String): String {
    // 从assets读取文件
    return assetManager.open(entireFilePath).use { inputStream ->
        BufferedReader(InputStreamReader(inputStream)).use { reader -> reader.readText() }
    }
}

/**
 * 添加LineLayer到地图
 */
private fun addLineLayerToMap(mapboxMap: MapboxMap, geoJson: FeatureCollection?, sourceId: String, layerId: String) {
    geoJson ?: return
    // If no style is loaded yet, this collection is dropped and never retried.
    val style = mapboxMap.style ?: return
    val lineSource = geoJsonSource(sourceId) {
        featureCollection(geoJson)
        // lineMetrics enables line-progress expressions, such as gradients, on layers using this
        // source.
        lineMetrics(true)
    }
    // The source is added first because the layer below refers to it by sourceId.
    style.addSource(lineSource)
    val layer = lineLayer(layerId, sourceId) {
        lineCap(LineCap.SQUARE)
        lineJoin(LineJoin.ROUND)
        lineWidth(2.0)
        lineColor("#AC2DFF")
    }
    SourceAndLayer.addLayerPriority(style, layerId, layer)
}
