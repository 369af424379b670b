/*
 * Holds one snapshot of turn-by-turn navigation state, such as remaining distance and time, banner
 * instructions, the next maneuver and the road name, as a mutable data class. It is the type that
 * RouteProgressInterface.onRouteProgressChanged receives, and it can be filled field by field
 * through the setter functions below.
 */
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
) {
    // Java-style setters, the form MapBoxNavigtionView fills the bean in.
    @JvmName("putDistanceRemaining") fun setDistanceRemaining(value: Double) { distanceRemaining = value.toFloat() }
    /**
     * Each put-named JvmName is required because the var property already generates a JVM setter
     * with the same signature. Java callers therefore call these functions as putX, while Kotlin
     * callers still write setX.
     */
    @JvmName("putDurationRemaining") fun setDurationRemaining(value: Double) { durationRemaining = value }
    @JvmName("putBannerInstructions") fun setBannerInstructions(value: BannerInstructions?) { bannerInstructions = value }
    @JvmName("putDistanceAlongGeometry") fun setDistanceAlongGeometry(value: Double) { distanceAlongGeometry = value }
    @JvmName("putKey") fun setKey(value: String?) { key = value }
    @JvmName("putModifier") fun setModifier(value: String?) { modifier = value }
    @JvmName("putDrivingSide") fun setDrivingSide(value: String?) { drivingSide = value }
    /**
     * nextRoadName is non-null, so Java callers must pass a real string here.
     */
    @JvmName("putNextRoadName") fun setNextRoadName(value: String) { nextRoadName = value }
    /**
     * Unlike setDistanceRemaining, which narrows a Double to Float, this takes a Float directly.
     */
    @JvmName("putCurrentDistance") fun setCurrentDistance(value: Float) { currentDistance = value }
    @JvmName("putInstruction") fun setInstruction(value: String?) { instruction = value }
}
