/*
 * Holds a member's mutable, nullable location-sharing and name-display preferences.
 */
package com.bralalor.ridesync.teamride.bean

data class PersonalSettings(
    var shareLocation: Boolean?, // 是否共享位置
    var showName: Boolean?// 是否显示用户名
)
