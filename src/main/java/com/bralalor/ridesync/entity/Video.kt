package com.bralalor.ridesync.entity

import java.io.Serializable

/**
 * <pre>
 *     描述 : 视频数据
 *     "videoGuideId": "视频id",
 *     "videoUrl": "视频播放地址",
 *     "coverUrl": "封面地址",
 *     "title": "标题",
 *     "profile": "简介",
 *     "languageSign": "语言标识",
 *     "videoTime": "01:16",
 *     "detail": "内容",
 *     “collectStatus”:0 未收藏 1 收藏
 * </pre>
 */
data class Video(
    val videoUrl: String?,
    val coverUrl: String?,
    val title: String?,
    val profile: String?,
    val detail: String?,
    val languageSign: String?,
    val videoGuideId: String?,
    var collectStatus: Int?,
    var createTime: String?,
    var videoTime: String?
) : Serializable
