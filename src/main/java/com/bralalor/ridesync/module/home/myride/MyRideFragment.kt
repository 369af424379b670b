/*
 * Shows a vehicle's ride statistics month by month: a ViewPager holds one TravelChart page per
 * month, and a row of stat tiles shows the selected day. MyRideViewModel2 feeds the views through
 * LiveData observers registered in loadMonthData. Month arrows, drags and day taps flow back to it
 * through changeMonth and loadTodayData. The mutable switchMode is shared by the click handlers,
 * the page-change listener and reselectDayPosition, and it decides which day is highlighted after
 * a page change. The last page is month offset 0, and offsets grow toward page 0, while
 * VehicleViewModel separately drives the location-off note.
 */
package com.bralalor.ridesync.module.home.myride

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.calnevio.lib.base.CacheKey
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.appUnitSpeed
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.maxSpeedRender
import com.calnevio.lib.util.showViewFix
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getStabilizerShort
import com.calnevio.lib.util.km2mile
import com.calnevio.lib.util.l2gal
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentMyRideBinding
import com.bralalor.ridesync.entity.resp.RideDataBean
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.home.DrivingBehaviorActivity2
import com.bralalor.ridesync.module.home.adapter.GoViewPagerAdapter
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.example.flchart.TravelChart
import java.util.Calendar
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Each page index maps to a month offset of count - position - 1, so with 12 pages, page 11 is
 * offset 0 and page 9 is offset 2.
 */
class MyRideFragment : BaseStatePageFragment() {

    companion object {
        /**
         * Switch modes tell reselectDayPosition which day to pick after a page change. NONE and
         * ONE leave day 0, TWO picks the last day on any page but the last, and THREE picks the
         * last day on the last page or on a one-day chart.
         */
        private const val SWITCH_MODE_NONE = 0
        private const val SWITCH_MODE_ONE = 1
        private const val SWITCH_MODE_TWO = 2
        private const val SWITCH_MODE_THREE = 3
        /**
         * Set while a drag is in progress, then resolved to ONE or TWO in onPageScrolled by the
         * drag direction.
         */
        private const val SWITCH_MODE_SCROLLING = 4

        fun newInstance() = MyRideFragment()
        /**
         * Fade length in milliseconds for showing and hiding the month guide arrows.
         */
        private const val DURATION = 300L
    }

    /**
     * Inflated with no parent, and its root is what getLayout hands to the base page fragment.
     */
    val viewBinding by lazy { FragmentMyRideBinding.inflate(layoutInflater, null, false) }

    /**
     * Built with factory.create rather than ViewModelProvider.get, so each fragment instance
     * builds its own view model and none is kept in a ViewModelStore.
     */
    val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(MyRideViewModel2::class.java)
    }

    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }
    /**
     * The last selected page, so onPageSelected can skip changeMonth when the same page is
     * reported again.
     */
    private var viewPagerSelectedPosition = 0

    /**
     * Starts at THREE so that the first page selection after the adapter is set lands on the last
     * day.
     */
    private var switchMode = SWITCH_MODE_THREE

    override fun getLayout(): View {
        return viewBinding.root
    }

    /**
     * Every resume resyncs the vehicle, the month and the day selection, and asks the view model
     * to refresh.
     */
    override fun onResume() {
        super.onResume()
        refreshUIAndData()
    }

    override fun refreshData() {
        refreshUIAndData()
    }

    /**
     * Fills every stat tile with "--" placeholders and static labels until matchTodayView supplies
     * real values. It also wires the page-change listener that turns drags and selections into
     * month changes.
     */
    override fun initView() {
        val currentVehicle = App.currentVehicle
        val typeOfVehicle = currentVehicle?.typeOfVehicle

        viewBinding.tvCurrentVehicle.text = StringUtil.getValue(currentVehicle?.vehicleType)
        with(viewBinding.totalDistance) {
            dot.setImageResource(R.drawable.dot_total_time)
            mainText.text = "--"
            dot.isGone = true
            unit.text = appUnit()
            subText.text = getString(R.string.total_distance)
            subText.setTextColor(resources.getColor(R.color.ff999999))
        }
        with(viewBinding.totalTime) {
            dot.setImageResource(R.drawable.dot_total_distance)
            mainText.text = "--"
            dot.isGone = true
            unit.text = "h"
            subText.text = getString(R.string.total_time)
            subText.setTextColor(resources.getColor(R.color.ff999999))
        }
        with(viewBinding.topSpeed) {
            dot.setImageResource(R.drawable.dot_top_speed)
            mainText.text = "--"
            unit.text = appUnitSpeed()
            dot.isGone = true
            subText.text = getString(R.string.topspeed)
            subText.setTextColor(resources.getColor(R.color.ff999999))
        }
        with(viewBinding.speedUp) {
            dot.setImageResource(R.drawable.dot_bend)
            mainText.text = "--"
            unit.text = getString(R.string.times)
            dot.isGone = true
            subText.text = getString(R.string.accelerate)
            subText.setTextColor(resources.getColor(R.color.ff999999))
        }
        with(viewBinding.emergencyBrake) {
            dot.setImageResource(R.drawable.dot_accelerate)
            mainText.text = "--"
            unit.text = getString(R.string.times)
            dot.isGone = true
            subText.text = getString(R.string.emergency_brake)
            subText.setTextColor(resources.getColor(R.color.ff999999))
        }
        // vehicle type "2" has no bend statistics
        if (typeOfVehicle == "2") {
            // INVISIBLE rather than GONE keeps the tile's space in the layout, so the other tiles
            // do not shift.
            viewBinding.bend.root.visibility = View.INVISIBLE
        } else {
            viewBinding.bend.root.isVisible = true
            with(viewBinding.bend) {
                dot.setImageResource(R.drawable.dot_emergency_brake)
                mainText.text = "--"
                unit.text = getString(R.string.times)
                dot.isGone = true
                subText.text = getString(R.string.bend)
                subText.setTextColor(resources.getColor(R.color.ff999999))
            }
        }
        with(viewBinding.consumption) {
            dot.setImageResource(R.drawable.dot_accelerate)
            mainText.text = "--"
            // The consumption unit follows the distance unit, showing gallons for miles and litres
            // otherwise, matching the conversion in matchTodayView.
            unit.text = if (appUnit() == "mile") "gal" else "L"
            dot.isGone = true
            subText.text = getString(R.string.fuel_consumption)
            subText.setTextColor(resources.getColor(R.color.ff999999))
        }

        viewBinding.vpChart.offscreenPageLimit = 1

        with(viewBinding.vpChart) {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // -1 means there is no pixel baseline yet for the current drag, so the first
                // callback only records one.
                var lastPositionOffsetPixels = -1
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                    // Only a user drag is resolved here. A growing pixel offset means moving
                    // toward the next page, which gives ONE (first day), or TWO if already on the
                    // last page. A shrinking offset means moving back, which gives TWO (last day).
                    // For example, offsets of 40 then 90 give ONE.
                    if (switchMode == SWITCH_MODE_SCROLLING) {
                        if (lastPositionOffsetPixels == -1 || positionOffset == 0f) {
                            //初始化
                        } else if (lastPositionOffsetPixels <= positionOffsetPixels) {
                            //下一月
                            if (currentItem != viewBinding.vpChart.adapter!!.count - 1) {
                                // Equal offsets on two callbacks leave the mode as SCROLLING until
                                // a direction shows.
                                if (lastPositionOffsetPixels < positionOffsetPixels) {
                                    switchMode = SWITCH_MODE_ONE
                                }
                            } else {
                                //最后一项，选择最后一天
                                switchMode = SWITCH_MODE_TWO
                            }
                        } else {
                            //上一月
                            switchMode = SWITCH_MODE_TWO
                        }
                    }

                    // The baseline is updated on every callback, including non-drag scrolls, and
                    // is cleared only when scrolling goes idle.
                    lastPositionOffsetPixels = positionOffsetPixels


                }

                override fun onPageScrollStateChanged(state: Int) {
                    // A drag only takes over when no click mode is pending. Going idle clears both
                    // the mode and the pixel baseline.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING && switchMode == SWITCH_MODE_NONE) {
                        switchMode = SWITCH_MODE_SCROLLING
                    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                        switchMode = SWITCH_MODE_NONE
                        lastPositionOffsetPixels = -1
                    }
                }

                // Converts the page into a month offset for the view model, picks the day for the
                // current switchMode, and then clears the mode so it applies to one selection
                // only.
                override fun onPageSelected(position: Int) {
                    if (position != viewPagerSelectedPosition) {
                        changeMonth(viewBinding.vpChart.adapter!!.count - position - 1)
                    }
                    viewPagerSelectedPosition = position
                    reselectDayPosition(position)
                    switchMode = SWITCH_MODE_NONE
                }
            })
        }
        // The stored driving-behavior flag alone decides whether the monthly data button is shown.
        val behaviorFlag = SPUtil.get(mContext, CacheKey.DRIVING_BEHAVIOR, false) as Boolean
        if (behaviorFlag) {
            viewBinding.btnLookMonthData.isVisible = true//上月数据
        } else {
            viewBinding.btnLookMonthData.isGone = true//上月数据
        }
    }

    /**
     * Picks the highlighted day on a page from switchMode, and does nothing if the page view is
     * missing or has no data. With 30 days on a page that is not the last, TWO picks index 29 and
     * any other mode picks 0. On the last page, only THREE picks 29.
     */
    private fun reselectDayPosition(position: Int) {
        val travelChart = getViewByPosition(position) ?: return
        var xAxis = 0
        val size = travelChart.getData()?.getList()?.size ?: 0

        if (size > 0) {
            run {
                // Pages before the last one with more than one day are decided here alone, so
                // THREE does not apply to them.
                if (size > 1 && position != viewBinding.vpChart.adapter!!.count - 1) {
                    //选择最后一天
                    if (switchMode == SWITCH_MODE_TWO) {
                        xAxis = size - 1
                    }
                    return@run
                }
                if (switchMode == SWITCH_MODE_THREE) {
                    xAxis = size - 1
                }
            }
            travelChart.setXAxis(xAxis)

        }
    }

    /**
     * The view model returns two flags for the new offset. The first shows or hides the
     * previous-month arrow, and the second picks the black or grey forward icon.
     */
    private fun changeMonth(monthDiff: Int) {
        val pair = viewModel.changeMonth(monthDiff)
        viewBinding.switchMonthContainer.ivPrevMonth.isVisible = pair.first
        LogUtils.d("dbg,second:${pair.second}")
        viewBinding.switchMonthContainer.ivNextMonth.background = if (pair.second)
            resources.getDrawable(R.drawable.icon_forward_black)
        else resources.getDrawable(R.drawable.icon_forward_grey)
    }

    /**
     * Every month arrow is ignored while viewModel.enable is false. Each arrow sets switchMode
     * before moving the pager, so the onPageSelected that follows knows which day to highlight.
     */
    override fun initListener() {
        viewBinding.btnLookMonthData.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10043)
            TrackEventUtils.getInstance()
                .onEvent(10082)
            DrivingBehaviorActivity2.start(mContext!!,viewModel.selectedYear,viewModel.selectedMonth)
        }
        viewBinding.ivPrevMonthGuide.getRxClicks()
            .filter { viewModel.enable }
            .subscribe {
                // The guide arrow opens the previous month on its last day, which continues
                // backward from day 0.
                switchMode = SWITCH_MODE_TWO
                viewBinding.vpChart.currentItem = viewBinding.vpChart.currentItem - 1
            }
        viewBinding.switchMonthContainer.ivPrevMonth.getRxClicks()
            .filter { viewModel.enable }
            .subscribe {
                // The plain previous arrow opens the month on its first day, unlike the guide
                // arrow.
                switchMode = SWITCH_MODE_ONE
                viewBinding.vpChart.currentItem = viewBinding.vpChart.currentItem - 1
            }
        viewBinding.switchMonthContainer.ivNextMonth.getRxClicks()
            .getStabilizerShort()
            .filter { viewModel.enable }
            .subscribe {
                switchMode = SWITCH_MODE_ONE
                viewBinding.vpChart.currentItem = viewBinding.vpChart.currentItem + 1
            }
        viewBinding.ivNextMonthGuide.getRxClicks()
            .getStabilizerShort()
            .filter { viewModel.enable }
            .subscribe {
                switchMode = SWITCH_MODE_ONE
                viewBinding.vpChart.currentItem = viewBinding.vpChart.currentItem + 1
            }
        viewBinding.btnReload.getRxClicks()
            .getStabilizerShort()
            .subscribe {
                // Retries the month load, and the reload container is hidden again by the
                // loadStatus observer.
                viewModel.loadMonthData()
            }
    }

    /**
     * Returns null when the pager has no adapter or a different adapter type, and callers then
     * skip chart work.
     */
    private fun getViewByPosition(position: Int): TravelChart? {
        return if (viewBinding.vpChart.adapter is GoViewPagerAdapter) {
            (viewBinding.vpChart.adapter as GoViewPagerAdapter).getViewByPosition(position)
        } else {
            null
        }
    }

    /**
     * Registers the month observers first, then asks VehicleViewModel for the current vehicle's
     * settings. Only a Success result changes the location-off note.
     */
    override fun initData() {
        loadMonthData()

        mVehicleViewModel.vehicleRspLD.observe(this) {
            when (it) {
                is ResultState.Loading -> {

                }

                is ResultState.SuccessWithParams -> {

                }

                is ResultState.Success -> {
                    // A reportLocation of 0 shows the note with the location-closed caution, and
                    // any other value, including null data, hides it.
                    if (it.data?.reportLocation == 0) {
                        viewBinding.rideNote.showViewFix(View.VISIBLE)
                        viewBinding.tipsOfflineTv.textFix(R.string.loaction_close_caution)
                    } else {
                        viewBinding.rideNote.showViewFix(View.GONE)
                    }

                }

                is ResultState.Error,
                is ResultState.ErrorWithParams -> {
                }

            }
        }

        val currentVehicle = App.currentVehicle
        mVehicleViewModel.vehicleSetInfo(currentVehicle?.vehicleId)
    }

    /**
     * Binds every MyRideViewModel2 LiveData to the views, then triggers a refresh.
     * refreshUIAndData does nothing until viewModel.isInit is true.
     */
    private fun loadMonthData() {
        kotlin.run {
            if (App.currentVehicle != null) {
                val currentMill = Calendar.getInstance().timeInMillis
            }
        }
        with(viewModel) {
            viewBinding.switchMonthContainer.tvShownDate.bindText(this@MyRideFragment, shownDate)
            // The first load uses the full-page loading and error views, and later loads use the
            // inline loadingView. Each status is also passed to onDaySelect so the guide arrows
            // follow the load state.
            loadStatus.observeNotNull(this@MyRideFragment) {
                viewBinding.linearReloadContainer.isVisible = it == LoadStatus.LOAD_STATUS_CODE_FAILED
                if (!isFirstLoad) {
                    viewBinding.loadingView.loading = it == LoadStatus.LOAD_STATUS_CODE_STARTED
                }
                if (it == LoadStatus.LOAD_STATUS_CODE_FAILED && isFirstLoad) {
                    // When the device is online the error text is empty, and when offline it asks
                    // the user to check the network.
                    showErrView(if (NetUtil.isConnected()) "" else getString(R.string.load_fail_check_net))
                }
                if (it == LoadStatus.LOAD_STATUS_CODE_STARTED && isFirstLoad) {
                    showLoadingView()
                }
                if (it == LoadStatus.LOAD_STATUS_CODE_COMPLETED) {
                    hideLoadView()
                }
                val itemPosition = viewBinding.vpChart.currentItem
                val viewByPosition = getViewByPosition(viewBinding.vpChart.currentItem)
                val xAxis = viewByPosition?.getXAxis() ?: -1
                onDaySelect(itemPosition, xAxis, false, it)
            }
            // New chart points replace the data of the current page only, and other pages fetch
            // theirs through the adapter callback.
            chartLiveData.observeNotNull(this@MyRideFragment) {
                val viewByPosition = getViewByPosition(viewBinding.vpChart.currentItem)
                if (viewByPosition != null) {
                    viewByPosition.setData(TravelChart.DefaultData().apply { getList().addAll(it) })
                }
            }
            todayLiveData.observeNotNull(this@MyRideFragment) {
                matchTodayView(it)
            }
            // A null vehicle clears the pager. A new vehicle rebuilds the adapter, resets to THREE
            // and position 0, and jumps to the last page so the latest day is selected.
            vehicleLiveData.observeLambda(this@MyRideFragment) {
                if (it == null) {
                    viewBinding.vpChart.adapter = null
                } else {
                    switchMode = SWITCH_MODE_THREE
                    viewPagerSelectedPosition = 0
                    viewBinding.vpChart.adapter = GoViewPagerAdapter({ position ->
                        viewModel.getChartData(position)
                    }) { itemPosition, dayPosition, scrolling ->
                        onDaySelect(itemPosition, dayPosition, scrolling)
                    }
                    val totalMonths = viewModel.totalMonths
                    (viewBinding.vpChart.adapter as GoViewPagerAdapter).months = totalMonths
                    viewBinding.vpChart.setCurrentItem(totalMonths - 1)
                }
            }
            totalMileage.observeLambda(this@MyRideFragment) {
                val bean = formatMileage(
                    kotlin.run {
                        if (StringUtil.isEmpty(it)) "0.0" else it
                    }?.toDouble()
                )
                viewBinding.tvVehicleMileage.text =
                    SpanUtils().append("${bean.mileage}${bean.unit}").create()
            }
            if (isInit.not()) {
                initData()
            }

            refreshUIAndData()
        }
    }

    /**
     * A null day leaves the tiles as they are. The time tile hides its unit view because the
     * spannable already holds "h" and "min".
     */
    private fun matchTodayView(rideData: RideDataBean?) {
        if (rideData != null) {
            val bean = formatMileage(rideData.rideMileage)
            viewBinding.totalDistance.mainText.text = bean.mileage
            viewBinding.totalDistance.unit.text = bean.unit
            val durationTypefaceSpannable =
                getDurationTypefaceSpannable(rideData.ridingTimeSeconds)
            viewBinding.totalTime.mainText.text = durationTypefaceSpannable
            viewBinding.totalTime.unit.isGone = true
            viewBinding.topSpeed.mainText.text = maxSpeedRender(rideData.maxSpeed ?: 0.0)
            viewBinding.speedUp.mainText.text = rideData.accelerationTimes.toString()
            viewBinding.emergencyBrake.mainText.text = rideData.brakesTimes.toString()
            viewBinding.bend.mainText.text = rideData.bendingTimes.toString()
            // The value is passed to NumberUtils.multiply with "1" and 0 before it is shown.
            viewBinding.consumption.mainText.text =
                if (appUnit() == "mile")
                    // In mile units, the litre value goes through l2gal before formatting.
                    // Otherwise the raw value is formatted.
                    NumberUtils.multiply(kotlin.run {
                        rideData.powerConsumption?.toDouble()?.l2gal()
                    }.toString(), "1", 0).toString() else {
                    NumberUtils.multiply(rideData.powerConsumption, "1", 0).toString()
                }
        }
    }

    /**
     * Total minutes are rounded up, then split into hours and minutes. 3725 s gives 1h 3min, 3599
     * s gives 1h 0min, and 0 gives 0min. The hour part is omitted when it is 0.
     * Null gives null, and a non-numeric string throws NumberFormatException.
     */
    private fun getDurationTypefaceSpannable(duration: String?): Spannable? {
        return if (duration != null) {
            var hour = ceil(duration.toDouble() / 60).toInt() / 60
            val min = ceil(duration.toDouble() / 60).toInt() % 60
            // The bold hour number and its grey "h" are added only when hours are above zero. The
            // minute part is always appended after them.
            SpanUtils().apply {
                if (hour > 0) {
                    append("${hour}")
                        .setFontSize(resources.getDimensionPixelSize(R.dimen.sp16))
                        .setTypeface(Typeface.DEFAULT_BOLD)
                        .append("h")
                        .setFontSize(resources.getDimensionPixelSize(R.dimen.sp12))
                        .setForegroundColor(Color.parseColor("#FF999999"))
                        .setTypeface(Typeface.DEFAULT)
                }

            }
                .append("${min}")
                .setFontSize(resources.getDimensionPixelSize(R.dimen.sp16))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append("\t\tmin")
                .setFontSize(resources.getDimensionPixelSize(R.dimen.sp12))
                .setForegroundColor(Color.parseColor("#FF999999"))
                .setTypeface(Typeface.DEFAULT)
                .setBold().create()
        } else {
            null
        }
    }

    /**
     * Runs only while the fragment is visible and the view model is initialised. THREE is set only
     * for the page jump or reselect in this block, then cleared. If the pager is already on the
     * last page no selection event fires, so the month and day are reapplied directly.
     */
    private fun refreshUIAndData() {
        if (userVisibleHint && viewModel.isInit) {
            val currentVehicle = App.currentVehicle
            viewModel.vehicle = currentVehicle
            viewBinding.tvCurrentVehicle.text = currentVehicle?.vehicleType ?: "--"
            val adapter = viewBinding.vpChart.adapter
            if (adapter != null) {
                switchMode = SWITCH_MODE_THREE
                if (viewBinding.vpChart.currentItem != adapter.count - 1) {
                    viewBinding.vpChart.currentItem = adapter.count - 1
                } else {
                    changeMonth(0)
                    reselectDayPosition(viewBinding.vpChart.currentItem)
                }
                switchMode = SWITCH_MODE_NONE

            }
            viewModel.refreshData()
        }
    }

    /**
     * Entry point for day taps from the adapter. The -1 status marks a user selection rather than
     * a load event.
     */
    internal fun onDaySelect(
        itemPosition: Int,
        dayPosition: Int,
        scrolling: Boolean
    ) {
        onDaySelect(itemPosition, dayPosition, scrolling, -1)
    }

    /**
     * Ignores pages other than the current one. A user selection (-1) loads that day, and it stops
     * early while scrolling or before loading completes. It then shows the previous-month guide on
     * day 0 and the next-month guide on the last day, if the matching arrow is visible.
     */
    private fun onDaySelect(itemPosition: Int, dayPosition: Int, scrolling: Boolean, loadStatus: Int) {
        if (itemPosition == viewBinding.vpChart.currentItem) {
            if (loadStatus == -1) {
                viewModel.loadTodayData(dayPosition, scrolling)
            }
            if (scrolling || (loadStatus == -1 && !viewModel.isLoadCompleted)) {
                return
            }
            // Lazy, so a Fade is only built when a guide transition actually runs.
            val fade by lazy { Fade().apply { duration = DURATION } }
            if (loadStatus == -1 || loadStatus == LoadStatus.LOAD_STATUS_CODE_COMPLETED) {
                if (dayPosition == 0) {
                    if (viewBinding.ivPrevMonthGuide.isShown.not() && viewBinding.switchMonthContainer.ivPrevMonth.isShown) {
                        //有可以查看到的月
                        TransitionManager.beginDelayedTransition(viewBinding.flChartContainer, fade)
                        viewBinding.ivPrevMonthGuide.isVisible = true
                    }
                }
            }
            // The previous guide is hidden once a later day is chosen, or while a load starts or
            // has failed.
            if (dayPosition != 0 || loadStatus == LoadStatus.LOAD_STATUS_CODE_STARTED || loadStatus == LoadStatus.LOAD_STATUS_CODE_FAILED) {
                if (viewBinding.ivPrevMonthGuide.isShown) {
                    TransitionManager.beginDelayedTransition(viewBinding.flChartContainer, fade)
                    viewBinding.ivPrevMonthGuide.isGone = true
                }
            }
            if ((loadStatus == -1 || loadStatus == LoadStatus.LOAD_STATUS_CODE_COMPLETED) && dayPosition > 0) {
                val view = getViewByPosition(itemPosition)
                val size = view?.getData()?.getList()?.size ?: 0
                // The last day is selected when the chart size equals dayPosition + 1, for example
                // index 29 of 30 points. The early return keeps the hiding step below from undoing
                // it.
                if (size == dayPosition + 1) {
                    if (viewBinding.ivNextMonthGuide.isShown.not() && viewBinding.switchMonthContainer.ivNextMonth.isShown) {
                        TransitionManager.beginDelayedTransition(viewBinding.flChartContainer, fade)
                        viewBinding.ivNextMonthGuide.isVisible = true
                        return
                    }
                }
            }
            // COMPLETED events never hide the next guide. Other statuses hide it only when the
            // selected day is no longer the last.
            if (loadStatus != LoadStatus.LOAD_STATUS_CODE_COMPLETED) {
                if (viewBinding.ivNextMonthGuide.isShown) {
                    val view = getViewByPosition(itemPosition)
                    val size = view?.getData()?.getList()?.size ?: 0
                    if (size != dayPosition + 1) {
                        TransitionManager.beginDelayedTransition(viewBinding.flChartContainer, fade)
                        viewBinding.ivNextMonthGuide.isGone = true
                    }
                }
            }
        }
    }


}
