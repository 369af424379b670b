/*
 * Shows a paged list of the user's map purchase orders and lets the user request a refund on
 * eligible rows. onCreate builds a PageSizeUtils loader over the recycler and refresh views and
 * starts a load. The activity serves as that loader's RefreshListener: sendRequest fetches a page
 * and reports the result back through onSuccess or onError, and error and noData fill in the empty
 * state. Tapping a row's state label runs a refund preview, and handleRefund then shows either a
 * refusal dialog or a confirmation. Confirming submits the refund, reloads the list and posts
 * MapOrderRefundEvent on EventBus.
 */
package com.bralalor.ridesync.module.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.TimeUtils
import com.calnevio.lib.util.recycler.PageSizeUtils
import com.calnevio.lib.util.recycler.SmartRefreshSetting
import com.calnevio.lib.util.toastError
import com.calnevio.lib.util.toastSuccess
import com.calnevio.lib.widget.DividerItemDecoration
import com.calnevio.lib.widget.dialog.showTitleDialog
import com.calnevio.lib.widget.dialog.showTitleDialog22
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityMapOrderRecordBinding
import com.bralalor.ridesync.entity.resp.MapOrderRecordBean
import com.bralalor.ridesync.entity.resp.MapOrderRefundPreviewRsp
import com.bralalor.ridesync.event.MapOrderRefundEvent
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus

class MapOrderRecordActivity : BaseTitleBarActivity(), PageSizeUtils.RefreshListener<MapOrderRecordBean> {

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so every request
     * below shares one VehicleViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[VehicleViewModel::class.java]
    }

    companion object {
        /**
         * Opens the screen without extras, because the list is loaded entirely from the view
         * model.
         */
        fun start(context: Context) {
            val intent = Intent(context, MapOrderRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until onCreate assigns it, so every use goes through a safe call.
     */
    private var loader: PageSizeUtils<MapOrderRecordBean>? = null

    private val mAdapter by lazy {
        object : BaseQuickAdapter<MapOrderRecordBean, BaseViewHolder>(R.layout.item_map_order_record) {
            /**
             * The item can be null, so missing fields are passed to the views as null text. A
             * missing createDate falls back to 0L and is formatted as that instant. The state
             * label is chosen by priority: refundAllowed wins over payState, so a row with
             * refundAllowed true and payState "refund_failed" still reads as a refund request.
             */
            override fun convert(holder: BaseViewHolder, item: MapOrderRecordBean?) {
                holder
                    .setText(R.id.title, item?.title)
                    .setText(R.id.order_no, getString(R.string.pay_order_num, item?.id))
                    .setText(R.id.unit, item?.symbol)
                    .setText(R.id.value, item?.payAmount)
                    .setText(
                        R.id.tv_create_time,
                        getString(
                            R.string.pay_order_time,
                            TimeUtils.getFormatTime(item?.createDate ?: 0L, "yyyy.MM.dd HH:mm:ss")
                        )
                    )
                // The click listener goes on the state label of every row, and initListener
                // decides whether a tap does anything.
                holder.addOnClickListener(R.id.tv_state)
                if (item?.refundAllowed == true) {
                    holder.setText(R.id.tv_state, getString(R.string.request_a_refund))
                    holder.setTextColor(R.id.tv_state, getColor(R.color.ff357b8c))
                } else if (item?.payState == "pay_success") {
                    holder.setText(R.id.tv_state, getString(R.string.pay_success))
                    holder.setTextColor(R.id.tv_state, getColor(R.color.ff666666))
                } else if (item?.payState == "refund_failed") {
                    // Here item is smart-cast to non-null, because the safe-call comparison with
                    // "refund_failed" can only be true when item exists.
                    holder.setText(R.id.tv_state, item.payStateMessage)
                    holder.setTextColor(R.id.tv_state, getColor(R.color.ff357b8c))
                } else {
                    holder.setText(R.id.tv_state, item?.payStateMessage)
                    holder.setTextColor(R.id.tv_state, getColor(R.color.ff666666))
                }
            }

        }
    }

    /**
     * Inflated lazily on first access, which happens when the base class asks for getLayout.
     */
    private val viewBinding: ActivityMapOrderRecordBinding by lazy {
        ActivityMapOrderRecordBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.purchase_record))
        // The loader takes the recycler, the refresh layout and this activity as its listener, and
        // its first page index is set to 1.
        PageSizeUtils(
            viewBinding.recy.recycler,
            viewBinding.recy.smart,
            this
        ).apply {
            this.start_page = 1
        }.also {
            loader = it
        }

        viewBinding.recy.recycler.layoutManager = LinearLayoutManager(mContext)
        viewBinding.recy.recycler.adapter = mAdapter

        // Starts the first load only after the layout manager and adapter are attached.
        loader?.autoRefresh()
    }

    override fun initListener() {
        // Only the state label is handled. A refundable row starts a preview, but only if its id
        // is non-null. A "refund_failed" row shows an explanatory dialog, and any other row
        // ignores the tap.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MapOrderRecordBean
            when (view?.id) {
                R.id.tv_state -> {
                    if (bean.refundAllowed) {
                        bean.id?.let { refundPreview(it) }
                    } else if (bean.payState == "refund_failed") {
                        showTitleDialog22(
                            this,
                            getString(R.string.refund_failed),
                            getString(R.string.map_order_refund_fail_tip),
                            getString(R.string.sure),
                            true
                        )

                    }

                }

                else -> {}
            }
        }
    }

    private fun refundPreview(orderId: String) {
        // Records a tracking event before the preview request is sent.
        TrackEventUtils.getInstance().onEvent(10948)
        // Each call observes a new LiveData tied to this activity's lifecycle. A retCode of "0"
        // passes apiData on to handleRefund, and a null apiData shows nothing. Any other retCode
        // shows the server's msg in a failure dialog.
        viewModel.mapOrderRefundPreview(orderId).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }

                Status.ERROR -> {
                    hideLoading()
                    it.message?.let { it1 -> toastError(it1) }
                }

                Status.SUCCESS -> {
                    hideLoading()
                    if (it.data?.retCode == "0") {
                        it.data?.apiData?.let {
                            handleRefund(orderId, it)
                        }

                    } else {
                        showTitleDialog22(
                            this,
                            getString(R.string.refund_failed),
                            it.data?.msg,
                            getString(R.string.sure),
                            true
                        )
                    }
                }
            }
        }
    }

    private fun handleRefund(orderId: String, rep: MapOrderRefundPreviewRsp) {
        // The && binds tighter than ||, so this reads as (timeUnit 2 with subtractTime 0) or
        // timeUnit 1. For example, timeUnit 1 with subtractTime 5 is refused, and so is timeUnit 2
        // with subtractTime 0, while timeUnit 2 with subtractTime 3 goes on to the month tip.
        if (rep.timeUnit == 2 && rep.subtractTime == 0 || rep.timeUnit == 1) {
            showTitleDialog22(
                this,
                getString(R.string.refund_failed),
                getString(R.string.map_order_refund_fail_tip),
                getString(R.string.sure),
                true
            )
        } else {
            // This generic text stays in place for timeUnit 3 with subtractTime 0, for a negative
            // subtractTime, and for any other unit value.
            var tip = getString(R.string.refund_des)
            if (rep.timeUnit == 3 && rep.subtractTime > 0) {
                // subtractTime fills the format string's placeholder, so a value of 2 yields the
                // year tip for 2.
                tip = String.format(getString(R.string.format_map_order_refund_year_tip), rep.subtractTime)
            } else if (rep.timeUnit == 2 && rep.subtractTime > 0) {
                tip = String.format(getString(R.string.format_map_order_refund_month_tip), rep.subtractTime)
            }
            showTitleDialog(
                this,
                getString(R.string.request_a_refund),
                tip,
                getString(R.string.submit), getString(R.string.cancel_cf), true
            ) {
                // 0 is the submit button
                if (it == 0) {
                    // On retCode "0" the list is reloaded so the row's state label updates, other
                    // subscribers are told through the event, and the server message is toasted.
                    // Otherwise the message is shown as an error.
                    viewModel.mapOrderRefund(orderId).observe(this) {
                        when (it.status) {
                            Status.LOADING -> {
                                showLoading()
                            }

                            Status.ERROR -> {
                                hideLoading()
                                it.message?.let { it1 -> toastError(it1) }
                            }

                            Status.SUCCESS -> {
                                hideLoading()
                                if (it.data?.retCode == "0") {
                                    loader?.autoRefresh()
                                    EventBus.getDefault().post(MapOrderRefundEvent())
                                    it.data?.msg?.let { it1 -> toastSuccess(it1) }
                                } else {
                                    it.data?.msg?.let { it1 -> toastError(it1) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * index is the page number the loader asks for, counting from 1. LOADING is ignored here,
     * unlike the refund calls, which show a loading indicator.
     */
    override fun sendRequest(index: Int) {
        viewModel.mapOrderRecordList(index).observe(this, Observer {
            when (it.status) {
                Status.LOADING -> {
                }

                Status.ERROR -> {
                    // The message can be null, in which case the exception carries no text.
                    loader?.onError(Exception(it.message))
                }

                Status.SUCCESS -> {
                    // The list can be null when the response or apiData is missing, and the loader
                    // receives it as is.
                    loader?.onSuccess(it.data?.apiData?.list)
                }
            }
        })
    }

    override fun getAdapter(): BaseQuickAdapter<MapOrderRecordBean, BaseViewHolder> {
        return mAdapter
    }

    /**
     * Clears the rows and shows the same empty view as noData, so a failed load looks the same as
     * having no records. The exception and the refresh flag are not used.
     */
    override fun error(apiException: Throwable?, refresh: Boolean) {
        mAdapter.setNewData(arrayListOf())
        mAdapter.emptyView = SmartRefreshSetting.replaceView(
            this, getString(R.string.no_record),
            R.drawable.ic_empty_message
        )
    }

    override fun noData() {
        // The base behaviour runs first, and then the adapter is given an empty list and the "no
        // record" empty view.
        super.noData()
        mAdapter.setNewData(ArrayList<MapOrderRecordBean>())
        mAdapter.emptyView = SmartRefreshSetting.replaceView(
            this, getString(R.string.no_record),
            R.drawable.ic_empty_message
        )
    }

    override fun itemDecoration(): RecyclerView.ItemDecoration? {
        // Adds a divider 10dp tall, converted to pixels for the current screen density.
        return DividerItemDecoration(SizeUtils.dp2px(10F), true)
    }


}
