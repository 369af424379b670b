/*
 * Gathers app-wide constants in one object: path prefixes, stored-value keys, int codes for
 * notices, sex, vehicles and account state, web route paths, a turn-icon lookup table and a
 * default language list. Every entry before NAVI_ICONS is a compile-time const, so its value is
 * inlined at each use site and changing it needs a rebuild of every caller. NAVI_ICONS is built
 * when the object is first touched. LANGUAGES is built only when it is first read.
 */
package com.bralalor.ridesync.common

import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.LanguageEntity
import java.util.Locale

object Constant {

    /**
     * Each prefix ends with a slash, so a name can be appended directly; adding another slash in
     * front of that name would produce a double slash.
     */
    const val head_rides = "fuel-rides/"
    const val head_user = "fuel-user/"
    const val head_vehicle = "fuel-vehicle/"
    /**
     * The flags are plain ints 1 and 0, not Booleans, so checks compare against these names; any
     * other int matches neither flag.
     */
    const val NOTICE_ENABLE = 1
    const val NOTICE_DISABLE = 0
    /**
     * Keys are matched by exact string, so renaming a key's value leaves anything already saved
     * under the old string unreadable.
     */
    const val MMKV_MAP_STYLE_KEY = "map_style_key"
    const val DOWNLOAD_ID_KEY = "download_id_key"
    const val RESULT_STRING = "result_string"
    /**
     * Sex codes run 0, 1, 2 with no gap; an int outside that range matches none of them.
     */
    const val SEX_MALE = 0
    const val SEX_FEMALE = 1
    const val SEX_SECRET = 2
    /**
     * Vehicle codes start at 1, so a default int of 0 matches neither code.
     */
    const val VEHICLE_HOME = 1
    const val VEHICLE_GARAGE = 2
    /**
     * Account state codes 0, 1 and 2, where 0 is the normal state; a check for a normal account is
     * an equality test against 0.
     */
    const val ACCOUNT_STATE_NORMAL = 0
    const val ACCOUNT_STATE_CANCELLATED = 1
    const val ACCOUNT_STATE_APPLY_CANCELLATION = 2
    /**
     * Each page holds up to 20 items, so 45 items take 3 pages, and the last page holds 5.
     */
    const val PAGE_SIZE = 20
    /**
     * Both unit strings are lowercase, and Kotlin's == on strings is case-sensitive, so "KM" does
     * not match KM.
     */
    const val MILE = "mile" //英里
    const val KM = "km"   //公里
    /**
     * COUNTRY_KEY's value is country_code_key, which differs from the constant's own name; code
     * that reads stored data by the literal string must use the value.
     */
    const val EMAIL_KEY = "email_key"
    const val PHONE_KEY = "phone_key"
    const val COUNTRY_KEY = "country_code_key"
    /**
     * Route paths begin with a slash and carry no host, so they work only when appended to a base
     * address. myCar_iov_tboxIntro below lacks the H5_ prefix but follows the same /app/ pattern.
     */
    const val H5_toast_router = "/app/feedback-create" //意见反馈
    const val H5_get_device_code = "/app/guide-deviceCode" //获取设备添加码
    const val H5_help_router = "/app/help" //Help Center
    const val H5_myCar_unbinding = "/app/myCar-unbinding" //解绑车辆
    const val myCar_iov_tboxIntro = "/app/myCar-iov-tboxIntro" //tboxIntro

    /**
     * Unlike the route paths above, this is a complete address ending in a slash.
     */
    const val EXTERNAL_BROWSER_MODELS_URL = "https://www.vendor.example/"

    //虚拟车辆
    const val VIRTUAL_VEHICLE: String = "1"

    //青少年Key
    const val YOUTH_MESSAGE_SET_KEY: String = "youth_message_set"

    /**
     * This key and the id below share the youth_mmkv_fault_code prefix and differ only in the last
     * word, so a mix-up between them reads the wrong entry with no error.
     */
    const val YOUTH_MMKV_FAULT_CODE_KEY: String = "youth_mmkv_fault_code_key"

    /**
     * Each value is the constant's name in lowercase.
     */
    const val YOUTH_MMKV_FAULT_CODE_ID: String = "youth_mmkv_fault_code_id"

    // 车辆状态-临近开锁　20
    const val VEHICLE_STATE_CLOSE_TO_UNLOCK = 20

    // 车辆状态-自动下电　21
    const val VEHICLE_STATE_AUTO_POWER_OFF = 21

    // 车辆状态-自动唤醒　22
    const val VEHICLE_STATE_AUTO_WAKE_UP = 22

    // 车辆状态-延迟熄灯　23
    const val VEHICLE_STATE_DELAYED_LIGHTS_OFF = 23

    // 车辆状态-转向灯设置　24
    const val VEHICLE_STATE_INDICATOR_LIGHT_SETTINGS = 24

    /**
     * Maps a turn-direction name to its drawable resource id. A lookup with get returns null for
     * any name not listed, so callers need a fallback icon. Names match only exactly, never by
     * prefix, so direction_roundabout and direction_roundabout_left are separate entries. mapOf
     * keeps insertion order, and the map is read-only through this type.
     */
    val NAVI_ICONS: Map<String, Int> = mapOf(
        "direction_roundabout" to R.drawable.direction_roundabout,
        "direction_traffic_circle_left" to R.drawable.direction_traffic_circle_left,
        "direction_traffic_circle_right" to R.drawable.direction_traffic_circle_right,
        "direction_traffic_circle_slight_left" to R.drawable.direction_traffic_circle_slight_left,
        "direction_traffic_circle_slight_right" to R.drawable.direction_traffic_circle_slight_right,
        "direction_traffic_circle" to R.drawable.direction_traffic_circle,
        "direction_turn_left" to R.drawable.direction_turn_left,
        "direction_turn_right" to R.drawable.direction_turn_right,
        "direction_turn_sharp_left" to R.drawable.direction_turn_sharp_left,
        "direction_turn_sharp_right" to R.drawable.direction_turn_sharp_right,
        "direction_turn_slight_left" to R.drawable.direction_turn_slight_left,
        "direction_turn_slight_right" to R.drawable.direction_turn_slight_right,
        "direction_turn_straight" to R.drawable.direction_turn_straight,
        "direction_updown" to R.drawable.direction_updown,
        "direction_uturn" to R.drawable.direction_uturn,
        "direction_arrive_left" to R.drawable.direction_arrive_left,
        "direction_arrive_right" to R.drawable.direction_arrive_right,
        "direction_arrive_straight" to R.drawable.direction_arrive_straight,
        "direction_arrive" to R.drawable.direction_arrive,
        "direction_close" to R.drawable.direction_close,
        "direction_continue_left" to R.drawable.direction_continue_left,
        "direction_continue_right" to R.drawable.direction_continue_right,
        "direction_continue_slight_left" to R.drawable.direction_continue_slight_left,
        "direction_continue_slight_right" to R.drawable.direction_continue_slight_right,
        "direction_continue_straight" to R.drawable.direction_continue_straight,
        "direction_continue_uturn" to R.drawable.direction_continue_uturn,
        "direction_continue" to R.drawable.direction_continue,
        "direction_depart_left" to R.drawable.direction_depart_left,
        "direction_depart_right" to R.drawable.direction_depart_right,
        "direction_depart_straight" to R.drawable.direction_depart_straight,
        "direction_depart" to R.drawable.direction_depart,
        "direction_end_of_road_left" to R.drawable.direction_end_of_road_left,
        "direction_end_of_road_right" to R.drawable.direction_end_of_road_right,
        "direction_flag" to R.drawable.direction_flag,
        "direction_fork_left" to R.drawable.direction_fork_left,
        "direction_fork_right" to R.drawable.direction_fork_right,
        "direction_fork_slight_left" to R.drawable.direction_fork_slight_left,
        "direction_fork_slight_right" to R.drawable.direction_fork_slight_right,
        "direction_fork_straight" to R.drawable.direction_fork_straight,
        "direction_fork" to R.drawable.direction_fork,
        "direction_invalid_left" to R.drawable.direction_invalid_left,
        "direction_invalid_right" to R.drawable.direction_invalid_right,
        "direction_invalid_slight_left" to R.drawable.direction_invalid_slight_left,
        "direction_invalid_slight_right" to R.drawable.direction_invalid_slight_right,
        "direction_invalid_straight" to R.drawable.direction_invalid_straight,
        "direction_invalid_uturn" to R.drawable.direction_invalid_uturn,
        "direction_invalid" to R.drawable.direction_invalid,
        "direction_merge_left" to R.drawable.direction_merge_left,
        "direction_merge_right" to R.drawable.direction_merge_right,
        "direction_merge_slight_left" to R.drawable.direction_merge_slight_left,
        "direction_merge_slight_right" to R.drawable.direction_merge_slight_right,
        "direction_merge_straight" to R.drawable.direction_merge_straight,
        "direction_new_name_left" to R.drawable.direction_new_name_left,
        "direction_new_name_right" to R.drawable.direction_new_name_right,
        "direction_new_name_sharp_left" to R.drawable.direction_new_name_sharp_left,
        "direction_new_name_sharp_right" to R.drawable.direction_new_name_sharp_right,
        "direction_new_name_slight_left" to R.drawable.direction_new_name_slight_left,
        "direction_new_name_slight_right" to R.drawable.direction_new_name_slight_right,
        "direction_new_name_straight" to R.drawable.direction_new_name_straight,
        "direction_notification_left" to R.drawable.direction_notification_left,
        "direction_notification_right" to R.drawable.direction_notification_right,
        "direction_notification_sharp_left" to R.drawable.direction_notification_sharp_left,
        "direction_notification_sharp_right" to R.drawable.direction_notification_sharp_right,
        "direction_notification_slight_left" to R.drawable.direction_notification_slight_left,
        "direction_notification_slight_right" to R.drawable.direction_notification_slight_right,
        "direction_notification_straight" to R.drawable.direction_notification_straight,
        "direction_off_ramp_left" to R.drawable.direction_off_ramp_left,
        "direction_off_ramp_right" to R.drawable.direction_off_ramp_right,
        "direction_off_ramp_slight_left" to R.drawable.direction_off_ramp_slight_left,
        "direction_off_ramp_slight_right" to R.drawable.direction_off_ramp_slight_right,
        "direction_off_ramp" to R.drawable.direction_off_ramp,
        "direction_on_ramp_left" to R.drawable.direction_on_ramp_left,
        "direction_on_ramp_right" to R.drawable.direction_on_ramp_right,
        "direction_on_ramp_sharp_left" to R.drawable.direction_on_ramp_sharp_left,
        "direction_on_ramp_sharp_right" to R.drawable.direction_on_ramp_sharp_right,
        "direction_on_ramp_slight_left" to R.drawable.direction_on_ramp_slight_left,
        "direction_on_ramp_slight_right" to R.drawable.direction_on_ramp_slight_right,
        "direction_on_ramp_straight" to R.drawable.direction_on_ramp_straight,
        "direction_on_ramp" to R.drawable.direction_on_ramp,
        "direction_ramp" to R.drawable.direction_ramp,
        "direction_rotary_left" to R.drawable.direction_rotary_left,
        "direction_rotary_right" to R.drawable.direction_rotary_right,
        "direction_rotary_sharp_left" to R.drawable.direction_rotary_sharp_left,
        "direction_rotary_sharp_right" to R.drawable.direction_rotary_sharp_right,
        "direction_rotary_slight_left" to R.drawable.direction_rotary_slight_left,
        "direction_rotary_slight_right" to R.drawable.direction_rotary_slight_right,
        "direction_rotary_straight" to R.drawable.direction_rotary_straight,
        "direction_rotary" to R.drawable.direction_rotary,
        "direction_roundabout_left" to R.drawable.direction_roundabout_left,
        "direction_roundabout_right" to R.drawable.direction_roundabout_right,
        "direction_roundabout_sharp_left" to R.drawable.direction_roundabout_sharp_left,
        "direction_roundabout_sharp_right" to R.drawable.direction_roundabout_sharp_right,
        "direction_roundabout_slight_left" to R.drawable.direction_roundabout_slight_left,
        "direction_roundabout_slight_right" to R.drawable.direction_roundabout_slight_right,
        "direction_roundabout_straight" to R.drawable.direction_roundabout_straight
    )


    //初始化默认语言设置
    val LANGUAGES by lazy {
        // Built on the first read through lazy, which is synchronized by default, so every caller
        // gets the same ArrayList. Because the list is mutable, a change made by one caller is
        // seen by all others. Both entries pass false as the second argument. English uses
        // Locale.ENGLISH, and Spanish uses a Locale built from the language code es.
        arrayListOf(
            // (اللغة الإنجليزي)
            LanguageEntity("English", false, Locale.ENGLISH),
            // (الاسبانية)
            LanguageEntity("Español", false, Locale("es"))
        )
    }

}
