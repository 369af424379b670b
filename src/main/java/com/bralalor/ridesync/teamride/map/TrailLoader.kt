/*
 * Reads GeoJSON line data, adds it to a Mapbox style as a GeoJSON source with a line layer, and
 * later shows or hides those layers as groups. Each file loader parses the text as a
 * FeatureCollection or as a single Feature, removes lines with fewer than two points, and builds
 * source and layer ids from the file name. It then adds the layer styled by getLineStyle and
 * records its id in tBoxLayers or trackLayers by line type. setRideTrailVisibility and
 * setTrackVisibility walk only those two lists, so they reach only layers added by the file
 * loaders.
 */
package com.bralalor.ridesync.teamride.map

import android.util.Log
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.map.layer.SourceAndLayer
import com.bralalor.ridesync.teamride.view.zacE
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.locationcomponent.location
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TrailLoader {
    const val TAG = "TrailLoader"
    const val lineSourceIdPre = "bralalor_line_source"
    const val lineLayerIdPre = "bralalor_line_layer"
    var trackIndex = 0 // 轨迹编号
    const val lineTypeTBox: String = "lineTypeTBox"
    const val lineTypeTrack: String = "lineTypeTrack"
    const val lineTypeTrail: String = "lineTypeTrail"
    const val tBoxLineWidth = 2.0
    const val trackLineWidth = 2.0
    const val trackLineWidthOnDrawing = 6.0
    const val trackLineWidthInRecordDeatail = 6.0
    const val trailLineWidth = 2.0
    var i = 0
    /**
     * Ids of layers loaded with lineTypeTrack; setTrackVisibility walks this list. Loading the
     * same file twice adds its id twice, and nothing in this object removes entries.
     */
    val trackLayers: ArrayList<String> = ArrayList()
    val tBoxLayers: ArrayList<String> = ArrayList()

    /**
     * Returns without doing anything when the path is null, the file is missing or the map has no
     * style yet. Unlike the File overload, it adds nothing unless the text contains "LineString",
     * returns nothing and leaves the location layer where it is.
     */
    fun load(filePath: String?, mapView: MapView, lineType: String, singleVisibility: Boolean = true) {
        if (filePath == null) {
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            Log.e(TAG, "文件不存在: $filePath")
            return
        }
        try {
            val style = mapView.mapboxMap.style ?: return
            val geoJson = file.readText(Charsets.UTF_8)
            Log.e(TAG, geoJson)
            // A plain substring test, so a file with no LineString anywhere in its text adds no
            // source and no layer.
            if (geoJson.contains("LineString")) {

                val featureCollection =
                    if (geoJson.isNotBlank()) {
                        // A "type" of FeatureCollection, with any spacing around the colon, counts as a
                        // collection here. Any other text is parsed as a single Feature.
                        if (Regex("\"type\"\\s*:\\s*\"FeatureCollection\"").containsMatchIn(geoJson)) FeatureCollection.fromJson(geoJson)
                        else FeatureCollection.fromFeatures(
                            mutableListOf(Feature.fromJson(
                                geoJson
                            ))
                        )
                    } else null

                if (featureCollection == null) {
                    return
                }
                // The loop runs over a toList copy so that removing from the live feature list
                // does not disturb iteration. A feature whose geometry is not a LineString fails
                // the cast, lands in the catch below, and the whole file adds nothing.
                featureCollection.features()?.toList()?.forEach {
                    val lineString: LineString = it.geometry() as LineString
                    val coordinates = lineString.coordinates()
                    // Example: a line with coordinates [[10.0, 20.0]] has size 1 and is removed,
                    // as is an empty line; any line with two or more points stays.
                    if (coordinates.size <= 1) {
                        featureCollection.features()?.remove(it)
                        Log.e(TAG, "存在只含有一个点的线,将其移除,否则mapbox会挂掉!try cache都抓不住的那种")
                    }
                }
                // Ids depend only on the file name. For example, "42.geojson" gives the source
                // "bralalor_line_source42" and the layer "bralalor_line_layer42". The visibility
                // setters below rely on this to match layers to list entries.
                val lineSourceId = lineSourceIdPre + file.name.replace(".geojson", "")
                style.addSource(
                    geoJsonSource(lineSourceId) {
                        featureCollection(featureCollection)
                        // lineMetrics(true) makes line-progress values available to the layer,
                        // such as for gradients; the style applied here sets a single color.
                        lineMetrics(true)
                    })
                val id = lineLayerIdPre + file.name.replace(".geojson", "")
                SourceAndLayer.addLayerPriority(
                    style, id, lineLayer(
                        id, lineSourceId
                    ) {
                        // inRecordDetail is fixed to false here, so the width always follows the
                        // line type.
                        getLineStyle(lineType, false, singleVisibility).invoke(this)
                    })
                // Trail layers and unknown types go into neither list, so the group visibility
                // setters never touch them.
                if (lineType == lineTypeTBox) {
                    tBoxLayers.add(id)
                } else if (lineType == lineTypeTrack) {
                    trackLayers.add(id)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            e.printStackTrace()
        }
    }

    /**
     * Returns a lambda and applies nothing until it is invoked on a LineLayerDsl, so the
     * TeamRideMapController switches are read when the layer is built. A switch value of null
     * counts as off because of the == true test.
     */
    fun getLineStyle(
        lineType: String,
        inRecordDetail: Boolean = false,
        visibility: Boolean = true
    ): LineLayerDsl.() -> Unit = {
        lineCap(LineCap.SQUARE)
        lineJoin(LineJoin.BEVEL)
        lineWidth(
            when {
                // Example: inRecordDetail true gives width 6.0 for every type and skips the inner
                // when, so no visibility is set and the layer keeps its default.
                inRecordDetail -> {
                    trackLineWidthInRecordDeatail
                }

                else -> {
                    when (lineType) {
                        lineTypeTrack -> {
                            //判断开关
                            if (TeamRideMapController.recordTrackShow.value ==  true) {
                                // Example: recordTrackShow true with visibility false gives NONE;
                                // when the switch is off, the layer is NONE whatever the argument.
                                this.visibility(if (visibility) Visibility.VISIBLE else Visibility.NONE)
                            } else {
                                this.visibility(Visibility.NONE)
                            }

                            trackLineWidth
                        }

                        // Trail and unknown types set no visibility, only a width.
                        lineTypeTrail -> {
                            trailLineWidth
                        }

                        lineTypeTBox -> {
                            if (TeamRideMapController.ridingTrackShow.value ==  true) {
                                this.visibility(if (visibility) Visibility.VISIBLE else Visibility.NONE)
                            } else {
                                this.visibility(Visibility.NONE)
                            }
                            tBoxLineWidth
                        }

                        else -> {
                            tBoxLineWidth
                        }
                    }
                }
            }
        )
        lineColor(
            when (lineType) {
                lineTypeTBox -> {
                    "#3664FF"
                }

                lineTypeTrack -> {
                    "#8000D3"
                }

                lineTypeTrail -> {
                    "#00BBBA"
                }

                else -> {
                    "#00BBBA"
                }
            }
        )
    }


    /**
     * Returns the parsed collection once its source and layer are in the style. It returns null
     * for a blank file, an unreadable or missing file, or any exception in parsing or adding.
     */
    suspend fun loadAsync(
        style: Style,
        file: File,
        lineType: String,
        inRecordDetail: Boolean = false,
        singleVisibility: Boolean = true
    ): FeatureCollection? {
        // Reading and parsing run on the IO dispatcher; adding to the style runs on the main thread.
        return withContext(Dispatchers.IO) {
            var featureCollection: FeatureCollection? = null
            try {
                var geoJson = file.readText(Charsets.UTF_8)
                Log.d(TAG, geoJson)
                val collection = if (geoJson.isNotBlank()) {
                    // A plain substring test on the whole text, so the word appearing anywhere,
                    // even inside a property value, chooses collection parsing.
                    if (geoJson.contains("FeatureCollection")) FeatureCollection.fromJson(geoJson)
                    else FeatureCollection.fromFeatures(
                        mutableListOf(Feature.fromJson(
                            geoJson
                        ))
                    )
                } else null
                if (collection == null) {
                    return@withContext null
                }
                collection.features()?.toList()?.forEach {
                    val lineString: LineString = it.geometry() as LineString
                    val coordinates = lineString.coordinates()
                    if (coordinates.size <= 1) {
                        collection.features()?.remove(it)
                        Log.e(TAG, "存在只含有一个点的线,将其移除,否则mapbox会挂掉!try cache都抓不住的那种")
                    }
                }
                val lineSourceId = lineSourceIdPre + file.name.replace(".geojson", "")
                // An exception thrown in this Main block comes back through withContext and is
                // caught by the catch below.
                withContext(Dispatchers.Main) {
                style.addSource(
                    geoJsonSource(lineSourceId) {
                        featureCollection(collection)
                        lineMetrics(true)
                    })
                val id = lineLayerIdPre + file.name.replace(".geojson", "")
                SourceAndLayer.addLayerPriority(
                    style, id, lineLayer(
                        id, lineSourceId
                    ) {
                        getLineStyle(lineType, inRecordDetail, singleVisibility).invoke(this)
                    })
                if (lineType == lineTypeTBox) {
                    tBoxLayers.add(id)
                } else if (lineType == lineTypeTrack) {
                    trackLayers.add(id)
                }
                }
                // Set only after the style steps succeed, so a failure while adding returns null
                // even when parsing worked.
                featureCollection = collection
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
                e.printStackTrace()
            }
            featureCollection
        }
    }

    /**
     * Does the same work as the path overload but does not check that the file exists first and
     * has no LineString gate. A missing file throws in readText and yields null.
     */
    fun load(
        file: File, mapView: MapView, lineType: String, inRecordDetail: Boolean = false,
        singleVisibility: Boolean = true
    ): FeatureCollection? {
        try {
            val style = mapView.mapboxMap.style ?: return null
            val geoJson = file.readText(Charsets.UTF_8)
            Log.d(TAG, geoJson)
            val featureCollection =
                if (geoJson.isNotBlank()) {
                    if (geoJson.contains("FeatureCollection")) FeatureCollection.fromJson(geoJson)
                    else FeatureCollection.fromFeatures(
                        mutableListOf(Feature.fromJson(
                            geoJson
                        ))
                    )
                } else null
            if (featureCollection == null) {
                return null
            }
            featureCollection.features()?.toList()?.forEach {
                val lineString: LineString = it.geometry() as LineString
                val coordinates = lineString.coordinates()
                if (coordinates.size <= 1) {
                    featureCollection.features()?.remove(it)
                    Log.e(TAG, "存在只含有一个点的线,将其移除,否则mapbox会挂掉!try cache都抓不住的那种")
                }
            }
            val lineSourceId = lineSourceIdPre + file.name.replace(".geojson", "")
            style.addSource(
                geoJsonSource(lineSourceId) {
                    featureCollection(featureCollection)
                    lineMetrics(true)
                })
            val id = lineLayerIdPre + file.name.replace(".geojson", "")
            SourceAndLayer.addLayerPriority(
                style, id, lineLayer(
                    id, lineSourceId
                ) {
                    getLineStyle(lineType, inRecordDetail, singleVisibility).invoke(this)
                })
            if (lineType == lineTypeTBox) {
                tBoxLayers.add(id)
            } else if (lineType == lineTypeTrack) {
                trackLayers.add(id)
            }
            // Sets this line layer as the one the location puck layer is placed above, so the
            // user's marker draws over the line.
            mapView.location.setLayerAbove(id)
            return featureCollection
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            e.printStackTrace()
        }
        // Reached only after a caught exception; a missing style returns null earlier.
        return null
    }

    /**
     * Adds an in-memory collection without removing single-point lines and records the layer in
     * neither list, so the group setters do not affect it. When the style is null, nothing
     * happens.
     */
    fun loadFeatureCollection(
        featureCollection: FeatureCollection, mapView: MapView, lineType: String,
        inRecordDetail: Boolean = false,
        singleVisibility: Boolean = true
    ) {
        // The source and layer ids read the clock separately, so their suffixes can differ by a
        // millisecond. Two calls within the same millisecond produce the same ids.
        val lineSourceId = lineSourceIdPre + System.currentTimeMillis()
        val id = lineLayerIdPre + System.currentTimeMillis()
        val style = mapView.mapboxMap.style
        if (style != null) {
            style.addSource(
                geoJsonSource(lineSourceId) {
                    featureCollection(featureCollection)
                    lineMetrics(true)
                })
            SourceAndLayer.addLayerPriority(
                style, id, lineLayer(
                    id, lineSourceId
                ) {
                    getLineStyle(lineType, inRecordDetail, singleVisibility).invoke(this)
                })
        }
    }

    /**
     * Hiding applies to every recorded layer. Showing skips any layer whose matching tboxlist
     * entry has visibility false and forces it to NONE instead. Ids no longer in the style give a
     * null layer and are passed over.
     */
    fun setRideTrailVisibility(mapView: MapView, visibility: Visibility) {
        mapView.mapboxMap.style?.let { style ->
            tBoxLayers.forEach layers@{
                zacE("统一设置tbox" + visibility)
                // Matches only when the layer came from a file named with the entity id plus
                // ".geojson". Example: entity id 42 matches "bralalor_line_layer42" from
                // "42.geojson".
                TeamRidesFragment.Companion.tboxlist.forEach { dbMylistEntity ->
                    if (lineLayerIdPre + dbMylistEntity.id == it) {
                        if (visibility == Visibility.VISIBLE && dbMylistEntity.visibility == false) {
                            style.getLayer(it)?.visibility(Visibility.NONE)
                            // Leaves the inner loop and moves to the next layer id, so the
                            // visibility line below is not run for this layer.
                            return@layers
                        }
                    }
                }
                style.getLayer(it)?.visibility(visibility)
            }
        }
    }

    /**
     * Works like setRideTrailVisibility, but walks trackLayers and checks entries against
     * tracklist.
     */
    fun setTrackVisibility(mapView: MapView, visibility: Visibility) {
        mapView.mapboxMap.style?.let { style ->
            trackLayers.forEach layers@{
                zacE("统一设置trail" + visibility)
                TeamRidesFragment.tracklist.forEach { dbMylistEntity ->
                    if (lineLayerIdPre + dbMylistEntity.id == it) {
                        if (visibility == Visibility.VISIBLE && dbMylistEntity.visibility == false) {
                            style.getLayer(it)?.visibility(Visibility.NONE)
                            return@layers
                        }
                    }
                }
                style.getLayer(it)?.visibility(visibility)
            }
        }
    }
}
