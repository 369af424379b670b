/*
 * Shows one category of vehicle messages in a paged list that supports pull-to-refresh and
 * load-more, using results from VehicleViewModel. initView reads the category from the arguments
 * and sets up the empty state and the list, and only category "1001" gets delete and "more"
 * actions. initListener sends item taps to other screens based on message type, and it drives
 * paging through the shared mPageNo, isRefresh and isLoadMore fields, which getMessages reads and
 * advances. initData loads page 1 and marks messages read, and each onResume marks this category
 * read and posts MakeReadTabEvent on success. A matching ClearMsgEvent empties the list.
 */
package com.bralalor.ridesync.module.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.ViewRefreshRecyclerviewBinding
import com.bralalor.ridesync.dialog.BottomItemDialog
import com.bralalor.ridesync.entity.req.ClearMsgReq
import com.bralalor.ridesync.entity.resp.MessageRecord
import com.bralalor.ridesync.event.ClearMsgEvent
import com.bralalor.ridesync.event.MakeReadTabEvent
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.home.adapter.VehicleNoticeAdapter
import com.bralalor.ridesync.module.purchase.SimPayActivity
import com.bralalor.ridesync.module.setting.BindVehicleActivity
import com.bralalor.ridesync.module.setting.VehicleNoticeSetEleActivity
import com.bralalor.ridesync.module.vehicle.OtaActivity
import com.bralalor.ridesync.module.vehicle.TriggerLocationActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VehicleMsgFragment : BaseStatePageFragment() {

    /**
     * Holds the message category and starts as "1001" until initView replaces it. getMessages,
     * makeMessage and onEvent all key on this value.
     */
    var type: String = "1001"

    /**
     * Created on first use by calling the factory's create directly, so the instance is not stored
     * in the fragment's ViewModelStore.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }
    private val mVehicleNoticeAdapter by lazy {
        VehicleNoticeAdapter()
    }

    /**
     * Built once on the first "more" tap and then reused for later taps.
     */
    private var bottomSelectDialog: BottomItemDialog? = null

    companion object {
        /**
         * The Bundle is filled after it is assigned to arguments, which still works because the
         * fragment holds the same Bundle object.
         */
        fun newInstance(type: String): VehicleMsgFragment {
            val args = Bundle()
            val fragment = VehicleMsgFragment()
            fragment.arguments = args
            args.putString("type", type)
            return fragment
        }
    }

    /**
     * Inflated lazily with the fragment's inflater, and getLayout hands its root to the base
     * class.
     */
    val viewBinding: ViewRefreshRecyclerviewBinding by lazy {
        ViewRefreshRecyclerviewBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        // If no "type" argument exists, toString on the null result gives the text "null", and
        // that text becomes the category.
        type = arguments?.getString("type").toString()
        viewBinding.loadingLayout.setEmptyText(getString(R.string.no_reminder_message))
        viewBinding.loadingLayout.setEmptyImage(R.drawable.ic_empty_message)
        // The list starts in the empty state, and getMessages switches it to content once a
        // non-empty first page arrives.
        viewBinding.loadingLayout.showEmpty()
        viewBinding.viewReLayout.recyclerView.layoutManager = LinearLayoutManager(mContext)
        viewBinding.viewReLayout.recyclerView.adapter = mVehicleNoticeAdapter
        if ("1001" == type) {
            mVehicleNoticeAdapter.setOnItemRemoveClickListener(object :
                VehicleNoticeAdapter.onItemRemoveClickListener {
                override fun remove(id: String) {
                    showNoTitleDialog(
                        activity,
                        getString(R.string.whether_to_delete_this_reminder),
                        getString(R.string.cancel_cf),
                        ContextCompat.getColor(Utils.getApp(), R.color.captcha_border_left),
                        getString(R.string.sure),
                        ContextCompat.getColor(Utils.getApp(), R.color.captcha_border_left),
                        true,
                        false
                    ) {
                        // Only a callback value of 1 sends the delete request; any other value
                        // does nothing.
                        if (it == 1) {
                            deleteVehicleMsg(id)
                        }
                    }
                }
            })
            mVehicleNoticeAdapter.setOnItemMoreClickListener(
                object : VehicleNoticeAdapter.OnItemMoreClickListener {
                    override fun moreClick(id: String) {
                        showBottomSelectDialog(id)
                    }
                })
        }


    }

    private fun showBottomSelectDialog(id: String) {
        // The two options are added only when the dialog is first created, so their order stays
        // fixed: index 0 reports the message and index 1 opens settings.
        if (bottomSelectDialog == null) {
            bottomSelectDialog = BottomItemDialog()
            val data: ArrayList<String> = arrayListOf()
            data.add(getString(R.string.the_message_is_wrong))
            data.add(getString(R.string.setting))
            bottomSelectDialog?.setData(data)
        }
        // The listener is replaced on every show so that it captures the id of the item that was
        // just tapped, not the id from an earlier tap.
        bottomSelectDialog?.setOnItemClickListener(object : BottomItemDialog.OnItemClickListener {
            override fun onItemClick(item: Int) {
                when (item) {
                    0 -> {
                        reportMessageWrong(id)
                    }

                    1 -> {
                        // Opens the notice settings screen for this message id, and only when a
                        // context is attached.
                        mContext?.let { VehicleNoticeSetEleActivity.start(it,id) }
                    }
                }
            }
        })
        bottomSelectDialog?.show(childFragmentManager, "bottomSelectDialog")
    }


    override fun initListener() {
        // The message-type branches are checked first, and the coordinate check runs only as the
        // last fallback. A tap on any child other than itemClick is ignored.
        mVehicleNoticeAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.itemClick) {
                val item: MessageRecord = adapter.getItem(position) as MessageRecord
                if (item.messageType == MessageRecord.EVENT_OTA_UPGRADE) {
                    // An OTA message needs simServiceEnable equal to 1. Within that case,
                    // simExpire equal to 0 shows the expired toast and stops before OtaActivity
                    // opens.
                    if (item.simServiceEnable == 1) {
                        if (item.simExpire == 0) {
                            mContext?.getString(R.string.intelligent_service_has_expired)?.let { toast(it) }
                            return@setOnItemChildClickListener
                        }
                        OtaActivity.start(mContext!!, item.vehicleId)
                    } else {
                        mContext?.getString(R.string.feature_is_temporarily_unavailable)?.let { toast(it) }
                    }
                } else if (item.messageType == MessageRecord.EVENT_SIM_EXPIRE) {
                    if (item.simServiceEnable == 1) {
                        // A SIM-expiry message with the service enabled opens the payment screen
                        // with the item's vin and vehicle id.
                        SimPayActivity.start(mContext!!, item.vin, item.vehicleId)
                    } else {
                        mContext?.getString(R.string.feature_is_temporarily_unavailable)?.let { toast(it) }
                    }
                } else if (item.messageType == MessageRecord.UNBIND_APPLICATION_AGREEMENT) {
                    // When vin is null the bind screen opens without a vin; otherwise the item's
                    // vin is passed along.
                    if (item.vin == null) {
                        BindVehicleActivity.start(mContext!!, 2)
                    } else {
                        BindVehicleActivity.start(mContext!!, 2, item.vin)
                    }
                } else if (item.messageType == MessageRecord.MAP_EXPIRATION  ||
                    item.messageType == MessageRecord.MAP_EXPIRATION_COUNTDOWN_THREE
                ) {
                    // Both map-expiry types open the payment screen with no vin or vehicle id and
                    // the extra argument 1.
                    SimPayActivity.start(mContext!!, null, null, 1)
                } else if (item.messageType == MessageRecord.MESSAGE_UNREAD_FEEDBACK) {
                    val userInfo = UserInfoManage.getUserInfo()
                    val baseUrl = AppConfig.BASE_WEB_URL
                    val language = LanguageUtils.getCurrentAppLocale().language
                    // The feedback URL combines the base web URL, the app locale's language and
                    // the access token, for example base + "/app/feedback?locale=en&token=abc". If
                    // no user info is stored, string concatenation appends the text "null" as the
                    // token.
                    WebActivity.start(
                        mContext!!,
                        baseUrl + "/app/feedback?locale=$language&token=" + userInfo?.tokenInfo?.accessToken,
                        true
                    )
                } else if ((item.latitude ?: 0.0) != 0.0 && (item.longitude ?: 0.0) != 0.0) {
                    if (item.simServiceEnable == 1) {
                        if (item.simExpire == 0) {
                            mContext?.getString(
                                R.string.intelligent_service_has_expired
                            )?.let { toast(it) }
                            return@setOnItemChildClickListener
                        }
                        TriggerLocationActivity.start(
                            mContext!!,
                            item
                        )
                    } else {
                        mContext?.getString(R.string.feature_is_temporarily_unavailable)?.let { toast(it) }

                    }
                }
            }

        }

        // Refresh resets the page to 1 and turns load-more back on. Load-more keeps the mPageNo
        // that the last full page advanced.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isLoadMore = false
                isRefresh = true
                refreshLayout.setEnableLoadMore(true)
                mPageNo = 1
                getMessages(type)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                isRefresh = false
                getMessages(type)
            }
        })

    }

    /**
     * Loads the first page and sends a request to mark messages read.
     */
    override fun initData() {
        mPageNo = 1
        getMessages(type)
        markMessageRead()
    }

    /**
     * Reloads using the current mPageNo, which is not reset here.
     */
    override fun refreshData() {
        getMessages(type)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen marks this category read again.
        makeMessage()
    }

    private fun markMessageRead() {
        // Every status and return code is ignored here; the request is sent and its result is not
        // used.
        mVehicleViewModel.markMessageRead().observe(this) { resource ->
            when (resource.status) {
                Status.LOADING,
                Status.ERROR -> {
                }

                Status.SUCCESS -> {
                    resource.data?.let {
                        when (it.retCode) {
                            "0" -> {

                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    private fun getMessages(type: String) {
        // Each call observes a new LiveData that the view model returns for the current page and
        // category.
        mVehicleViewModel.getMessagerecord(mPageNo, type)
            .observe(this) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        // The full-page loading view appears only on the first load of page 1, not
                        // during a pull-to-refresh or a later page.
                        if (mPageNo == 1 && !isRefresh) {
                            viewBinding.refreshLayout.setEnableLoadMore(true)
                            viewBinding.refreshLayout.setEnableRefresh(true)
                            viewBinding.loadingLayout.visibility = View.GONE
                            showLoadingView()
                        }
                    }

                    Status.SUCCESS -> {
                        // Both refresh indicators are finished whether the page succeeded or
                        // failed.
                        hideLoadView()
                        viewBinding.loadingLayout.visibility = View.VISIBLE
                        viewBinding.refreshLayout.finishRefresh()
                        viewBinding.refreshLayout.finishLoadMore()
                        val result = resource.data
                        // Any retCode other than "0", including missing data, counts as a failure.
                        // Only a failed first load replaces the screen with the error view and
                        // disables refresh and load-more.
                        if (result?.retCode != "0") {
                            if (mPageNo == 1 && !isRefresh) {
                                showErrView(resource.message)
                                viewBinding.refreshLayout.setEnableLoadMore(false)
                                viewBinding.refreshLayout.setEnableRefresh(false)
                                viewBinding.loadingLayout.visibility = View.GONE
                            }
                            return@observe
                        }

                        val response = result?.apiData
                        // Load-more appends the new items. Each item is tagged with the current
                        // category before it is added.
                        if (isLoadMore) {
                            if (response != null && !response?.list.isNullOrEmpty()) {
                                for (i in response!!.list) {
                                    i.type = type
                                }
                                mVehicleNoticeAdapter.addData(response?.list)
                            }
                        } else {
                            // A refresh or first load replaces the whole list.
                            if (response != null && !response?.list.isNullOrEmpty()) {
                                viewBinding.loadingLayout.showContent()
                                for (i in response!!.list) {
                                    i.type = type
                                }
                                mVehicleNoticeAdapter.setNewData(response?.list)
                            } else {
                                // An empty first page shows the empty state and stops load-more,
                                // so an empty list does not keep requesting more pages.
                                viewBinding.loadingLayout.showEmpty()
                                viewBinding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                        // A page shorter than 20 items, or an empty or missing one, is the last one
                        if (response == null || response.list.isNullOrEmpty() || response.list.size < 20) {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            // A full page advances the page. For
                            // example, 20 items on page 1 give mPageNo 2, while 7 items end
                            // loading and leave mPageNo at 1.
                            mPageNo++
                        }

                    }

                    // Errors follow the same rule as a failed retCode: only the first page shows
                    // the error view, and any request still finishes the refresh spinners.
                    Status.ERROR -> {
                        if (mPageNo == 1 && !isRefresh) {
                            showErrView(resource.message)
                            viewBinding.refreshLayout.setEnableLoadMore(false)
                            viewBinding.refreshLayout.setEnableRefresh(false)
                            viewBinding.loadingLayout.visibility = View.GONE
                        }
                        viewBinding.refreshLayout.finishRefresh()
                        viewBinding.refreshLayout.finishLoadMore()
                    }
                }
            }
    }


    /**
     * Reports a message as wrong, showing a loading indicator while the request runs. A success
     * toast appears only when retCode is "0"; other codes and errors just hide the indicator.
     */
    fun reportMessageWrong(id: String) {
        mVehicleViewModel.reportMessageWrong(id)
            .observe(this) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        resource.data?.let {
                            when (it.retCode) {
                                "0" -> {
                                    toast(getString(R.string.successfully_reported))
                                }

                            }
                        }
                    }

                    Status.ERROR -> {
                        hideLoading()
                    }
                }
            }
    }


    private fun makeMessage() {
        // The read request always carries exactly one category, the current type.
        val typeList: ArrayList<String> = arrayListOf()
        typeList.add(type)
        val req: ClearMsgReq = ClearMsgReq()
        req.setTypeList(typeList)
        mVehicleViewModel.markRead(req)
            .observe(this) { resource ->
                when (resource.status) {
                    Status.LOADING,
                    Status.ERROR,
                    -> {
                    }

                    Status.SUCCESS -> {
                        resource.data?.let {
                            when (it.retCode) {
                                "0" -> {
                                    // MakeReadTabEvent is posted only after the server returns
                                    // "0", and it carries this category so subscribers can tell
                                    // which tab was read.
                                    EventBus.getDefault()
                                        .post(MakeReadTabEvent(type))
                                }

                                else -> {
                                }
                            }
                        }
                    }

                }
            }
    }


    /**
     * Runs on the main thread, so the adapter and views can be updated directly. Only an event
     * whose type matches this fragment's category clears the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: ClearMsgEvent) {
        if (type == e.type) {
            viewBinding.loadingLayout.showEmpty()
            // The adapter's backing list is cleared in place, and notifyDataSetChanged redraws the
            // cleared list.
            mVehicleNoticeAdapter?.getData()?.clear()
            mVehicleNoticeAdapter?.notifyDataSetChanged()
        }
    }

    private fun deleteVehicleMsg(id: String) {
        // The item is removed from the adapter by id only after the server returns "0". Other
        // codes and errors leave the list unchanged.
        mVehicleViewModel.deleteVehicleMsg(id).observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    showLoading()
                }

                Status.ERROR -> {
                    hideLoading()
                }

                Status.SUCCESS -> {
                    hideLoading()
                    resource.data?.let {
                        when (it.retCode) {
                            "0" -> {
                                toast(getString(R.string.deleteSuccess))
                                mVehicleNoticeAdapter.deleteItem(id)
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Returns how many messages are currently loaded in the adapter, or 0 when its data list is
     * null.
     */
    fun getMessageCount(): Int {
       return mVehicleNoticeAdapter?.getData()?.size ?: 0
    }
}
