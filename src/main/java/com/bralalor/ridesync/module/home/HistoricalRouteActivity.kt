/*
 * Shows a vehicle's past routes month by month. A tab strip lists every month from the vehicle's
 * bind month, or from the start of the current year, up to the current month. Selecting a tab
 * tells the single HistoryTravelFragment in flContent to load that month. The ViewPager2 only
 * feeds TabLayoutMediator one tab per month, and its pages are empty. mVehicle must be set before
 * anything lazy here is touched, because months, the adapter and the tab setup all read it. The
 * optional day extra picks the first month shown and is passed to the fragment once.
 */
package com.bralalor.ridesync.module.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityHistoryTravelBinding
import com.bralalor.ridesync.databinding.RvImSearchEmptyBinding
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.LinkedList

class HistoricalRouteActivity : BaseTitleBarActivity() {
    private lateinit var mVehicle: Vehicle
    /**
     * Timestamp that is formatted to "yyyy-MM" to find the first month. A value of 0 means none,
     * and the latest month opens instead.
     */
    private var day: Long = 0L

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Without a vehicle the activity finishes before super.onCreate. Otherwise mVehicle is
        // assigned first, so setup that runs from super.onCreate finds it initialized.
        val vehicle = intent.getSerializableExtra("vehicle") as Vehicle?
        day = intent.getLongExtra("day", 0L)
        if (vehicle == null) {
            finish()
            return
        }
        mVehicle = vehicle
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this)
    }

    companion object {
        /**
         * A null vehicle is ignored, so callers need not check. Both values travel as extras that
         * onCreate reads back under the same keys.
         */
        fun start(context: Context, vehicle: Vehicle?,day: Long) {
            if (vehicle == null) {
                return
            }
            context.startActivity(Intent(context, HistoricalRouteActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putSerializable("vehicle", vehicle)
                    putLong("day",day)
                })
            })
        }
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.historical_nroute))
    }


    override fun onRightImgClick() {
        super.onRightImgClick()
    }

    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }

    /**
     * -1 means no month has been loaded yet. onTabReselected and updateData use it to detect the
     * first load.
     */
    private var currentPos = -1
    private var historyTravelFragment: HistoryTravelFragment? = null

    private val viewBinding: ActivityHistoryTravelBinding by lazy {
        ActivityHistoryTravelBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    /**
     * Lazy, so it is built only after mVehicle is set. It is the one source for the tab count, the
     * tab labels and the month strings sent to the fragment.
     */
    private val months: List<String> by lazy {
        initMonths()
    }

    // Builds "year-month" entries from the bind month (or start of this year) up to the current month
    private fun initMonths(): List<String> {
        // A missing bind date, or a bind date of "0", falls back to the first day of the current
        // year.
        val bindTime = if (mVehicle.bindDate.isNullOrEmpty() || "0" == mVehicle.bindDate) {
            TimeUtil.getCurrentYearFirst()
        } else {
            TimeUtil.formatTime(mVehicle.bindDate, "yyyy-MM-dd HH:mm:ss")
        }

        val bindYear = TimeUtil.formatTime(TimeUtil.string2Millis(bindTime, TimeUtil.DEFAULT_FORMAT), "yyyy").toInt()
        val currentYear = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy").toInt()

        var bindMonth = TimeUtil.formatTime(TimeUtil.string2Millis(bindTime, TimeUtil.DEFAULT_FORMAT), "yyyy-MM")
            .split("-")[1].toInt()

        val mListMonths = LinkedList<String>()
        // Whole earlier years come first, then the current year from month 1. Example: bound in
        // October two years back, and now March. That gives 3 + 12 + 3 = 18 entries.
        if (bindYear < currentYear) {
            for (year in bindYear until currentYear) {
                if (year == bindYear) {
                    for (month in bindMonth..12) {
                        // Month numbers are not zero-padded ("-3", not "-03"). This is why the tab
                        // lookup and updateData pad them before comparing or sending.
                        mListMonths.add("$year-$month")
                    }
                } else {
                    for (month in 1..12) {
                        mListMonths.add("$year-$month")
                    }
                }
            }
            // If the bind year is the current year, this reset is skipped and the list runs from
            // the bind month to the current month.
            bindMonth = 1
        }
        LogUtils.d("dev,当前的数据是：$bindYear....$currentYear...$bindMonth...$bindTime...${TimeUtil.formatTime(TimeUtil.getFirstDayOfMonth(),"yyyy-MM-dd HH:mm:ss")}")
        val currentMonth = TimeUtil.getCurrentMonth()
        for (month in bindMonth..currentMonth) {
            mListMonths.add("$currentYear-$month")
        }

        return mListMonths
    }

    /**
     * Keys are the month numbers parsed from the months entries, 1 to 12.
     */
    private val monthList: MutableMap<Int, String?> by lazy {
        mutableMapOf(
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
    }

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        // Reuses a fragment the fragment manager already restored, so a recreated activity does
        // not add a second one. commitNow attaches it at once, before any tab selection calls
        // updateMonth.
        historyTravelFragment = supportFragmentManager.findFragmentById(viewBinding.flContent.id) as? HistoryTravelFragment
            ?: HistoryTravelFragment.getInstance(mVehicle)
        if (!historyTravelFragment!!.isAdded) {
            supportFragmentManager.beginTransaction().add(viewBinding.flContent.id, historyTravelFragment!!).commitNow()
        }
        viewBinding.viewPager.adapter = adapter

        // Passing false for autoRefresh means tabs are built once from the adapter's item count
        // and are not rebuilt later.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, false) { tab, position ->
            val view =
                LayoutInflater.from(this@HistoricalRouteActivity).inflate(R.layout.item_tab_tablayout, viewBinding.tabLayout, false)
            var tabText: String
            val parseData = months[position].split("-")
            // The year is appended to the first tab and to every January, so year boundaries stay
            // visible. For example, a January tab reads "Jan." directly followed by its year.
            if (position == 0 || "1" == parseData[1]) {
                tabText = monthList[parseData[1].toInt()].toString() + parseData[0]
            } else {
                tabText = monthList[parseData[1].toInt()].toString()
            }
            // Tab 0 is drawn in the selected style, since TabLayout selects it when the tabs are
            // attached.
            setTextStyle(view, tabText, position == 0)
            tab.customView = view
        }.attach()

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null != tab) {
                    setTextStyle(tab.customView, null, tab.isSelected)
                    updateData(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (null != tab) {
                    setTextStyle(tab.customView, null, tab.isSelected)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (null != tab) {
                    // TabLayout has already selected the first tab, so a posted select() of it
                    // arrives as a reselect. This branch loads its data on the first load.
                    if (currentPos == -1) {
                        setTextStyle(tab.customView, null, tab.isSelected)
                        updateData(tab.position)
                    }
                }
            }
        })
        // Posted so it runs after the mediator has created the tabs. If day is set, it picks the
        // month matching day's "yyyy-MM"; otherwise it picks the last entry, which is the current
        // month.
        viewBinding.tabLayout.post(Runnable {
            val index = if (day>0){
                var dayIndex = -1
                months.forEach {
                    // Pads a single-digit month so it can be compared with the "yyyy-MM" output of
                    // TimeUtil.formatTime.
                    val paddedMonth = if (it.split("-")[1].length < 2) {
                        "${it.split("-")[0]}-0${it.split("-")[1]}"
                    } else {
                        it
                    }
                    val dayMonth = TimeUtil.formatTime(day,"yyyy-MM")
                    if (dayMonth==paddedMonth){
                        dayIndex = months.indexOf(it)
                        return@forEach
                    }
                }
                dayIndex
            }else months.size - 1
            val tab = viewBinding.tabLayout.getTabAt(index)
            if (tab != null) {
                tab.select()
            }
        })
    }

    override fun initData() {
    }

    override fun refreshData() {
    }

    override fun initListener() {
    }

    private fun updateData(position: Int) {
        var dayToForward = 0L
        // day is forwarded only on the first load. Later tab switches pass 0, so the fragment
        // treats them as plain month changes.
        if (currentPos==-1&&day!=0L){
            dayToForward = day
        }
        // Selecting the month that is already loaded does nothing, which avoids a reload when the
        // reselect path and the select path both fire.
        if (currentPos == position) return
        currentPos = position
        val paddedMonth = if (months[position].split("-")[1].length < 2) {
            "${months[position].split("-")[0]}-0${months[position].split("-")[1]}"
        } else {
            months[position]
        }
        // The fragment always receives a zero-padded "yyyy-MM" string.
        historyTravelFragment?.updateMonth(paddedMonth,dayToForward)
    }
    private val adapter by lazy {
        // Every page is an empty fragment. The pager only drives the tabs, and the month
        // content is shown by historyTravelFragment in flContent.
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return months.size
            }
            override fun createFragment(position: Int): Fragment {
                return EmptyPageFragment()
            }
        }
    }

    /**
     * A null tabText keeps the current label, so the selection listeners restyle the tab without
     * touching its text. A null view, meaning a tab without a custom view, is skipped.
     */
    private fun setTextStyle(view: View?, tabText: String?, select: Boolean) {
        if (null == view) {
            return
        }
        val textView = view.findViewById<TextView>(R.id.tv_text)
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        if (select) {
            textView.textSize = 16f
            textView.setTextColor(Color.parseColor("#001a21"))
        } else {
            textView.textSize = 14f
            textView.setTextColor(Color.parseColor("#919292"))
        }
        textView.text = if (tabText.isNullOrEmpty()) textView.text else tabText
    }

    // A named, static class: the pager adds one per page, and Android re-creates fragments by class.
    class EmptyPageFragment : BaseStatePageFragment() {
        /**
         * Every pager page reuses the empty-search layout as placeholder content.
         */
        override fun getLayout(): View {
            return RvImSearchEmptyBinding.inflate(layoutInflater).root
        }

        override fun initView() {
        }

        override fun refreshData() {
        }

        override fun initData() {
        }

        override fun initListener() {
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that reach the activity are passed on to the month fragment, which was added
        // directly in flContent.
        historyTravelFragment?.onActivityResult(requestCode,resultCode,data)
    }

}
