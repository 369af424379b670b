/*
 * Drives a monthly power-consumption chart for one vehicle. MonthCalculator tracks the selected
 * month, and loadMonthData fetches that month's per-day readings on the io scheduler and pads them
 * to one PowerBean per displayed day. handleMonthData then scales the chart items that
 * getChartData built. Four caches are keyed by the "yyyy-MM" month string: raw day data, the last
 * chosen day, load status and chart items. Results reach the UI only through LiveData posts.
 * Setting vehicle resets every month cache, and getChartData must have built a month's items
 * before handleMonthData can scale them.
 */
package com.bralalor.ridesync.module.home.myride

import android.app.Application
import android.graphics.Color
import android.text.Spannable
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.getPx
import com.calnevio.lib.util.saveOne2
import com.calnevio.lib.util.toDate
import com.bralalor.ridesync.entity.resp.PowerBean
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.utils.calendar.DateUtil
import com.example.flchart.TravelChart
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class MyPowerViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        const val QUOTE_TYPE_MILEAGE = 1
        const val QUOTE_TYPE_OTHER = 2
        val QUOTE_DATA_FONT = 20.getPx()
        val QUOTE_DATA_FONT1 = 24.getPx()
        const val QUOTE_DATA_COLOR = Color.WHITE
        const val DATE_FORMAT2 = "yyyy-MM"
        const val DATE_FORMAT3 = "yyyy-MM-dd"

        private var TAG = MyPowerViewModel::class.java.canonicalName
        const val DATE_FORMAT = "yyyy年MM月"
    }

    /**
     * Forwarding the id here lets the vehicleId setter decide whether a reset is needed.
     */
    var vehicle: Vehicle? = null
        set(value) {
            field = value
            vehicleId = value?.vehicleId
        }
    private var vehicleId: String? = null
        set(value) {
            // enable follows every assignment, but the reset below runs only when the id actually
            // changes, so setting the same vehicle again keeps all caches.
            enable = value != null
            if (field != value) {
                field = value
                val calendar = Calendar.getInstance()
                // Calendar months are zero-based, so this anchor is 1 February 2000 at midnight.
                calendar.set(2000, 1, 1, 0, 0, 0)
                monthCalculator.reset(calendar.timeInMillis)
                monthDataCache.clear()
                monthSelectedDayCache.clear()
                loadStatusCache.clear()
                initData()
                vehicleLiveData.postValue(value)
            }
        }
    val loadStatus = MutableLiveData<Int>()
    private val monthCalculator by lazy {
        MonthCalculator()
    }
    val totalMonths get() = monthCalculator.totalMonths
    var selectedYear = 0
        private set
    var selectedMonth = 0
        private set

    val shownDate = MutableLiveData<CharSequence>()
    /**
     * Single shared placeholder, also used to pad days that have no reading, so padded entries are
     * the same object.
     */
    private val emptyTodayData = PowerBean("0", 0L)
    private var todayData = PowerBean("0", 0L)
    /**
     * A plain map, unlike the concurrent ones below; it is filled by getChartData and read in
     * handleMonthData after observeOn(mainThread).
     */
    private val chartDataCache = mutableMapOf<String, List<TravelChartItem>>()
    val todayLiveData = MutableLiveData<PowerBean>()
    val chartLiveData = MutableLiveData<List<TravelChartItem>?>()
    /**
     * Concurrent because the network callback writes it from an io thread.
     */
    private val monthDataCache = ConcurrentHashMap<String, List<PowerBean>>()
    private val monthSelectedDayCache = ConcurrentHashMap<String, Int>()
    private val loadStatusCache = ConcurrentHashMap<String, Int>()
    private val httpClient by lazy {
        ApiManager.getInstance()
    }
    var isInit = false
    var enable: Boolean = false
    val vehicleLiveData = MutableLiveData<String?>()
    val powerConsumptionMonthLD = MutableLiveData<String>()
    val powerConsumptionAvgLD = MutableLiveData<String>()


    /**
     * The shown date is set only when a vehicle exists, while isInit becomes true either way.
     */
    fun initData() {
        if (vehicle != null) {
            setShownDate()
            todayLiveData.postValue(todayData)
        }
        isInit = true
    }

    private fun initTodayData() {
        todayData = emptyTodayData
        todayLiveData.postValue(todayData)
    }

    /**
     * day is a position in the padded month list, not a calendar day. Scrolling shows the empty
     * placeholder, and the day is remembered even before data arrives so handleMonthData can
     * replay it.
     */
    fun loadTodayData(day: Int, scrolling: Boolean) {
        if (!enable) {
            return
        }
        if (scrolling) {
            initTodayData()
        } else {
            monthSelectedDayCache[selectedDate] = day
            if (monthDataCache[selectedDate] != null) {
                try {
                    // An index past the list end throws, and the catch falls back to the
                    // placeholder.
                    monthDataCache[selectedDate]?.get(day)?.let {
                        todayData = it
                        todayLiveData.postValue(it)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "数据处理异常", e)
                    initTodayData()
                }
            }
        }
    }

    /**
     * Shared month calendar: setShownDate points it at the selected month, and loadMonthData moves
     * its day of month before building the query.
     */
    val calender: Calendar = Calendar.getInstance()

    var selectedDate = " "
        private set

    fun loadMonthData() {
        if (!enable) {
            return
        }
        // first is the number of displayed days and second is the start day, as getChartData also
        // reads them.
        val dataDays = monthCalculator.monthDays
        calender.set(Calendar.DAY_OF_MONTH, dataDays.second)
        // Captured so the callbacks write results under the month that was requested, even if the
        // user has moved on.
        val selectedDate = this.selectedDate
        // Ends on the last displayed day: start 1 with 30 days gives day 30, which then formats as
        // the query month.
        calender.set(
            Calendar.DAY_OF_MONTH, dataDays.first + dataDays.second - 1
        )
        // 加载状态：17 加载中，18 加载成功，-17 加载失败
        val loadedStatus = loadStatusCache[selectedDate]
        if (loadedStatus != null && loadedStatus == LoadStatus.LOAD_STATUS_CODE_COMPLETED) {
            val dataList = chartDataCache[selectedDate]
            // 非当前月且图表数据完整时直接重新处理缓存数据
            if (dataList != null && dataList.size == dataDays.first && !DateUtil.isCurrentMonth(
                    selectedYear, selectedMonth
                )
            ) {
                loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_STARTED)
                loadStatusCache[selectedDate] = LoadStatus.LOAD_STATUS_CODE_STARTED
                handleMonthData(selectedDate)
                return
            }
        }
        // 正在加载中时不重复请求
        if (loadedStatus == null || loadedStatus != LoadStatus.LOAD_STATUS_CODE_STARTED) {
            loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_STARTED)
            loadStatusCache[selectedDate] = LoadStatus.LOAD_STATUS_CODE_STARTED

            val queryDate =
                TimeUtil.formatTime(this@MyPowerViewModel.calender.timeInMillis, DATE_FORMAT2)
            // The loop below mutates this copy, leaving the shared calendar untouched.
            val calender = this@MyPowerViewModel.calender.clone() as Calendar
            httpClient.vehicleService.getPowerList(vehicleId!!, queryDate)
                .unwrap().subscribeOn(Schedulers.io()).subscribe({
                    powerConsumptionMonthLD.postValue(it?.powerConsumptionMonth ?: "")
                    powerConsumptionAvgLD.postValue(it?.powerConsumptionAvg ?: "")
                    val dataList = ArrayList<PowerBean>()

                    //补齐月份数据
                    val daysOfCurrentMonth: MutableList<Long> = ArrayList<Long>()
                    // One timestamp per displayed day, so start 1 with 3 days yields days 1, 2 and
                    // 3.
                    for (i in 0 until dataDays.first) {
                        val day =
                            dataDays.second + i
                        calender.set(
                            Calendar.DAY_OF_MONTH, day
                        )
                        daysOfCurrentMonth.add(calender.timeInMillis)
                    }

                    //循环请求过的数据保存起来
                    for (i in daysOfCurrentMonth) {
                        // A reading matches when its reportTime and the day format to the same
                        // "yyyy-MM-dd" string. The first match wins, and missing days get the
                        // placeholder.
                        dataList.add(
                            it!!.list?.find { bean ->
                                bean.reportTime?.let { time -> toDate(time, DATE_FORMAT3) } == toDate(i, DATE_FORMAT3)
                            } ?: emptyTodayData)
                    }
                    monthDataCache[selectedDate] = dataList
                    handleMonthData(selectedDate)
                }, {
                    it.printStackTrace()
                    powerConsumptionMonthLD.postValue("")
                    powerConsumptionAvgLD.postValue("")
                    loadStatusCache[selectedDate] = LoadStatus.LOAD_STATUS_CODE_FAILED
                    // The failure is cached for that month, but the UI hears of it only if that
                    // month is still selected; its chart items are blanked through toNull.
                    if (selectedDate == this@MyPowerViewModel.selectedDate) {
                        loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_FAILED)
                        val dataList = chartDataCache[selectedDate]
                        chartLiveData.postValue(dataList?.let { list -> toNull(list) })
                    }
                })
        } else {
            loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_STARTED)
        }
    }

    private fun handleMonthData(date: String) {
        // delay runs on RxJava's computation scheduler, and observeOn returns the work to the main
        // thread before scaling.
        Observable.just(monthDataCache[date]).filter { true }.delay(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).map {
            // With fewer than two entries the first one is used; otherwise the largest daily value
            // is taken.
            var maxValue = run {
                if (it.size < 2) {
                    it.firstOrNull()
                } else {
                    it.maxBy { it.powerConsumptionDay!!.toDouble() }
                }
            }?.powerConsumptionDay?.toDouble() ?: 1.0
            // Falls back to 1.0 so a month of zeros divides safely. For values 2, 5 and 0 the max
            // is 5, giving y values of 0.4, 1.0 and 0.
            if (maxValue == 0.0) maxValue = 1.0
            val list = chartDataCache[date]
            it.forEachIndexed { index, value ->
                val item = list!![index]
                item.max = maxValue.toFloat()
                item.y = (value.powerConsumptionDay!!.toFloat() / maxValue).toFloat()
            }
            list
        }.subscribe({
            loadStatusCache[date] = LoadStatus.LOAD_STATUS_CODE_COMPLETED
            if (date == selectedDate) {
                loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_COMPLETED)
                chartLiveData.postValue(it)
                // Replays the day remembered by loadTodayData, defaulting to position 0.
                loadTodayData(monthSelectedDayCache[date] ?: 0, false)
            }
        }, {
            loadStatusCache[date] = LoadStatus.LOAD_STATUS_CODE_FAILED
            if (date == selectedDate) {
                loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_FAILED)
                val dataList = chartDataCache[date]
                chartLiveData.postValue(dataList?.let { list -> toNull(list) })
            }
        })
    }

    fun refreshData() {
        // Only the current month can change, so other months are not refreshed.
        if (DateUtil.isCurrentMonth(selectedYear, selectedMonth)) {
            loadMonthData()
        }
    }

    /**
     * Triple of year, month and month start time. Both dates use "yyyy-MM" so selectedDate matches
     * the cache keys built by getChartData.
     */
    private fun setShownDate() {
        val data = monthCalculator.data
        shownDate.postValue(toDate(data.third, DATE_FORMAT2))
        selectedYear = data.first
        selectedMonth = data.second + 1
        calender.timeInMillis = data.third
        selectedDate = toDate(calender.timeInMillis, DATE_FORMAT2)
    }


    /**
     * Moves first, then refreshes the selection and starts loading; the calculator's pair is
     * returned unchanged.
     */
    fun changeMonth(monthDiff: Int): Pair<Boolean, Boolean> {
        val moveResult = monthCalculator.setMonthDiff(monthDiff)
        setShownDate()
        loadMonthData()
        return moveResult
    }

    /**
     * Builds or reuses one item per displayed day for the month at monthDiff, without touching the
     * selected month.
     */
    fun getChartData(monthDiff: Int): List<TravelChart.IItem> {
        val data = monthCalculator.getDataByMonthDiff(monthDiff)
        val dataDays = monthCalculator.getMonthDayByDate(data.first, data.second)
        val date = toDate(data.third, DATE_FORMAT2)
        val daysCount = dataDays.first
        val start = dataDays.second
        var dataList = chartDataCache[date]
        // A cached list of the wrong length is replaced, so handleMonthData can index it day by
        // day.
        if (dataList == null || dataList.size != daysCount) {
            dataList = ArrayList()
            for (i in 0 until daysCount) {
                val day = start + i
                // Only the last displayed day of the month at offset 0 is flagged, for example day
                // 15 when start is 1 and there are 15 days.
                val currentDay = monthDiff == 0 && start + daysCount - 1 == day
                dataList.add(TravelChartItem(day, null, 0f, currentDay))
            }
            chartDataCache[date] = dataList
        }
        return dataList
    }

    fun isLoadCompleted(): Boolean {
        val loadedStatus = loadStatusCache[selectedDate]
        return loadedStatus != null && loadedStatus == LoadStatus.LOAD_STATUS_CODE_COMPLETED
    }


    /**
     * Only the chart cache is cleared here; the concurrent caches are left as they are.
     */
    override fun onCleared() {
        chartDataCache.clear()
        super.onCleared()
    }

    /**
     * Mutates quota: a mileage above 999 is divided by 1000 and labelled km (1500 becomes 1.5
     * before saveOne2 formats it), and anything else gets m. A "--" value keeps its unit.
     */
    private fun toSpannable(quota: Quota): Spannable {
        if (quota.type == QUOTE_TYPE_MILEAGE) {
            if (quota.value != "--") {
                val doubleValue = quota.value.toString().toDouble()
                if (doubleValue > 999) {
                    quota.value = (doubleValue / 1000).saveOne2()
                    quota.unit = "km"
                } else {
                    quota.unit = "m"
                }

            }
        }
        // Only the number gets the larger font and colour; the unit and the name on the next line
        // stay plain.
        return SpanUtils().append(quota.value.toString()).setFontSize(QUOTE_DATA_FONT)
            .setForegroundColor(
                QUOTE_DATA_COLOR
            ).append(" " + quota.unit + "\n").append(quota.name)
            .create()
    }

    /**
     * Items are changed in place and the same list is returned, so the cached chart items are
     * blanked too.
     */
    private fun toNull(dataList: List<TravelChartItem>): List<TravelChartItem> {
        for (item in dataList) {
            item.toNull()
        }
        return dataList
    }

    /**
     * value defaults to "--", which toSpannable treats as no reading and leaves unconverted.
     */
    class Quota(
        var unit: String,
        val name: String,
        var value: Any = "--",
        val type: Int = QUOTE_TYPE_OTHER
    )
}
