/*
 * Shows one month of riding statistics for the current vehicle as a set of stat cards and a
 * multi-axis power chart, with data supplied by MonthChartViewModel2. The activity fills the
 * BaseTitleBarActivity hooks: initView puts placeholders in the cards and builds the chart axes,
 * initListener wires month switching, reload and chart taps, and initData subscribes to the view
 * model's LiveData. Each onResume passes the current vehicle and the year and month extras set by
 * start to viewModel.initData. Results come back through observers: monthLiveData fills the cards
 * through matchView, powerChartLiveData sets the chart values, and loadStatus drives the loading
 * state, the error banner and the empty chart. Chart taps open a DataDialog only once loading has
 * completed, and read their percentages from viewModel.monthradar.
 */
package com.bralalor.ridesync.module.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.appUnitSpeed
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.maxSpeedRender
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.saveOne2
import com.calnevio.lib.util.stabilizerShort
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityDrivingBehavior2Binding
import com.bralalor.ridesync.entity.resp.RideReportResp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.home.myride.DataDialog
import com.bralalor.ridesync.module.home.myride.LoadStatus
import com.bralalor.ridesync.module.home.myride.MonthChartViewModel2
import com.bralalor.ridesync.module.home.myride.bindText
import com.bralalor.ridesync.module.home.myride.observeNotNull
import com.telmenex.powerchart.PowerData
import com.telmenex.powerchart.PowerDataValueType
import kotlin.math.ceil
import kotlin.math.floor

class DrivingBehaviorActivity2 : BaseTitleBarActivity() {

    /**
     * The factory's create is called directly instead of going through ViewModelProvider(this), so
     * the instance is not kept in this activity's ViewModelStore and does not survive a
     * configuration change; it is built on first access.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(MonthChartViewModel2::class.java)
    }

    /**
     * Inflated once on first access; getLayout hands its root to the base class, so every later
     * viewBinding use refers to that same view tree.
     */
    private val viewBinding by lazy {
        ActivityDrivingBehavior2Binding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, so the title is set again each time the activity becomes visible.
        setMainTitle(getString(R.string.driving_behavior))
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    /**
     * Holds the most recent dialog opened by a chart tap; each tap replaces it.
     */
    private var dataDialog: DataDialog? = null

    override fun initView() {

        // Read once per initView: type "2" hides the bend card, and only type "1" adds a bend axis
        // to the chart, so any other value keeps the card but builds no bend axis.
        val typeOfVehicle = App.currentVehicle?.typeOfVehicle

        StatusBarUtil.setStatusBarLightMode(this)
        viewBinding.tvReload.paint.flags = viewBinding.tvReload.paint.flags or Paint.UNDERLINE_TEXT_FLAG //下划线
        viewBinding.averageDailyMileage.dot.setImageResource(R.drawable.dot_total_time)
        // Every card starts at "--" and keeps it until matchView receives a report.
        viewBinding.averageDailyMileage.mainText.text = "--"
        viewBinding.averageDailyMileage.unit.text = appUnit()
        viewBinding.averageDailyMileage.subText.text = getString(R.string.average_dail_mileage)

        viewBinding.totalDistance.dot.setImageResource(R.drawable.dot_total_lins)
        viewBinding.totalDistance.mainText.text = "--"
        viewBinding.totalDistance.unit.text = appUnit()
        viewBinding.totalDistance.subText.text = getString(R.string.total_distance)

        viewBinding.totalTime.dot.setImageResource(R.drawable.dot_top_speed)
        viewBinding.totalTime.mainText.text = "--"
        // This "h" label is hidden in matchView, because the duration text there carries its own h
        // and min units.
        viewBinding.totalTime.unit.text = "h"
        viewBinding.totalTime.subText.text = getString(R.string.total_time)

        if (typeOfVehicle == "2") {
            viewBinding.bend.root.visibility = View.GONE
        } else{
            viewBinding.bend.root.visibility = View.VISIBLE
            viewBinding.bend.dot.setImageResource(R.drawable.dot_bend)
            viewBinding.bend.mainText.text = "--"
            viewBinding.bend.unit.text = getString(R.string.times)
            viewBinding.bend.subText.text = getString(R.string.bend)
        }


        viewBinding.accelerate.dot.setImageResource(R.drawable.dot_emergency_brake)
        viewBinding.accelerate.mainText.text = "--"
        viewBinding.accelerate.unit.text = getString(R.string.times)
        viewBinding.accelerate.subText.text = getString(R.string.accelerate)

        viewBinding.emergencyBrake.dot.setImageResource(R.drawable.dot_top_lean)
        viewBinding.emergencyBrake.mainText.text = "--"
        viewBinding.emergencyBrake.unit.text = getString(R.string.times)
        viewBinding.emergencyBrake.subText.text = getString(R.string.emergency_brake)

        viewBinding.topspeed.dot.setImageResource(R.drawable.dot_accelerate)
        viewBinding.topspeed.mainText.text = "--"
        viewBinding.topspeed.unit.text = appUnitSpeed()
        viewBinding.topspeed.subText.text = getString(R.string.topspeed)

        // Both arrows start enabled; from here on the monthStatus observer only switches their
        // visibility.
        viewBinding.switchMonthContainer.ivPrevMonth.isEnabled = true
        viewBinding.switchMonthContainer.ivNextMonth.isEnabled = true


        // The order in which axes are added here has to match the position mapping in the chart
        // tap listener: top speed 0, accelerate 1, emergency brake 2, bend 3 when present, then
        // total distance and total time.
        val powerDatas = mutableListOf<PowerData>()
        powerDatas.add(
            PowerData(
                getString(R.string.topspeed), 100.0, 0.0, PowerDataValueType.DOUBLE
                , appUnitSpeed(), resources.getColor(R.color.def_pcv_top_dot_color6)
            )
        )
        powerDatas.add(
            PowerData(
                getString(R.string.accelerate),
                100.0,
                0.0,
                PowerDataValueType.DOUBLE,
                getString(R.string.times),
                resources.getColor(R.color.def_pcv_top_dot_color1)
            )
        )
        powerDatas.add(
            PowerData(
                getString(R.string.emergency_brake),
                100.0,
                0.0,
                PowerDataValueType.DOUBLE,
                getString(R.string.times),
                resources.getColor(R.color.def_pcv_top_dot_color3)
            )
        )

        if (typeOfVehicle == "1"){
            powerDatas.add(
                PowerData(
                    getString(R.string.bend),
                    100.0,
                    0.0,
                    PowerDataValueType.DOUBLE,
                    getString(R.string.times),
                    resources.getColor(R.color.def_pcv_top_dot_color2)
                )
            )
        }

        powerDatas.add(
            PowerData(
                getString(R.string.total_distance),
                100.0,
                0.0,
                PowerDataValueType.DOUBLE,
                appUnit(),
                resources.getColor(R.color.def_pcv_top_dot_color5)
            )
        )

        powerDatas.add(
            PowerData(
                getString(R.string.total_time),
                100.0,
                0.0,
                PowerDataValueType.DOUBLE,
                "h",
                resources.getColor(R.color.def_pcv_top_dot_color4)
            )
        )


        val data = PowerData(
            "",
            100.0,
            0.0,
            PowerDataValueType.DOUBLE,
            "",
            resources.getColor(R.color.def_pcv_top_dot_color1)
        )


        // The chart only receives its axes here; the actual values arrive later through
        // setPowerValue in the powerChartLiveData observer.
        viewBinding.powerChartView.initData(powerDatas, data)
    }

    override fun initListener() {
        // Reload clicks are throttled through stabilizerShort before the view model is asked to
        // load the month again.
        viewBinding.tvReload.rxClicks.stabilizerShort.subscribe {
            viewModel.loadMonthData()
        }
        // The arrows only ask the view model to change month; the date label, arrow visibility and
        // data then update through the observers set up in initData.
        viewBinding.switchMonthContainer.ivPrevMonth.setOnClickListener {
            viewModel.prevMonth()
        }
        viewBinding.switchMonthContainer.ivNextMonth.setOnClickListener {
            viewModel.nextMonth()
        }
        viewBinding.powerChartView.setOnPowerItemClickListener { position, rect, powerData ->
            if (viewModel.loadStatus.value == LoadStatus.LOAD_STATUS_CODE_COMPLETED) {//数据已经加载成功
                // The percentage comes from this position mapping, which follows the axis order,
                // not from the powerData label. Without the bend axis, positions from 3 on shift by one.
                val hasBend = App.currentVehicle?.typeOfVehicle == "1"
                // Example without bend: tapping position 3 (total distance) maps to 4, which gives
                // percentMileage, and position 4 (total time) maps to 5, which falls to
                // percentDriveSeconds; with bend, positions pass through unchanged.
                val topPercent: Double? = when (if (!hasBend && position.toInt() >= 3) position.toInt() + 1 else position.toInt()) {
                    0 -> viewModel.monthradar!!.percentMaxSpeed
                    1 -> viewModel.monthradar!!.percentRapidAcceleration
                    2 -> viewModel.monthradar!!.percentRapidDeceleration
                    3 -> viewModel.monthradar!!.percentRapidTurn
                    4 -> viewModel.monthradar!!.percentMileage
                    else -> viewModel.monthradar!!.percentDriveSeconds
                }
                // The dialog is placed at the centre of the tapped item's rect and shows the axis
                // label, the value rounded by saveOne2, and the percentage worked into the message
                // text.
                dataDialog = DataDialog.from(this)
                    .show(
                        viewBinding.powerChartView, position.toInt(), rect.centerX().toInt(),
                        rect.centerY().toInt(),
                        powerData.label,
                        powerData.value.saveOne2(),
                        "超过全球 ${topPercent?.saveOne2()}% 的车手"
                    )
            }
        }
    }

    override fun initData() {
        // bindText keeps the month label in step with viewModel.shownDate for as long as this
        // activity's lifecycle lasts.
        viewBinding.switchMonthContainer.tvShownDate.bindText(
            this@DrivingBehaviorActivity2,
            viewModel.shownDate
        )
        // In the monthStatus pair, first decides whether the previous-month arrow shows and second
        // the next-month arrow; an arrow that is not allowed is set to GONE, not just disabled.
        viewModel.monthStatus.observeNotNull(this@DrivingBehaviorActivity2) {
            viewBinding.switchMonthContainer.ivPrevMonth.visibility = if (it.first) {
                View.VISIBLE
            } else {
                View.GONE
            }
            viewBinding.switchMonthContainer.ivNextMonth.visibility = if (it.second) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        viewModel.loadStatus.observeNotNull(this@DrivingBehaviorActivity2) {
            //PCV 显示加载中
            viewBinding.powerChartView.setLoading(it == LoadStatus.LOAD_STATUS_CODE_STARTED)
            // -17: loading failed
            when (it) {
                // The banner changes only when its current shown state differs, so repeated FAILED
                // or non-failed statuses do not run the slide transition again; isShown is also
                // false while the banner or an ancestor is hidden.
                LoadStatus.LOAD_STATUS_CODE_FAILED ->
                    if (!viewBinding.linearErrorContainer.isShown) {
                        TransitionManager.beginDelayedTransition(
                            viewBinding.flContent,
                            Slide(Gravity.TOP)
                        )
                        viewBinding.linearErrorContainer.visibility = View.VISIBLE
                    }
                else -> if (viewBinding.linearErrorContainer.isShown) {
                    TransitionManager.beginDelayedTransition(
                        viewBinding.flContent,
                        Slide(Gravity.TOP)
                    )
                    viewBinding.linearErrorContainer.visibility = View.GONE
                }
            }
            // A failure also puts the chart in its empty state; this observer never calls
            // setEmpty(false) for other statuses.
            if (it == LoadStatus.LOAD_STATUS_CODE_FAILED) {
                viewBinding.powerChartView.setEmpty(true)
            }
        }

        viewModel.powerChartLiveData.observeNotNull(this@DrivingBehaviorActivity2) {
            // The pair is passed to the chart as received, first and second in order.
            viewBinding.powerChartView.setPowerValue(it.first, it.second)
        }

        viewModel.monthLiveData.observeNotNull(this@DrivingBehaviorActivity2) {
            if (it != null) {
                matchView(it)
            }
        }
    }

    /**
     * formatMileage returns both a number and a unit, so the unit label is replaced for each value
     * rather than kept from the placeholder.
     */
    private fun matchView(report: RideReportResp) {
        val avgDailyMileage = formatMileage(report.avgRideMileageDay)
        viewBinding.averageDailyMileage.mainText.text = avgDailyMileage.mileage
        viewBinding.averageDailyMileage.unit.text = avgDailyMileage.unit

        var monthMileage = formatMileage(report.rideMileageMonth)
        viewBinding.totalDistance.mainText.text = monthMileage.mileage
        viewBinding.totalDistance.unit.text = monthMileage.unit

        viewBinding.totalTime.mainText.text =
            getDurationTypefaceSpannable(report.ridingTimeMonthSeconds)
        // The unit label is hidden because the duration spannable already contains its h and min
        // suffixes.
        viewBinding.totalTime.unit.visibility = View.GONE

        // The counts are shown exactly as they arrive in the report, with no number formatting.
        viewBinding.bend.mainText.text = report.bendingTimesMonth
        viewBinding.accelerate.mainText.text = report.accelerationTimesMonth
        viewBinding.emergencyBrake.mainText.text = report.brakesTimesMonth

        // A missing top speed is rendered from 0.0 instead of leaving the placeholder.
        viewBinding.topspeed.mainText.text = maxSpeedRender(report.maxSpeed ?: 0.0)
    }

    /**
     * The load runs on every resume, so coming back to this screen fetches the month again;
     * missing extras arrive as 0, and with no current vehicle no load starts and the placeholders
     * remain.
     */
    override fun onResume() {
        super.onResume()
        val vehicle = App.currentVehicle
        if (vehicle != null) {
            viewModel.initData(
                vehicle,
                intent.getIntExtra("year", 0),
                intent.getIntExtra("month", 0)
            )
        }
    }

    private fun getDurationTypefaceSpannable(timeSeconds: String?): Spannable? {
        var spannable: Spannable? = null

        timeSeconds?.let {
            // Total minutes are rounded up, then split into hours and minutes. For example, 3725 s
            // gives ceil(62.08) = 63 min, that is 1 h 3 min. For 3599 s, minutes are
            // ceil(59.98) = 60, shown as 1 h 0 min. For 0 s the result is "0 min".
            val hour = ceil(timeSeconds.toDouble() / 60).toInt() / 60
            val min = ceil(timeSeconds.toDouble() / 60).toInt() % 60
            var spanUtils = SpanUtils()
            // The hour segment is left out under one hour: 1800 s gives only "30 min", while 3725
            // s gives "1h" followed by "3 min".
            if (hour > 0) {
                spanUtils.append(hour.toString()) //数值
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.sp16))
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .append("h") //小时
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.sp12))
                    .setForegroundColor(Color.parseColor("#FF999999"))
                    .setTypeface(Typeface.DEFAULT)
            }

            spanUtils.append(min.toString()) //数值
                .setFontSize(resources.getDimensionPixelSize(R.dimen.sp16))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append("\t\tmin").setFontSize(resources.getDimensionPixelSize(R.dimen.sp12))
                .setForegroundColor(Color.parseColor("#FF999999"))
                .setTypeface(Typeface.DEFAULT)
            spannable = spanUtils.create()
        }
        return spannable
    }

    companion object {
        /**
         * The year and month put here are the extras that onResume reads back and forwards to the
         * view model.
         */
        fun start(context: Context, year: Int, month: Int) {
            Intent(context, DrivingBehaviorActivity2::class.java).let {
                it.putExtra("year", year)
                it.putExtra("month", month)
                context.startActivity(it)
            }
        }
    }
}
