/*
 * Shows one month's riding report for the current vehicle as stat tiles and a radar chart, with
 * previous and next month arrows and a reload link. The start method puts a year and month into
 * the intent, and onResume passes them with App.currentVehicle to MonthChartViewModel2.initData.
 * initView draws placeholder tiles and the radar axes, initListener wires the taps to the view
 * model, and initData observes its LiveData. Month reports reach matchView, chart values reach
 * powerChartView, and load status drives the spinner, the error banner and the empty state.
 * Tapping a radar axis opens a DataDialog, but only once the month's data has finished loading.
 */
package com.bralalor.ridesync.module.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface.DEFAULT_BOLD
import android.text.Spannable
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.appUnitSpeed
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getStabilizerShort
import com.calnevio.lib.util.saveOne2
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityDrivingBehaviorBinding
import com.bralalor.ridesync.entity.resp.RideReportResp
import com.bralalor.ridesync.module.home.myride.DataDialog
import com.bralalor.ridesync.module.home.myride.LoadStatus
import com.bralalor.ridesync.module.home.myride.MonthChartViewModel2
import com.bralalor.ridesync.module.home.myride.bindText
import com.bralalor.ridesync.module.home.myride.observeNotNull
import com.gyf.immersionbar.ImmersionBar
import com.telmenex.powerchart.PowerData
import com.telmenex.powerchart.PowerDataValueType

class DrivingBehaviorActivity : BaseActivity() {


    /**
     * Holds the last dialog returned by DataDialog.show; nothing else in this class reads it.
     */
    private var dataDialog: DataDialog? = null
    /**
     * Inflated on first access, which happens in getLayout when BaseActivity asks for the root
     * view.
     */
    private val viewBinding: ActivityDrivingBehaviorBinding by lazy {
        ActivityDrivingBehaviorBinding.inflate(layoutInflater)
    }

    /**
     * Built by calling the factory's create directly rather than going through a ViewModelProvider
     * bound to this activity, so it is not kept in this activity's ViewModelStore and each
     * activity instance gets a fresh view model.
     */
    private val viewModel: MonthChartViewModel2 by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(MonthChartViewModel2::class.java)
    }

    companion object {
        /**
         * The year and month extras written here are read back in onResume, where each defaults to
         * 0 if it is missing.
         */
        fun start(context: Context, year: Int, month: Int) {
            val intent = Intent(context, DrivingBehaviorActivity::class.java)
            intent.putExtra("year", year)
            intent.putExtra("month", month)
            context.startActivity(intent)
        }
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.f6f6f6)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .init()
        // Read once when the views are set up. "2" hides the bend tile, and only "1" adds a bend
        // axis to the radar, so any other value, including a null vehicle, shows the tile but no
        // axis.
        var typeOfVehicle = App.currentVehicle?.typeOfVehicle
        viewBinding.titleBar.apply {
            titleV.text = getString(R.string.driving_behavior)
        }
        viewBinding.tvReload.apply {
            // ORs in the underline flag so that the paint's existing flags are kept.
            paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }
        //总骑行里程 平均
        viewBinding.averageDailyMileage.apply {
            dot.setImageResource(R.drawable.dot_total_time)
            mainText.text = "--"
            unit.text = appUnit()
            subText.text = getString(R.string.average_dail_mileage)
        }
        //总骑行里程
        viewBinding.totalDistance.apply {
            dot.setImageResource(R.drawable.dot_total_time)
            mainText.text = "--"
            unit.text = appUnit()
            subText.text = getString(R.string.total_distance)
        }

        //总骑行时间
        viewBinding.totalTime.apply {
            dot.setImageResource(R.drawable.dot_top_speed)
            mainText.text = "--"
            unit.text = "h"
            subText.text = getString(R.string.total_time)
        }
        //转弯次数
        if (typeOfVehicle == "2"){
            viewBinding.bend.root.visibility = View.GONE
        }else{
            viewBinding.bend.root.visibility = View.VISIBLE
            viewBinding.bend.apply {
                dot.setImageResource(R.drawable.dot_bend)
                mainText.text = "--"
                unit.text = getString(R.string.times)
                subText.text = getString(R.string.bend)
            }
        }
        //加速次数
        viewBinding.accelerate.apply {
            dot.setImageResource(R.drawable.dot_accelerate)
            mainText.text = "--"
            unit.text = getString(R.string.times)
            subText.text = getString(R.string.accelerate)
        }
        //急刹车次数
        viewBinding.emergencyBrake.apply {
            dot.setImageResource(R.drawable.dot_emergency_brake)
            mainText.text = "--"
            unit.text = getString(R.string.times)
            subText.text = getString(R.string.emergency_brake)
        }
        //骑行最快速度
        viewBinding.topspeed.apply {
            dot.setImageResource(R.drawable.dot_top_speed)
            mainText.text = "--"
            unit.text = appUnitSpeed()
            subText.text = getString(R.string.topspeed)
        }

        // Both arrows start enabled; whether each one is shown is decided later by the monthStatus
        // observer.
        viewBinding.switchMonthContainer.apply {
            ivPrevMonth.isEnabled = true
            ivNextMonth.isEnabled = true
        }
        //雷达图
        val dataList = ArrayList<PowerData>()
        // Each axis label set here is the same string the chart tap handler matches to choose a
        // percent field, so any label change must be made in both places.
        dataList.add(
            PowerData(
                getString(R.string.topspeed), 100.0, 0.0,
                PowerDataValueType.DOUBLE, appUnitSpeed(), resources.getColor(R.color.def_pcv_top_dot_color6)
            )
        )
        dataList.add(
            PowerData(
                getString(R.string.accelerate), 100.0, 0.00,
                PowerDataValueType.DOUBLE, getString(R.string.times), resources.getColor(R.color.def_pcv_top_dot_color1)
            )
        )
        dataList.add(
            PowerData(
                getString(R.string.emergency_brake), 100.0, 0.00,
                PowerDataValueType.DOUBLE, getString(R.string.times), resources.getColor(R.color.def_pcv_top_dot_color3)
            )
        )
        // Only adds the bend axis when the type is exactly "1".
        if (typeOfVehicle =="1") {
            dataList.add(
                PowerData(
                    getString(R.string.bend), 100.0, 0.00,
                    PowerDataValueType.DOUBLE, getString(R.string.times), resources.getColor(R.color.def_pcv_top_dot_color2)
                )
            )
        }
        dataList.add(
            PowerData(
                getString(R.string.total_distance), 100.0, 0.00,
                PowerDataValueType.DOUBLE, appUnit(), resources.getColor(R.color.def_pcv_top_dot_color5)
            )
        )
        dataList.add(
            PowerData(
                getString(R.string.total_time), 100.0, 0.00,
                PowerDataValueType.DOUBLE, "h", resources.getColor(R.color.def_pcv_top_dot_color4)
            )
        )
        // The center entry has an empty label and unit and is passed to initData separately from
        // the axis list.
        val centerData =
            PowerData("", 100.0, 0.0, PowerDataValueType.DOUBLE, "", resources.getColor(R.color.def_pcv_top_dot_color1))
        viewBinding.powerChartView.initData(dataList, centerData)
    }


    override fun initListener() {
        //点击重载
        getRxClicks(viewBinding.tvReload).getStabilizerShort().subscribe {
            // Reload asks the view model to fetch the current month again; the result comes back
            // through the loadStatus and monthLiveData observers.
            viewModel.loadMonthData()
        }
        //点击上个月、下个月
        viewBinding.switchMonthContainer.apply {
            // The arrows only move the view model's month; the new date text, arrow visibility and
            // data all arrive through the observers set up in initData.
            ivPrevMonth.setOnClickListener {
                viewModel.prevMonth()
            }
            ivNextMonth.setOnClickListener {
                viewModel.nextMonth()
            }
        }
        // The tap gives the axis position, the label's rect and its PowerData; the rect's center
        // is used as the dialog's anchor point.
        viewBinding.powerChartView.setOnPowerItemClickListener { position, rect, value ->
            var loadStatus = viewModel.loadStatus.value
            // 18: month data loaded
            if (loadStatus != null && loadStatus == LoadStatus.LOAD_STATUS_CODE_COMPLETED) {
                // The tapped axis label picks the percent field, and any other label falls through
                // to percentMaxSpeed. The !! throws if monthradar is still null when status is 18.
                var percent = when (value.label) {
                    getString(R.string.accelerate) -> viewModel.monthradar!!.percentRapidAcceleration
                    getString(R.string.bend) -> viewModel.monthradar!!.percentRapidTurn
                    getString(R.string.emergency_brake) -> viewModel.monthradar!!.percentRapidDeceleration
                    getString(R.string.total_time) -> viewModel.monthradar!!.percentDriveSeconds
                    getString(R.string.total_distance) -> viewModel.monthradar!!.percentMileage
                    else -> viewModel.monthradar!!.percentMaxSpeed
                }
                // The dialog shows the tapped label, the axis value passed through saveOne2, and a
                // fixed line built around the percent, which is also passed through saveOne2.
                dataDialog = DataDialog.from(this).show(
                    viewBinding.powerChartView,
                    position.toInt(),
                    rect.centerX().toInt(),
                    rect.centerY().toInt(),
                    value.label,
                    value.value.saveOne2(),
                    "超过全球 ${percent?.saveOne2()}% 的车手"
                )
            }
        }
    }

    override fun initData() {
        // Keeps the month label text in sync with the view model's shownDate.
        viewModel.shownDate.bindText(viewBinding.switchMonthContainer.tvShownDate, this)
        viewModel.monthStatus.observeNotNull(this) {
            // The first flag of the pair controls the previous arrow and the second controls the
            // next arrow; GONE removes the arrow instead of just disabling it.
            viewBinding.switchMonthContainer.ivPrevMonth.visibility = if (it.first) View.VISIBLE else View.GONE
            viewBinding.switchMonthContainer.ivNextMonth.visibility = if (it.second) View.VISIBLE else View.GONE
        }
        // 17: loading, -17: load failed
        viewModel.loadStatus.observeNotNull(this) {
            // The chart shows its loading state only while the status is STARTED; any other status
            // clears it.
            viewBinding.powerChartView.setLoading(it == LoadStatus.LOAD_STATUS_CODE_STARTED)
            // The isShown checks mean the slide transition runs only when the banner actually
            // changes. It slides in on the first FAILED status and slides out on the next status
            // that is not FAILED.
            if (it == LoadStatus.LOAD_STATUS_CODE_FAILED && !viewBinding.linearErrorContainer.isShown) {
                TransitionManager.beginDelayedTransition(viewBinding.flContent, Slide(Gravity.TOP))
                viewBinding.linearErrorContainer.visibility = View.VISIBLE
            } else if (it != LoadStatus.LOAD_STATUS_CODE_FAILED && viewBinding.linearErrorContainer.isShown) {
                TransitionManager.beginDelayedTransition(viewBinding.flContent, Slide(Gravity.TOP))
                viewBinding.linearErrorContainer.visibility = View.GONE
            }
            if (it == LoadStatus.LOAD_STATUS_CODE_FAILED) {
                // FAILED also marks the chart empty; nothing in this class calls setEmpty(false)
                // again.
                viewBinding.powerChartView.setEmpty(true)
            }
        }
        viewModel.powerChartLiveData.observeNotNull(this) {
            // The pair's two parts are handed directly to the chart as its values.
            viewBinding.powerChartView.setPowerValue(it.first,it.second)
        }
        viewModel.monthLiveData.observeNotNull(this) {
            it?.let {
                // Fills the tiles each time a new month report is emitted.
                matchView(it)
            }
        }
    }

    //月份数据
    private fun matchView(report: RideReportResp) {
        //骑行平均里程
        report.avgRideMileageDay.formatMileage().apply {
            // The formatted result supplies both the number and its unit, replacing the appUnit
            // placeholder set in initView.
            viewBinding.averageDailyMileage.mainText.text = this.mileage
            viewBinding.averageDailyMileage.unit.text = this.unit
        }
        //总骑行里程
        report.rideMileageMonth.formatMileage().apply {
            // Inside apply, mileage and unit resolve to the formatted result's members, not to
            // anything on the activity.
            viewBinding.totalDistance.mainText.text = mileage
            viewBinding.totalDistance.unit.text = unit
        }

        //总骑行时长
        // The spannable already carries its own h and min units, so the separate unit view is
        // hidden.
        viewBinding.totalTime.mainText.text = getDurationTypefaceSpannable(report.ridingTimeMonthSeconds)
        viewBinding.totalTime.unit.visibility = View.GONE
        //转弯次数
        viewBinding.bend.mainText.text = report.bendingTimesMonth
        //加速
        viewBinding.accelerate.mainText.text = report.accelerationTimesMonth
        //急刹车次数
        viewBinding.emergencyBrake.mainText.text = report.brakesTimesMonth
        //骑行最快速度
        viewBinding.topspeed.mainText.text = "${report.maxSpeed?.toInt()}"
    }


    /**
     * Runs on every resume, so returning to this screen reloads the month. With no current vehicle
     * nothing is loaded and the tiles keep their "--" placeholders.
     */
    override fun onResume() {
        super.onResume()
        App.currentVehicle?.let {
            viewModel.initData(it, intent.getIntExtra("year", 0), intent.getIntExtra("month", 0))
        }
    }


    private fun getDurationTypefaceSpannable(str: String?): Spannable? {
        var htime = 0 //小时部分
        var mtime = 0//分钟部分
        if (str != null) {
            // Total minutes are rounded up and then split into hours and minutes, e.g. 3725 s
            // gives 3725/60 = 62.08 so 63 min, shown as "1h3min".
            val totalMinutes = Math.ceil(str.toDouble() / 60).toInt()
            htime = totalMinutes / 60
            mtime = totalMinutes % 60
            var builder: SpanUtils = SpanUtils()

            // The hour part and its "h" are left out when the total is under an hour; for example,
            // 1500 s is 25 min and shows as "25min".
            if (htime > 0) {
                builder.append("$htime")
                    .setFontSize(this@DrivingBehaviorActivity.resources.getDimensionPixelSize(R.dimen.sp16))
                    .setTypeface(DEFAULT_BOLD)
            }
            if (htime > 0) {
                builder.append("h")
                    .setFontSize(this@DrivingBehaviorActivity.resources.getDimensionPixelSize(R.dimen.sp12))
                    .setForegroundColor(Color.parseColor("#FF999999"))
            }
            // Minutes are always appended, even when zero; for example, 3600 s is 60 min and shows
            // as "1h0min".
            builder.append("$mtime")
                .setFontSize(this@DrivingBehaviorActivity.resources.getDimensionPixelSize(R.dimen.sp16))
                .setTypeface(DEFAULT_BOLD)
            builder.append("min")
                .setFontSize(this@DrivingBehaviorActivity.resources.getDimensionPixelSize(R.dimen.sp12))
                .setForegroundColor(Color.parseColor("#FF999999"))
            // The numbers are bold at the sp16 size, and the units are grey at the sp12 size.
            return builder.create()
        } else {
            return null
        }

    }


}
