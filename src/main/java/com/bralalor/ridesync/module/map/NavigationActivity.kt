/*
 * Shows a Mapbox turn-by-turn screen, copies each route progress update onto its own labels and
 * onto the Bluetooth navigation module, and lets the rider save the destination as a favorite
 * address. onCreate first asks for location permission, and only after it is granted does it set
 * up the map view and register the planning, navigation-off and progress callbacks. Progress
 * updates go to realTimeNavigation, which updates the text and pushes distance, time, road name
 * and direction to BleNaviModule before calling startNavi. Favorite state is first read from the
 * end location's extras, then set from the server's collected list, and a collectGrp tap adds or
 * removes it through VehicleViewModel. Leaving through finish or the navigation-off callback stops
 * navigation and posts a disconnect 100 ms later.
 */
package com.bralalor.ridesync.module.map

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PowerManager
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.DialogUtil
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.RunUiThread
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.formatTimeString
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ble.service.BleNaviModule
import com.bralalor.ble.utils.BleUtils
import com.bralalor.map_module.MapBoxNavigtionView
import com.bralalor.map_module.bean.RouteDataBean
import com.bralalor.map_module.bean.RoutePointInfo
import com.bralalor.map_module.interfaces.NavigationOffInterface
import com.bralalor.map_module.interfaces.PathStateInterface
import com.bralalor.map_module.interfaces.RouteProgressInterface
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.common.Constant
import com.bralalor.ridesync.databinding.ActivityNavigationBinding
import com.bralalor.ridesync.dialog.showHintDialog
import com.bralalor.ridesync.entity.req.AddCollectAddressReq
import com.bralalor.ridesync.event.ReconnectBleEvent
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.utils.PermissionPageManagement
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.clj.fastble.BleManager
import com.mapbox.navigation.ui.maneuver.api.RoadShieldCallback
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView

import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NavigationActivity : BaseActivity() {

    private var routeLineApi: MapboxRouteLineApi? = null
    private var routeLineView: MapboxRouteLineView? = null

    /**
     * Created on first use with this activity; onCreate calls ready() on it before any
     * askPermission call, and connect() reuses the same instance.
     */
    val permissions: PermissionUtils by lazy {
        PermissionUtils(this)
    }

    /**
     * Built directly by the application factory's create, so this instance is not held in the
     * activity's ViewModelStore and lives only as long as this lazy field.
     */
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }
    /**
     * Inflated once on first access; getLayout hands its root to the base class, and every later
     * view lookup goes through this same instance.
     */
    val viewBinding: ActivityNavigationBinding by lazy {
        ActivityNavigationBinding.inflate(layoutInflater)
    }

    /**
     * Registered while the activity is being constructed, as the result API requires. Only an OK
     * result from the Bluetooth-enable request opens the device picker; a cancel or null result
     * does nothing.
     */
    val bleResult = this.registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result != null) {
            if (result.resultCode == RESULT_OK) {
                BleDeviceChoiseActivity.start(mContext)//进入蓝牙连接选择页
            }
        }
    }

    private val roadShieldCallback = RoadShieldCallback { shields, shieldsMap, errorByRoadShieldIdentifier ->
        if (viewBinding.maneuverView == null) {
            return@RoadShieldCallback
        }
        viewBinding.maneuverView.renderManeuverShields(shieldsMap)
    }

    private var type = ""
    private var modifier = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarLightMode(this)
        super.onCreate(savedInstanceState)
        // The flag is written before the dialog is shown, so the hint appears only once while the
        // stored preference persists, even if this launch is cut short.
        val showed = SPUtil.get(this, "navigationHint", false) as Boolean
        if (!showed) {
            SPUtil.put(this, "navigationHint", true)
            showHintDialog(this)
        }
        // Acquired on every create and released in onDestroy, so the two calls stay paired for
        // each activity instance.
        acquireWakeLock()
        permissions.ready()
        // The map is set up only after location permission is granted; a refusal calls finish,
        // which also stops and disconnects the BLE navigation.
        permissions.askPermission(
            16,
            getString(R.string.user_location_permission_explanation)
        ) { isOk ->
            if (isOk) {
                viewBinding.mapView.initView(
                    R.drawable.mapbox_navigation_puck_icon,
                    Utils.getApp(),
                    getString(R.string.mapbox_access_token),
                    LanguageUtils.getCurrentAppLocale(),
                    appUnit(), ismn
                )
                // Not cancelable; it stays up until the first planning callback or the first
                // progress update calls hideLoading.
                showProgressDialog(getString(com.calnevio.lib.R.string.loading), false)
                viewBinding.mapView.addPathStateInterface(object : PathStateInterface {
                    override fun planningState(state: Int) {
                        // Every planning result hides the loading dialog, but only state 1 shows
                        // the failure toast.
                        hideLoading()//state为1表示规划失败
                        if (state == 1) {
                            toast(getString(R.string.path_planning_failed))
                        }
                    }
                })
                viewBinding.mapView.addNavigationOffInterface(object : NavigationOffInterface {
                    override fun getNavigationOffType(type: Boolean) {
                        // The Boolean argument is ignored; this runs the same stop-then-disconnect
                        // sequence as finish, with the disconnect posted 100 ms after stopNavi.
                        BleNaviModule.stopNavi()
                        RunUiThread.run({
                            BleNaviModule.disconnected()
                        }, 100L)
                    }
                })
                viewBinding.mapView.addRouteProgressInterface(object : RouteProgressInterface {
                    override fun onRouteProgressChanged(routeDataBean: RouteDataBean) {
                        // Each progress update hides the dialog again, then refreshes the panel
                        // and the BLE module through realTimeNavigation.
                        hideLoading()
                        realTimeNavigation(routeDataBean)
                    }
                })


            } else {
                this.finish()
            }
        }

        // Only when MapBoxUtils already holds a route are the tips link, the grp01 and vv03 views
        // and the Bluetooth button made visible; otherwise they keep their layout visibility.
        if (MapBoxUtils.getNavigationRoute() != null) startNavigation()

        // Runs whatever the location permission outcome is, because connect() makes its own
        // permission requests.
        initBle()
    }

    fun realTimeNavigation(routeDataBean: RouteDataBean) {
        //距离目的地 拆分距离与单位
        val mileage = routeDataBean.distanceRemaining.formatMileage()
        val remainTime = routeDataBean.durationRemaining.formatTimeString()
        // No separator is placed between the unit and the time string; for example, "12.3 km" plus
        // the formatted time is appended directly after the remain label.
        viewBinding.tvRemaining.text = getString(R.string.remain) + "${mileage.mileage} ${mileage.unit}$remainTime"
        //预计到达时间
        val arriveTime = routeDataBean.durationRemaining.toLong() * 1000 + Date().time
        val formatTime = TimeUtil.formatTime(arriveTime, "HH:mm")
        val today = TimeUtil.isToday(arriveTime)
        if (today) {
            viewBinding.tvArriveTime.text = getString(R.string.navi_arrive_time, formatTime)
        } else {
            val calendar = Calendar.getInstance()
            calendar.time = Date(arriveTime)
            val date = calendar[Calendar.DAY_OF_MONTH]
            viewBinding.tvArriveTime.text = getString(R.string.navi_arrive_time, "$date,$formatTime")
        }

        //导航指示信息
        if (routeDataBean.bannerInstructions != null) {
            val dis = routeDataBean.distanceAlongGeometry.formatMileage()
            viewBinding.indicatorText1.text = "${type} ${routeDataBean.modifier} ${dis.mileage} ${dis.unit}"
            LogUtils.d("zlc,indicatorText1:${type} ${routeDataBean.modifier} ${dis.mileage} ${dis.unit}")

            //网络转蓝牙
            routeDataBean.key = routeDataBean.key?.replace(" ", "_")
            Constant.NAVI_ICONS[routeDataBean.key]?.let {
                viewBinding.indicatorImg.setImageResource(it)
                viewBinding.indicatorImg.setColorFilter(Color.WHITE)
            }
            val currentVehicle = App.currentVehicle
            // Vehicles whose type id is 398 or 1081 use the old icon mapping. Every other vehicle,
            // and the case with no current vehicle, uses the newer mapping.
            val directionCode = if ("398" == currentVehicle?.vehicleTypeId || "1081" == currentVehicle?.vehicleTypeId) {
                MapboxUtil.mapboxIcon2AmapIconOld(routeDataBean.key!!, routeDataBean.drivingSide)
            } else {
                MapboxUtil.mapboxIcon2AmapIcon(routeDataBean.key!!, routeDataBean.drivingSide)
            }
            BleNaviModule.setNextRoadName(routeDataBean.nextRoadName)
            BleNaviModule.setDirection(directionCode)
        }
        val dis = routeDataBean.currentDistance.formatMileage()
        LogUtils.d("zlc,instruction:${routeDataBean.instruction}")
        viewBinding.indicatorText1.text = routeDataBean.instruction
        viewBinding.indicatorDis.text = "${dis.mileage} ${dis.unit}"
        //面板规范信息
        BleNaviModule.setDistance(routeDataBean.distanceAlongGeometry.toInt())
        BleNaviModule.setRemainDistance(routeDataBean.distanceRemaining.toInt())
        BleNaviModule.setRemainTime(routeDataBean.durationRemaining.toInt())
        // Called on every progress update, after the distance and time values for that update have
        // been set.
        BleNaviModule.startNavi()
    }

    private fun startNavigation() {
        viewBinding.toptipsClick.visibility = View.VISIBLE
        viewBinding.grp01.visibility = View.VISIBLE
        viewBinding.vv03.visibility = View.VISIBLE
        viewBinding.bleClick.visibility = View.VISIBLE
    }

    override fun getLayout(): View = viewBinding.root


    private fun initBle() {
        // Initialized with the application context before the first connect attempt; connect() is
        // also rerun by ReconnectBleEvent.
        BleNaviModule.init(this.application)
        connect()
    }

    /**
     * The connect action uses the stored HMI MAC in upper case; if no MAC is stored, nothing
     * happens. If Bluetooth permission is already held it runs at once. Otherwise it asks with
     * code 18 when is12() is true, or with code 16 and the location explanation when it is false.
     * A denial skips the connect without any message.
     */
    fun connect() {
        val action = {
            App.hmiBleMac?.let {
                BleNaviModule.connect(it.uppercase(Locale.getDefault()))
            }
            Unit
        }
        if (PermissionUtils.checkPermissionBle()) {
            action()
        } else {
            if (PermissionUtils.is12()) {
                permissions.askPermission(18, "") { isOk ->
                    if (isOk) {
                        action()
                    }
                }
            } else {
                permissions.askPermission(
                    16,
                    Utils.getApp().getString(R.string.location_must_be_obtained_to_connect_to_bluetooth)
                ) { isOk ->
                    if (isOk) {
                        action()
                    }
                }
            }
        }
    }

    /**
     * Sets the initial favorite state from the RoutePointInfo in the end location's extras. With
     * no end location the icon keeps its layout default; initData can later mark it collected from
     * the server list.
     */
    override fun initView() {
        //地址收藏状态
        MapBoxUtils.getEndLocation()?.let {
            val extras = it.extras
            val poiInfo = extras?.get("point_info") as RoutePointInfo?
            if (poiInfo != null && poiInfo.collected) {
                viewBinding.addressCollectImg.isSelected = true
                viewBinding.addressCollectImg.setImageResource(R.drawable.ic_collect_navi_true)
            } else {
                viewBinding.addressCollectImg.isSelected = false
                viewBinding.addressCollectImg.setImageResource(R.drawable.ic_collect_navi)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.mapView.onDestroy()
        releaseWakeLock()
    }

    override fun initListener() {
        viewBinding.closeGrp.setOnClickListener {
            finish()
        }
        viewBinding.toptipsClick.setOnClickListener {
            WebActivity.start(mContext, AppConfig.NAVI_GUID_URL + LanguageUtils.getCurrentAppLocale().language)
        }

        // Clicks pass through getStabilizer before handling. The tracking event pair depends on
        // the TrackEventUtils10075 flag, which onStop removes, so 10140 or 10139 apply only until
        // the activity first stops.
        viewBinding.collectGrp.getRxClicks().getStabilizer().subscribe {
            if ("10075" == SPUtil.get(this, "TrackEventUtils10075", "")) {
                TrackEventUtils.getInstance().onEvent(10140)
            } else {
                TrackEventUtils.getInstance().onEvent(10145)
            }

            //地址收藏状态处理
            if (viewBinding.addressCollectImg.isSelected) {
                //得到了收藏id
                collectId?.let {
                    mVehicleViewModel.delCollectAddress(it).observe(this) {
                        when (it.status) {
                            Status.LOADING -> {}
                            // Loading and error states leave the icon unchanged, so a failed
                            // request gives no feedback.
                            Status.ERROR -> {}

                            Status.SUCCESS -> {
                                val data = it.data
                                if (data?.retCode == "0") {
                                    viewBinding.addressCollectImg.setImageResource(R.drawable.ic_collect_navi)
                                    viewBinding.addressCollectImg.isSelected = false
                                }
                            }
                        }
                    }
                }
                //cancel false
            } else {
                //collect true
                addCollect()
            }
        }

        // Only status 2 shows the connected icon; any other value shows the default Bluetooth
        // icon.
        BleNaviModule.connectStatus.observe(this) {
            if (it == 2) {
                viewBinding.bleClick.setImageDrawable(resources.getDrawable(R.drawable.hmi_ble_succeed_icon))
            } else {
                viewBinding.bleClick.setImageDrawable(resources.getDrawable(R.drawable.ic_blue_navi_activity))
            }
        }

        viewBinding.bleClick.setClick {
            if ("10075" == SPUtil.get(this, "TrackEventUtils10075", "")) {
                TrackEventUtils.getInstance().onEvent(10139)
            } else {
                TrackEventUtils.getInstance().onEvent(10144)
            }
            // There are three branches. With no BLE permission, the dialog sends the rider to
            // settings. With permission but the adapter off, the system enable request goes
            // through bleResult. With both in place, the device picker opens directly.
            if (!PermissionUtils.checkPermissionBle()) {
                showAlertDialog(
                    getString(R.string.open_the_bluetooth),
                    getString(R.string.open_the_bluetooth_detail),
                    getString(R.string.yes),
                    getString(R.string.no),
                    true,
                    false,
                    object : DialogUtil.DialogButtonClickListener {
                        override fun onPositiveButtonClick(dialog: DialogInterface?) {
                            PermissionPageManagement.goToSetting(this@NavigationActivity)
                        }

                        override fun onNegativeButtonClick(dialog: DialogInterface?) {}
                    })
            } else {
                val bleManager = BleManager.getInstance()
                if (!bleManager.isBlueEnable) {
                    BleUtils.askBleEnable(bleResult)
                } else {
                    BleDeviceChoiseActivity.start(mContext)//进入蓝牙连接选择页
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: ReconnectBleEvent) {
        connect()
    }

    override fun initData() {
        // The first server entry whose latitude and longitude exactly equal the end location marks
        // the icon collected and stores its id; return@observe then stops the scan. An empty list
        // or no match leaves the current state unchanged and never clears a selection.
        mVehicleViewModel.collectAddress.observe(this) {
            when (it.status) {
                Status.LOADING -> {}
                Status.ERROR -> {}
                Status.SUCCESS -> {
                    val data = it.data
                    if (data?.retCode == "0") {

                        if (data.apiData.isNullOrEmpty())
                            return@observe
                        //当前数据是否在收藏列表中
                        data.apiData?.forEach {
                            MapBoxUtils.getEndLocation()?.let { location ->
                                if (it.latitude == location.latitude && it.longitude == location.longitude) {
                                    viewBinding.addressCollectImg.setImageResource(R.drawable.ic_collect_navi_true)
                                    viewBinding.addressCollectImg.isSelected = true
                                    collectId = it.id//保存collectId方便取消收藏
                                    return@observe
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stays null until initData finds a matching favorite; the delete branch in the collectGrp
     * handler needs it.
     */
    var collectId: String? = null
    /**
     * If the extras carry no point info, the title and address are sent as empty strings; with no
     * end location, no request is made. A non-zero retCode shows the server's message when one is
     * present.
     */
    private fun addCollect() {
        MapBoxUtils.getEndLocation()?.let { location ->
            val extras = location.extras
            val poiInfo = extras?.get("point_info") as RoutePointInfo?
            val title = poiInfo?.name ?: ""
            val address = poiInfo?.address ?: ""
            mVehicleViewModel.addCollectAddress(
                AddCollectAddressReq(
                    title,
                    address,
                    location.latitude,
                    location.longitude
                )
            ).observe(this) {
                when (it.status) {
                    Status.LOADING -> {}
                    Status.ERROR -> {}

                    Status.SUCCESS -> {
                        val data = it.data
                        if (data?.retCode == "0") {
                            toast(getString(R.string.add_address_collect_success))
                            viewBinding.addressCollectImg.setImageResource(R.drawable.ic_collect_navi_true)
                            viewBinding.addressCollectImg.isSelected = true
                            // The answer carries no id: the list is read again for the collectId
                            // that a second tap removes.
                            initData()

                        } else {
                            data?.msg?.let {
                                toast(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The map view follows the activity lifecycle: it is forwarded start, stop, low-memory and
        // destroy.
        viewBinding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        viewBinding.mapView.onStop()
        //曝光埋点
        SPUtil.remove(this, "TrackEventUtils10075")
    }

    override fun finish() {
        // Reached from the close button and from a refused location permission. After the activity
        // finishes, the map view is finished, BLE navigation is stopped, and the disconnect is
        // posted 100 ms later, after stopNavi.
        super.finish()
        viewBinding.mapView.finish()
        BleNaviModule.stopNavi()
        RunUiThread.run({
            BleNaviModule.disconnected()
        }, 100L)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding.mapView.onLowMemory()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }


    private var delay: Long = 0

    private var ismn = false

    private var mWakeLock: PowerManager.WakeLock? = null

    private fun acquireWakeLock() {
        // The lock is created once, tagged with this class's name. A partial wake lock keeps the
        // CPU running while the screen may turn off. acquire has no timeout, so the lock is held
        // until releaseWakeLock runs in onDestroy.
        if (mWakeLock == null) {
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            mWakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                javaClass.canonicalName
            )
        }
        if (mWakeLock != null) {
            mWakeLock!!.acquire()
        }
    }

    private fun releaseWakeLock() {
        // Wake locks are reference-counted by default, so this single release matches the single
        // acquire made in onCreate.
        if (mWakeLock != null) {
            mWakeLock!!.release()
        }
    }


    companion object {
        const val DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L
        /**
         * Works out to 5000 ms, five times the 1000 ms default interval.
         */
        const val DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5

        const val VOICE_INSTRUCTION_CACHE = "voice-instruction-cache"

        /**
         * No extras are passed; the route and end location are read from MapBoxUtils, so they must
         * be set there before the activity is launched.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NavigationActivity::class.java))
        }
    }
}
