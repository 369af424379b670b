/*
 * Backs a monthly ride-report chart screen: it keeps the selected vehicle and month, moves between
 * months through MonthCalculator, fetches that month's report on an IO thread and publishes the
 * date label, navigation flags, load state, raw report and normalised radar scores as LiveData.
 * initData must run first, since the lazily built calculator reads the vehicle and month fields
 * when first touched.
 */
package com.bralalor.ridesync.module.home.myride

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.RunUiThread
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.toDate
import com.calnevio.lib.util.toMillis
import com.bralalor.ridesync.App
import com.bralalor.ridesync.entity.resp.RideReportResp
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.manage.ApiManager

import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.max

class MonthChartViewModel2(private val app:Application) : AndroidViewModel(app)    {
  // 当前用户所选择的车辆
  private var vehicle: Vehicle? = null
  // 选择的年月份
  private var selectedYear:Int = 0;
  private var selectedMonth:Int = 0;
  /**
   * Built on first access, so it captures the vehicle and 1-based month set by the first initData
   * call; later initData calls reuse the same calculator.
   */
  private val monthCalculator: MonthCalculator by lazy {
    MonthCalculator(
      "${selectedYear}年${selectedMonth}月".toMillis("yyyy年MM月") ?: 0,
      NumberUtils.multiply(vehicle?.bindDate, "1", 0).toLong()
    )
  }

  private val client: ApiManager by lazy { ApiManager.getInstance() };


  private val _shownDate = MutableLiveData<CharSequence>()
  private val _monthStatus = MutableLiveData<Pair<Boolean, Boolean>>()
  private val _loadStatus = MutableLiveData<Int>()
  private var _monthLiveData = MutableLiveData<RideReportResp>()
  private val _powerChartLiveData = MutableLiveData<Pair<List<Any>, Any>>()
  var isInit = false;
  // 当前显示的月数据
   var monthradar: RideReportResp? = null
  val shownDate: LiveData<CharSequence>
    get() = _shownDate
  val monthStatus: LiveData<Pair<Boolean, Boolean>>
    get() = _monthStatus
  val loadStatus: LiveData<Int>
    get() = _loadStatus
  val monthLiveData: LiveData<RideReportResp>
    get() = _monthLiveData
  val powerChartLiveData: LiveData<Pair<List<Any>, Any>>
    get() = _powerChartLiveData


  fun initData(vehicle: Vehicle, year:Int, month:Int) {
    this.vehicle =vehicle;
    this.selectedYear = year;
    this.selectedMonth = month;
    // Runs before loading because it rewrites selectedYear and selectedMonth from the calculator,
    // which loadMonthData then reads.
    setShownDate()
    loadMonthData()
    // Pair is (has previous month, has next month).
    _monthStatus.value = Pair(monthCalculator.hasPrev, monthCalculator.hasNext)
    isInit = true;
  }

  private fun setShownDate() {
    monthCalculator.data.let { (startYear, startMonth, timeInMillis) ->
      _shownDate.value = timeInMillis.toDate(
        if (LanguageUtils.isSimpleLanguage(App.INSTANCE, Locale.CHINA)) "yyyy年MM月" else "yyyy-MM"
      )
      selectedYear = startYear;
      // The calendar month is zero-based while the selected month is kept 1-based.
      selectedMonth = startMonth + 1;
    }
  }

  private fun initMonthData() {
    // Posts an empty report so observers drop the previous month's figures while the request runs.
    _monthLiveData.postValue(RideReportResp())
  }

  fun loadMonthData() {
    initMonthData();
    _loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_STARTED)
    // Day is set to 1 before the month so a late current day cannot roll into the following month.
    val date = Calendar.getInstance().apply {
      set(Calendar.DAY_OF_MONTH, 1)
      set(Calendar.YEAR, selectedYear)
      set(Calendar.MONTH, selectedMonth-1)
    }.timeInMillis
    val yearMonth = TimeUtil.formatTime(date, "yyyy-MM");
    val vehicleId = vehicle?.vehicleId ?: ""

    // The response is delayed 500 ms and handled off the main thread, which is why every update
    // here uses postValue.
    client.vehicleService.getRideReport(vehicleId, yearMonth!!)
      .unwrap()
      .delay(500,TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.io())
      .subscribe({
          extraRecord ->
          _loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_COMPLETED);
          if(extraRecord != null){
            monthradar = extraRecord;
            _monthLiveData.postValue(extraRecord);

              val data = extraRecord
              // The chart layout follows App.currentVehicle rather than this.vehicle: type "2"
              // gets five axes without turn, others six with turn second.
              val isH2 = App.currentVehicle?.typeOfVehicle == "2";
              val simpleDataMax = listOf(
                data!!.scoreRapidAcceleration!!,
                data.scoreRapidDeceleration!!,
                data.scoreDriveSeconds!!,
                data.scoreMileage!!,
                data.scoreMaxSpeed!!,
                data.scoreTurn!!
              )
              val maxScore = maxs(*simpleDataMax.toDoubleArray())
              // Scales so the highest score maps to 100, e.g. max 50 gives scale 2 and a score of
              // 20 becomes 40; a max not above Double.MIN_VALUE keeps scale 1.0.
              val scale: Double = if (maxScore > Double.MIN_VALUE) 100 / maxScore else 1.0;
              val chartData = when (isH2) {
                true -> listOf(
                  data.scoreRapidAcceleration!! * scale,
                  data.scoreRapidDeceleration!! * scale,
                  data.scoreDriveSeconds!! * scale,
                  data.scoreMileage!! * scale,
                  data.scoreMaxSpeed!! * scale,
                )
                else -> listOf(
                  data.scoreRapidAcceleration!! * scale,
                  data.scoreTurn!! * scale,
                  data.scoreRapidDeceleration!! * scale,
                  data.scoreDriveSeconds!! * scale,
                  data.scoreMileage!! * scale,
                  data.scoreMaxSpeed!! * scale,
                )
              }
              val scoreTotal = data.scoreTotal!!
              _powerChartLiveData.postValue(chartData to scoreTotal)
          }

        },{
          e->
        RunUiThread.run({
          _loadStatus.postValue(LoadStatus.LOAD_STATUS_CODE_FAILED) },600)
        Log.e(TAG, "加载当月数据失败: date = ${selectedYear}-$selectedMonth-1", e)
      })

  }

  fun maxs(vararg numbs: Double): Double {
    // Starting from Double.MIN_VALUE, the smallest positive double, means an empty or all
    // non-positive input returns that value.
    var result = Double.MIN_VALUE
    for (numb in numbs) {
      result = max(result, numb)
    }
    return result
  }

    /**
     * Order matters: the cursor moves, the label and selected month follow, then the new month is
     * loaded and the flags published.
     */
    fun nextMonth() {
      val monthStatus = monthCalculator.nextMonth()
      setShownDate()
      loadMonthData()
      _monthStatus.value = monthStatus
    }

    fun prevMonth() {
      val mstatus = monthCalculator.prevMonth()
      setShownDate()
      loadMonthData()
      _monthStatus.value = mstatus
    }


  fun getScale() {
  }


  companion object {
    private val TAG = MonthChartViewModel2::class.java.canonicalName
  }
}
