/*
 * Backs a ride-statistics screen: for the chosen vehicle and month it fetches daily ride data,
 * turns it into chart bars and a month mileage total, and shows one day's record. Setting vehicle
 * resets the month calculator and every per-month cache, then changeMonth or loadMonthData moves
 * the shown month and starts a load. All caches are keyed by the month string "yyyy-MM" held in
 * selectedDate. Each request records its month's status in loadStatusCache, and results reach the
 * UI only if that month and vehicle are still the selected ones. LiveData is updated only through
 * postValue, because results arrive on Rx worker threads.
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
import com.bralalor.ridesync.entity.resp.RideDataBean
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.utils.calendar.DateUtil
import com.example.flchart.TravelChart
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class MyRideViewModel2(app: Application) : AndroidViewModel(app) {
    companion object {
        private var TAG = MyRideViewModel2::class.java.canonicalName
        const val QUOTE_DATA_COLOR = Color.WHITE
        val QUOTE_DATA_FONT = 20.getPx()
        val QUOTE_DATA_FONT1 = 24.getPx()

        const val QUOTE_TYPE_OTHER = 2

        const val QUOTE_TYPE_MILEAGE = 1

        const val DATE_FORMAT = "yyyy年MM月"

        const val DATE_FORMAT2 = "yyyy-MM"

        const val DATE_FORMAT3 = "yyyy-MM-dd"
    }

    /**
     * Label, unit and value of one displayed figure; toSpannable may rewrite value and unit in
     * place for mileage quotas.
     */
    class Quota(var unit: String, val name: String, var value: Any = "--", val type: Int = QUOTE_TYPE_OTHER)

    val loadStatus = MutableLiveData<Int>()
    /**
     * Created on first use; gives the shown month's day count, start day and calendar data, and
     * moves between months.
     */
    private val monthCalculator by lazy { MonthCalculator() }

    private var vehicleId: String? = null
    var isInit = false
    var enable = false
    val shownDate = MutableLiveData<CharSequence>()

    /**
     * One shared placeholder instance, used for days with no response entry and whenever today
     * data must be shown as empty.
     */
    private val emptyTodayData = RideDataBean(0, 0, 0, 0.0, 0L, 0.0, 0.0, "0", "0")

    private fun setVehicleId(value: String?) {
        // Runs on every assignment, even when the id is unchanged, so a null vehicle disables all
        // loads.
        enable = value != null
        if (vehicleId != value) {
            vehicleId = value
            val calendar = Calendar.getInstance()
            // Passes a fixed timestamp to monthCalculator.reset.
            calendar.set(2000, 1, 1, 0, 0, 0)
            monthCalculator.reset(calendar.timeInMillis)
            monthDataCache.clear()
            monthSelectedDayCache.clear()
            loadStatusCache.clear()
            monthMileageCache.clear()
            // clear() cancels in-flight requests but leaves the container usable; onCleared uses
            // dispose() instead.
            disposables.clear()
            initData()
            vehicleLiveData.postValue(vehicleId)
        }
    }

    var vehicle: Vehicle? = null
        set(value) {
            field = value
            setVehicleId(value?.vehicleId)
        }

    val totalMonths
        get() = monthCalculator.totalMonths

    //选中的日期
    var selectedDate: String = " "
        private set

    /**
     * isInit becomes true even without a vehicle; the shown date is only computed when a vehicle
     * is set.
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


    private var todayData: RideDataBean = RideDataBean(0, 0, 0, 0.0, 0L, 0.0, 0.0, "0", "0")

    val todayLiveData = MutableLiveData<RideDataBean>()


    /**
     * day is used as an index into the month's list, not as a day of the month. While scrolling,
     * empty data is shown instead of a lookup.
     */
    fun loadTodayData(day: Int, scrolling: Boolean) {
        if (!enable) {
            return
        }
        if (scrolling){
            initTodayData()
        }else {
            // Stored before the cache check, so a later handleMonthData can restore this day once
            // the month finishes loading.
            monthSelectedDayCache[selectedDate] = day
            if (monthDataCache[selectedDate]!=null) {
                try {
                    monthDataCache[selectedDate]?.get(day)?.let {
                        todayData = it
                        todayLiveData.postValue(todayData)
                    }
                } catch (e: Exception) {
                    // An index outside the month's list lands here and falls back to empty data.
                    Log.e(TAG, "数据处理异常", e)
                    initTodayData()
                }
            }
        }
    }

    /**
     * Plain map, not concurrent like the others; it holds the chart items that getChartData
     * creates and handleMonthData scales in place.
     */
    private val chartDataCache = mutableMapOf<String, MutableList<TravelChartItem>>()

    val chartLiveData = MutableLiveData<List<TravelChartItem>>()

    private val monthDataCache = ConcurrentHashMap<String, MutableList<RideDataBean>>()
    private val monthSelectedDayCache = ConcurrentHashMap<String, Int>()

    // 17 = loading, 18 = loaded, -17 = failed
    private val loadStatusCache = ConcurrentHashMap<String, Int>()

    private val monthMileageCache = ConcurrentHashMap<String, String>()

    private val disposables = CompositeDisposable()

    fun loadMonthData() {
        if (!enable) {
            return
        }
        // The calendar ends at the last shown day, and that month and year form the request
        // parameter.
        val (dayCount, startDay) = monthCalculator.monthDays
        calender.set(Calendar.DAY_OF_MONTH, startDay)
        // Captured locally, so callbacks write to the month that was requested even if the user
        // has moved on.
        val selectedDate = this@MyRideViewModel2.selectedDate
        calender.set(Calendar.DAY_OF_MONTH, dayCount + startDay - 1)

        val status = loadStatusCache[selectedDate]
        // A completed month is served from cache only if its chart list has the expected length
        // and it is not the current month, so the current month is always fetched again.
        if (status != null && status == LoadStatus.LOAD_STATUS_CODE_COMPLETED) {
            val data = chartDataCache[selectedDate]
            if (data != null && data.size == dayCount && !DateUtil.isCurrentMonth(
                    selectedYear,
                    selectedMonth
                )
            ) {
                loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_STARTED)
                loadStatusCache[selectedDate] = LoadStatus.LOAD_STATUS_CODE_STARTED
                totalMileage.postValue(monthMileageCache[selectedDate] ?: "")
                handleMonthData(selectedDate)
                return
            }
        }

        if (status == null || status != LoadStatus.LOAD_STATUS_CODE_STARTED) {
            loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_STARTED)
            loadStatusCache[selectedDate] = LoadStatus.LOAD_STATUS_CODE_STARTED
        } else {
            loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_STARTED)
            return
        }
        val date = TimeUtil.formatTime(calender.timeInMillis, DATE_FORMAT2)
        val requestVehicleId = vehicleId
        // Cloned because calender is shared and changes when the month changes before the response
        // arrives.
        val dayCalendar = calender.clone() as Calendar
        val rideDataStream =
            httpClient.vehicleService.getMonthRideData(vehicleId!!, date!!)
                .unwrap()
        disposables.add(rideDataStream.subscribeOn(Schedulers.io())
            .subscribe({ resp ->
                if (requestVehicleId != vehicleId) return@subscribe
                val mileage = "${resp?.rideMileage ?: ""}"
                monthMileageCache[selectedDate] = mileage
                if (selectedDate == this@MyRideViewModel2.selectedDate) {
                    totalMileage.postValue(mileage)
                }
                val list = mutableListOf<RideDataBean>()
                // There is one timestamp per shown day, from startDay to startDay + dayCount -
                // 1. Days missing from the response get emptyTodayData, so the list index matches
                // the chart item index.
                val dayList = (0 until dayCount).map { it + startDay }.map {
                    dayCalendar.set(Calendar.DAY_OF_MONTH, it)
                    dayCalendar.timeInMillis
                }
                dayList.forEach {
                    // Entries match when reportTime and the shown day's timestamp give the same
                    // "yyyy-MM-dd" string, so the time of day is ignored.
                    val itemData = resp!!.list?.firstOrNull { data ->
                        data.reportTime?.toDate(DATE_FORMAT3)?.time?.toDate(DATE_FORMAT3)
                            .equals(it.toDate(DATE_FORMAT3))
                    }
                    list.add(itemData ?: emptyTodayData)
                }
                monthDataCache[selectedDate] = list
                handleMonthData(selectedDate)
            }, {
                it.printStackTrace()
                if (requestVehicleId != vehicleId) return@subscribe
                loadStatusCache[selectedDate] = LoadStatus.LOAD_STATUS_CODE_FAILED
                if (selectedDate == this@MyRideViewModel2.selectedDate) {
                    totalMileage.postValue("")
                    loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_FAILED)
                    // The failure path empties the cached chart items in place and posts them, so
                    // the chart clears.
                    chartLiveData.postValue(chartDataCache[selectedDate]?.toNull())
                }
            }))
    }

    /**
     * Waits 500 ms, then scales the month's cached list on the main thread into the cached chart
     * items with the same indices. For example, mileages 0, 5.0 and 10.0 give max 10.0 and y
     * values 0, 0.5 and 1.0.
     */
    private fun handleMonthData(selectedDate: String) {
        disposables.add(Observable.just(monthDataCache[selectedDate]).filter { true }
            .delay(
                500,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .map { data ->
                var max: RideDataBean? = null
                if (data.isNotEmpty()) {
                    max = data[0]
                    if (data.size > 1) {
                        var m = max.rideMileage!!
                        for (index in 1 until data.size) {
                            val dayData = data[index]
                            val mileage = dayData.rideMileage!!
                            if (m < mileage) {
                                m = mileage
                                max = dayData
                            }
                        }
                    }
                }
                // Stays 1.0 when the list is empty or the largest mileage is 0, which avoids
                // dividing by zero; all y values are then 0.
                var maxMileage = 1.0
                max?.rideMileage?.let {
                    if (it != 0.0) {
                        maxMileage = it
                    }
                }
                val items = chartDataCache[selectedDate]
                data.forEachIndexed { index, item ->
                    val value = item.rideMileage!!
                    val dayItem = items!![index]
                    dayItem.max = maxMileage.toFloat()
                    dayItem.y = (value / maxMileage).toFloat()
                }
                // The same cached item objects are returned after being changed, not copies.
                return@map items
            }
            .subscribe({
                loadStatusCache[selectedDate] = LoadStatus.LOAD_STATUS_CODE_COMPLETED
                if (selectedDate == this@MyRideViewModel2.selectedDate) {
                    loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_COMPLETED)
                    chartLiveData.postValue(it)
                    // Shows the day the user last picked in this month, or index 0.
                    loadTodayData(monthSelectedDayCache[selectedDate] ?: 0, false)
                }
            }, {
                loadStatusCache[selectedDate] = LoadStatus.LOAD_STATUS_CODE_FAILED
                if (selectedDate == this@MyRideViewModel2.selectedDate) {
                    loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_FAILED)
                    chartLiveData.postValue(chartDataCache[selectedDate]?.toNull())
                }
            }))
    }

    /**
     * Only the current month is reloaded, since past months can be served from cache.
     */
    fun refreshData() {
        val isCurrentMonth = DateUtil.isCurrentMonth(selectedYear, selectedMonth)
        if (isCurrentMonth) {
            loadMonthData()
        }
    }

    val totalMileage = MutableLiveData<String>()

    val vehicleLiveData = MutableLiveData<String?>()

    private val httpClient by lazy { ApiManager.getInstance() }
    val calender: Calendar = Calendar.getInstance()


    var selectedYear = 0
        private set
    var selectedMonth = 0
        private set

    private fun setShownDate() {
        // Year, month and a timestamp; the month is stored plus one in selectedMonth, and the
        // timestamp sets calender and the cache key.
        val monthData: Triple<Int, Int, Long> = monthCalculator.data
        shownDate.postValue(monthData.third.toDate(DATE_FORMAT2))
        selectedYear = monthData.first
        selectedMonth = monthData.second + 1
        calender.timeInMillis = monthData.third
        selectedDate = calender.timeInMillis.toDate(DATE_FORMAT2)
    }

    /**
     * Returns monthCalculator's pair unchanged, after the shown date is updated and a load is
     * started.
     */
    fun changeMonth(monthDiff: Int): Pair<Boolean, Boolean> {
        val pair = monthCalculator.setMonthDiff(monthDiff)
        setShownDate()
        loadMonthData()
        return pair
    }

    /**
     * Builds placeholder chart items for the month at monthDiff from the current one, or reuses
     * the cached list when its length matches. Only in the monthDiff 0 month is the last item
     * flagged as today: with startDay 1 and dayCount 15, day 15.
     */
    fun getChartData(monthDiff: Int): List<TravelChart.IItem> {
        val monthData: Triple<Int, Int, Long> = monthCalculator.getDataByMonthDiff(monthDiff)
        val monthDays = monthCalculator.getMonthDayByDate(monthData.first, monthData.second)
        val functionMonth = monthData.third.toDate(DATE_FORMAT2)
        val dayCount = monthDays.first
        val startDay = monthDays.second
        val cacheData = chartDataCache[functionMonth]
        if (cacheData != null && cacheData.size == dayCount) {
            return cacheData
        }
        val items = mutableListOf<TravelChartItem>()
        for (i in 0 until dayCount) {
            val day = startDay + i
            val isToday =
                monthDiff == 0 && dayCount + startDay - 1 == day
            items.add(TravelChartItem(day, null, 0F, isToday))
        }
        chartDataCache[functionMonth] = items
        return items
    }

    val isLoadCompleted
        get() = loadStatusCache[selectedDate] == LoadStatus.LOAD_STATUS_CODE_COMPLETED


    /**
     * dispose() makes the container dispose anything added later, so late handleMonthData calls
     * cannot emit.
     */
    override fun onCleared() {
        disposables.dispose()
        chartDataCache.clear()
        super.onCleared()
    }

    /**
     * Mileage values above 999 are divided by 1000 and labelled "km", otherwise "m"; for example,
     * 1500 becomes the saveOne2 form of 1.5 with "km". The receiver's value and unit are
     * overwritten.
     */
    private fun Quota.toSpannable(): Spannable {
        if (type == QUOTE_TYPE_MILEAGE && value != "--") {
            val value = value.toString().toDouble()
            if (value > 999) {
                val format = (value / 1000).saveOne2()
                this.value = format
                this.unit = "km"
            } else {
                this.unit = "m"
            }
        }
        return SpanUtils()
            .append(this.value.toString()).setFontSize(QUOTE_DATA_FONT).setForegroundColor(
                QUOTE_DATA_COLOR
            )
            .append(" " + this.unit + "\n")
            .append(this.name).create()!!
    }

    /**
     * Calls toNull on each item in place and returns the same list.
     */
    private fun List<TravelChartItem>.toNull(): List<TravelChartItem> {
        forEach { it.toNull() }
        return this
    }
}
