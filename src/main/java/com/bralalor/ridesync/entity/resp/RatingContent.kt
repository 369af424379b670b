/*
 * Immutable wrapper around one nullable copyWriting string.
 */
package com.bralalor.ridesync.entity.resp

data class RatingContent(
    val copyWriting: String?
)
