/*
 * Shows fuel consumption statistics as one chart page per month in a ViewPager, with the latest
 * month on the last page. MyPowerViewModel supplies the month count, chart data, load status and
 * the shown date, and this activity only reflects those values in the views. A page change turns
 * the page index into a month offset for the view model, then picks a day on the new chart
 * according to switchMode. onDaySelect, called by the adapter and by the load status observer,
 * fades guide arrows in and out when the selected day reaches the first or last day of a month.
 */
package com.bralalor.ridesync.module.qtrip

import android.content.Context
import android.content.Intent
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getStabilizerShort
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityOilStatisticsBinding
import com.bralalor.ridesync.entity.resp.RideDataBean
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.home.adapter.GoViewPagerAdapter
import com.bralalor.ridesync.module.home.myride.bindText
import com.bralalor.ridesync.module.home.myride.observeLambda
import com.bralalor.ridesync.module.home.myride.observeNotNull
import com.bralalor.ridesync.module.home.myride.LoadStatus
import com.bralalor.ridesync.module.home.myride.MyPowerViewModel
import com.example.flchart.TravelChart
import java.util.Calendar

/**
 * switchMode tells reselectDayPosition which day to select after a page change; handlers set it
 * before changing pages and onPageSelected resets it to SWITCH_MODE_NONE.
 */
class OilStatisticsActivity : BaseTitleBarActivity() {
    private var viewPagerSelectedPosition = 0

    private val DURATION = 300L

    private val SWITCH_MODE_ONE = 1
    private val SWITCH_MODE_TWO = 2
    private val SWITCH_MODE_THREE = 3
    private val SWITCH_MODE_SCROLLING = 4
    private var SWITCH_MODE_NONE = 0
    /**
     * 当前页面的切换方式，取值为 SWITCH_MODE_*
     */
    private var switchMode = SWITCH_MODE_THREE

    /**
     * The view model is built with create() instead of a ViewModelProvider get, so it is not
     * stored in this activity's ViewModelStore; lazy keeps one instance per activity object.
     */
    val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(MyPowerViewModel::class.java)
    }
    val viewBinding by lazy {
        ActivityOilStatisticsBinding.inflate(layoutInflater)
    }

    /**
     * Returns null when no GoViewPagerAdapter is set, for example after the vehicle observer
     * clears the adapter.
     */
    private fun getViewByPosition(position: Int): TravelChart? {
        val adapter = viewBinding.vpChart.adapter
        return if (adapter is GoViewPagerAdapter) {
            adapter.getViewByPosition(position)
        } else {
            null
        }
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.titleBar.titleV.text =
            this.resources.getString(R.string.fuel_consumption_statistics)
        viewBinding.fuelConsumption.dot.visibility = View.GONE
        // appUnit() of "mile" switches the labels to US units; any other value shows metric units.
        viewBinding.fuelConsumption.unit.text = if (appUnit() == "mile") "gal" else "L"
        viewBinding.fuelConsumption.subText.text = getString(R.string.oile)
        viewBinding.fuelConsumption.subText.setTextColor(resources.getColor(R.color.ff999999))
        viewBinding.averageFuel.dot.visibility = View.GONE
        viewBinding.averageFuel.unit.text =
            if (appUnit() == "mile") "mpg（US）/100mile" else "L/100km"
        viewBinding.averageFuel.subText.text = getString(R.string.oile)
        viewBinding.averageFuel.subText.setTextColor(resources.getColor(R.color.ff999999))

        viewBinding.vpChart.apply {
            offscreenPageLimit = 1
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // -1 marks that no scroll offset has been seen since the last idle state, so the
                // first onPageScrolled call only records a baseline.
                private var lastPositionOffsetPixels = -1
                override fun onPageScrollStateChanged(state: Int) {
                    // A drag counts as scrolling only when no button or refresh has already set a
                    // mode.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING && switchMode == SWITCH_MODE_NONE) {
                        switchMode = SWITCH_MODE_SCROLLING
                    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                        switchMode = SWITCH_MODE_NONE
                        lastPositionOffsetPixels = -1
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Growing pixel offsets move toward the next page and set ONE, so the first
                    // day is selected; shrinking offsets move back and set TWO, so the last day is
                    // selected. Equal offsets leave the mode unchanged, except on the last page,
                    // where they set TWO.
                    if (switchMode == SWITCH_MODE_SCROLLING && lastPositionOffsetPixels != -1
                        && positionOffset != 0f
                    ) {
                        if (lastPositionOffsetPixels <= positionOffsetPixels) {
                            if (viewBinding.vpChart.currentItem != viewBinding.vpChart.adapter!!.count - 1) {
                                if (lastPositionOffsetPixels < positionOffsetPixels) {
                                    switchMode = SWITCH_MODE_ONE
                                }
                            } else {
                                switchMode = SWITCH_MODE_TWO
                            }
                        } else {
                            switchMode = SWITCH_MODE_TWO
                        }
                    }
                    lastPositionOffsetPixels = positionOffsetPixels
                }

                override fun onPageSelected(position: Int) {
                    if (position != viewPagerSelectedPosition) {
                        // Page indices run oldest to newest, so the offset counts back from the
                        // last page: with 12 pages, position 9 gives 12 - 9 - 1 = 2 months back,
                        // and the last page gives 0.
                        changeMonth(viewBinding.vpChart.adapter!!.count - position - 1)
                    }
                    viewPagerSelectedPosition = position
                    reselectDayPosition(position)
                    switchMode = SWITCH_MODE_NONE
                }
            })
        }
    }

    override fun initListener() {
        // The previous-month guide sets TWO, so the earlier month opens on its last day; the arrow
        // above the chart sets ONE and opens on the first day.
        viewBinding.ivPrevMonthGuide.getRxClicks().filter { viewModel.enable }
            .subscribe {
                switchMode = SWITCH_MODE_TWO
                viewBinding.vpChart.currentItem = viewBinding.vpChart.currentItem - 1
            }

        viewBinding.switchMonthContainer.ivPrevMonth.getRxClicks().filter { viewModel.enable }
            .subscribe {
                switchMode = SWITCH_MODE_ONE
                viewBinding.vpChart.currentItem = viewBinding.vpChart.currentItem - 1
            }

        viewBinding.switchMonthContainer.ivNextMonth.getRxClicks().getStabilizerShort().filter { viewModel.enable }
            .subscribe {
                switchMode = SWITCH_MODE_ONE
                viewBinding.vpChart.currentItem = viewBinding.vpChart.currentItem + 1
            }

        viewBinding.ivNextMonthGuide.getRxClicks().getStabilizerShort().filter { viewModel.enable }
            .subscribe {
                switchMode = SWITCH_MODE_ONE
                viewBinding.vpChart.currentItem = viewBinding.vpChart.currentItem + 1
            }

        // Reload goes straight to the view model; the loadStatus observer then updates the reload
        // container and loading views.
        viewBinding.btnReload.getRxClicks().getStabilizerShort().subscribe {
            viewModel.loadMonthData()
        }
    }

    override fun initData() {
        loadMonthData()
    }

    private fun loadMonthData() {
        if (App.getCurrentVehicle() != null) {
            Calendar.getInstance().timeInMillis
        }

        viewBinding.switchMonthContainer.tvShownDate.bindText(this, viewModel.shownDate)

        viewModel.loadStatus.observeNotNull(this) {
            // isFirstLoad selects between the full-page loading and error views and the inline
            // loading view.
            viewBinding.linearReloadContainer.visibility = if (it == LoadStatus.LOAD_STATUS_CODE_FAILED) View.VISIBLE else View.GONE
            if (!isFirstLoad) {
                viewBinding.loadingView.loading = it == LoadStatus.LOAD_STATUS_CODE_STARTED
            }
            if (it == LoadStatus.LOAD_STATUS_CODE_FAILED && isFirstLoad) {
                showErrView(if (NetUtil.isConnected()) "" else getString(R.string.load_fail_check_net))
            }
            if (it == LoadStatus.LOAD_STATUS_CODE_STARTED && isFirstLoad) {
                showLoadingView()
            }
            if (it == LoadStatus.LOAD_STATUS_CODE_COMPLETED) {
                hideLoadView()
            }
            // The current chart's xAxis is passed as the day, or -1 when no page view exists, so
            // the guide arrows follow the load status.
            onDaySelect(viewBinding.vpChart.currentItem, getViewByPosition(viewBinding.vpChart.currentItem)?.xAxis ?: -1, false, it)
        }

        viewModel.chartLiveData.observeNotNull(this) {
            val view = getViewByPosition(viewBinding.vpChart.currentItem)
            // Data is set only on the page now shown, so other pages get theirs when they become
            // current.
            view?.setData(TravelChart.DefaultData().apply { list.addAll(it) })
        }

        viewModel.todayLiveData.observeNotNull(this) {
        }

        // A null vehicle clears the pager. Otherwise a new adapter is built and the last (newest)
        // month is selected in mode THREE, which selects that month's last day.
        viewModel.vehicleLiveData.observeLambda(this) {
            if (it == null) {
                viewBinding.vpChart.adapter = null
                return@observeLambda
            }

            switchMode = SWITCH_MODE_THREE
            viewPagerSelectedPosition = 0
            viewBinding.vpChart.adapter = GoViewPagerAdapter({ index: Int -> viewModel.getChartData(index) }, ::onDaySelect)
            val months = viewModel.totalMonths
            (viewBinding.vpChart.adapter as GoViewPagerAdapter).months = months
            viewBinding.vpChart.currentItem = months - 1
        }

        if (!viewModel.isInit) {
            viewModel.initData()
        }

        // This runs on setup, on every resume and on refreshData, and does nothing until the view
        // model reports isInit.
        refreshUIAndData()
    }

    override fun onResume() {
        super.onResume()

        refreshUIAndData()
    }

    override fun refreshData() {
        refreshUIAndData()
    }

    private fun refreshUIAndData() {
        if (viewModel.isInit) {
            val vehicle = App.getCurrentVehicle()
            viewModel.vehicle = vehicle

            viewBinding.vpChart.adapter?.let {
                switchMode = SWITCH_MODE_THREE
                // Setting currentItem to the page already shown is not a page change, so the else
                // branch calls changeMonth and reselectDayPosition itself.
                if (viewBinding.vpChart.currentItem != it.count - 1) {
                    viewBinding.vpChart.currentItem = it.count - 1
                } else {
                    changeMonth(0)
                    reselectDayPosition(viewBinding.vpChart.currentItem)
                }
                // The mode goes back to NONE only after the jump, so reselectDayPosition above
                // still saw THREE.
                switchMode = SWITCH_MODE_NONE
            }

            viewModel.refreshData()
        }
    }

    private fun changeMonth(monthDiff: Int) {
        // pair.first decides whether the previous-month arrow is shown; pair.second picks a black
        // or grey next-month arrow.
        val pair = viewModel.changeMonth(monthDiff)

        viewBinding.switchMonthContainer.ivPrevMonth.visibility =
            if (pair.first) View.VISIBLE else View.GONE
        LogUtils.d("zlc,second:"+pair.second)
        viewBinding.switchMonthContainer.ivNextMonth.background =
            if (pair.second) resources.getDrawable(R.drawable.icon_forward_black) else resources.getDrawable(
                R.drawable.icon_forward_grey
            )
    }

    /**
     * Example: 30 points, not the last page, mode TWO gives index 29, and any other mode gives 0.
     * On the last page or with one point, only THREE gives the last index. Empty charts are left
     * untouched.
     */
    private fun reselectDayPosition(position: Int) {
        getViewByPosition(position)?.also { view ->
            val size = view.data?.list?.size ?: 0
            if (size > 0) {
                val xAxis = if (size > 1 && position != viewBinding.vpChart.adapter!!.count - 1) {
                    if (switchMode == SWITCH_MODE_TWO) size - 1 else 0
                } else if (switchMode == SWITCH_MODE_THREE) {
                    size - 1
                } else {
                    0
                }
                view.xAxis = xAxis
            }
        }
    }

    /**
     * Adapter callback form: status -1 marks a day chosen on the chart, not a load status event.
     */
    private fun onDaySelect(position: Int, dayPosition: Int, scrolling: Boolean) {
        onDaySelect(position, dayPosition, scrolling, -1)
    }

    private fun onDaySelect(position: Int, dayPosition: Int, scrolling: Boolean, status: Int) {
        // Callbacks from neighbouring pages kept by the pager are ignored.
        if (position != viewBinding.vpChart.currentItem) return

        if (status == -1) {
            viewModel.loadTodayData(dayPosition, scrolling)
        }

        // While scrolling, or after a chart selection whose load has not completed, the arrows
        // stay as they are; the later COMPLETED status runs this method again.
        if (scrolling || ((status == -1) && !viewModel.isLoadCompleted())) {
            return
        }

        // The Fade is built only if a transition actually starts.
        val fade by lazy {
            Fade().apply {
                duration = DURATION
            }
        }

        // 有没有到左端： 已到（18：重新加载完成） 未到（直接到达或是 17：正在加载）
        if ((status == -1 || status == LoadStatus.LOAD_STATUS_CODE_COMPLETED) && dayPosition == 0 && !viewBinding.ivPrevMonthGuide.isShown
            && viewBinding.switchMonthContainer.ivPrevMonth.isShown
        ) {
            // 已到左端
            TransitionManager.beginDelayedTransition(
                viewBinding.flChartContainer,
                fade
            )
            // Shown only on day 0 and only when an earlier month exists, because the
            // previous-month arrow is visible.
            viewBinding.ivPrevMonthGuide.visibility = View.VISIBLE
        } else if ((dayPosition != 0 || status == LoadStatus.LOAD_STATUS_CODE_STARTED || status == LoadStatus.LOAD_STATUS_CODE_FAILED) && viewBinding.ivPrevMonthGuide.isShown) {
            // 未到左端
            TransitionManager.beginDelayedTransition(
                viewBinding.flChartContainer,
                fade
            )
            // Any day other than 0, and any started or failed load, hides the left guide.
            viewBinding.ivPrevMonthGuide.visibility = View.GONE
        }

        // 有没有到右端： 已到（18：重新加载完成） 未到（直接到达或是 17：正在加载）
        if ((status == -1 || status == LoadStatus.LOAD_STATUS_CODE_COMPLETED) && dayPosition > 0) {
            // The last day is at index size - 1; for example, a 31-point chart reaches its right
            // end at dayPosition 30.
            val dayCount = getViewByPosition(position)?.data?.list?.size ?: 0
            if (dayCount == dayPosition + 1 // 已到右端
                && !viewBinding.ivNextMonthGuide.isShown && viewBinding.switchMonthContainer.ivNextMonth.isShown
            ) {
                TransitionManager.beginDelayedTransition(
                    viewBinding.flChartContainer,
                    fade
                )
                viewBinding.ivNextMonthGuide.visibility = View.VISIBLE
                // Returning here keeps the hide check below from running in the same call.
                return
            }
        }
        // The right guide is hidden only when the status is not COMPLETED and the selected day is
        // no longer the chart's last one.
        if (status != LoadStatus.LOAD_STATUS_CODE_COMPLETED && viewBinding.ivNextMonthGuide.isShown && getViewByPosition(position)?.data?.list?.size ?: 0 != dayPosition + 1) {
            // 未到右端
            TransitionManager.beginDelayedTransition(
                viewBinding.flChartContainer,
                fade
            )
            viewBinding.ivNextMonthGuide.visibility = View.GONE
        }
    }

    private fun matchTodayView(rideDataBean: RideDataBean) {
    }

    companion object {
        /**
         * Opens the screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OilStatisticsActivity::class.java))
        }
    }
}
