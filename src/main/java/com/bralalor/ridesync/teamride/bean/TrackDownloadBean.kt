/*
 * Holds a list of TrackPreDownload entries plus nextToken; both may be null.
 */
package com.bralalor.ridesync.teamride.bean

data class TrackDownloadBean(
    val list: List<TrackPreDownload>?,
    val nextToken: Int?
)
