/*
 * Immutable value wrapping one nullable video guide id.
 */
package com.bralalor.ridesync.entity

data class VideoSubmitWatchTimesReq(val videoGuideId : String?)
