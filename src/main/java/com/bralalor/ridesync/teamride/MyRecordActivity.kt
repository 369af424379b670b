/*
 * Shows the user's riding records as a horizontal row of category chips above a pager with one tab
 * per month. initView builds the chip list and its adapter. initData loads a record overview
 * through UserViewModel, stores it in the companion object and calls switchDataType.
 * switchDataType finds the selected chip, picks a start time from the overview, and builds month
 * tabs from that start up to now. Chip clicks and vehicle selections through selectCarLiveData
 * also go through switchDataType; `type` and `initialized` let it skip rebuilding when the same
 * category is chosen again.
 */
package com.bralalor.ridesync.teamride

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityMyRecordBinding
import com.bralalor.ridesync.teamride.adapter.MyRecordVPAdapter
import com.bralalor.ridesync.teamride.bean.RecordOverview
import com.bralalor.ridesync.teamride.bean.YearMonth
import com.bralalor.ridesync.teamride.dialog.SelectCarWheelViewDialog
import com.bralalor.ridesync.teamride.fragment.RideTracksFragment
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class MyRecordActivity : BaseActivity() {

    private val viewBinding by lazy { ActivityMyRecordBinding.inflate(layoutInflater) }

    /**
     * Labels keyed 1 to 12, so the two-digit month from the "MM" or "yyyy-MM" format, parsed to
     * Int, indexes them directly.
     */
    private val monthList = mutableMapOf(
        1 to "Jan.",
        2 to "Feb.",
        3 to "Mar.",
        4 to "Apr.",
        5 to "May.",
        6 to "June.",
        7 to "July.",
        8 to "Aug.",
        9 to "Sept.",
        10 to "Oct.",
        11 to "Nov.",
        12 to "Dec."
    )


    /**
     * Midnight on day 1 of the current month in the default zone, computed once when the activity
     * is constructed; it is the start when the selected category gives no begin time.
     */
    val currentMonthStartTimestamp: Long = Calendar.getInstance().apply {
        timeZone = TimeZone.getDefault()
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Chip state: `type` is compared with the MyRecordVPAdapter type constants in switchDataType,
     * `hasAction` marks the chip that can show the arrow and open the vehicle picker, and
     * `dontHaveTboxCar` is set in initData when the overview lists no vehicles.
     */
    data class Features(
        val type: Int,
        val featureName: String,
        var isSelect: Boolean,
        val hasAction: Boolean,
        var dontHaveTboxCar: Boolean = false
    )

    lateinit var features: ArrayList<Features>

    private var featuresAdapter: BaseQuickAdapter<Features, BaseViewHolder>? = null
    private var initialized = false
    private var selectCarWheelViewDialog: SelectCarWheelViewDialog? = null
    /**
     * Starts as the intent extra and afterwards holds the category the pager was last built for.
     */
    private var type = 0

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        ImmersionBar.with(this).navigationBarColor(R.color.f6f6f6)
            .flymeOSStatusBarFontColor(R.color.black).statusBarDarkFont(true)
            .init()
        viewBinding.back.setClick {
            finish()
        }
        // With a first vehicle that is not "Demo" there are four chips and index 1 is rides;
        // otherwise there are three and index 1 is waypoints, whose hasAction is false, so the
        // flag initData writes to index 1 never shows its arrow.
        features = if (App.vehicles.size > 0 && App.vehicles[0].vehicleType != "Demo"){
//                tracks, rides, waypoints, favorites
            arrayListOf(
                Features(0, getString(R.string.tracks), type == 0, false),
                Features(1, getString(R.string.cf_rides), type == 1, true),
                Features(2, getString(R.string.waypoints), type == 2, false),
                Features(3, getString(R.string.favorites), type == 3, false)
            )
        }else{
            arrayListOf(
                Features(0, getString(R.string.tracks), type == 0, false),
                Features(2, getString(R.string.waypoints), type == 2, false),
                Features(3, getString(R.string.favorites), type == 3, false)
            )
        }
        LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }.let { manager: LinearLayoutManager ->

            featuresAdapter = object :
                BaseQuickAdapter<Features, BaseViewHolder>(R.layout.layout_item_record_features, features) {
                override fun convert(helper: BaseViewHolder, item: Features?) {
                    helper.setText(R.id.tv, item?.featureName)
                    helper.setVisible(R.id.iv, item!!.hasAction)
                    helper.setBackgroundRes(
                        R.id.cl,
                        if (item.isSelect) R.drawable.shape_r4_357b8c else R.drawable.shape_r4_e2edf0
                    )
                    helper.setTextColor(
                        R.id.tv,
                        if (item.isSelect) this@MyRecordActivity.getColor(R.color.white) else this@MyRecordActivity.getColor(
                            R.color.primaryBlue
                        )
                    )
                    if (item.hasAction && item.isSelect) {
                        helper.getView<ImageView>(R.id.iv)
                            .setImageResource(R.drawable.ic_team_ride_rides_down_white)
                    } else {
                        helper.getView<ImageView>(R.id.iv)
                            .setImageResource(R.drawable.ic_team_ride_rides_down)
                    }
                    // The second setGone argument decides visibility, overriding the setVisible
                    // above: the arrow is hidden when the overview has no vehicle list, and shown
                    // only for an action chip with a vehicle and more than one vehicle.
                    if (overview?.vehicles == null) {
                        helper.setGone(R.id.iv, false)
                    } else {
                        helper.setGone(
                            R.id.iv,
                            !item.dontHaveTboxCar && overview!!.vehicles!!.size > 1 && item.hasAction
                        )
                    }
                }
            }
            // Tapping the already selected rides chip of the four-chip list opens the vehicle
            // picker when there are at least two vehicles; the dialog can still be null if the
            // overview had no vehicle list. The selection is then reset and switchDataType runs,
            // which returns early when the category did not change.
            featuresAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (featuresAdapter?.data?.size == 4 && position == 1 && features[position].isSelect && (overview?.vehicles?.size ?: 0) > 1) {
                    selectCarWheelViewDialog?.show()
                }
                features.forEach {
                    it.isSelect = false
                }
                features[position].isSelect = true
                featuresAdapter?.notifyDataSetChanged()
                switchDataType()
            }

            viewBinding.rvFeatures.layoutManager = manager
            viewBinding.rvFeatures.adapter = featuresAdapter
        }
    }

    override fun initListener() {
        viewBinding.ivEdit.setClick {
            // The `!!` relies on the LiveData being created with false, so it is never null.
            editing.value = !editing.value!!
        }

        editing.observe(this) {
            if (it) {
                viewBinding.ivEdit.setImageResource(R.drawable.ic_team_ride_record_select_all)
            } else {
                viewBinding.ivEdit.setImageResource(R.drawable.ic_team_ride_record_un_select_all)
            }
        }

        // A vehicle choice keeps the same category, so clearing `initialized` is what forces
        // switchDataType to rebuild the tabs from that vehicle's bind date.
        RideTracksFragment.selectCarLiveData.observe(this) {
            initialized = false
            switchDataType()
        }
    }

    lateinit var userViewModel: UserViewModel

    /**
     * Both values live in the companion, so they are reachable without an instance and keep their
     * value after this activity finishes.
     */
    companion object {
        val editing = UnPeekLiveData<Boolean>(false)
        var overview: RecordOverview? = null
    }

    override fun initData() {
        // The factory's create returns a new UserViewModel that is not kept in this activity's
        // ViewModelStore.
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            UserViewModel::class.java
        )
        showLoading()
        userViewModel.loadMyRecordOverview()
        // Each overview replaces the stored one, refreshes the chip at index 1, creates the picker
        // dialog only once and only when a vehicle list exists, and then rebuilds the tabs.
        subscribe(userViewModel.recordOverViewLiveData, onComplete = {
            hideLoading()
        }, onNext = {
            hideLoading()
            overview = it
            features[1].dontHaveTboxCar =
                overview?.vehicles == null || overview?.vehicles?.size == 0
            featuresAdapter?.notifyItemChanged(1)
            if (selectCarWheelViewDialog == null) {
                if (overview?.vehicles != null) {
                    selectCarWheelViewDialog = SelectCarWheelViewDialog(this, overview!!.vehicles!!) { vehicleId ->
                        RideTracksFragment.selectCarLiveData.postValue(vehicleId)
                    }
                }

            }
            switchDataType()
        })
    }

    /**
     * The pass over features finds the selected chip and derives startTime. If none is selected,
     * startTime stays 0 and `type` keeps its old value.
     */
    private fun switchDataType() {
        if (overview == null) return
        var startTime = 0L
        features.forEach {
            if (it.isSelect) {
                // This return leaves switchDataType entirely, so reselecting the current category
                // leaves the pager untouched.
                if (type == it.type && initialized) {
                    return
                }
                initialized = true
                // Any edit mode is switched off before the pager changes category.
                if (editing.value == true) {
                    editing.postValue(false)
                }
                type = it.type
                when (type) {
                    MyRecordVPAdapter.typeTrack -> {
                        startTime = overview?.tracks?.beginTime!!
                    }

                    MyRecordVPAdapter.typeRides -> {
                        // With an empty vehicle list the rides view starts at the tracks begin
                        // time; return@forEach only ends this chip's iteration, so the month
                        // building below still runs.
                        if (overview!!.vehicles?.size == 0) {
                            startTime = overview?.tracks?.beginTime!!
                            return@forEach
                        }
                        // The chosen vehicle's bind date wins; if no vehicle id matches, or its
                        // bindDate is null, startTime stays 0.
                        if (RideTracksFragment.selectCarLiveData.value != null) {
                            overview?.vehicles?.forEach { vehicle ->
                                if (RideTracksFragment.selectCarLiveData.value == vehicle.vehicleId) {
                                    vehicle.bindDate?.let {
                                        startTime = it
                                    }
                                }
                            }
                        } else {
                            overview?.rides?.let {
                                it.beginTime?.let { bTime ->
                                    startTime = bTime
                                }
                            }
                        }
                    }

                    MyRecordVPAdapter.typeWaypoints -> {
                        startTime = overview?.waypoints?.beginTime!!
                    }

                    MyRecordVPAdapter.typeFavorites -> {
                        startTime = overview?.favorites?.beginTime!!
                    }
                }
            }
        }
        val yearMonthFormat = SimpleDateFormat("yyyy-MM")
        SimpleDateFormat("MM").apply {
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis =
                if (startTime == 0L) currentMonthStartTimestamp else startTime
            val endCalendar = Calendar.getInstance()
            val monthList = ArrayList<String>()
            val list = arrayListOf<YearMonth>()
            var upCouldHaveJAN = true
            // One tab per month from the start month through now. For a start in November of year
            // Y and now in February of Y+1 the labels are "Nov.Y", "Dec.", "Jan.Y+1" and "Feb.".
            // The first tab and each January carry the year.
            while (startCalendar <= endCalendar) {
                // The first tab and every January also show the year
                if (startCalendar.get(Calendar.MONTH) != 0 && !upCouldHaveJAN) {
                    // "MM" gives the two-digit month, which is used as the key into the label map.
                    val yearMonth = format(Date(startCalendar.timeInMillis))
                    monthList.add("${this@MyRecordActivity.monthList[yearMonth.toInt()]}")
                } else {
                    // Splitting "yyyy-MM" gives the year at [0] and the month at [1], so the label
                    // is the month name followed by the year.
                    val yearMonth = yearMonthFormat.format(Date(startCalendar.timeInMillis)).split("-")
                    monthList.add("${this@MyRecordActivity.monthList[yearMonth[1].toInt()]}${yearMonth[0]}")
                    upCouldHaveJAN = false
                }
                list.add(
                    YearMonth(
                        year = startCalendar.get(Calendar.YEAR).toString(),
                        month = (startCalendar.get(Calendar.MONTH) + 1).toString()
                    )
                )
                // After the first month the day is reset to 1, so each later step lands on the
                // first of a month whatever day the start timestamp had.
                startCalendar.add(Calendar.MONTH, 1)
                startCalendar.set(Calendar.DAY_OF_MONTH, 1)
            }
            // A new adapter is built for every rebuild, carrying the month list and the chosen
            // category.
            viewBinding.vp.adapter = MyRecordVPAdapter(supportFragmentManager, this@MyRecordActivity, list, type)
            // The tab layout always gets at least one title; the list is empty only when the start
            // lies after now.
            if (monthList.isEmpty()) {
                monthList.add("")
            }
            viewBinding.tab.setViewPager(viewBinding.vp, monthList.toTypedArray())
            // Opens on the last tab, which is the newest month.
            viewBinding.tab.setCurrentTab(monthList.size - 1, false)
        }
    }
}
