/*
 * Binds the child Record rows of layout_item_my_record_child, where type decides the speed icon
 * and which speed value is shown. convert does the full bind inside a try block and wires the
 * favourite button to favoriteClickListener. The listener receives the record id, the favourite
 * state being asked for, this adapter and the row position. convertPayloads redraws only the check
 * or favourite image for "check" and "favourite" payloads, so a change made on the Record can be
 * shown without rebinding the whole row.
 */
package com.bralalor.ridesync.teamride.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.calnevio.lib.util.formatKm2MileString
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.GlideUtils
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.MyRecordActivity
import com.bralalor.ridesync.teamride.bean.Record
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil

/**
 * A type of 1 matches FavoriteListAdapter.TYPE_TRACK and gives the track speed icon and avgSpeed.
 * Any other value gives the record icon and topSpeed.
 */
class TracksChildListAdapter(
    private val favoriteClickListener: (Long, Boolean, TracksChildListAdapter, Int) -> Unit,
    private val type: Int
) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.layout_item_my_record_child) {
    private val formatter = SimpleDateFormat("HH:mm", Locale.US)
    /**
     * Each payload is handled on its own, so a refresh carrying both strings updates both images.
     * Unknown payloads are ignored, and a null item shows as unselected and not favourited.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Record?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        val checkImage = helper.getView<ImageView>(R.id.iv_check)
        val favoriteImage = helper.getView<ImageView>(R.id.iv_favourite)
        payloads.forEach {
            when (it) {
                "check" -> {
                    checkImage.setImageResource(
                        if (item?.selected==true) R.drawable.ic_team_ride_selected else R.drawable.ic_team_ride_unselect
                    )
                }

                "favourite" -> {
                    favoriteImage.setImageResource(
                        if (item?.favorited == true) R.drawable.ic_team_ride_record_favorites_s else R.drawable.ic_team_ride_record_favorites
                    )
                }
            }
        }
    }

    /**
     * Any exception thrown while binding is printed and swallowed, which leaves the row with the
     * views set before the failing step plus whatever the recycled holder still held. For example,
     * if editing has no value, the check column, images, click handler and duration are all
     * skipped.
     */
    override fun convert(helper: BaseViewHolder, item: Record?) {
        try {
            val distanceBean = formatMileage(item?.distance)
            helper.setText(
                R.id.tv_time,
                formatter.format(item?.startTime) + "-" + formatter.format(item?.endTime)
            )
                .setText(R.id.tv_distance, distanceBean.mileage)
                .setText(R.id.tv_distance_unit, distanceBean.unit)
            val checkLayout = helper.getView<LinearLayout>(R.id.ll_check)
            val checkImage = helper.getView<ImageView>(R.id.iv_check)
            helper.setImageResource(
                R.id.iv_speed,
                if (type == 1) R.drawable.ic_team_ride_track_list_speed else R.drawable.ic_team_ride_record_speed
            )

            checkLayout.visibility =
                if (MyRecordActivity.editing.value!!) View.VISIBLE else View.GONE
            if (item?.favorited == true) {
                helper.setImageResource(R.id.iv_favourite, R.drawable.ic_team_ride_record_favorites_s)
            } else {
                helper.setImageResource(R.id.iv_favourite, R.drawable.ic_team_ride_record_favorites)
            }
            checkImage.setImageResource(
                if (item?.selected==true) R.drawable.ic_team_ride_selected else R.drawable.ic_team_ride_unselect
            )
            // A null or blank URL shows the local map drawable. Otherwise GlideUtils loads the URL
            // into iv, with that drawable passed in as well.
            if (item?.thumbnailUrl.isNullOrBlank()) {
                helper.getView<ImageView>(R.id.iv).setImageResource(R.drawable.ic_record_map)
            } else {
                GlideUtils.load(item?.thumbnailUrl, helper.getView<ImageView>(R.id.iv), R.drawable.ic_record_map)
            }
            // This runs later on click, outside the try, so a null id throws there. A record whose
            // favorited is null is sent true, the same as an unfavourited one. adapterPosition is
            // read at click time and is -1 once the holder is detached.
            helper.getView<View>(R.id.ll_favourite).setClick {
                if (item?.favorited != true) {
                    favoriteClickListener(item?.id!!, true, this, helper.adapterPosition)
                } else {
                    favoriteClickListener(item?.id!!, false, this, helper.adapterPosition)
                }
            }

            // rideTime is rounded up to whole minutes before it is split into hours and minutes.
            // For example, 59 seconds gives 1 min, and 7200 gives 120 min, that is hour 2 and min
            // 0. Without rideTime the duration and speed views keep their previous text.
            if (item?.rideTime != null) {
                val hour = ceil(item.rideTime!!.toLong() / 60.0).toLong() / 60
                val min = (ceil(item.rideTime!!.toLong() / 60.0).toLong() % 60).toInt()
                val speed =
                    if (type == 1) formatKm2MileString(
                        item.avgSpeed,
                        1
                    ) else formatKm2MileString(item.topSpeed, 1)

                helper.setGone(R.id.tv_hour, hour != 0L)
                    .setGone(R.id.tv_hour_unit, hour != 0L)
                    .setText(R.id.tv_hour, hour.toString())
                    .setText(R.id.tv_min, min.toString())
                    .setText(R.id.tv_speed, speed)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
