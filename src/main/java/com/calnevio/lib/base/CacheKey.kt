/*
 * String keys for cached entries: user info, meter MAC, unit, driving behavior, privacy flag and
 * FCM token.
 */
package com.calnevio.lib.base

object CacheKey {
    val USER_INFO = "user_info"
    //绑定仪表的mac
    val VEHICLE_METER_MAC = "vehicle_mac"
    val APP_UNIT = "app_unit"

    //车机行为
    val DRIVING_BEHAVIOR = "driving_behavior"
    val INIT_PRIVCY = "init_privcy"
    //fcmToken
    val FCM_TOKEN="fcm_token"
}
