/*
 * Shows a paged list of one vehicle's past rides for a chosen month, loaded through a
 * pull-to-refresh layout. initView reads the vehicle from the arguments and calls autoRefresh. The
 * refresh and load-more listeners set mPageNo and isLoadMore, then call showData. showData fills
 * mRideHistoryReq from the current date range and observes the view model's result. A successful
 * page advances mPageNo and replaces or appends rows, while a failed first page shows the error
 * view and locks the layout. updateMonth moves the date range back to page 1, and onActivityResult
 * drops a ride named by a returning screen.
 */
package com.bralalor.ridesync.module.home

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.canLoadMore
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentHistoryTravelBinding
import com.bralalor.ridesync.entity.req.RideHistoryReq
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.home.adapter.HistoryTravelAdapter
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HistoryTravelFragment : BaseStatePageFragment() {
    private val historyTravelAdapter: HistoryTravelAdapter by lazy {
        HistoryTravelAdapter()
    }
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }
    private val mRideHistoryReq by lazy {
        RideHistoryReq()
    }
    /**
     * Read from the "data" argument in initView; null leaves the request's vehicleId null and
     * always opens the regular detail screen.
     */
    private var mVehicle: Vehicle? = null
    /**
     * Both bounds start at the current month and are replaced only by updateMonth.
     */
    private var startData = TimeUtil.getFirstDayOfMonth()
    private var endData = TimeUtil.getLastDayOfMonth()
    private var mStartPositionName: String? = null

    /**
     * month must hold at least two numeric parts split on '-', used as year and month; a null
     * month throws through !!, and a short or non-numeric value throws while parsing.
     */
    fun updateMonth(month: String?, day: Long) {
        val monthSplit = month?.split("-")!!
        //获取对应月份有多少天
        val mothEnd = TimeUtil.getMothEnd(monthSplit[0].toInt(), monthSplit[1].toInt())
        // getMothEnd yields a '-' separated string whose three parts are read as year, month and
        // last day, so the range runs from day 1 to that day.
        val endMonthSplit = mothEnd.split("-")
        startData = TimeUtil.getYMD(monthSplit[0].toInt(), monthSplit[1].toInt(), 1)
        endData = TimeUtil.getYMDStartOrEnd(false, endMonthSplit[0].toInt(), endMonthSplit[1].toInt(), endMonthSplit[2].toInt())
        // Reset here as well as in onRefresh, so the page number is already 1 before the refresh
        // fires.
        mPageNo = 1
        viewBinding.refreshLayout.autoRefresh()
    }

    private val viewBinding by lazy {
        FragmentHistoryTravelBinding.inflate(layoutInflater)
    }
    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initListener() {
    }

    override fun refreshData() {
    }

    override fun initView() {
        // From TIRAMISU on, the typed getParcelable overload is used; older versions fall back to
        // the untyped call.
        mVehicle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("data", Vehicle::class.java)
        } else {
            arguments?.getParcelable("data")
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        viewBinding.recyclerView.adapter = historyTravelAdapter
        // Only taps on itemClick act; they open the ride by id, and getItem may give null, making
        // the id null.
        historyTravelAdapter.setOnItemChildClickListener { adapter, view, position ->
            val trajectoryEntity = historyTravelAdapter.getItem(position)
            when (view.id) {
                R.id.itemClick -> {
                    // Both tracking events are sent before either detail screen opens.
                    TrackEventUtils.getInstance().onEvent(10046)
                    TrackEventUtils.getInstance().onEvent(10085)
                    val id = trajectoryEntity?.id
                    // A vehicle with isImitate set opens the virtual trajectory screen; any other
                    // vehicle, or none, opens the regular one.
                    if (mVehicle!=null && mVehicle!!.isImitate) TrajectoryDetailVirtualActivity.start(requireActivity(), id)
                    else TrajectoryDetailActivity.start(requireActivity(), id)
                }
            }
        }
        // The first load comes from the listener set in initData, which calls showData when this
        // refresh fires.
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun initData() {
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts at page 1 and replaces the rows instead of appending them.
                mPageNo = 1
                isLoadMore = false
                showData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // mPageNo is left as is, because the last successful page already advanced it to
                // the next page.
                isLoadMore = true
                showData()
            }
        })
    }

    fun showData() {
        LogUtils.d("hxt,页标是：$mPageNo")
        mRideHistoryReq.pageStart = mPageNo
        mRideHistoryReq.vehicleId = mVehicle?.vehicleId
        mRideHistoryReq.startPositionName = mStartPositionName
        mRideHistoryReq.startDate = startData.toString()
        mRideHistoryReq.endDate = endData.toString()
        val generateParams = mRideHistoryReq.generateParams()
        // Each call observes a fresh result with the fragment as lifecycle owner.
        mVehicleViewModel.getRideHistorys(generateParams).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    // The full loading view appears only for a first page that is not a refresh;
                    // it also re-enables both gestures that an earlier first-page failure turned
                    // off.
                    if (mPageNo == 1 && !isRefresh) {
                        viewBinding.refreshLayout.setEnableLoadMore(true)
                        viewBinding.refreshLayout.setEnableRefresh(true)
                        showLoadingView()
                    }
                }

                Status.SUCCESS -> {
                    hideLoadView()
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                    it.data.run {
                        // Only retCode "0" counts as success; any other code falls through to the
                        // same handling as ERROR.
                        if (this?.retCode == "0") {
                            val rides = this?.apiData
                            // No rows on load more stops further loading and keeps the list.
                            // Otherwise no rows shows the empty-state views and clears the list.
                            if (rides.isNullOrEmpty()) {
                                if (isLoadMore) {
                                    canLoadMore(0, viewBinding.refreshLayout)
                                } else {
                                viewBinding.failToLoadImage.visibility = View.VISIBLE
                                viewBinding.failToLoadText.visibility = View.VISIBLE
                                historyTravelAdapter.setNewData(null)
                                }
                            } else {
                                val size = rides.size
                                // The row count goes to canLoadMore, so whether paging continues
                                // depends on how many rows the page returned.
                                canLoadMore(size, viewBinding.refreshLayout)
                                viewBinding.failToLoadImage.visibility = View.GONE
                                viewBinding.failToLoadText.visibility = View.GONE
                                // Advances only after a non-empty page; for example, after pages 1
                                // and 2 load, mPageNo is 3. An empty or failed page is requested
                                // again on the next load-more.
                                mPageNo++
                                if (isLoadMore) {
                                    historyTravelAdapter.addData(rides)
                                } else {
                                    historyTravelAdapter.setNewData(rides)
                                }
                            }
                        } else {
                            // Only a failing first non-refresh page replaces the list with the
                            // error view and disables refresh and load-more; later pages fail
                            // quietly and keep their rows.
                            if (mPageNo == 1 && ! isRefresh) {
                                showErrView(it.message)
                                viewBinding.refreshLayout.setEnableLoadMore(false)
                                viewBinding.refreshLayout.setEnableRefresh(false)
                            }
                        }
                    }
                }

                Status.ERROR -> {
                    if (mPageNo == 1 && ! isRefresh) {
                        showErrView(it.message)
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                        viewBinding.refreshLayout.setEnableRefresh(false)
                    }
                    // Called after the error branch so that both spinners stop on every error,
                    // including later pages.
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 1 with RESULT_OK, where the "id" extra names the ride to drop
        // from the list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data?.extras?.getString("id")?.run {
                for (i in 0 until historyTravelAdapter.data.size) {
                    if (historyTravelAdapter.data[i].id == this) {
                        // Before the row is removed, its mileage and its start time in "MM-dd"
                        // form go to setMileageData.
                        val startTime = TimeUtil.formatTime(historyTravelAdapter.data[i].startTime, "MM-dd")
                        historyTravelAdapter.setMileageData(historyTravelAdapter.data[i].rideMileage, startTime)
                        historyTravelAdapter.remove(i)
                        // Stops after the first match; the load-more below then refills short
                        // lists.
                        break
                    }
                }
                // This runs whether or not an id matched; with 6 or fewer rows left, a load-more
                // fetches the next page to fill the list.
                if (historyTravelAdapter.data.size <= 6) {
                    viewBinding.refreshLayout.autoLoadMore()
                }
            }
        }
    }
    companion object{
        /**
         * Stores the vehicle under "data", the same key initView reads back.
         */
        fun getInstance(mVehicle: Vehicle): HistoryTravelFragment {
            val fragment = HistoryTravelFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", mVehicle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
