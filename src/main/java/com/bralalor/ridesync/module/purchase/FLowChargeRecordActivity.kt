/*
 * Shows a paged list of one vehicle's charge records and lets the user ask for a refund on an
 * eligible record. The vin comes in as an intent extra set by start. The activity registers itself
 * as the loader's RefreshListener. sendRequest takes a page index, starting at 1, and reports each
 * VehicleViewModel result back through the loader's onSuccess or onError. The adapter picks a
 * refund label from each record's state, and a tap on that label opens a confirm dialog for state
 * 1 or an info dialog for state 4. A successful refund calls autoRefresh, so the list reloads with
 * the updated states.
 */
package com.bralalor.ridesync.module.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.TimeUtils
import com.calnevio.lib.util.recycler.PageSizeUtils
import com.calnevio.lib.util.recycler.SmartRefreshSetting
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.DividerItemDecoration
import com.calnevio.lib.widget.dialog.CusDialog
import com.calnevio.lib.widget.dialog.showTitleDialog
import com.calnevio.lib.widget.dialog.showTitleDialog22
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityFlowChargeRecordBinding
import com.bralalor.ridesync.entity.req.RefundReq
import com.bralalor.ridesync.entity.resp.SimChargeRecordRsp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FLowChargeRecordActivity : BaseTitleBarActivity(), PageSizeUtils.RefreshListener<SimChargeRecordRsp> {
    companion object {
        /**
         * The "vin" extra key must match the key that onCreate reads, or vin stays null and no
         * records load.
         */
        fun start(context: Context, vin: String) {
            val intent = Intent(context, FLowChargeRecordActivity::class.java)
            intent.putExtra("vin", vin)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the most recent refund confirmation dialog and is replaced on each eligible tap.
     */
    var customDialog: CusDialog? = null

    /**
     * The item is nullable, so every field is read with a safe call, and a missing rechargeTime is
     * formatted as 0L rather than skipped.
     */
    private val mAdapter = object : BaseQuickAdapter<SimChargeRecordRsp, BaseViewHolder>(R.layout.item_flow_charge_record) {
        override fun convert(holder: BaseViewHolder, item: SimChargeRecordRsp?) {
            val textView = holder.getView<TextView>(R.id.tv_refundState)
            holder.setText(R.id.title, getString(R.string.pay_order_num, item?.id))
            holder.setText(R.id.content, item?.content)
            holder.setText(R.id.unit, item?.moneySymbol)
            holder.setText(R.id.value, item?.amount)
            holder.setText(
                R.id.time,
                getString(
                    R.string.pay_order_time,
                    TimeUtils.getFormatTime(item?.rechargeTime ?: 0L, "yyyy.MM.dd HH:mm:ss")
                )
            )
            // Makes the label a child-click target so the handler in initListener receives the
            // tap; that handler then decides by state whether anything happens.
            holder.addOnClickListener(R.id.tv_refundState)
            // Refund label by order state; a refund can only be requested for state 1 when refundDisplay is 1
            when (item?.state) {
                0 -> {
                    textView.visibility = View.GONE
                }
                1 -> {
                    if (item?.refundDisplay == 1) {
                        textView.visibility = View.VISIBLE
                        textView.text = getString(R.string.request_a_refund)
                        textView.setBackgroundResource(R.drawable.bg_service_blue)
                        textView.setTextColor(getColor(R.color.serviceBlue))
                    } else {
                        textView.visibility = View.GONE
                    }
                }
                2 -> {
                    textView.visibility = View.VISIBLE
                    textView.text = getString(R.string.refunding)
                    // States 2 and 3 drop the button background and use grey text because the
                    // click handler does nothing for them.
                    textView.background = null
                    textView.setTextColor(getColor(R.color.ff999999))
                }
                3 -> {
                    textView.visibility = View.VISIBLE
                    textView.text = getString(R.string.refunded)
                    textView.background = null
                    textView.setTextColor(getColor(R.color.ff999999))
                }
                4 -> {
                    textView.visibility = View.VISIBLE
                    textView.text = getString(R.string.refund_failed)
                    textView.setBackgroundResource(R.drawable.bg_service_red)
                    textView.setTextColor(getColor(R.color.serviceRed))
                }
            }

        }
    }
    private val viewBinding: ActivityFlowChargeRecordBinding by lazy {
        ActivityFlowChargeRecordBinding.inflate(layoutInflater)
    }
    /**
     * While this is null, sendRequest sends nothing, so the list never fills.
     */
    private var vin: String? = null
    var loader: PageSizeUtils<SimChargeRecordRsp>? = null
    private val simChargeViewModel: VehicleViewModel by lazy {
        ViewModelProvider(this).get(VehicleViewModel::class.java)
    }
    override fun getLayout(): View = viewBinding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.pay_record))
        vin = intent.getStringExtra("vin")
        // The activity is passed as the listener, and start_page = 1 makes the first requested
        // page index 1 rather than 0.
        loader = PageSizeUtils(viewBinding.recyclerView.recycler, viewBinding.recyclerView.smart, this).apply {
            start_page = 1
        }
        // The layout manager and adapter are attached before autoRefresh so that the first results
        // have somewhere to render.
        viewBinding.recyclerView.recycler.layoutManager = LinearLayoutManager(mContext)
        viewBinding.recyclerView.recycler.adapter = mAdapter
        loader?.autoRefresh()
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initListener() {
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val record = adapter.getItem(position) as SimChargeRecordRsp
            when (view.id) {
                R.id.tv_refundState -> {
                    when (record.state) {
                        1 -> {
                            if (record.refundDisplay == 1) {
                                // Clears the old reference first, so a failed showTitleDialog call
                                // cannot leave the previous dialog to be shown again.
                                customDialog = null
                                customDialog = this.showTitleDialog(
                                    getString(R.string.request_a_refund),
                                    getString(R.string.refund_des),
                                    getString(R.string.submit),
                                    getString(R.string.cancel_cf),
                                    true
                                ) { index ->
                                    // 0 is the submit button
                                    if (index == 0) {
                                        // Logs a tracking event as soon as the user submits,
                                        // before the refund result is known.
                                        TrackEventUtils.getInstance().onEvent(10200)
                                        // Each submit adds a new observer bound to this activity's
                                        // lifecycle, which drives the loading indicator for that
                                        // one request.
                                        simChargeViewModel.refund(RefundReq(record.id)).observe(this) {
                                            when (it.status) {
                                                Status.LOADING -> {
                                                    showLoading()
                                                }
                                                Status.ERROR -> {
                                                    hideLoading()
                                                    it.message?.toast()
                                                }
                                                Status.SUCCESS -> {
                                                    hideLoading()
                                                    // Reloads from the first page so the record shows
                                                    // its new refund state, then shows the server's
                                                    // message if it sent one.
                                                    loader?.autoRefresh()
                                                    it.data?.msg?.toast()
                                                }
                                            }
                                        }
                                    }
                                }
                                customDialog?.show()
                            }
                        }
                        4 -> {
                            // A failed refund only shows an explanation with a single confirm
                            // button, and its callback is empty.
                            this.showTitleDialog22(
                                getString(R.string.refund_failed),
                                getString(R.string.refund_failed_des),
                                getString(R.string.sure),
                                true
                            ) {
                            }
                        }
                    }

                }
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<SimChargeRecordRsp, BaseViewHolder> {
        return mAdapter
    }

    override fun sendRequest(index: Int) {
        // Each page index gets its own LiveData observer, and the result is forwarded to the
        // loader, which owns the paging and refresh state.
        vin?.let { it ->
            simChargeViewModel.simRecordList(it, index).observe(this) {
                when (it.status) {
                    Status.LOADING -> {
                    }
                    Status.ERROR -> {
                        // Wraps the response message in an Exception, which may carry a null
                        // message.
                        loader?.onError(Exception(it.message))
                    }
                    Status.SUCCESS -> {
                        // Passes apiData to the loader even when it is null; how null or empty
                        // pages are handled is left to PageSizeUtils.
                        loader?.onSuccess(it.data?.apiData)
                    }
                }
            }
        }
    }

    /**
     * A failed load clears the list and shows the same "no record" view as an empty result,
     * whatever the refresh flag is.
     */
    override fun error(apiException: Throwable?, refresh: Boolean) {
        mAdapter.setNewData(ArrayList<SimChargeRecordRsp>())
        mAdapter.emptyView = SmartRefreshSetting.replaceView(this, getString(R.string.no_record), R.drawable.ic_empty_message)
    }

    /**
     * Runs the base handling first, then replaces the data with an empty list and the same empty
     * view that error uses.
     */
    override fun noData() {
        super.noData()
        mAdapter.setNewData(ArrayList<SimChargeRecordRsp>())
        mAdapter.emptyView = SmartRefreshSetting.replaceView(this, getString(R.string.no_record), R.drawable.ic_empty_message)
    }

    /**
     * Puts a 10dp divider between record items, converted to pixels for the current screen
     * density.
     */
    override fun itemDecoration(): RecyclerView.ItemDecoration? {
        return DividerItemDecoration(SizeUtils.dp2px(10f), true)
    }
}
