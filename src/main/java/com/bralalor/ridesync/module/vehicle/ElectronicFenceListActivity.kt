/*
 * Lists the current vehicle's electric fences and lets the user add, edit, delete and switch them
 * on or off. Each onResume fetches the list through VehicleViewModel, and the rows in the adapter
 * are replaced with the result. Deleting asks for confirmation first, then removes the row by its
 * id once the server answers with retCode "0". Switching starts in the adapter, which calls
 * switchElectricFences. When that fails, the adapter is asked to reset the row.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.DialogUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.canLoadMore
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityElectronicFenceListBinding
import com.bralalor.ridesync.entity.req.SwitchElectricFenceReq
import com.bralalor.ridesync.entity.resp.ElectricFenceResp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.vehicle.adapter.ElectronicFenceAdapter
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ElectronicFenceListActivity: BaseTitleBarActivity() {

    /**
     * Lazy, so getLayout and initView share one inflated binding.
     */
    val viewBinding by lazy { ActivityElectronicFenceListBinding.inflate(layoutInflater) }

    /**
     * The adapter holds switchElectricFences as its callback, so toggling a row's switch sends the
     * request through this activity.
     */
    private val mAdapter by lazy { ElectronicFenceAdapter(::switchElectricFences) }

    /**
     * AndroidViewModelFactory.create builds a new VehicleViewModel for each activity instance,
     * outside the activity's ViewModelStore.
     */
    private val mVehicleViewModel by lazy {  ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java) }

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, ElectronicFenceListActivity::class.java))
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(this.getString(R.string.title_electronic_fence))
        setRightImage(R.drawable.ic_add_elec_fence)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here, not in initData, reloads the list after returning from
        // ElectronicFenceDetailActivity, so fences added or edited there show up.
        getElectricFences()
    }

    override fun onRightImgClick() {
        super.onRightImgClick()
        TrackEventUtils.instance.onEvent(10180)
        // Passing null opens the detail screen for a new fence; the edit path at 80 passes the
        // tapped item instead.
        ElectronicFenceDetailActivity.start(this, null)
    }

    override fun getLayout(): View = viewBinding.root

    override fun initView() {
        viewBinding.viewRefreshRecyclerview.run {
            // Pull-to-refresh and load-more are both off, so the list is refreshed only by the
            // onResume reloads.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
            loadingLayout.setEmpty(R.layout.view_empty_electronic_fence)
            // The loading view stays until a response calls showContent or showEmpty.
            loadingLayout.showLoading()
            viewReLayout.recyclerView.layoutManager = LinearLayoutManager(mContext)
            viewReLayout.recyclerView.adapter = mAdapter
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        val activity = this;
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ElectricFenceResp
            when(view.id) {
                R.id.edit -> {
                    TrackEventUtils.instance.onEvent(10065)
                    ElectronicFenceDetailActivity.start(activity, item)
                }
                R.id.delete -> {
                    showAlertDialog(activity.getString(R.string.warning),
                        activity.getString(R.string.delete_this_electronic_fence),
                        activity.getString(R.string.confirm), activity.getString(R.string.cancel_cf), true, false, object :
                            DialogUtil.DialogButtonClickListener {
                            override fun onPositiveButtonClick(dialog: DialogInterface?) {
                                // The fence is deleted only from the positive button; cancelling
                                // does nothing.
                                delElectricFences(item.id)
                            }

                            override fun onNegativeButtonClick(dialog: DialogInterface?) {

                            }

                        })
                }
            }
        }

        // Both callbacks set the isLoadMore flag and call initData, which is empty, so no request
        // results from them.
        viewBinding.viewRefreshRecyclerview.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isLoadMore = false
                initData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                initData()
            }
        })
    }

    private fun getElectricFences() {
        // Nothing to load without a current vehicle id
        val vehicleId = App.currentVehicle?.vehicleId ?: return
        // Each call adds another observer on the LiveData returned for that vehicle id.
        mVehicleViewModel.getElectricFences(vehicleId).observe(this) {
            when(it.status) {
                Status.SUCCESS -> {
                    viewBinding.viewRefreshRecyclerview.refreshLayout.finishRefresh()
                    viewBinding.viewRefreshRecyclerview.refreshLayout.finishLoadMore()
                    it.data?.run {
                        // Only retCode "0" changes the list; any other code on a first load leaves
                        // the loading view showing.
                        if (this.retCode == "0") {
                            val list = this.apiData
                            if (list.isNullOrEmpty()) {
                                canLoadMore(0, viewBinding.viewRefreshRecyclerview.refreshLayout)
                                // An empty page during a load-more keeps the current rows; only an
                                // empty first page shows the empty layout.
                                if (!isLoadMore) {
                                    viewBinding.viewRefreshRecyclerview.loadingLayout.showEmpty()
                                }
                            } else {
                                viewBinding.viewRefreshRecyclerview.loadingLayout.showContent()
                                if (isLoadMore) {
                                    mAdapter.addData(list)
                                } else {
                                    // Replacing the rows rather than adding them keeps repeated
                                    // onResume reloads from duplicating fences.
                                    mAdapter.setNewData(list)
                                }
                            }
                        }
                    }
                }
                Status.LOADING -> {

                }
                Status.ERROR -> {
                    viewBinding.viewRefreshRecyclerview.refreshLayout.finishRefresh()
                    viewBinding.viewRefreshRecyclerview.refreshLayout.finishLoadMore()
                    // A failed first load shows the empty layout rather than a separate error
                    // view.
                    if (!isLoadMore)
                        viewBinding.viewRefreshRecyclerview.loadingLayout.showEmpty()
                }
            }
        }
    }

    fun delElectricFences(fenceId: String?) {
        // fenceId!! throws if the tapped item had a null id.
        mVehicleViewModel.delElectricFences(fenceId!!).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    it.data?.run {
                        if (this.retCode == "0") {
                            // The row is removed by fence id, not by position, and only after the
                            // server confirms.
                            mAdapter.delete(fenceId)
                        }
                    }
                    // This check runs even when the delete was refused; for example, deleting the
                    // only fence leaves 0 items and shows the empty layout.
                    if (mAdapter.itemCount == 0) {
                        viewBinding.viewRefreshRecyclerview.loadingLayout.showEmpty()
                    }
                }
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR -> {
                    hideLoading()
                }
            }
        }
    }

    fun switchElectricFences(req : SwitchElectricFenceReq) {
        // A success with retCode "0" needs no UI work here, since the row already shows the new
        // state the request was built from.
        mVehicleViewModel.switchElectricFences(req).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    it.data?.run {
                        if (this.retCode != "0") {
                            // resetItem(req.id) asks the adapter to restore that row when the
                            // server refuses the switch.
                            mAdapter.resetItem(req.id)
                            // The server's message is shown only when it is non-null.
                            this.msg?.run {
                                toast(this)
                            }
                        }
                    }
                }
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.setup_failed_check_network_try_again))
                    // A network failure also restores the row, after a generic toast.
                    mAdapter.resetItem(req.id)
                }
            }
        }
    }
}
