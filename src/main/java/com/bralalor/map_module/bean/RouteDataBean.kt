package com.bralalor.map_module.bean

import com.mapbox.api.directions.v5.models.BannerInstructions

/**
 * 导航数据实体类
 */
data class RouteDataBean(
    var distanceRemaining: Float = 0f,  //整段路程剩余
    var durationRemaining: Double = 0.0,  //剩余时长
    var bannerInstructions: BannerInstructions? = null, //bannerInstructions对象
    var distanceAlongGeometry: Double = 0.0,
    var key: String? = null,
    var modifier: String? = null,  //方向修饰符
    var drivingSide: String? = null,  //驾驶侧
    var nextRoadName: String = "",  //下一个路口的名字
    var currentDistance: Float = 0f,  //距离下一个点
    var instruction: String? = null  //导航提示
)
