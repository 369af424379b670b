/*
 * Ranks each teammate by follow flag, status and location, then stable-sorts the list so teammates
 * with equal rank keep their input order.
 */
package com.bralalor.ridesync.teamride.bean

/**
 * 队友列表按状态排序
 * 排序规则：
 * 1. 正在跟随的人（isFollowing = true）放第一
 * 2. 状态为online且location不为0/空 放第二
 * 3. 状态为online且location为0/空 放第三
 * 4. 状态为leave 放第四
 * 5. 状态为offline 放第五
 * 6. 其他状态放最后
 *
 * 相同状态下的按原数据顺序
 */
fun List<TeammateInfo>.sortTeammatesByStatus(): List<TeammateInfo> {
    val teammates = this
    // Null or unlisted statuses get Int.MAX_VALUE and sort last.
    val statusPriority = mapOf(
        "online" to 1,    // 在线状态优先级
        "leave" to 3,     // 离开状态优先级
        "offline" to 4    // 离线状态优先级
    )

    return teammates.sortedWith { o1, o2 ->
        val priority1 = when {
            // Following outranks status, so a followed offline teammate still comes first.
            o1.isFollowing -> 0  // 正在跟随的优先级最高
            // One zero coordinate is enough: online at latitude 0.0, longitude 120.5 ranks 2,
            // behind online teammates with both coordinates non-zero.
            o1.status == "online" && (o1.location == null || o1.location?.longitude == 0.0 || o1.location?.latitude == 0.0) -> 2
            else -> o1.status?.let { statusPriority[it] } ?: Int.MAX_VALUE
        }
        val priority2 = when {
            o2.isFollowing -> 0  // 正在跟随的优先级最高
            o2.status == "online" && (o2.location == null || o2.location?.longitude == 0.0 || o2.location?.latitude == 0.0) -> 2
            else -> o2.status?.let { statusPriority[it] } ?: Int.MAX_VALUE
        }

        priority1.compareTo(priority2)
    }
}
