/*
 * Holds a video's url and content text, either of which may be null.
 */
package com.bralalor.ridesync.entity

data class VideoDetail (
    val url: String?,
    val content: String?
)
