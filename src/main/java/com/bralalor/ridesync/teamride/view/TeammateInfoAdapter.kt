package com.bralalor.ridesync.teamride.view

import android.content.Context
import android.widget.ImageView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.bean.TeammateInfo
import com.calnevio.lib.util.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.Locale

/**
 * Rows of the team list: avatar, nickname, and either the distance to a located online teammate
 * or the teammate's status. The followed teammate is marked.
 */
class TeammateInfoAdapter(private val context: Context, layoutResId: Int) :
    BaseQuickAdapter<TeammateInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TeammateInfo?) {
        if (item == null) return
        GlideUtils.load(item.avatar, helper.getView<ImageView>(R.id.riv_avatar), R.drawable.ic_team_ride_recorder_avatar)
        helper.setText(R.id.tv_name, item.nickname ?: "")
        val point = item.location?.point()
        val state = when {
            item.status == "online" && point != null -> {
                val metres = point.distanceFromCurrentPosition()
                if (appDistanceUnit == "km") String.format(Locale.US, context.getString(R.string.distance_unit_km), metres / 1000.0)
                else String.format(Locale.US, context.getString(R.string.distance_unit_mi), metres / 1609.344)
            }
            item.status == "online" -> context.getString(R.string.vehicle_status_online)
            else -> context.getString(R.string.vehicle_status_offline)
        }
        helper.setText(R.id.tv_state, state)
        helper.setGone(R.id.iv_is_following, item.isFollowing)
    }
}
