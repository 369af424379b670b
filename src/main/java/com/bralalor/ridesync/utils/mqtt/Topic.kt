/*
 * Builds the MQTT topic strings the app subscribes and publishes to. The login-by-others topic
 * depends on the logged-in user and the device's Android id; the others only place the given team
 * id or MQTT username into a fixed path.
 */
package com.bralalor.ridesync.utils.mqtt

import com.calnevio.lib.util.SystemTool
import com.bralalor.ridesync.App
import com.bralalor.ridesync.manage.UserInfoManage

/**
 * 异地登录
 */
fun loginByOthersTopic(): String {
    // userId and Android id are joined with no separator, so userId 7 and id abc give
    // cfmotoride/service/user/7abc/post.
    val userId = UserInfoManage.getUserInfo()?.userId
    return if (userId != null) {
        "cfmotoride/service/user/${userId}${
            SystemTool.getAndroidId2(
                App.INSTANCE
            )
        }/post"
    } else {
        ""
    }
}

/**
 * 车队成员位置
 */
fun teammateLocationTopic(tid: String): String {
    // Team id 12 gives /bralalorSync/team/12/location.
    return "/bralalorSync/team/$tid/location"
}


/**
 * 上报自己的位置
 */
fun reportTeammateLocationTopic(mqttUserName:String): String {
    // The MQTT username from the stored account fills the path segment; the same pattern is used
    // for the device info topic below.
    return "/bralalorSync/$mqttUserName/property/post"
}


/**
 * 车队公告相关消息
 */
fun teamNoticeTopic(tid:String): String {
    return "/bralalorSync/team/$tid/notice"
}


/**
 * 设备信息上报
 */
fun deviceInfoReportTopic(mqttUserName:String): String {
    return "/bralalorSync/$mqttUserName/bizheart/post"
}
