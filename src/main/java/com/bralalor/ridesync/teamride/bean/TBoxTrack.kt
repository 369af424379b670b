package com.bralalor.ridesync.teamride.bean

/**
 * @param list 最近行程轨迹
 * @param nextToken 下次加载更多的令牌
 * @param vehicle 车辆描述
 */
data class TBoxTrack(
    val list: ArrayList<TrackPreDownload>?,
    val nextToken: Long?,
    val vehicle: Vehicle?
)
