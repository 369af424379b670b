/*
 * Shows the over-the-air update screen for one vehicle, identified by the deviceId extra that
 * start() puts in the intent and initView reads back. getData wires the buttons and fetches the
 * update detail through otaDetail, and renderView stores that detail in otaDetailRsp and id. The
 * immediate update, the timing request and the appointment request all read those two fields, so
 * they depend on an earlier successful fetch. otaStatusOne and otaStatus map the numeric otaStatus
 * onto button texts, enabled states, visibility and the ltGift animation, while a confirm checkbox
 * and an 11-second countdown (has10Cutdown) together gate the upgrade buttons. Two Rx interval
 * timers poll in the background: subscribe re-fetches the detail every 10 seconds during an
 * update, and subscribeUpdate re-fetches the vehicle upload list every 3 seconds while the
 * VehicleUpdateDialog still has unchecked rows; onDestroy disposes both.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.subscribe2
import com.calnevio.lib.util.BigDecimalUtil
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.TimeUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.WebUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.showViewFix
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showTitleDialog
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityOtaBinding
import com.bralalor.ridesync.dialog.VehicleUpdateDialog
import com.bralalor.ridesync.entity.req.OtaReq
import com.bralalor.ridesync.entity.req.OtaUpDelayReq
import com.bralalor.ridesync.entity.req.OtaUpTimingReq
import com.bralalor.ridesync.entity.resp.OtaDetailRsp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.widget.pickerview.view.WheelOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * sure() and des() are the ChangeListener methods. onCreate registers this activity as the
 * dialog's changeListener, so the dialog's confirm and description actions land here.
 */
class OtaActivity : BaseTitleBarActivity(), VehicleUpdateDialog.ChangeListener {
    /**
     * Holds the WebView found in onCreate. renderView loads versionDescUrl into it, and it stays
     * null until onCreate has run, hence the safe call there.
     */
    var otaUpContent: WebView? = null
    /**
     * Detail polling timer created by changeStatus. It is disposed when a detail arrives with
     * status 0, 2, 3 or 4, and in onDestroy.
     */
    var subscribe: Disposable? = null
    /**
     * List polling timer created by refreshUpdateList. It is disposed when the last list row is
     * checked, when the update dialog is dismissed, and in onDestroy.
     */
    var subscribeUpdate: Disposable? = null
    var noteUrl: String? = null
    /**
     * Copied from the detail by renderView. sure() sends it in OtaReq and checkAndOta hands it to
     * the dialog as vehicleOtaId, so it is null until the first detail succeeds.
     */
    var id: String? = null
    /**
     * Becomes true when the countdown finishes, when status 0 arrives with orderStatus "1", or in
     * the re-upgrade and ready states. Nothing here sets it back to false, so once true the
     * countdown is not started again and the checkbox alone controls the buttons.
     */
    private var has10Cutdown = false
    /**
     * True while status 1 is shown. It blocks toggling the confirm checkbox, and only the status 0
     * branch of otaStatus and the 3/4 branches clear it again.
     */
    private var isUpdating = false

    companion object {
        /**
         * Callers pass the vehicle id under the "deviceId" key. Without it, deviceId stays null
         * and otaDetail makes no request at all.
         */
        fun start(context: Context, deviceId: String) {
            Intent(context, OtaActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                context.startActivity(this)
            }
        }
    }

    /**
     * Built lazily with this activity as context. onCreate touches it first to register the
     * listener and the dismiss handler.
     */
    private val vehicleUpdateDialog by lazy {
        VehicleUpdateDialog(this)
    }

    /**
     * Created directly through AndroidViewModelFactory.create rather than through
     * ViewModelProvider(this).get, so the instance is not kept in this activity's ViewModelStore:
     * each activity instance gets its own, and it is not retained across configuration changes.
     */
    private val mMyVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    /**
     * Returning the binding root forces the lazy binding to inflate the layout on first access.
     */
    override fun getLayout(): View = viewBinding.root

    private val viewBinding by lazy {
        ActivityOtaBinding.inflate(
            layoutInflater
        )
    }

    /**
     * One sheet is shared by the timing and appointment flows. Each opening replaces its content
     * view, and the isShowing guards keep a second opening from replacing a visible sheet.
     */
    val bottomUpdateDialog by lazy {
        BottomSheetDialog(this)
    }

    var deviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.ota_to_up))
        StatusBarUtil.setStatusBarLightMode(this)
        val webView = findViewById<WebView>(R.id.ota_up_content)
        otaUpContent = webView
        webSetting(webView)
        viewBinding.ltGift.setAnimation("lottie/ota_up.json")
        vehicleUpdateDialog.changeListener = this
        // Stops list polling however the dialog closes, including the dismiss in sure(), so no
        // 3-second requests outlive the dialog.
        vehicleUpdateDialog.setOnDismissListener {
            subscribeUpdate?.dispose()
        }
    }

    override fun initView() {
        // The extra is read before getData, because getData's first detail request needs deviceId.
        deviceId = intent.getStringExtra("deviceId")
        getData()
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * Fetches the upload list once and refreshes the dialog rows from it. It serves as the tick
     * body of refreshUpdateList and as the first fetch after checkAndOta shows the dialog. ERROR
     * and LOADING are ignored, so a failed poll leaves the rows unchanged.
     */
    private fun vehicleUploadListTime() {
        val vehicleUploadList = mMyVehicleViewModel.getVehicleUploadList(deviceId.orEmpty())
        vehicleUploadList.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                }
                Status.ERROR -> {
                }
                Status.SUCCESS -> {
                    vehicleUpdateDialog.updateList = it.data?.apiData ?: arrayListOf()

                    vehicleUpdateDialog.getUpdateData()
                    vehicleUpdateDialog.mAdapter.notifyDataSetChanged()

                    // keep polling while any item is unchecked; stop once the last one is checked
                    vehicleUpdateDialog.updateList.forEachIndexed { index, reqVersionInfo ->
                        if (!reqVersionInfo.check) {
                            // Example: for rows [checked, unchecked, checked] the loop stops at
                            // index 1, re-arms a fresh 3-second timer and leaves the observer.
                            // When all rows are checked it reaches the last index and disposes the
                            // timer. An empty list runs neither branch, so a timer already running
                            // keeps ticking.
                            refreshUpdateList()
                            return@observe
                        } else if (index == vehicleUpdateDialog.updateList.size - 1 && reqVersionInfo.check) {
                            subscribeUpdate?.dispose()
                        }
                    }
                }
            }
        }
    }

    /**
     * timingType picks which timeBase entry (0 for the first tab, 1 for the second)
     * selectTimingTimes adds the wheel offset to. orderTimingTime is the resulting time in
     * milliseconds that otaUpTiming sends.
     */
    var timingType = 0
    var orderTimingTime = 0L
    /**
     * Both upgrade buttons lead here. It fetches the upload list, fills and shows
     * VehicleUpdateDialog, then calls vehicleUploadListTime, which starts polling while any row is
     * unchecked. A failed fetch only hides the loading indicator.
     */
    private fun checkAndOta() {
        val vehicleUploadList = mMyVehicleViewModel.getVehicleUploadList(deviceId.orEmpty())
        vehicleUploadList.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR -> {
                    hideLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    vehicleUpdateDialog.updateList = it.data?.apiData ?: arrayListOf()
                    vehicleUpdateDialog.mAdapter.notifyDataSetChanged()
                    vehicleUpdateDialog.show()
                    vehicleUploadListTime()
                }
            }
        }
        // These assignments run at once, before the list response arrives, so the dialog already
        // holds the device, the OTA id from the last detail and this activity when it appears.
        vehicleUpdateDialog.deviceId = deviceId.orEmpty()
        vehicleUpdateDialog.vehicleOtaId = id.orEmpty()
        vehicleUpdateDialog.activity = this
    }

    private fun getData() {
        // Both upgrade buttons run the same checkAndOta flow and differ only in the event id they
        // track.
        viewBinding.otaUpAction.setClick(1000) {
            TrackEventUtils.getInstance().onEvent(10071)
            checkAndOta()
        }

        viewBinding.otaUpNow.setClick(1000) {
            TrackEventUtils.getInstance().onEvent(10068)
            checkAndOta()
        }
        // The checkbox toggles only while no update is running. Buttons are enabled only when it
        // is selected and has10Cutdown is already true. For example, ticking it during the
        // countdown leaves them disabled until onFinish reads the selection.
        viewBinding.confirmGrp.setClick {
            if (!isUpdating) {
                viewBinding.confirmSelect.isSelected = !viewBinding.confirmSelect.isSelected
                if (viewBinding.confirmSelect.isSelected) {
                    viewBinding.confirmSelect.setImageResource(R.drawable.ic_select_square_y)
                    viewBinding.otaUpAction.isEnabled = has10Cutdown
                    viewBinding.otaUpNow.isEnabled = has10Cutdown
                    viewBinding.otaUpSubscribe.isEnabled = has10Cutdown
                } else {
                    viewBinding.confirmSelect.setImageResource(R.drawable.ic_select_square_no)
                    viewBinding.otaUpAction.isEnabled = false
                    viewBinding.otaUpNow.isEnabled = false
                    viewBinding.otaUpSubscribe.isEnabled = false
                }
            }
        }
        // The screen starts with the web area and bottom bar hidden and the up-to-date text shown.
        // renderView reveals the web area and bottom bar once a detail arrives.
        viewBinding.conwebview.visibility = View.GONE
        viewBinding.otaBottom.visibility = View.GONE
        viewBinding.otaInfo.text = getString(R.string.current_vehicle_status_is_up_to_date)
        // rightTv opens the instruction page through toWebView, which fetches webDes the first
        // time.
        findViewById<TextView>(R.id.rightTv).text = getString(R.string.upgrade_assistant)
        findViewById<TextView>(R.id.rightTv).setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10036)
            TrackEventUtils.getInstance().onEvent(10067)
            toWebView()
        }
        // The initial load uses otaStatusOne, which runs the read countdown and shows no toast or
        // dialog. Polling ticks use otaDetail's default block instead.
        otaDetail {
            renderView(it)
            otaStatusOne(it.otaStatus)
        }

        // Both flags are checked in turn. When both are 1, the timing sheet opens first and
        // shotTime then returns at its isShowing guard, even though renderView labels the button
        // for an appointment.
        viewBinding.otaUpSubscribe.setClick {
            otaDetailRsp?.let {
                if (it.scheduleButtonEnabled == 1) {
                    TrackEventUtils.getInstance().onEvent(10069)
                    timingTime(bottomUpdateDialog)
                }
            }
            otaDetailRsp?.let {
                if (it.orderButtonEnabled == 1) {
                    TrackEventUtils.getInstance().onEvent(10070)
                    shotTime(bottomUpdateDialog)
                }
            }
        }

        // otaUptiming posts its result to otaUpTimingLD. Errors are toasted. On success the sheet
        // is dismissed and the detail is re-fetched, so the appointment banner and buttons reflect
        // the new schedule.
        subscribe2(mMyVehicleViewModel.otaUpTimingLD, error = {
            it.toast()
        }) { _, msg ->
            hideDialog()
            msg?.toast()
            bottomUpdateDialog.dismiss()
            otaDetail {
                renderView(it)
                otaStatusOne(it.otaStatus)
            }
        }
    }

    /**
     * Builds the timing sheet. It fills timeBase with two day starts, adds one tab per day,
     * renders the hour/minute wheel and shows the sheet.
     */
    private fun timingTime(bottomUpdateDialog: BottomSheetDialog) {
        if (bottomUpdateDialog.isShowing) return
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_ota_time, null)
        val tabDaySelect = view.findViewById<TabLayout>(R.id.tab_day_select)
        textFix(view.findViewById(R.id.title), R.string.timing_up)
        val ivDismiss = view.findViewById<ImageView>(R.id.iv_dismiss)
        val actionRest = view.findViewById<TextView>(R.id.action_rest)
        val actionMkAppointment = view.findViewById<TextView>(R.id.action_mk_appointment)
        val tab1 = tabDaySelect.newTab()
        val tab2 = tabDaySelect.newTab()
        val nowMills = TimeUtils.getNowMills()
        // The threshold 3600 * 1000 * 19.5 is a Double of 70,200,000.0 ms after the day start, so
        // the comparison is done in floating point.
        val todayStartTime = TimeUtils.getTodayStartTime()
        // from 19:30 on, the choice starts the day after tomorrow
        if (nowMills >= todayStartTime + 3600 * 1000 * 19.5) {
            // timeBase must be filled before renderTimeingTimes runs, because that method's
            // selectTimingTimes(0, 0) call reads timeBase[timingType] straight away.
            timeBase = arrayListOf(
                TimeUtils.getMillis(todayStartTime, 2, 3600 * 1000 * 24),
                TimeUtils.getMillis(todayStartTime, 3, 3600 * 1000 * 24)
            )
            tab1.text =
                TimeUtils.getString(todayStartTime, TimeUtils.mmdd, 2, 3600 * 1000 * 24)
            tab2.text =
                TimeUtils.getString(todayStartTime, TimeUtils.mmdd, 3, 3600 * 1000 * 24)
        } else {
            timeBase = arrayListOf(
                TimeUtils.getMillis(todayStartTime, 1, 3600 * 1000 * 24),
                TimeUtils.getMillis(todayStartTime, 2, 3600 * 1000 * 24)
            )
            tab1.text = TimeUtils.getString(todayStartTime, TimeUtils.mmdd, 1, 3600 * 1000 * 24)
            tab2.text = TimeUtils.getString(todayStartTime, TimeUtils.mmdd, 2, 3600 * 1000 * 24)
        }
        // Each tab's click sets timingType before re-rendering. The wheel resets to its first
        // entries, and the offset is added to the matching day.
        tab1.view.setOnClickListener {
            timingType = 0
            renderTimeingTimes(view,timingType)
        }
        tabDaySelect.addTab(tab1)
        tab2.view.setOnClickListener {
            timingType = 1
            renderTimeingTimes(view,timingType)
        }
        tabDaySelect.addTab(tab2)
        // The field survives between openings, so it is reset here to match the first tab.
        timingType = 0
        renderTimeingTimes(view)
        bottomUpdateDialog.setContentView(view)
        // Because the sheet is not cancelable, it closes only through iv_dismiss or the dismiss
        // after a successful request.
        bottomUpdateDialog.setCancelable(false)
        bottomUpdateDialog.show()

        ivDismiss.setOnClickListener { bottomUpdateDialog.dismiss() }
        actionRest.setOnClickListener { renderTimeingTimes(view, type) }
        actionMkAppointment.setOnClickListener {
            otaUpTiming()
        }
    }

    /**
     * Sends orderTimingTime with the device, version number, detail id and TimeUtils.timeZone().
     * If otaDetailRsp is null, the version and id go out as empty strings. The otaUpTimingLD
     * observer in getData handles the response.
     */
    private fun otaUpTiming() {
        val req = OtaUpTimingReq(
            deviceId.orEmpty(),
            otaDetailRsp?.versionNum.orEmpty(),
            orderTimingTime,
            otaDetailRsp?.id.orEmpty(),
            TimeUtils.timeZone()
        )
        mMyVehicleViewModel.otaUptiming(req)
    }

    /**
     * Refreshes along the same path as the initial load, through otaStatusOne.
     */
    override fun refreshData() {
        otaDetail {
            renderView(it)
            otaStatusOne(it.otaStatus)
        }
    }

    /**
     * Six hours (0 to 5) and six minute steps of 10 bound the timing offset to between 0:00 and
     * 5:50 after the chosen day's start. For example, 5 and 50 give 18,000,000 + 3,000,000 =
     * 21,000,000 ms.
     */
    var timingHours: List<Int> = arrayListOf(0, 1, 2, 3, 4, 5)
    val timeingOp2 = mutableListOf<List<Int>>()
    /**
     * A new WheelOptions is bound to the sheet view on each call. timeingOp2 gets one minute list
     * per hour, because the second wheel's list is indexed by the first wheel's position.
     */
    private fun renderTimeingTimes(view: View, type: Int = 0) {
        val timeingOp1 = WheelOptions<Any>(view, false)
        timeingOp1.setItemsVisible(3)
        timeingOp2.clear()
        timingHours.forEachIndexed { _, _ ->
            timeingOp2.add(arrayListOf(0, 10, 20, 30, 40, 50))
        }
        timeingOp1.setPicker(timingHours, timeingOp2, null)
        timeingOp1.setCurrentItems(0, 0, 0)
        timeingOp1.setCyclic(false, false, false)
        timeingOp1.setLineSpacingMultiplier(2f)

        timeingOp1.setTextContentSize(20)
        timeingOp1.setTextColorOut(Color.parseColor("#919191"))
        timeingOp1.setDividerColor(Color.parseColor("#00000033"))
        timeingOp1.setTextColorCenter(Color.parseColor("#101010"))
        timeingOp1.setOptionsSelectChangeListener { options1, options2, options3 ->
            selectTimingTimes(options1, options2)
        }
        // setCurrentItems(0, 0, 0) shows the first entries. This call makes orderTimingTime match
        // them, so confirming without scrolling uses an offset of 0.
        selectTimingTimes(0, 0)
    }

    var timeBase = arrayListOf<Long>()

    /**
     * Example: options (2, 3) pick hour 2 and minute 30, so dTime = 2 × 3,600,000 + 30 × 60,000 =
     * 9,000,000 ms. With timingType 1, orderTimingTime becomes timeBase[1] + 9,000,000. It is
     * reset to 0 first, so any other timingType leaves it at 0.
     */
    private fun selectTimingTimes(options1: Int, options2: Int) {
        orderTimingTime = 0
        val hours = timingHours[options1]
        val minutes = timeingOp2[options1][options2]
        val dTime =
            NumberUtils.multiply(hours, 3600 * 1000).toLong() + NumberUtils.multiply(minutes, 60 * 1000).toLong()

        when (timingType) {
            0 -> {
                orderTimingTime = timeBase[0] + dTime
            }

            1 -> {
                orderTimingTime = timeBase[1] + dTime
            }
        }
    }

    /**
     * Caches the instruction content from otaInstructions. Once it is non-empty, toWebView skips
     * the request.
     */
    private var webDes: String? = null

    /**
     * On the first call it requests the instructions and runs block after success. Errors only
     * toast. If apiData comes back null or empty, webDes stays empty and the next call requests
     * again.
     */
    private fun toWebView(block: () -> Unit = { WebActivity.start(mContext, webDes.toString()) }) {
        if (webDes.isNullOrEmpty()) {
            val data =
                mMyVehicleViewModel.otaInstructions(deviceId.orEmpty())
            data.observe(this) {
                when (it.status) {
                    Status.ERROR -> {
                        it.message?.toast()
                    }

                    Status.LOADING -> {

                    }

                    Status.SUCCESS -> {
                        webDes = it.data?.apiData
                        block()
                    }
                }
            }
        } else {
            block()
        }
    }

    /**
     * Builds the appointment sheet with the today/tomorrow tabs from titles, driven by the type
     * field. It uses the same isShowing guard and non-cancelable setup as timingTime.
     */
    private fun shotTime(bottomUpdateDialog: BottomSheetDialog) {
        if (bottomUpdateDialog.isShowing) return
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_ota_time, null)
        val tabDaySelect = view.findViewById<TabLayout>(R.id.tab_day_select)
        val ivDismiss = view.findViewById<ImageView>(R.id.iv_dismiss)
        val actionRest = view.findViewById<TextView>(R.id.action_rest)
        val actionMkAppointment = view.findViewById<TextView>(R.id.action_mk_appointment)
        val tab1 = tabDaySelect.newTab()
        tab1.text = titles[0]
        tab1.view.setOnClickListener {
            type = 0
            renderTimes(view, type)
        }
        tabDaySelect.addTab(tab1)
        val tab2 = tabDaySelect.newTab()
        tab2.text = titles[1]
        tab2.view.setOnClickListener {
            type = 1
            renderTimes(view, type)
        }
        tabDaySelect.addTab(tab2)
        // type persists between openings and both renderTimes and selectTimes read it, so it is
        // reset here to the first tab.
        type = 0
        renderTimes(view, type)
        bottomUpdateDialog.setContentView(view)
        bottomUpdateDialog.setCancelable(false)
        bottomUpdateDialog.show()

        ivDismiss.setOnClickListener { bottomUpdateDialog.dismiss() }
        actionRest.setOnClickListener { renderTimes(view, type) }
        actionMkAppointment.setOnClickListener {
            otaUpDelayed()
        }
    }

    /**
     * Sends orderTime both as the chosen date-time string and as TimeUtils.string2Millis of it
     * converted to text. Success dismisses the sheet, toasts the server message and re-fetches the
     * detail. Errors toast the message.
     */
    private fun otaUpDelayed() {
        val body = OtaUpDelayReq(
            deviceId.orEmpty(),
            orderTime,
            otaDetailRsp?.versionNum.orEmpty(),
            otaDetailRsp?.id.orEmpty(),
            TimeUtils.string2Millis(orderTime).toString()
        )

        val data = mMyVehicleViewModel.otaUpDelay(body)
        data.observe(this) {
            when (it.status) {
                Status.ERROR -> {
                    it.data?.msg?.toast()
                    hideDialog()
                }

                Status.LOADING -> {
                    showLoading()
                }

                Status.SUCCESS -> {
                    hideDialog()
                    val data = it.data
                    bottomUpdateDialog.dismiss()
                    data?.msg?.toast()
                    otaDetail {
                        renderView(it)
                        otaStatusOne(it.otaStatus)
                    }
                }
            }
        }
    }

    /**
     * hours and op2 feed the appointment wheels, orderTime is the date-time string that
     * selectTimes builds, and type picks the day that selectTimes formats.
     */
    var hours: List<Int> = ArrayList()
    val op2: MutableList<List<Int>> = ArrayList()
    var orderTime = ""
    var type = 0// 0 == today
    /**
     * The parameter type shadows the field. Here it picks the hour lists, while selectTimes reads
     * the field, so callers set the field before calling, as shotTime does.
     */
    private fun renderTimes(view: View, type: Int = 0) {
        val op1 = WheelOptions<Any>(view, false)
        op1.setItemsVisible(3)
        if (type == 0) {
            hours = TimeUtil.getOtaCurHours()
            op2.clear()
            // Only the first hour gets getCurrentMinesAfter(10); every later hour gets
            // getAllMines(). Adding one list per hour keeps op2[i] aligned with hours[i].
            hours.forEachIndexed { index, _op1 ->
                if (index == 0) {
                    op2.add(TimeUtil.getCurrentMinesAfter(10))
                } else {
                    op2.add(TimeUtil.getAllMines())
                }
            }

            op1.setPicker(hours, op2, null)
        } else {//明天全部
            hours = TimeUtil.getAllHours()
            op2.clear()
            hours.forEach { op1 ->
                op2.add(TimeUtil.getAllMines())
            }
            op1.setPicker(hours, op2, null)
        }

        op1.setCurrentItems(0, 0, 0)
        op1.setCyclic(false, false, false)
        op1.setLineSpacingMultiplier(2f)

        op1.setTextContentSize(20)
        op1.setTextColorOut(Color.parseColor("#919191"))
        op1.setDividerColor(Color.parseColor("#00000033"))
        op1.setTextColorCenter(Color.parseColor("#101010"))
        op1.setOptionsSelectChangeListener { options1, options2, options3 ->
            selectTimes(options1, options2)
        }
        // As with the timing wheel, this call sets orderTime from the first hour and minute before
        // the user scrolls.
        selectTimes(0, 0)
    }

    /**
     * Read through App.INSTANCE while the activity object is constructed, before onCreate. Index 0
     * labels the first appointment tab and index 1 the second.
     */
    private val titles = arrayOf(
        App.INSTANCE.getString(R.string.ota_today),
        App.INSTANCE.getString(R.string.ota_tomorrow),
    )

    /**
     * The latest detail, stored by renderView. The subscribe button, both scheduling requests,
     * sure() and otaStatusOne's orderStatus check all read it, and it is null until the first
     * success.
     */
    private var otaDetailRsp: OtaDetailRsp? = null
    /**
     * Example: hours[options1] = 9 and op2[options1][options2] = 5 format as "09" and "05". With
     * type 0, orderTime is today's date string followed by " 09:05:00". Type 1 uses the date 24
     * hours from now as "yyyy-MM-dd", and any other type leaves orderTime unchanged.
     */
    private fun selectTimes(options1: Int, options2: Int) {
        val hour = String.format("%02d", hours[options1])
        val minute = String.format("%02d", op2[options1][options2])
        when (type) {
            0 -> {
                orderTime = TimeUtils.getNowString(TimeUtils.yy_mm_dd) + " $hour:$minute:00"
            }

            1 -> {
                orderTime = TimeUtils.millis2String(
                    TimeUtils.getMillisByNow(1, 3600 * 1000 * 24),
                    "yyyy-MM-dd"
                ) + " $hour:$minute:00"
            }
        }
    }

    /**
     * Example: "135" gives a whole-hour quotient of 2 from divDown at scale 0 and 135 − 120 = 15
     * minutes, formatted with estimated_time_2 as "2" and "15". "45" gives 0 hours, so
     * estimated_time_1 shows "45". Blank or unparsable input falls back to estimated_time_1 with
     * "0".
     */
    private fun fixTime(timeToDie: String?): CharSequence {
        if (timeToDie.isNullOrBlank()) return App.INSTANCE.getString(R.string.estimated_time_1, "0")
        try {
            val dTime = BigDecimalUtil.toDouble(timeToDie)
            val dHour = BigDecimalUtil.divDown(timeToDie, 60.toString(), 0) //小时
            return if (dHour > 0) {//HH:mm
                val dMinute = dTime - 60 * dHour
                App.INSTANCE.getString(R.string.estimated_time_2, dHour.toInt().toString(), dMinute.toInt().toString())
            } else {//mm
                App.INSTANCE.getString(R.string.estimated_time_1, timeToDie)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return App.INSTANCE.getString(R.string.estimated_time_1, "0")
        }
    }

    /**
     * Observable.interval emits first after one interval and then repeatedly, so with the default
     * of 10 the detail is re-fetched at 10 s, 20 s, and so on. Each tick uses otaDetail's default
     * block, routing results through otaStatus: status 2 toasts and status 3 opens the failure
     * dialog. Disposing first leaves at most one timer, however often status 1 is rendered.
     */
    @Synchronized
    fun changeStatus(interval: Long = 10) {
        subscribe?.dispose()
        subscribe =
            Observable.interval(interval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    otaDetail()//再查询一次就行 退出的时候要 dispose
                }
    }

    /**
     * Reloads versionDescUrl into the WebView on every call, including each polling tick, and
     * copies notesUrl and id. When both button flags are 1, the appointment label is written last
     * and is the one shown.
     */
    private fun renderView(it: OtaDetailRsp) {
        it?.let { _ota ->
            otaDetailRsp = it
            viewBinding.otaName.visibility = if (_ota.otaStatus == 2) View.GONE else View.VISIBLE
            if (viewBinding.clParent.visibility == View.GONE) {
                viewBinding.clParent.visibility = View.VISIBLE
            }
            if (viewBinding.conwebview.visibility == View.GONE) {
                viewBinding.conwebview.visibility = View.VISIBLE
            }
            if (viewBinding.otaBottom.visibility == View.GONE) {
                viewBinding.otaBottom.visibility = View.VISIBLE
            }
            _ota.versionDescUrl?.run { otaUpContent?.loadUrl(this) }
            noteUrl = _ota.notesUrl

            id = _ota.id
            viewBinding.otaName.text = "V${_ota.versionNum}"
            viewBinding.otaUpActionTime.text = fixTime(_ota.timeToDie)
            viewBinding.otaUpTime.text = getString(R.string.fb_time) + " " + _ota.releaseTime

            // When orderStatus is "1", orderTimestamp is multiplied by 1000 before formatting; for
            // example, 120 becomes 120,000 ms. A null orderStatus leaves the banner as it was.
            if (_ota.orderStatus != null) {
                if (_ota.orderStatus == "1") {
                    viewBinding.vpIntegralError.visibility = View.VISIBLE
                    viewBinding.errorTv.text = getString(
                        R.string.appointment_to_up,
                        TimeUtils.millis2String(
                            NumberUtils.multiply(_ota.orderTimestamp, "1000", 0).toLong(),
                            TimeUtils.yy_mm_dd_HH_mm_ss2
                        )
                    )

                } else {
                    viewBinding.vpIntegralError.visibility = View.GONE
                }
            }

            // With both flags 0, only otaUpAction is shown. Otherwise otaUpAction is hidden, and
            // the subscribe row or the updating indicator appears depending on whether otaStatus
            // is 1.
            if (_ota.orderButtonEnabled == 0 && _ota.scheduleButtonEnabled == 0) {//隐藏两个按钮
                viewBinding.llSubscribe.visibility = View.GONE
                viewBinding.otaUpUpdating.visibility = View.GONE
                viewBinding.otaUpAction.visibility = View.VISIBLE
            } else {
                if (_ota.scheduleButtonEnabled == 1) {
                    textFix(viewBinding.otaUpSubscribe, R.string.timing_up)
                }
                if (_ota.orderButtonEnabled == 1) {
                    textFix(viewBinding.otaUpSubscribe, R.string.make_an_appointment_to_upgrade)
                }
                if (_ota.otaStatus == 1) {
                    viewBinding.llSubscribe.visibility = View.GONE
                    viewBinding.otaUpUpdating.visibility = View.VISIBLE
                } else {
                    viewBinding.llSubscribe.visibility = View.VISIBLE
                    viewBinding.otaUpUpdating.visibility = View.GONE
                }
                viewBinding.otaUpAction.visibility = View.GONE
            }
        }
    }

    /**
     * Issues one detail request per call. The default block pairs renderView with otaStatus and is
     * used by the polling timer, while explicit callers pass otaStatusOne. A null deviceId makes
     * no request, and a success with null apiData runs no block.
     */
    private fun otaDetail(block: (OtaDetailRsp) -> Unit = { renderView(it);otaStatus(it.otaStatus, it) }) {
        deviceId?.let {
            val data = mMyVehicleViewModel.otaDetail(it)
            data.observe(this) {
                when (it.status) {
                    Status.LOADING -> {
                        // isFirstLoad limits the loading view and the error view to the first
                        // load, so polling failures stay silent.
                        if (isFirstLoad) {
                            showLoadingView()
                        }
                    }

                    Status.ERROR -> {
                        // A missing retCode defaults to "0" and goes to the else branch. Only
                        // "10002" switches to the header-only, up-to-date layout without the web
                        // area and bottom bar.
                        val applyCode = it.data?.retCode ?: "0"
                        if (applyCode == "10002") {
                            hideLoadView()
                            viewBinding.otaName.visibility = View.GONE
                            viewBinding.clParent.visibility = View.VISIBLE
                            viewBinding.clOtaHeader.visibility = View.VISIBLE
                            viewBinding.conwebview.showViewFix(View.GONE)
                            viewBinding.otaBottom.showViewFix(View.GONE)
                            viewBinding.otaInfo.text =
                                getString(R.string.current_vehicle_status_is_up_to_date)
                            viewBinding.otaUpTime.visibility = View.GONE

                        } else {
                            if (isFirstLoad) {
                                showErrView(it.message)
                            }
                        }
                    }

                    Status.SUCCESS -> {
                        hideLoadView()
                        it.data?.apiData?.run {
                            block(this)
                        }

                    }
                }
            }
        }
    }

    /**
     * The read countdown. It is cancelled before a new one starts and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Used for the first load, refreshData and after scheduling. Unlike otaStatus, it runs the
     * countdown for status 0 and shows no toast or dialog. A null status does nothing.
     */
    private fun otaStatusOne(status: Int?) {
        if(null==status)return
        when (status) {
            0 -> {
                subscribe?.dispose()
                viewBinding.otaInfo.text = getString(R.string.the_new_version_ready)
                viewBinding.ltGift.cancelAnimation()
                viewBinding.ltGift.progress = 0f

                // With an appointment already booked, the countdown is skipped and the checkbox is
                // ticked.
                if (otaDetailRsp?.orderStatus == "1") {
                    has10Cutdown = true
                    viewBinding.confirmSelect.isSelected = true
                    viewBinding.confirmSelect.setImageResource(R.drawable.ic_select_square_y)
                }

                if (!has10Cutdown) {
                    viewBinding.otaUpUpdating.visibility = View.GONE
                    viewBinding.otaUpAction.isEnabled = false
                    viewBinding.otaUpNow.isEnabled = false
                    viewBinding.otaUpSubscribe.isEnabled = false
                    countDownTimer?.cancel()
                    // onTick fires about once a second with the time left, and the whole seconds
                    // are shown; for example, 10,995 ms shows 10. A tick with under 1,000 ms left
                    // gives 0 and is skipped, leaving the last number until onFinish replaces the
                    // text.
                    countDownTimer = object : CountDownTimer(11000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            try {
                                if (millisUntilFinished / 1000 != 0L) {
                                    viewBinding.tvConfirm.text =
                                        App.INSTANCE.getString(
                                            R.string.read_the_above,
                                            (millisUntilFinished / 1000).toInt().toString()
                                        )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onFinish() {
                            viewBinding.tvConfirm.text =
                                App.INSTANCE.getString(R.string.read_the_above_1)
                            // From here on, the buttons follow the checkbox, and the checkbox
                            // handler in getData can enable them later.
                            has10Cutdown = true
                            viewBinding.otaUpAction.text = App.INSTANCE.getString(R.string.upgrade_now)
                            viewBinding.otaUpAction.isEnabled = viewBinding.confirmSelect.isSelected
                            viewBinding.otaUpNow.text = App.INSTANCE.getString(R.string.upgrade_now)
                            viewBinding.otaUpNow.isEnabled = viewBinding.confirmSelect.isSelected
                            viewBinding.otaUpSubscribe.isEnabled = viewBinding.confirmSelect.isSelected
                        }
                    }.start()
                } else {
                    // has10Cutdown is already true from a booking or an earlier countdown, so
                    // there is no countdown and the buttons simply follow the checkbox.
                    viewBinding.otaUpAction.text = App.INSTANCE.getString(R.string.upgrade_now)
                    viewBinding.otaUpAction.isEnabled = viewBinding.confirmSelect.isSelected
                    viewBinding.otaUpNow.text = App.INSTANCE.getString(R.string.upgrade_now)
                    viewBinding.otaUpNow.isEnabled = viewBinding.confirmSelect.isSelected
                    viewBinding.otaUpSubscribe.isEnabled = viewBinding.confirmSelect.isSelected
                }
                if (viewBinding.otaBottom.visibility == View.GONE) {
                    viewBinding.otaBottom.visibility = View.VISIBLE
                }
            }

            // Status 1 forces the checkbox on, and isUpdating then locks it. changeStatus starts
            // detail polling, and the early return avoids restarting an animation that is already
            // playing.
            1 -> {
                isUpdating = true
                viewBinding.confirmSelect.isSelected = true
                viewBinding.confirmSelect.setImageResource(R.drawable.ic_select_square_y)

                viewBinding.otaInfo.text = getString(R.string.the_new_version_is_being_upgraded)
                viewBinding.otaUpAction.text = getString(R.string.ota_updating)
                viewBinding.llSubscribe.visibility = View.GONE
                viewBinding.otaUpUpdating.visibility = View.VISIBLE
                changeStatus()
                if (viewBinding.otaUpAction.isEnabled) viewBinding.otaUpAction.isEnabled = false
                if (viewBinding.otaUpNow.isEnabled) viewBinding.otaUpNow.isEnabled = false
                if (viewBinding.otaUpSubscribe.isEnabled) viewBinding.otaUpSubscribe.isEnabled =
                    false
                if (viewBinding.otaBottom.visibility == View.GONE) {
                    viewBinding.otaBottom.visibility = View.VISIBLE
                }
                if (viewBinding.ltGift.isAnimating) return
                viewBinding.ltGift.playAnimation()
            }

            // Status 2 stops polling, shows the done texts and hides the bottom bar, web area,
            // updating indicator and release time.
            2 -> {
                subscribe?.dispose()
                viewBinding.otaInfo.text = getString(R.string.current_vehicle_status_is_up_to_date)
                viewBinding.otaUpAction.text = getString(R.string.upgrade_done)
                viewBinding.otaUpNow.text = getString(R.string.upgrade_done)
                if (viewBinding.otaUpAction.isEnabled) viewBinding.otaUpAction.isEnabled = false
                if (viewBinding.otaUpNow.isEnabled) viewBinding.otaUpNow.isEnabled = false
                if (viewBinding.otaBottom.visibility == View.VISIBLE) {
                    viewBinding.otaBottom.visibility = View.GONE
                }
                viewBinding.ltGift.cancelAnimation()
                viewBinding.ltGift.progress = 0f
                viewBinding.conwebview.visibility = View.GONE
                viewBinding.otaUpUpdating.visibility = View.GONE
                viewBinding.otaUpTime.visibility = View.GONE
            }

            3 -> {//升级失败了
                isUpdating = false
                has10Cutdown = true
                subscribe?.dispose()
                // Status 3 ticks the checkbox itself, so the re-upgrade buttons come up enabled.
                // Status 4 below keeps the user's current selection.
                viewBinding.confirmSelect.isSelected = true
                viewBinding.confirmSelect.setImageResource(R.drawable.ic_select_square_y)
                viewBinding.otaInfo.text = getString(R.string.the_new_version_ready)
                viewBinding.otaUpAction.text = getString(R.string.re_upgrade)
                viewBinding.otaUpNow.text = getString(R.string.re_upgrade)
                viewBinding.ltGift.cancelAnimation()
                viewBinding.ltGift.progress = 0f
                viewBinding.otaUpAction.isEnabled = viewBinding.confirmSelect.isSelected
                viewBinding.otaUpNow.isEnabled = viewBinding.confirmSelect.isSelected
                viewBinding.otaUpSubscribe.isEnabled = true

                if (viewBinding.otaBottom.visibility == View.GONE) {
                    viewBinding.otaBottom.visibility = View.VISIBLE
                }
                viewBinding.otaUpUpdating.visibility = View.GONE
            }

            4 -> {
                isUpdating = false
                has10Cutdown = true
                subscribe?.dispose()
                viewBinding.otaInfo.text = getString(R.string.the_new_version_ready)
                viewBinding.otaUpAction.text = getString(R.string.re_upgrade)
                viewBinding.otaUpNow.text = getString(R.string.re_upgrade)
                viewBinding.ltGift.cancelAnimation()
                viewBinding.ltGift.progress = 0f
                viewBinding.otaUpAction.isEnabled = viewBinding.confirmSelect.isSelected
                viewBinding.otaUpNow.isEnabled = viewBinding.confirmSelect.isSelected
                viewBinding.otaUpSubscribe.isEnabled = true

                if (viewBinding.otaBottom.visibility == View.GONE) {
                    viewBinding.otaBottom.visibility = View.VISIBLE
                }
                viewBinding.otaUpUpdating.visibility = View.GONE
            }
        }
    }

    /**
     * Reached from polling ticks and from sure(). Unlike otaStatusOne, status 0 enables all three
     * buttons whatever the checkbox state and sets has10Cutdown, status 2 toasts the success
     * string, and status 3 opens a dialog with data?.errorMsg.
     */
    private fun otaStatus(status: Int?, data: OtaDetailRsp?) {
        if(null==status)return
        when (status) {
            0 -> {
                isUpdating = false
                has10Cutdown = true
                subscribe?.dispose()
                viewBinding.otaInfo.text = getString(R.string.the_new_version_ready)
                viewBinding.ltGift.cancelAnimation()
                viewBinding.ltGift.progress = 0f
                viewBinding.otaUpAction.text = getString(R.string.upgrade_now)
                if (!viewBinding.otaUpAction.isEnabled) viewBinding.otaUpAction.isEnabled = true
                viewBinding.otaUpNow.text = getString(R.string.upgrade_now)
                if (!viewBinding.otaUpNow.isEnabled) viewBinding.otaUpNow.isEnabled = true
                viewBinding.otaUpSubscribe.isEnabled = true
                if (viewBinding.otaBottom.visibility == View.GONE) {
                    viewBinding.otaBottom.visibility = View.VISIBLE
                }
                viewBinding.llSubscribe.visibility = View.VISIBLE
                viewBinding.otaUpUpdating.visibility = View.GONE
            }

            1 -> {
                isUpdating = true
                viewBinding.confirmSelect.isSelected = true
                viewBinding.confirmSelect.setImageResource(R.drawable.ic_select_square_y)
                viewBinding.otaInfo.text = getString(R.string.the_new_version_is_being_upgraded)
                viewBinding.otaUpAction.text = getString(R.string.ota_updating)
                changeStatus()
                if (viewBinding.otaUpAction.isEnabled) viewBinding.otaUpAction.isEnabled = false
                viewBinding.otaUpNow.text = getString(R.string.ota_updating)
                if (viewBinding.otaUpNow.isEnabled) viewBinding.otaUpNow.isEnabled = false
                if (viewBinding.otaUpSubscribe.isEnabled) viewBinding.otaUpSubscribe.isEnabled =
                    false
                if (viewBinding.otaBottom.visibility == View.GONE) {
                    viewBinding.otaBottom.visibility = View.VISIBLE
                }
                if (viewBinding.ltGift.isAnimating) return
                viewBinding.ltGift.playAnimation()
                viewBinding.llSubscribe.visibility = View.GONE
                viewBinding.otaUpUpdating.visibility = View.VISIBLE
            }

            2 -> {
                subscribe?.dispose()
                viewBinding.otaInfo.text = getString(R.string.current_vehicle_status_is_up_to_date)
                viewBinding.otaUpAction.text = getString(R.string.upgrade_done)
                viewBinding.otaUpNow.text = getString(R.string.upgrade_done)
                getString(R.string.congratulations_upgrade_uccessfully).toast()
                if (viewBinding.otaUpAction.isEnabled) viewBinding.otaUpAction.isEnabled = false
                if (viewBinding.otaUpNow.isEnabled) viewBinding.otaUpNow.isEnabled = false
                if (viewBinding.otaBottom.visibility == View.VISIBLE) {
                    viewBinding.otaBottom.visibility = View.GONE
                }
                viewBinding.ltGift.cancelAnimation()
                viewBinding.ltGift.progress = 0f
                viewBinding.conwebview.visibility = View.GONE
                viewBinding.llSubscribe.visibility = View.VISIBLE
                viewBinding.otaUpUpdating.visibility = View.GONE
                viewBinding.otaUpTime.visibility = View.GONE
            }

            3 -> {
                isUpdating = false
                has10Cutdown = true
                subscribe?.dispose()
                viewBinding.otaInfo.text = getString(R.string.the_new_version_ready)
                viewBinding.otaUpAction.text = getString(R.string.re_upgrade)
                viewBinding.otaUpNow.text = getString(R.string.re_upgrade)
                // subscribe is disposed just above, so polling does not reopen this dialog. The
                // empty lambda means confirming only closes it.
                showTitleDialog(
                    this,
                    getString(R.string.ota_upgrade_failed),
                    data?.errorMsg,
                    getString(R.string.sure),
                    true,
                    false
                ) {}

                viewBinding.ltGift.cancelAnimation()
                viewBinding.ltGift.progress = 0f
                viewBinding.otaUpAction.isEnabled = viewBinding.confirmSelect.isSelected
                viewBinding.otaUpNow.isEnabled = viewBinding.confirmSelect.isSelected
                viewBinding.otaUpSubscribe.isEnabled = true
                if (viewBinding.otaBottom.visibility == View.GONE) {
                    viewBinding.otaBottom.visibility = View.VISIBLE
                }
                viewBinding.llSubscribe.visibility = View.VISIBLE
                viewBinding.otaUpUpdating.visibility = View.GONE
            }

            4 -> {
                isUpdating = false
                has10Cutdown = true
                subscribe?.dispose()
                viewBinding.otaInfo.text = getString(R.string.the_new_version_ready)
                viewBinding.otaUpAction.text = getString(R.string.re_upgrade)
                viewBinding.otaUpNow.text = getString(R.string.re_upgrade)

                viewBinding.ltGift.cancelAnimation()
                viewBinding.ltGift.progress = 0f
                viewBinding.otaUpAction.isEnabled = viewBinding.confirmSelect.isSelected
                viewBinding.otaUpNow.isEnabled = viewBinding.confirmSelect.isSelected
                viewBinding.otaUpSubscribe.isEnabled = true
                if (viewBinding.otaBottom.visibility == View.GONE) {
                    viewBinding.otaBottom.visibility = View.VISIBLE
                }
                viewBinding.llSubscribe.visibility = View.VISIBLE
                viewBinding.otaUpUpdating.visibility = View.GONE
            }
        }
    }

    private fun webSetting(webView: WebView) {
        WebUtils.webSetting(webView, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Disposing both timers and cancelling the countdown keeps ticks and detail callbacks from
     * touching the binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
        subscribeUpdate?.dispose()
        countDownTimer?.cancel()
    }

    /**
     * Disposes any previous list timer and starts a new one whose first tick comes after 3
     * seconds. Each tick calls vehicleUploadListTime, which re-arms or stops this timer depending
     * on the rows.
     */
    @Synchronized
    fun refreshUpdateList(interval: Long = 3) {
        subscribeUpdate?.dispose()
        subscribeUpdate =
            Observable.interval(interval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    vehicleUploadListTime()
                }
    }

    /**
     * Sends OtaReq with deviceId and id. When retCode is "0", the returned list refreshes the
     * dialog rows. An empty list moves the screen to status 1 through otaStatus, which starts
     * polling, and dismisses the dialog, which stops list polling through the listener set in
     * onCreate. Missing data maps to "-1", whose toast shows nothing because msg is null as well.
     */
    override fun sure() {
        val body = OtaReq(deviceId, id)
        val data = mMyVehicleViewModel.otaUpdate(body)
        data.observe(this) {
            when (it.status) {
                Status.ERROR -> {
                    it.data?.msg?.toast()
                    vehicleUpdateDialog.dismissProgressDialog()
                }

                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    val data = it.data
                    vehicleUpdateDialog.dismissProgressDialog()
                    val retCode = data?.retCode ?: "-1"
                    if (retCode == "0") {
                        data?.apiData?.run {
                            vehicleUpdateDialog.updateList = this
                            vehicleUpdateDialog.getUpdateData()
                            vehicleUpdateDialog.mAdapter.notifyDataSetChanged()
                            if (this.size == 0) {
                                otaStatus(1, otaDetailRsp)
                                vehicleUpdateDialog.dismiss()
                            }
                        }
                    } else {
                        data?.msg?.toast()
                    }
                }
            }
        }
    }

    /**
     * The dialog's description action opens the same instruction page as rightTv.
     */
    override fun des() {
        toWebView()
    }
}
