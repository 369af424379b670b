/*
 * Immutable value holding a nullable collect status, user id and video guide id.
 */
package com.bralalor.ridesync.entity

data class VideoFavouriteReq(val collectStatus : Int?, val userId : String?, val videoGuideId : String?)
