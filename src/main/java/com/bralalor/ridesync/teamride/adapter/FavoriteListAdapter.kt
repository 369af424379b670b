/*
 * Binds each favourited RecordGroup row to layout_item_my_record_parent, using the row's own type
 * to choose between a line layout for tracks and rides and a point layout for waypoints. convert
 * does the full bind. It hides the nested rv and ll_favourite, fills the date, time span, distance
 * and duration, and shows only the layout that suits the type. convertPayloads handles the lighter
 * "check" refresh and redraws just the check image inside whichever layout that row uses. Both
 * read selection and favourite state from refData, and convert reads MyRecordActivity.editing,
 * which must already hold a value before any row binds.
 */
package com.bralalor.ridesync.teamride.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calnevio.lib.util.appUnitSpeed
import com.calnevio.lib.util.formatKm2MileString
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.GlideUtils
import com.calnevio.lib.util.LogUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.MyRecordActivity
import com.bralalor.ridesync.teamride.bean.RecordGroup
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil

/**
 * 收藏记录
 */
class FavoriteListAdapter :
    BaseQuickAdapter<RecordGroup, BaseViewHolder>(R.layout.layout_item_my_record_parent) {
    /**
     * Every bind on this adapter shares these three formatters: HH:mm for the start-end span,
     * MM-dd for track and ride dates, and MM-dd HH:mm for waypoint creation times. Locale.US keeps
     * the digits ASCII whatever the device language.
     */
    private val timeFormatter = SimpleDateFormat("HH:mm", Locale.US)
    private val dateTimeFormatter = SimpleDateFormat("MM-dd HH:mm", Locale.US)
    private val dateFormatter = SimpleDateFormat("MM-dd", Locale.US)
    /**
     * Adapter-wide record type. It is set once for the whole adapter, apart from each row's
     * RecordGroup.type, which convert and convertPayloads switch on.
     */
    var itemType= TYPE_TRACK

    /**
     * These are the row type codes compared against RecordGroup.type. MyRecordVPAdapter numbers
     * its pages with its own constants starting at 0, so the two sets cannot be swapped for each
     * other.
     */
    companion object {
        const val TYPE_TRACK = 1
        const val TYPE_RIDE = 2
        const val TYPE_WAYPOINT = 3
    }

    /**
     * On a partial rebind the base call runs first, and then only a "check" payload is acted on;
     * any other payload leaves the row as it is. A null item counts as a non-waypoint and as
     * unselected, so the check image in line_layout gets the unselected drawable.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: RecordGroup?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        LogUtils.d("dbg........"+itemType)
        if (payloads.contains("check")) {
            // Waypoint rows keep their check box in point_layout; track and ride rows look in
            // line_layout.
            if (item?.type != TYPE_WAYPOINT) {
                val checkImage  = helper.getView<ConstraintLayout>(R.id.line_layout).findViewById<ImageView>(R.id.iv_check)
                checkImage.setImageResource(
                    if (item?.refData?.selected==true) R.drawable.ic_team_ride_selected else R.drawable.ic_team_ride_unselect
                )
            }else{
                val checkImage  = helper.getView<ConstraintLayout>(R.id.point_layout).findViewById<ImageView>(R.id.iv_check)
                checkImage.setImageResource(
                    if (item?.refData?.selected==true) R.drawable.ic_team_ride_selected else R.drawable.ic_team_ride_unselect
                )
            }

        }
    }
    /**
     * Holders are recycled across rows of different types, so a view that a branch leaves alone
     * keeps whatever the previous row set. For that reason the track and ride branches hide
     * point_layout and the waypoint branch hides line_layout.
     */
    override fun convert(helper: BaseViewHolder, data: RecordGroup) {
        when (data.type) {
            TYPE_TRACK -> {
                // Track rows show the total distance title and value. ll_favourite is made
                // invisible in every branch of this adapter.
                helper.setVisible(R.id.tv_mile_title, true)
                    .setVisible(R.id.tv_count_distance, true)
                    .setVisible(R.id.ll_favourite,false)
                val item=data.refData
                // The toString of formatMileage's result fills tv_count_distance, while its
                // mileage and unit parts are set separately below into tv_distance and
                // tv_distance_unit.
                helper.setText(R.id.tv_count_distance, formatMileage(data.refData?.distance).toString())
                val trackLine = helper.getView<ConstraintLayout>(R.id.line_layout)
                val rv = helper.getView<RecyclerView>(R.id.rv)
                // The nested rv is gone for every row type here, so each favourite appears as a
                // single flat row.
                gone(rv)
                val trackPoint = helper.getView<ConstraintLayout>(R.id.point_layout)
                gone(trackPoint)


                helper.setText(R.id.tv_date, dateFormatter.format(item?.startTime))
                // 中间部分展示
                helper.setText(
                    R.id.tv_time,
                    timeFormatter.format(item?.startTime) + "-" + timeFormatter.format(item?.endTime)
                )
                val distanceBean = formatMileage(item?.distance)
                helper.setText(
                    R.id.tv_time,
                    timeFormatter.format(item?.startTime) + "-" + timeFormatter.format(item?.endTime)
                )
                    .setText(R.id.tv_distance, distanceBean.mileage)
                    .setText(R.id.tv_distance_unit, distanceBean.unit)
                val checkLayout = trackLine.findViewById<LinearLayout>(R.id.ll_check)
                val checkImage = trackLine.findViewById<ImageView>(R.id.iv_check)
                checkImage.setImageResource(
                    if (item?.selected==true) R.drawable.ic_team_ride_selected else R.drawable.ic_team_ride_unselect
                )
                // The check column follows the activity-wide editing flag. The !! throws if
                // editing has no value yet, so that value must be set before the list binds.
                checkLayout.visibility = if (MyRecordActivity.editing.value!!) View.VISIBLE else View.GONE
                if (item?.favorited == true) {
                    helper.setImageResource(
                        R.id.iv_favourite,
                        R.drawable.ic_team_ride_record_favorites_s
                    )
                } else {
                    helper.setImageResource(
                        R.id.iv_favourite,
                        R.drawable.ic_team_ride_record_favorites
                    )
                }
                // Track rows always use the fixed map drawable and, unlike rides, do not load
                // thumbnailUrl.
                helper.setImageResource(R.id.iv_speed, R.drawable.ic_team_ride_track_list_speed)
                helper.getView<ImageView>(R.id.iv).setImageResource(R.drawable.ic_record_map)
                visible(trackLine)

                // rideTime is treated as seconds. Example: 3700 gives ceil(61.67) = 62 min, that is
                // hour 1 and min 2, shown as 1 h 2 min. Without rideTime the time and
                // speed views are not updated.
                if (data.refData?.rideTime != null) {
                    val hour = ceil(data.refData!!.rideTime!!.toLong() / 60.0).toLong() / 60
                    val min = (ceil(data.refData!!.rideTime!!.toLong() / 60.0).toLong() % 60).toInt()
                    val speed =
                        formatKm2MileString(data?.refData?.avgSpeed, 1)
                    appUnitSpeed()

                    // setGone takes a show flag, so the hour value and unit appear only when hour
                    // is non-zero. For example, 1800 seconds gives hour 0 and min 30, so only the
                    // minutes are shown.
                    helper.setGone(R.id.tv_hour, hour != 0L)
                        .setGone(R.id.tv_hour_unit, hour != 0L)
                        .setText(R.id.tv_hour, hour.toString())
                        .setText(R.id.tv_min, min.toString())
                        .setText(R.id.tv_speed, speed)
                }
            }

            // Ride rows bind like tracks, except that they show topSpeed instead of avgSpeed and
            // can load a thumbnail image.
            TYPE_RIDE -> {
                helper.setVisible(R.id.tv_mile_title, true)
                    .setVisible(R.id.tv_count_distance, true)
                    .setVisible(R.id.ll_favourite,false)
                val item=data.refData
                helper.setText(R.id.tv_count_distance, formatMileage(data.refData?.distance).toString())
                val trackLine = helper.getView<ConstraintLayout>(R.id.line_layout)
                val rv = helper.getView<RecyclerView>(R.id.rv)
                gone(rv)
                val tracePoint = helper.getView<ConstraintLayout>(R.id.point_layout)
                gone(tracePoint)
                helper.setText(R.id.tv_date, dateFormatter.format(item?.startTime))
                // 中间部分展示
                helper.setText(
                    R.id.tv_time,
                    timeFormatter.format(item?.startTime) + "-" + timeFormatter.format(item?.endTime)
                )
                val distanceBean = formatMileage(item?.distance)
                helper.setText(
                    R.id.tv_time,
                    "${timeFormatter.format(item?.startTime)}-${timeFormatter.format(item?.endTime)}"
                )
                    .setText(R.id.tv_distance, distanceBean.mileage)
                    .setText(R.id.tv_distance_unit, distanceBean.unit)
                val checkLayout = trackLine.findViewById<LinearLayout>(R.id.ll_check)
                val checkImage = trackLine.findViewById<ImageView>(R.id.iv_check)
                checkImage.setImageResource(
                    if (item?.selected==true) R.drawable.ic_team_ride_selected else R.drawable.ic_team_ride_unselect
                )
                checkLayout.visibility = if (MyRecordActivity.editing.value!!) View.VISIBLE else View.GONE
                if (item?.favorited == true) {
                    helper.setImageResource(
                        R.id.iv_favourite,
                        R.drawable.ic_team_ride_record_favorites_s
                    )
                } else {
                    helper.setImageResource(
                        R.id.iv_favourite,
                        R.drawable.ic_team_ride_record_favorites
                    )
                }
                // Within this branch data.type is TYPE_RIDE, so the record speed icon is chosen
                // and the thumbnail check below decides the image.
                helper.setImageResource(
                    R.id.iv_speed,
                    if (data.type == TYPE_TRACK) R.drawable.ic_team_ride_track_list_speed else R.drawable.ic_team_ride_record_speed
                )
                if (data.type != TYPE_TRACK) {
                    // A null or blank URL sets the local map drawable directly. Otherwise
                    // GlideUtils loads the URL into iv, with the same drawable passed in as well.
                    if (item?.thumbnailUrl.isNullOrBlank()) {
                        helper.getView<ImageView>(R.id.iv).setImageResource(R.drawable.ic_record_map)
                    } else {
                        GlideUtils.load(
                            item?.thumbnailUrl,
                            helper.getView(R.id.iv),
                            R.drawable.ic_record_map
                        )
                    }
                } else {
                    helper.getView<ImageView>(R.id.iv).setImageResource(R.drawable.ic_record_map)
                }

                visible(trackLine)

                // The rounding matches the track branch, but the speed column shows topSpeed
                // instead of avgSpeed.
                if (data.refData?.rideTime != null) {
                    val hour = ceil(data.refData!!.rideTime!!.toLong() / 60.0).toLong() / 60
                    val min = (ceil(data.refData!!.rideTime!!.toLong() / 60.0).toLong() % 60).toInt()
                    val speed =
                        formatKm2MileString(data?.refData?.topSpeed, 1)
                    appUnitSpeed()

                    helper.setGone(R.id.tv_hour, hour != 0L)
                        .setGone(R.id.tv_hour_unit, hour != 0L)
                        .setText(R.id.tv_hour, hour.toString())
                        .setText(R.id.tv_min, min.toString())
                        .setText(R.id.tv_speed, speed)
                }

            }

            // Waypoint rows hide the distance title and value and switch to point_layout, showing
            // name, address and creation time instead of a time span and duration.
            TYPE_WAYPOINT -> {
                helper.setVisible(R.id.tv_mile_title, false)
                    .setVisible(R.id.tv_count_distance, false)
                    .setVisible(R.id.ll_favourite,false)
                val item=data.refData
                helper.setText(R.id.tv_count_distance, formatMileage(data.refData?.distance).toString())
                val trackLine = helper.getView<ConstraintLayout>(R.id.line_layout)
                val rv = helper.getView<RecyclerView>(R.id.rv)
                gone(rv)
                val tracePoint = helper.getView<ConstraintLayout>(R.id.point_layout)
                // Waypoints are dated by createTime with MM-dd HH:mm, while tracks and rides use
                // startTime with MM-dd.
                helper.setText(R.id.tv_date, dateTimeFormatter.format(item?.createTime))

                gone(trackLine)

                val llCheck = tracePoint.findViewById<LinearLayout>(R.id.ll_check)
                val checkImage = tracePoint.findViewById<ImageView>(R.id.iv_check)
                checkImage.setImageResource(
                    if (item?.selected==true) R.drawable.ic_team_ride_selected else R.drawable.ic_team_ride_unselect
                )
                // The same editing rule applies to the check column inside point_layout, which is
                // where convertPayloads looks for waypoint rows.
                llCheck.visibility = if (MyRecordActivity.editing.value!!) View.VISIBLE else View.GONE
                visible(tracePoint)
                helper.setText(R.id.tv_name, item?.pointName)
                    .setText(R.id.tv_address, item?.address)
                if (item?.favorited == true) {
                    helper.setImageResource(
                        R.id.iv_favourite,
                        R.drawable.ic_team_ride_record_favorites_s
                    )
                } else {
                    helper.setImageResource(
                        R.id.iv_favourite,
                        R.drawable.ic_team_ride_record_favorites
                    )
                }
            }

            else -> {
                // Any other type only hides the header views and the nested list. line_layout and
                // point_layout keep whatever state the recycled holder had.
                helper.setVisible(R.id.tv_mile_title, false)
                    .setVisible(R.id.tv_count_distance, false)
                    .setVisible(R.id.ll_favourite,false)
                helper.setText(R.id.tv_count_distance, formatMileage(data.refData?.distance).toString())
                val rv = helper.getView<RecyclerView>(R.id.rv)
                gone(rv)
            }
        }
    }
}
