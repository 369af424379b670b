package com.bralalor.ridesync.entity

/**
 * <pre>
 *     描述 : 视频喜欢事件
 * </pre>
 */
data class VideoFavouriteEvent (
    val favourite: Int?,
    val videoGuideId: String?
)
