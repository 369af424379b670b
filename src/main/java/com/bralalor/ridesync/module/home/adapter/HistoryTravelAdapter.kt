/*
 * Binds ride history records into list rows that show the start and end time, mileage, riding
 * time, top speed and consumption in the app's unit. A day summary header and a divider line are
 * chosen by comparing a row's start date with its neighbours' dates. Rides from the same day
 * therefore group only when they sit next to each other in the data. setMileageData subtracts a
 * given mileage from the day total of rows matching a date, and clear empties the list.
 */
package com.bralalor.ridesync.module.home.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.TimeBean
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.formatIntMileage
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.formatTimeBean
import com.calnevio.lib.util.km2mile
import com.calnevio.lib.util.l2gal
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.HistoryTravelResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.DecimalFormat

class HistoryTravelAdapter : BaseQuickAdapter<HistoryTravelResp, BaseViewHolder>(R.layout.item_histore_travel) {
    /**
     * Pads hour and minute to two digits, so 7 becomes 07.
     */
    private val df = DecimalFormat("00")
    override fun convert(helper: BaseViewHolder, item: HistoryTravelResp) {
        val time: TimeBean = formatTimeBean(item.ridingTime)
       // In mile mode the litre value passes through l2gal first, and a null consumption there
       // becomes the text null before NumberUtils.multiply receives it.
       val consumption= if(appUnit().equals("mile")){
            NumberUtils.multiply((item.powerConsumption?.let { l2gal(it.toDouble()) }).toString(),"1",0)
        }else{
           NumberUtils.multiply(item.powerConsumption,"1",0)
        }
        // The !! reads throw if rideMileage, maxSpeed or dayRideMileage is null. The hour and
        // minute parts are each dropped when zero, so 1 h 0 min shows 1h and 0 h 0 min shows
        // nothing. setGone shows the summary on the first row of a day and shows endLins when the
        // next row has the same date.
        helper.setText(R.id.time, formatTime(item.startTime, item.endTime))
                .setText(R.id.tv_mileage, SpanUtils().append(item.rideMileage!!.formatMileage().mileage).setBold()
                        .setFontSize(24, true).append(item.rideMileage!!.formatMileage().unit).create())
                .setText(
                        R.id.tv_travel_time, SpanUtils().append(if (time.h == 0) "" else "${time.h}").setBold()
                        .setFontSize(24, true).append(if (time.h == 0) "" else "h")
                        .append(if (time.min == 0) "" else "${time.min}").setBold().setFontSize(24, true)
                        .append(if (time.min == 0) "" else "min").create())
                .setText(R.id.tv_travel_speed, (item.maxSpeed!! * 1000).formatIntMileage(1).mileage + (item.maxSpeed!! * 1000).formatIntMileage(1).unit)
                .setText(R.id.tv_summary_date, formatSummaryData(item))
                .setText(R.id.tv_summary_mileage, SpanUtils()
                        .append(helper.convertView.resources.getString(R.string.total_distance)).setForegroundColor(Color.parseColor("#6F6F70")).append(item.dayRideMileage!!.formatMileage().mileage).setBold()
                        .append(item.dayRideMileage!!.formatMileage().unit).setBold().create())
                .setGone(R.id.cl_summary_part, isShowSummary(helper, item))
                .setGone(R.id.endLins,isEndSummary(helper,item))
                .setText(R.id.tv_oil_consumption, "$consumption${if ( appUnit().equals("mile")) "gal" else "L"}")
        // The background uses the same test as the summary header, so the first row of each day
        // gets bg_white.
        helper.getView<ConstraintLayout>(R.id.itemClick).background = if (isShowSummary(helper, item)) {
            mContext.resources.getDrawable(R.drawable.bg_white)
        } else {
            mContext.resources.getDrawable(R.drawable.bg_white_bottom_12)
        }
        helper.getView<TextView>(R.id.tv_choice)?.isSelected = item.isSelect
        helper.setBackgroundRes(R.id.iv_thumbnail,R.drawable.icon_track)
        helper.addOnClickListener(R.id.itemClick)
    }


    private fun formatSummaryData(item: HistoryTravelResp): String {
        return TimeUtil.formatTime(item.startTime, "MM-dd")
    }

    private fun formatTime(startTime: Long, endTime: Long): String {

        return numberTime(startTime) + " - " + numberTime(endTime)
    }

    /**
     * Formats a timestamp as HH:mm: 08:59:30 gives 09:00, 10:15:00 stays 10:15, and 23:59:30 gives
     * 24:00 because the hour is not wrapped.
     */
    private fun numberTime(time: Long): String {
        val times = TimeUtil.formatTime(time, "HH:mm:ss").split(":")
        var hour = if (times.size > 0) times[0].toInt() else 0
        var min = if (times.size > 1) times[1].toInt() else 0
        // Any remaining seconds round the minute up
        val sec = if (times.size > 2) times[2].toInt() else 0
        if (sec > 0) {
            min++
            if (min == 60) {
                hour++
                min = 0
            }
        }
        return "${df.format(hour)}:${df.format(min)}"
    }

    /**
     * True for the first row and whenever the previous row starts on a different date. A missing
     * previous item also counts as a new day.
     */
    private fun isShowSummary(helper: BaseViewHolder, item: HistoryTravelResp): Boolean {
        if (helper.layoutPosition < 1) return true
        val startTime = item.startTime
        val prevItem = getItem(helper.layoutPosition - 1)
        val prevStartTime = prevItem?.startTime

        return !isSameDay(startTime, prevStartTime)
    }

    /**
     * True when the next row starts on the same date. The last row always returns false, so no
     * line follows it.
     */
    private fun isEndSummary(helper: BaseViewHolder, item: HistoryTravelResp): Boolean {
        LogUtils.d("dbg:helper.layoutPosition:${helper.layoutPosition},itemCount:${itemCount}")
        if (helper.layoutPosition>itemCount-2) return false
        val startTime = item.startTime
        val nextItem = getItem(helper.layoutPosition + 1)
        val nextStartTime = nextItem?.startTime

        return isEndSameDay(startTime, nextStartTime)
    }

    /**
     * Compares formatted yyyy-MM-dd dates, and a null on either side gives false.
     */
    private fun isSameDay(day1: Long?, day2: Long?): Boolean {
        if (day1 != null && day2 != null) {
            TimeUtil.formatTime(day1, "yyyy-MM-dd")
            return TimeUtil.formatTime(day1, "yyyy-MM-dd") == TimeUtil.formatTime(day2, "yyyy-MM-dd")
        }
        return false
    }
    private fun isEndSameDay(day1: Long?, day2: Long?): Boolean {
        if (day1 != null && day2 != null) {
            TimeUtil.formatTime(day1, "yyyy-MM-dd")
            val currentDay = TimeUtil.formatTime(day1, "yyyy-MM-dd")
            val nextDay = TimeUtil.formatTime(day2, "yyyy-MM-dd")
            LogUtils.d("dbg,d1:${currentDay},d2:${nextDay}")
            return currentDay ==nextDay
        }
        return false
    }

    /**
     * Matches rows by MM-dd only, so the same month and day in another year also match. Each
     * matching row has mileage subtracted from its dayRideMileage and is redrawn on its own.
     */
    fun setMileageData(mileage: Double, time: String) {
        data.iterator().forEach {
            if (time == TimeUtil.formatTime(it.startTime, "MM-dd")) {
                it.dayRideMileage = it.dayRideMileage - mileage
                notifyItemChanged(mData.indexOf(it))
            }
        }
    }

    /**
     * Empties the backing list and redraws it, and does nothing when mData is null.
     */
    fun clear() {
        mData?.let {
            it.clear()
            notifyDataSetChanged()
        }
    }


}
