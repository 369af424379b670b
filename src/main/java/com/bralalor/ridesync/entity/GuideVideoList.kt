/*
 * Serializable page of videos: an optional count plus a nullable list.
 */
package com.bralalor.ridesync.entity

import java.io.Serializable

data class GuideVideoList(
    val count: Int?,
    val list: ArrayList<Video>?
) : Serializable {
}
