/*
 * Null-safe helpers for a NavigationView. One makes the map follow the device location at
 * LandscapeLayer's navigating zoom level. The others forward a lifecycle call only when the
 * caller's recorded previous step is the expected one before it. The helpers keep no lifecycle
 * state, so the caller must record each step and pass it in. Plain-function forms with their own
 * JVM names expose the same helpers, and the file also holds two shared screen-size values.
 */
package com.bralalor.motoplay.layer

import com.bralalor.motoplay.utils.LoggerUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.FollowMyLocationOptions
import com.google.android.libraries.navigation.NavigationView

/**
 * Callers' lastLifeCycle strings are matched against these constants by equality, so any other
 * string makes every forwarder do nothing.
 */
const val ON_CREATE = "onCreate"
const val ON_START = "onStart"
const val ON_RESUME = "onResume"
const val ON_PAUSE = "onPause"
const val ON_STOP = "onStop"
const val ON_DESTROY = "onDestroy"

/**
 * Both start at 0 and nothing here assigns them, so the getters below return 0 until other code
 * sets them.
 */
var currentScreenWidthPx = 0
var currentScreenHeightPx = 0

/**
 * 跟随当前位置，并使用导航缩放级别
 */
fun NavigationView?.setZoomLevelWhenNotNavigating() {
    // getMapAsync hands over the map in a later callback, so following starts after this function
    // returns; a null view skips it silently.
    this?.getMapAsync { map: GoogleMap ->
        try {
            // Any exception from the follow call is caught, and its message, when present, is
            // logged under the LayerMapExt tag.
            map.followMyLocation(
                2,
                FollowMyLocationOptions.builder()
                    .setZoomLevel(LandscapeLayer.navigatingZoomLevel)
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let { LoggerUtil.error("LayerMapExt", it) }
        }
    }
}

/**
 * Each lifecycle forwarder acts only when the last recorded step is the one just before it (for
 * resume, start or pause), so a repeated or out-of-order call is ignored.
 */
fun NavigationView?.onStart(lastLifeCycle: String) {
    if (this == null) return
    if (lastLifeCycle == ON_CREATE) {
        // Only a recorded onCreate lets the view's onStart through; for example, a recorded
        // onPause leaves the view untouched.
        onStart()
    }
}

fun NavigationView?.onResume(lastLifeCycle: String) {
    if (this == null) return
    // Two predecessors are accepted here: ON_START for the first resume and ON_PAUSE when coming
    // back from a pause.
    if (lastLifeCycle == ON_START || lastLifeCycle == ON_PAUSE) {
        onResume()
    }
}

fun NavigationView?.onPause(lastLifeCycle: String) {
    if (this == null) return
    if (lastLifeCycle == ON_RESUME) {
        onPause()
    }
}

fun NavigationView?.onStop(lastLifeCycle: String) {
    if (this == null) return
    if (lastLifeCycle == ON_PAUSE) {
        onStop()
    }
}

fun NavigationView?.onDestroy(lastLifeCycle: String) {
    if (this == null) return
    // Destroy is forwarded only after a recorded stop; if the last step is onPause, the view is
    // not destroyed here.
    if (lastLifeCycle == ON_STOP) {
        onDestroy()
    }
}

// Plain-call forms of the helpers above, as the layers call them: setZoomLevelWhenNotNavigating(view),
// onStart(view, lastLifeCycle) ... and getCurrentScreenWidthPx()/getCurrentScreenHeightPx().
@JvmName("setZoomLevelWhenNotNavigatingOf")
fun setZoomLevelWhenNotNavigating(view: NavigationView?) = view.setZoomLevelWhenNotNavigating()

/**
 * Each extension compiles to a static method with the same JVM parameters as its plain twin, so a
 * distinct JvmName avoids a signature clash.
 */
@JvmName("onStartOf")
fun onStart(view: NavigationView?, lastLifeCycle: String) = view.onStart(lastLifeCycle)

@JvmName("onResumeOf")
fun onResume(view: NavigationView?, lastLifeCycle: String) = view.onResume(lastLifeCycle)

@JvmName("onPauseOf")
fun onPause(view: NavigationView?, lastLifeCycle: String) = view.onPause(lastLifeCycle)

@JvmName("onStopOf")
fun onStop(view: NavigationView?, lastLifeCycle: String) = view.onStop(lastLifeCycle)

@JvmName("onDestroyOf")
fun onDestroy(view: NavigationView?, lastLifeCycle: String) = view.onDestroy(lastLifeCycle)

/**
 * The top-level var already compiles to a getter named getCurrentScreenWidthPx, so this function
 * needs another JVM name.
 */
@JvmName("currentScreenWidthPxOf")
fun getCurrentScreenWidthPx() = currentScreenWidthPx

@JvmName("currentScreenHeightPxOf")
fun getCurrentScreenHeightPx() = currentScreenHeightPx
