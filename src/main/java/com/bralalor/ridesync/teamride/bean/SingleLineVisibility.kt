package com.bralalor.ridesync.teamride.bean

import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Function:设置单个轨迹展示状态
 *
 * @param id 轨迹的文件名
 * @param visibility 显示状态
 * @param type 1：下载的轨迹 0: 本地录制的轨迹
 * */
data class SingleLineVisibility(
    val id: String,
    val visibility: Visibility, //VISIBLE，NONE
    val type: Int
)
