/*
 * Draws teammates on a Mapbox map as three symbol layers: avatar icons, name labels and a marker
 * under the first followed teammate. Each layer reads the teammate map held by
 * TeamRideMapController.teammatesInfoLiveData. showOrUpdateTeammateIcon is the entry point: it is
 * throttled, rebuilds the icon features, then refreshes names and the follow marker in that order.
 * Bitmaps are cached per iotId and registered as style images, and every layer ends up in
 * addOrUpdateLayer, which creates its source and layer once and afterwards only replaces the
 * source data.
 */
package com.bralalor.ridesync.teamride.map.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.bean.TeammateInfo
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.teamride.view.createAvatarBitmap
import com.bralalor.ridesync.teamride.view.createUsernameBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs

object TeammateLocationLayer {

    const val TAG = "TeammateLocationLayer"

    /**
     * Minimum gap in milliseconds between icon refreshes; with lastTimeUpdate at 5000, a call at
     * 5600 is skipped and a call at 6000 runs.
     */
    const val UPDATE_INTERVAL = 1000; // 最小更新时间间隔
    /**
     * Wall-clock time of the last icon refresh that was not skipped; it starts at 0, so the first
     * call always runs.
     */
    var lastTimeUpdate: Long = 0L
    /**
     * Rebuilt on every icon refresh and read again by showOrUpdateFollow, so that method only sees
     * features as fresh as the last refresh.
     */
    val userLocationFeatures = ArrayList<Feature>()
    val userNameFeatures = ArrayList<Feature>()
    /**
     * Per-iotId caches that persist for the life of the object; an entry is never replaced, so a
     * teammate's avatar or nickname is rendered only once.
     */
    val avatarBitmaps = HashMap<String, Bitmap>()
    val usernameBitmaps = HashMap<String, Bitmap>()


    /**
     * Needs a non-null iotId and avatarDrawable the first time a teammate is seen, since the
     * non-null assertions throw otherwise. The cached bitmap is added to the style under the iotId
     * only when that image is missing, so a reloaded style gets it back without redrawing.
     */
    private fun getTeammateAvatarBitmaps(mapView: MapView, teammateInfo: TeammateInfo){
        mapView.mapboxMap.getStyle()?.let {
            if (avatarBitmaps[teammateInfo.iotId] == null) {
                avatarBitmaps[teammateInfo.iotId!!] = teammateInfo.avatarDrawable?.let { drawable ->
                    createAvatarBitmap(mapView.context, drawable)
                }!!
            }
            teammateInfo.iotId?.let { iotId ->
                if (mapView.mapboxMap.getStyle()?.getStyleImage(iotId) == null) {
                    it.addImage(iotId, avatarBitmaps[teammateInfo.iotId!!]!!)
                }
            }
        }
    }

    /**
     * Builds one label feature per located teammate, whose image property points at the "username"
     * + iotId style image.
     */
    fun showOrUpdateTeammateName(mapView: MapView, isShow: Boolean, isJustSetVisibility: Boolean = false) {
        // Labels are only drawn once the icon layer exists, so this returns early until
        // showOrUpdateTeammateIcon has run at least once.
        mapView.mapboxMap.getStyle()?.getLayer("teammateLayer") ?: return
        var usernameLayer = mapView.mapboxMap.getStyle()?.getLayer("usernameLayer") as SymbolLayer?
        if (isJustSetVisibility && usernameLayer != null) {
            usernameLayer.visibility(if (isShow) Visibility.VISIBLE else Visibility.NONE)
            return
        }
        userNameFeatures.clear()
        (TeamRideMapController.teammatesInfoLiveData.value)?.let {
            for (teammateInfo in it) {
                getTeamUsernameBitmap(mapView, teammateInfo.value)
                teammateInfo.value.location?.point()?.let { point ->
                    Feature.fromGeometry(point).apply {
                        addStringProperty("image", "username" + teammateInfo.value.iotId)
                    }.let { feature ->
                        userNameFeatures.add(feature)
                    }
                }
            }
        }
        // The block below, and with it the isShow visibility, runs only when the layer is first
        // created. On later rebuilds only the source data changes, so switching the labels on or
        // off needs the isJustSetVisibility path.
        FeatureCollection.fromFeatures(userNameFeatures).also { collection ->
            addOrUpdateLayer(mapView, collection,"usernameLayer", "usernameSource") {
                it.iconImage(Expression.image(Expression.get("image")))
                it.iconAllowOverlap(true)
                // A negative y shifts the label upward, above the avatar, while the follow marker
                // uses +22 to sit below it.
                it.iconOffset(listOf(0.0, -22.0))
                // 根据开关显影
                it.visibility(if(isShow) Visibility.VISIBLE else Visibility.NONE)
            }
        }
    }

    /**
     * Same caching as the avatars, keyed by iotId, but the bitmap is drawn from the nickname,
     * which must be non-null on first sight.
     */
    private fun getTeamUsernameBitmap(mapView: MapView, teammateInfo: TeammateInfo) {
        mapView.mapboxMap.getStyle()?.let {
            if (usernameBitmaps[teammateInfo.iotId] == null) {
                usernameBitmaps[teammateInfo.iotId!!] = teammateInfo.nickname?.let { username ->
                    createUsernameBitmap(mapView.context, username)
                }!!
            }
            if (mapView.mapboxMap.getStyle()?.getStyleImage("username" + teammateInfo.iotId) == null) {
                it.addImage("username" + teammateInfo.iotId, usernameBitmaps[teammateInfo.iotId!!]!!)
            }
        }
    }


    /**
     * The callback receives true for a teammate whose projected pixel is left of or above the
     * view, and false for each teammate added as an icon feature. Teammates without a location get
     * no callback.
     */
    fun showOrUpdateTeammateIcon(mapView: MapView, onPointOutOfScreen: (Boolean, TeammateInfo)->Unit){
        // Skips the whole refresh, including the name and follow updates, when it comes within
        // UPDATE_INTERVAL of the last one.
        if (System.currentTimeMillis() - lastTimeUpdate < UPDATE_INTERVAL) return
        lastTimeUpdate = System.currentTimeMillis()
        userLocationFeatures.clear()
        (TeamRideMapController.teammatesInfoLiveData.value)?.let {
            for (teammateInfo in it) {
                getTeammateAvatarBitmaps(mapView, teammateInfo.value)
                teammateInfo.value.location?.point()?.let { point ->
                    val coordinate = mapView.mapboxMap.pixelForCoordinate(point)
                    if (coordinate.x < 0
                        || coordinate.y < 0) {
                        onPointOutOfScreen(true, teammateInfo.value)
                    } else{
                        Feature.fromGeometry(point).apply {
                            addStringProperty("image", teammateInfo.value.iotId)
                            // The teammate heading and the camera bearing are stored per feature
                            // because the icon rotation is computed in the layer from both values.
                            addNumberProperty("rotation", teammateInfo.value.location?.angle ?: 0.0)
                            addNumberProperty("mapRotation", mapView.mapboxMap.cameraState.bearing)
                        }.let { feature ->
                            userLocationFeatures.add(feature)
                            onPointOutOfScreen(false, teammateInfo.value)
                        }
                    }
                }
            }
        }
        FeatureCollection.fromFeatures(userLocationFeatures).also { collection ->
            addOrUpdateLayer(mapView, collection,"teammateLayer", "teammateSource") {
                // Rotation is heading minus bearing, so a heading of 90 with a bearing of 30 draws
                // the icon turned 60 degrees.
                it.iconRotate(Expression.subtract(
                    Expression.get("rotation"),
                    Expression.get("mapRotation"))
                )
                it.iconImage(Expression.image(Expression.get("image")))
                it.iconAllowOverlap(true)
            }
        }
        // The non-null assertion needs showUserName to hold a value before the first icon refresh.
        showOrUpdateTeammateName(mapView, TeamRideMapController.showUserName.value!!)
        showOrUpdateFollow(mapView)
    }


    /**
     * The non-null assertion needs the teammate map to be set before this is called.
     */
    fun showOrUpdateFollow(mapView: MapView){

        val teammates = TeamRideMapController.teammatesInfoLiveData.value!!

        val style = mapView.mapboxMap.getStyle() ?: return

        val followLayer = style.getLayer("followLayer")

        // Only the first following teammate gets a marker; with none, the layer is hidden and the
        // method returns before the icon source is touched.
        teammates.values.filter { it.isFollowing }.apply {
            if (isEmpty()) {
                followLayer?.visibility(Visibility.NONE)
                return
            }
            // If that teammate has no location, the method returns, leaving the marker where it
            // was and the icon source unchanged.
            val firstFollowingMate = first()
            val point1 = firstFollowingMate.location?.point() ?: return
            if (teammates.isEmpty()) {
                followLayer?.visibility(Visibility.NONE)
            }
            // The marker bitmap is decoded from resources once per style and then reused under the
            // name followingImg.
            if (
                style.getStyleImage("followingImg") == null
            ) {
                val bitmap = BitmapFactory.decodeResource(mapView.context.resources, R.drawable.ic_team_ride_following)
                style.addImage("followingImg", bitmap)
            }

            // The follow layer and its source are built once at the first following teammate's
            // point. Later calls move the source to that point and show the layer again.
            if(followLayer == null){
                FeatureCollection.fromFeature(Feature.fromGeometry(point1)).apply {
                    addOrUpdateLayer(mapView, this, "followLayer","followSource"){
                        it.iconOffset(listOf(0.0, 22.0))
                        it.iconImage("followingImg")
                    }
                }
            } else {
                style.getSourceAs<GeoJsonSource>("followSource")?.featureCollection(FeatureCollection.fromFeature(Feature.fromGeometry(point1)))
                followLayer.visibility(Visibility.VISIBLE)
            }
        }

        // The teammate layer already exists by now, so this block is skipped and only the source
        // is reset to the features from the last icon refresh.
        FeatureCollection.fromFeatures(userLocationFeatures).also { collection ->
            addOrUpdateLayer(mapView, collection,"teammateLayer", "teammateSource") {
                it.iconRotate(Expression.get("rotation"))
                it.iconImage(Expression.image(Expression.get("image")))
                it.iconAllowOverlap(true)
            }
        }
    }

    /**
     * The source is created or has its data replaced on every call, but the layer and the block
     * that configures it are made only once. Settings passed on later calls are therefore ignored.
     */
    private fun addOrUpdateLayer(
        mapView: MapView,
        featureCollection: FeatureCollection,
        layerId: String,
        sourceId: String,
        block: (SymbolLayer) -> Unit
    ) {

        mapView.mapboxMap.getStyle()?.let { style ->
            if ((style.getSource(sourceId) as GeoJsonSource?) == null) {
                Log.i(TAG, "新增source" + sourceId)
                style.addSource(geoJsonSource(sourceId) {
                    featureCollection(featureCollection)
                })
            } else {
                Log.i(TAG, "更新source" + sourceId)
                style.getSourceAs<GeoJsonSource>(sourceId)?.featureCollection(featureCollection)
            }

            if ((style.getLayer(layerId) as SymbolLayer?) == null) {
                Log.i(TAG, "新增layer" + layerId)
                val layer = SymbolLayer(layerId, sourceId)
                block(layer)
                // New layers are inserted through SourceAndLayer.addLayerPriority, not added
                // straight to the style.
                SourceAndLayer.addLayerPriority(style, layerId, layer)
            }
        }

    }


}
