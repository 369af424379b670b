/*
 * Lets the user buy either SIM data time or the map function for a vehicle, chosen by the from
 * extra. onCreate wires the shared layout, then loads plans and status through VehicleViewModel
 * LiveData. The render methods fill the grid adapter, the remaining-time row and the pay-method
 * rows, and attach the submit handler. Submitting creates an order whose reply carries either a
 * Stripe client secret, shown in PaymentSheet, or a PayPal approval URL, opened in WebActivity.
 * PayPal results return as a PayPalResultEvent and are confirmed or captured before the current
 * flow is reloaded. selectSimIndex, payType and moneySymbol are the state shared by these steps
 * and the adapters.
 */
package com.bralalor.ridesync.module.purchase

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.TAG
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.WebUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.showViewFix
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityPayBinding
import com.bralalor.ridesync.entity.req.CapturePay
import com.bralalor.ridesync.entity.req.MapPayReq
import com.bralalor.ridesync.entity.req.PayReq
import com.bralalor.ridesync.entity.resp.MapBuyInfoRsp
import com.bralalor.ridesync.entity.resp.PayType
import com.bralalor.ridesync.entity.resp.SimRsp
import com.bralalor.ridesync.event.MapOrderRefundEvent
import com.bralalor.ridesync.event.PayPalResultEvent
import com.bralalor.ridesync.event.SimRemainingDaysEvent
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.teamride.bean.MapOrderConfirmReq
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date

class SimPayActivity : BaseTitleBarActivity() {
    /**
     * Both starters pass vin and vehicleId. Only the second sets from, so the first always opens
     * the SIM flow, because onCreate reads a missing from as 0.
     */
    companion object {
        fun start(context: Context, vin: String?, vehicleId: String?) {
            val intent = Intent(context, SimPayActivity::class.java)
            intent.putExtra("vin", vin)
            intent.putExtra("vehicleId", vehicleId)
            context.startActivity(intent)
        }

        fun start(context: Context, vin: String?, vehicleId: String?, from: Int) {
            val intent = Intent(context, SimPayActivity::class.java)
            intent.putExtra("vin", vin)
            intent.putExtra("vehicleId", vehicleId)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    private var vin: String? = null
    private var vehicleId: String? = null
    /**
     * Any value other than 1, including the default 0, selects the SIM flow.
     */
    private var from = 0//1=地图购买
    /**
     * Currency symbol from the last loaded response. Both adapters read it while binding, so the
     * render methods set it before handing data to an adapter.
     */
    var moneySymbol: String? = null
    private var paymentSheet: PaymentSheet? = null
    var subscribe: Disposable? = null
    /**
     * Built directly by the application factory on first use rather than through a
     * ViewModelProvider tied to this activity, so each activity instance creates its own view
     * model.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)

    }
    /**
     * Grid position of the chosen plan, shared with both adapters. The SIM flow starts at position
     * 2, the third cell. renderMapService replaces it with the first unit-3 plan or with -1.
     */
    var selectSimIndex = 2
    private val mSimAdapter = SimAdapter(this, R.layout.item_sim_charge_flow_setting)
    private val mMapBuyAdapter = MapBuyAdapter(this, R.layout.item_sim_charge_flow_setting)
    /**
     * Either "Stripe" or "Paypal". It decides which order call and which reply field the submit
     * handlers use, and which row renderSelectPayType marks.
     */
    private var payType = "Stripe"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vin = intent.getStringExtra("vin")
        vehicleId = intent.getStringExtra("vehicleId")
        from = intent.getIntExtra("from", 0)
        setRightImage(R.drawable.ic_svg_pay_record)
        viewBinding.vehicleSimValue.tvLabel.textFix(getString(R.string.remaining_usage_time))
        viewBinding.payStripe.payLogo.setImageResource(R.drawable.ic_stripe)
        viewBinding.payStripe.payName.text = getString(R.string.stripe_name)
        viewBinding.payPaypal.payLogo.setImageResource(R.drawable.ic_paypal)
        viewBinding.payPaypal.payName.text = getString(R.string.paypal_name)
        // Created in onCreate because PaymentSheet registers for an activity result, which has to
        // happen before the activity is started.
        paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)
        webSetting(viewBinding.webView)
        viewBinding.simChargeSelectRecycler.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
        // Splits a gutter of space pixels between neighbours in the three-column grid. The left
        // column gives half on its right, the middle column half on both sides, and the right
        // column half on its left, so the outer edges get none. With space 20 each gap is 10 + 10
        // = 20. An odd value such as 21 loses a pixel to integer division, giving 10 + 10.
        viewBinding.simChargeSelectRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                val space = mContext.resources.getDimension(R.dimen.dp_10).toInt()
                when (itemPosition % 3) {
                    0 -> outRect.set(0, 0, space / 2, 0)
                    1 -> outRect.set(space / 2, 0, space / 2, 0)
                    2 -> outRect.set(space / 2, 0, 0, 0)
                }
            }
        })
        // The map flow hides the SIM status row and uses the map adapter. The SIM flow shows the
        // status row and starts two independent loads: plans and status from loadVehicleSim, and
        // the intro page from loadSimService.
        if (from == 1) {
            setMainTitle(getString(R.string.map_function))
            viewBinding.vehicleSim.root.visibility = View.GONE
            viewBinding.vehicleSimLine.visibility = View.GONE
            viewBinding.simChargeSelectRecycler.adapter = mMapBuyAdapter
            loadMapBuyInfo()
        } else {
            setMainTitle(getString(R.string.pay_title))
            viewBinding.vehicleSim.root.visibility = View.VISIBLE
            viewBinding.vehicleSimLine.visibility = View.VISIBLE
            viewBinding.vehicleSim.tvLabel.textFix(getString(R.string.sim_staus))
            viewBinding.simChargeSelectRecycler.adapter = mSimAdapter
            loadVehicleSim()
            loadSimService()
        }
    }

    private fun webSetting(vewView: WebView) {
        WebUtils.webSetting(vewView)
    }

    private fun loadVehicleSim() {
        // Nothing loads when no vin was passed, so the SIM grid and status stay hidden.
        vin?.run {
            // Each call adds a new observer to the LiveData returned by simList. LOADING shows the
            // loading dialog, and both ERROR and SUCCESS dismiss it.
            mVehicleViewModel.simList(this).observe(this@SimPayActivity) {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.ERROR -> {
                        hideDialog()
                    }
                    Status.SUCCESS -> {
                        hideDialog()
                        val rsp = it?.data?.apiData
                        renderSim(rsp)
                        // Broadcasts the remaining days as text. When the response is null,
                        // toString on the null value posts the string "null".
                        val event = SimRemainingDaysEvent()
                        event.simRemainingDays = rsp?.simRemainingDays.toString()
                        EventBus.getDefault().post(event)
                    }
                }
            }
        }
    }

    private fun loadMapBuyInfo() {
        mVehicleViewModel.mapBuyInfo().observe(this@SimPayActivity) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR -> {
                    hideDialog()
                }
                Status.SUCCESS -> {
                    hideDialog()
                    val rsp = it?.data?.apiData
                    // The intro page and the plan grid are filled independently, each only when
                    // its part of the response is present.
                    rsp?.mapServiceIntroduceUrl?.run {
                        viewBinding.webView.loadUrl(this)
                    }
                    rsp?.let {
                        renderMapService(it)
                    }
                }
            }
        }
    }

    override fun onRightImgClick() {
        // Opens the order record for the map flow, or the charge record for the SIM flow, which
        // needs a vin.
        if (from == 1) {
            TrackEventUtils.getInstance().onEvent(10945)
            MapOrderRecordActivity.start(mContext)
        } else {
            TrackEventUtils.getInstance().onEvent(10199)
            vin?.run {
                FLowChargeRecordActivity.start(mContext, this)
            }
        }
    }

    private fun loadSimService() {
        // Shows no loading dialog. Only a successful reply is acted on, and it just loads the SIM
        // intro page into the web view.
        mVehicleViewModel.simService().observe(this@SimPayActivity) {
            when (it.status) {
                Status.LOADING -> {
                }
                Status.ERROR -> {
                }
                Status.SUCCESS -> {
                    val rsp = it?.data?.apiData
                    rsp?.simServiceIntroduceUrl?.run {
                        viewBinding.webView.loadUrl(this)
                    }
                }
            }
        }
    }

    private fun renderSim(apiData: SimRsp?) {
        // Set before setNewData so the adapter binds its rows with the current symbol.
        moneySymbol = apiData?.moneySymbol
        viewBinding.simParent.showViewFix(0)
        viewBinding.submit.showViewFix(0)
        mSimAdapter.setNewData(apiData?.detailList)
        // A null response counts as simExpire 0 and falls to the arrears branch. Otherwise the
        // remaining-days text turns #FF3D3D at 3 or fewer: 3 days shows #FF3D3D, while 4 keeps
        // #101010.
        if ((apiData?.simExpire ?: 0) > 0) {
            viewBinding.vehicleSim?.tvValue?.text = getString(R.string.normal)
            viewBinding.vehicleSim?.tvValue?.setTextColor(Color.parseColor("#101010"))
            try {
                viewBinding.vehicleSimValue?.tvValue?.text = getString(R.string.vehicle_sim_surplus_day, (apiData?.simRemainingDays ?: 0).toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewBinding.vehicleSimValue?.tvValue?.setTextColor(Color.parseColor("#101010"))
            if ((apiData?.simRemainingDays ?: 0) <= 3) {
                viewBinding.vehicleSimValue?.tvValue?.setTextColor(Color.parseColor("#FF3D3D"))
            }
        } else {
            viewBinding.vehicleSim?.tvValue?.text = getString(R.string.sim_arrearage)
            viewBinding.vehicleSim?.tvValue?.setTextColor(Color.parseColor("#FF3D3D"))
            viewBinding.vehicleSimValue?.tvValue?.text = getString(R.string.expired)
            viewBinding.vehicleSimValue?.tvValue?.setTextColor(Color.parseColor("#FF3D3D"))
        }
        renderPayTypeSim(apiData)
        // Each render attaches the handler again, with this response captured in the closure, so
        // the request uses the latest country and currency.
        viewBinding.submit.setClick {
            TrackEventUtils.getInstance().onEvent(10197)
            // Guards the index against the list size. With the default 2 and only two plans,
            // tapping submit does nothing.
            if (mSimAdapter.data.size > selectSimIndex) {
                val item = mSimAdapter.getItem(selectSimIndex)
                val req = PayReq()
                req.setAmount(item?.amount)
                // Nullable fields go through toString, so a missing value is sent as the text
                // "null" rather than left out.
                req.setAvailableTime(item?.availableTime.toString())
                req.setCountry(apiData?.country)
                req.setMoneyIso(apiData?.moneyIso.toString())
                req.setMoneySymbol(apiData?.moneySymbol.toString())
                req.setTimeUnit(item?.timeUnit.toString())
                req.setVehicleId(vehicleId)
                req.setVin(vin)
                // Formatted with the device's default locale and time zone.
                req.setPayTime(SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Date()))
                if (payType == "Stripe") {
                    mVehicleViewModel.payStripe(req).observe(this@SimPayActivity) {
                        when (it.status) {
                            Status.LOADING -> {
                                showLoading()
                            }
                            Status.ERROR -> {
                                hideDialog()
                            }
                            Status.SUCCESS -> {
                                hideDialog()
                                // A success without a client secret, or without an approve URL in
                                // the PayPal branch below, does nothing further.
                                it?.data?.apiData?.clientSecret?.run {
                                    invokePay(this, "Stripe")
                                }
                            }
                        }
                    }
                } else if (payType == "Paypal") {
                    mVehicleViewModel.payPal(req).observe(this@SimPayActivity) {
                        when (it.status) {
                            Status.LOADING -> {
                                showLoading()
                            }
                            Status.ERROR -> {
                                hideDialog()
                            }
                            Status.SUCCESS -> {
                                hideDialog()
                                it?.data?.apiData?.approve?.run {
                                    invokePay(this, "Paypal")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun renderMapService(apiData: MapBuyInfoRsp) {
        moneySymbol = apiData.moneySymbol
        viewBinding.simParent.showViewFix(0)
        viewBinding.submit?.showViewFix(0)
        // Selects the first plan whose unit is 3. If there is none, the index becomes -1 and no
        // cell is highlighted. A null list leaves both the index and the grid untouched.
        apiData.mapPaySetDetailList?.run {
            var selectIndex = -1
            for (i in 0 until size) {
                if (get(i).mapPaySetDetailTimeUnit == 3) {
                    selectIndex = i
                    break
                }
            }
            selectSimIndex = selectIndex
            mMapBuyAdapter.setNewData(this)
        }
        if (apiData.remainingDays > 0) {
            try {
                // Exactly one day uses the vehicle_sim_surplus_day format, and larger counts use
                // format_days. Zero or a negative count shows expired instead.
                if (apiData.remainingDays == 1) {
                    viewBinding.vehicleSimValue?.tvValue?.text = getString(R.string.vehicle_sim_surplus_day, apiData.remainingDays)
                } else {
                    viewBinding.vehicleSimValue?.tvValue?.text = getString(R.string.format_days, apiData.remainingDays)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // At 3 or fewer remaining days the text is drawn in #FF3D3D, otherwise in #101010.
            if (apiData.remainingDays <= 3) {
                viewBinding.vehicleSimValue?.tvValue?.setTextColor(Color.parseColor("#FF3D3D"))
            } else {
                viewBinding.vehicleSimValue?.tvValue?.setTextColor(Color.parseColor("#101010"))
            }
        } else {
            viewBinding.vehicleSimValue?.tvValue?.text = getString(R.string.expired)
            viewBinding.vehicleSimValue?.tvValue?.setTextColor(Color.parseColor("#FF3D3D"))
        }
        renderPayTypeMap(apiData)
        viewBinding.submit.setClick {
            TrackEventUtils.getInstance().onEvent(10946)
            if (mMapBuyAdapter.data.size > selectSimIndex) {
                val item = mMapBuyAdapter.getItem(selectSimIndex)
                val req = MapPayReq()
                // A missing amount is sent as 0. The order carries the pay method, so the reply
                // holds the matching payment handle.
                req.setAmount(item?.mapPaySetDetailAmount ?: 0)
                req.setMapPaySetDetailId(item?.mapPaySetDetailId)
                req.setCountryId(apiData.country)
                req.setPayType(payType)
                mVehicleViewModel.mapOrder(req).observe(this@SimPayActivity) { res ->
                    when (res.status) {
                        Status.LOADING -> {
                            showLoading()
                        }
                        Status.ERROR -> {
                            hideDialog()
                        }
                        Status.SUCCESS -> {
                            hideDialog()
                            // The reply field used depends on payType when the reply arrives:
                            // clientSecret for Stripe, approve for PayPal.
                            if (payType == "Stripe") {
                                res?.data?.apiData?.clientSecret?.run {
                                    invokePay(this, payType)
                                }
                            } else if (payType == "Paypal") {
                                res?.data?.apiData?.approve?.run {
                                    invokePay(this, payType)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun invokePay(apiData: String, payType: String) {
        // Stripe gets the client secret and shows PaymentSheet, whose outcome reaches
        // onPaymentSheetResult. PayPal opens the approval URL in WebActivity, and its outcome
        // arrives later as a PayPalResultEvent.
        if (payType == "Stripe") {
            val configuration = PaymentSheet.Configuration(
                merchantDisplayName = "Example, Inc."
            )
            paymentSheet?.presentWithPaymentIntent(apiData)
        } else if (payType == "Paypal") {
            WebActivity.start(this, apiData)
        }
    }

    private fun onPaymentSheetResult(paymentResult: PaymentSheetResult) {
        // Completed reloads the current flow's data so that the remaining time and plans reflect
        // the purchase. Canceled only logs. Failed shows a toast and logs the error message.
        when (paymentResult) {
            is PaymentSheetResult.Completed -> {
                toast(getString(R.string.pay_success))
                if (from == 1) {
                    loadMapBuyInfo()
                    TrackEventUtils.getInstance().onEvent(10947)
                } else {
                    loadVehicleSim()
                    TrackEventUtils.getInstance().onEvent(10198)
                }
            }
            is PaymentSheetResult.Canceled -> {
                LogUtils.e(TAG, "Payment canceled!")
            }
            is PaymentSheetResult.Failed -> {
                toast(getString(R.string.pay_failed))
                LogUtils.e("Payment failed:${paymentResult.error.localizedMessage}")
            }
        }
    }

    private fun renderPayTypeSim(apiData: SimRsp?) {
        // firstOrNull with an equality test yields "Stripe" or "Paypal" itself, which is never
        // empty, so each check amounts to a membership test. If Stripe is not listed, payType
        // keeps its previous value.
        if (apiData?.payTypeNameList?.firstOrNull { it == "Stripe" }?.isNotEmpty() == true) {
            viewBinding.payStripe.root.showViewFix(0)
            payType = "Stripe"
        }
        if (apiData?.payTypeNameList?.firstOrNull { it == "Paypal" }?.isNotEmpty() == true) {
            viewBinding.payPaypal.root.showViewFix(0)
        }
        // Called before any tap so that the marks match the current payType as soon as the rows
        // appear.
        renderSelectPayType()
        viewBinding.payStripe.root.setClick {
            payType = "Stripe"
            renderSelectPayType()
        }
        viewBinding.payPaypal.root.setClick {
            payType = "Paypal"
            renderSelectPayType()
        }
    }

    /**
     * PayPal is checked before Stripe, so Stripe ends up selected when both are offered.
     * paypalType and stripeType record which ones were found. Unlike the SIM flow, click handlers
     * are attached only to methods the server lists.
     */
    private fun renderPayTypeMap(apiData: MapBuyInfoRsp?) {
        var paypalType: PayType? = null
        var stripeType: PayType? = null
        apiData?.payTypeList?.firstOrNull { it.payTypeName == "Paypal" }?.let {
            paypalType = it
            viewBinding.payPaypal.root.showViewFix(0)
            viewBinding.payPaypal.root.setClick {
                payType = "Paypal"
                renderSelectPayType()
            }
            payType = "Paypal"
        }
        apiData?.payTypeList?.firstOrNull { it.payTypeName == "Stripe" }?.let {
            stripeType = it
            viewBinding.payStripe.root.showViewFix(0)
            viewBinding.payStripe.root.setClick {
                payType = "Stripe"
                renderSelectPayType()
            }
            payType = "Stripe"
        }
        renderSelectPayType()
        // simDes is hidden unless both methods are listed. It is never made visible here.
        if (paypalType == null || stripeType == null) {
            viewBinding.simDes.visibility = View.GONE
        }
    }

    /**
     * Marks exactly one row from payType and unmarks the other. Any other value leaves both rows
     * as they were.
     */
    private fun renderSelectPayType() {
        if (payType == "Stripe") {
            viewBinding.payStripe.payView?.isSelected = true
            viewBinding.payStripe.paySelectCheck?.setImageResource(R.drawable.ic_svg_pay_selected)
            viewBinding.payPaypal.payView?.isSelected = false
            viewBinding.payPaypal.paySelectCheck?.setImageResource(R.drawable.ic_svg_pay_un_select_little_green)
        } else if (payType == "Paypal") {
            viewBinding.payStripe.payView?.isSelected = false
            viewBinding.payStripe.paySelectCheck?.setImageResource(R.drawable.ic_svg_pay_un_select_little_green)
            viewBinding.payPaypal.payView?.isSelected = true
            viewBinding.payPaypal.paySelectCheck?.setImageResource(R.drawable.ic_svg_pay_selected)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefund(event: MapOrderRefundEvent) {
        if (from == 1) {
            loadMapBuyInfo()
        } else {
            loadVehicleSim()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayPalResultEvent) {
        // The map flow confirms the order with the PayPal token. The SIM flow captures the payment
        // with the token and payer id, sending empty strings for missing values. In both cases
        // only retCode "0" counts as paid. Any other code, or an ERROR status, shows the failure
        // toast.
        if (from == 1) {
            mVehicleViewModel.mapOrderConfirm(MapOrderConfirmReq("Paypal", event.token)).observe(this) { res ->
                when (res.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.ERROR -> {
                        hideDialog()
                        toast(getString(R.string.pay_failed))
                    }
                    Status.SUCCESS -> {
                        hideDialog()
                        if (res?.data?.retCode == "0") {
                            TrackEventUtils.getInstance().onEvent(10947)
                            toast(getString(R.string.pay_success))
                            loadMapBuyInfo()
                        } else {
                            toast(getString(R.string.pay_failed))
                        }
                    }
                }
            }
        } else {
            mVehicleViewModel.capture(CapturePay().apply {
                token = event.token.orEmpty()
                payerID = event.payerID.orEmpty()
            }).observe(this@SimPayActivity) { res ->
                when (res.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.ERROR -> {
                        hideDialog()
                        toast(getString(R.string.pay_failed))
                    }
                    Status.SUCCESS -> {
                        hideDialog()
                        if (res?.data?.retCode == "0") {
                            TrackEventUtils.getInstance().onEvent(10198)
                            toast(getString(R.string.pay_success))
                            loadVehicleSim()
                        } else {
                            toast(getString(R.string.pay_failed))
                        }
                    }
                }
            }
        }
    }

    private val viewBinding by lazy {
        // Lazy, so that onCreate and getLayout share one binding, inflated on first access.
        ActivityPayBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    /**
     * Setup is done in onCreate, so these hooks stay empty.
     */
    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
