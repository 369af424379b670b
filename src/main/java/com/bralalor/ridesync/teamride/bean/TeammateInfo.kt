/*
 * Carries one teammate's identity, status, team name and location, with UI flags for following and
 * an off-screen heading.
 */
package com.bralalor.ridesync.teamride.bean

import android.graphics.drawable.Drawable
import android.view.View

data class TeammateInfo(
    val avatar: String?,// 头像
    val iotId: String?,  // 多车的唯一标识
    var nickname: String?,// 昵称
    var status: String?,// 状态 围观，等待响应。。
    val userId: Long?,  // 用户id
    var location: TeammateLocation?,
    var isFollowing: Boolean=false,//是否跟随
    var isPointOutOfScreen:Boolean=false,//车头是否在屏幕外
    var teamName: String?,//组队名
) {
    /**
     * Declared in the body, so left out of equals and copy; Gson skips transient fields.
     */
    @Transient
    var avatarDrawable: Drawable? = null

    @Transient
    var layout: View? = null
}
