/*
 * Groups shared string constants: a TAG value and keys for start time, recorded seconds, cached
 * points and cached lines.
 */
package com.bralalor.ridesync.teamride.cache

object Key {
    val TAG = "TrackRecorderPanel"
    val keyOriginStartTime = "keyOriginStartTime"
    val keyRecordSeconds = "keyRecordSeconds"

    val keyCachePoints = "keyCachePointsU"
    val keyCacheLines = "keyCacheLines"
}
