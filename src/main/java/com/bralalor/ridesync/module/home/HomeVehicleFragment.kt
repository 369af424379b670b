/*
 * Shows one vehicle's home page and keeps a Bluetooth link matched to that vehicle. On resume, and
 * on a NetworkUnlockEvent, getVehicleNowInfo asks the view model for the vehicle detail. The
 * vehicleDelLD subscription handles the answer: it copies fields onto mVehicle, caches them, picks
 * a connection path by typeOfProduct, fetches the function list and then lays out the map, ride
 * data and controls. Product 1 goes through BleControler's tbox flow. Product 2 goes through
 * BleModelYouth, with a device record kept in MMKV under youth_key_<vin> that several callbacks
 * update, plus a timer and a distance check that send location frames built by
 * HH40Utils.getSendData.
 */
package com.bralalor.ridesync.module.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.gps.GPSUtil
import com.calnevio.lib.gps.LatLngWrap
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ble.BleConnectManager
import com.bralalor.ble.event.HH40GpsEvent
import com.bralalor.ble.event.VehicleBaseInfoYouthEvent
import com.bralalor.ble.frame.cf110.AddDeviceBean
import com.bralalor.ble.frame.cf110.CarSettingInfo
import com.bralalor.ble.frame.youth.HH40Utils
import com.bralalor.ble.service.BleModel
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.ble.utils.BleUtils
import com.bralalor.log.CFLog
import com.bralalor.motoplay.utils.LoggerUtil
import com.bralalor.proto.BluetoothOuterClass
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.FragmentHomeVehicleBinding
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleFunResp2
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.event.NetworkUnlockEvent
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.home.holder.CarControllViewHolder
import com.bralalor.ridesync.module.home.holder.MapHolder
import com.bralalor.ridesync.module.home.holder.RecordHolder
import com.bralalor.ridesync.module.home.holder.RideDataViewHolder
import com.bralalor.ridesync.module.home.holder.VehicleHolder
import com.bralalor.ridesync.module.vehicle.ble.BleControler
import com.bralalor.ridesync.module.vehicle.motoplay.AutoConnectHelper
import com.bralalor.ridesync.module.vehicle.youth.YouthMessageSettingBean
import com.bralalor.ridesync.utils.MapDistanceUtil
import com.bralalor.ridesync.utils.NotificationsUtils
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModelFactory
import com.google.android.libraries.navigation.NavigationApi
import com.tencent.mmkv.MMKV
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class HomeVehicleFragment : BaseFragment() {

    /**
     * Filled once by newInstance and then changed in place by the detail success callback, so
     * later methods see the merged server fields.
     */
    var mVehicle: Vehicle? = null
    var mPosition: Int? = null
    /**
     * True only when the function list has an entry with type 0 and sign 1; it is passed to
     * MapHolder after each successful function fetch.
     */
    private var navigationFlag = false

    companion object {
        /**
         * mVehicle and mPosition are plain fields set here rather than fragment arguments; while
         * mVehicle is null, the ?.let blocks below skip their work.
         */
        fun newInstance(vehicle: Vehicle, position: Int): HomeVehicleFragment {
            val fragment = HomeVehicleFragment()
            fragment.mVehicle = vehicle
            fragment.mPosition = position
            return fragment
        }
    }

    /**
     * The view model is scoped to this fragment through VehicleViewModelFactory and is created on
     * first use, which is the subscribe calls in initListener or getVehicleNowInfo.
     */
    val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider(this, VehicleViewModelFactory())[VehicleViewModel::class.java]
    }

    /**
     * The default MMKV store holds the per-vehicle keys used below: current_key_vin,
     * youth_key_<vin> for the device record and youth_message_set_<vin> for the low-battery
     * setting.
     */
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
    val permissions: PermissionUtils by lazy { PermissionUtils(this) }
    /**
     * VehicleHolder receives mPosition as it is at first access; later changes to mPosition do not
     * reach it.
     */
    private val mVehicleHolder: VehicleHolder by lazy { VehicleHolder(viewBinding.vehicle, viewBinding.vehicleName, mPosition) }
    private val mMapHolder: MapHolder by lazy { MapHolder(viewBinding.map, this, fragmentManager) }
    private val mRecordHolder: RecordHolder by lazy { RecordHolder(viewBinding.record, this) }
    /**
     * Starts as a grey-to-white gradient and is replaced when the vehicle has a backgroundColor;
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so that
     * colour must be in a form such as #rrggbb.
     */
    private var gradientDrawable: GradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#898989"), Color.parseColor("#ffffff")))
    /**
     * Holds the outcome of the last permission step in connectTbox: true after a grant or an
     * existing permission, false after a denial.
     */
    private var isBleType = true

    /**
     * A lazy value is fixed at first access, so if activity is null at that moment this holder
     * stays null and every call through ?. is skipped.
     */
    private val rideDataViewHolder: RideDataViewHolder? by lazy {
        activity?.let {
            RideDataViewHolder(viewBinding.rideData, it)
        }
    }

    /**
     * Also null when the host activity is not a BaseActivity, which hides all vehicle controls
     * from the calls below.
     */
    private val carControllViewHolder: CarControllViewHolder? by lazy {
        activity?.let {
            if (it is BaseActivity) {
                CarControllViewHolder(viewBinding.controllVV2, it)
            } else null
        }
    }


    /**
     * The binding is inflated once, and getLayout returns its root, so every call works on the
     * same view tree.
     */
    private val viewBinding: FragmentHomeVehicleBinding by lazy { FragmentHomeVehicleBinding.inflate(layoutInflater) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map holder gets the saved state before initView, in the order its onCreate, onStart
        // and onResume forwarding below expects.
        mMapHolder.onCreate(savedInstanceState)
        mMapHolder.initView(mVehicle)
        // Receivers registered here are unregistered in onDestroy.
        BleControler.registerBroadcastReceivers()
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    /**
     * The vehicle's colour is read from mVehicle as passed to newInstance; fresh server colours
     * arrive later through the vehicleDelLD callbacks.
     */
    override fun initView() {
        mVehicle?.let {
            it.backgroundColor?.let { color ->
                gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(color), Color.parseColor("#ffffff")))
            }
        }
        viewBinding.pageScroll.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 0) {
                viewBinding.viewgradient.visibility = View.VISIBLE
            } else {
                viewBinding.viewgradient.visibility = View.GONE
            }
            // Fades the overlay in with scrolling: scrollY 250 gives alpha 0.5 and 500 gives 1,
            // while at 0 the view is hidden.
            viewBinding.viewgradient.alpha = scrollY.toFloat() / 500
        }
        mVehicleHolder.initView(mVehicle)
        carControllViewHolder?.onInit(mVehicle)
        // Only typeOfProduct 1 loads the record and ride data here; other products, except 2, get
        // them in matchNowInfoView once the detail arrives.
        mVehicle?.let {
            if (it.typeOfProduct == 1) {
                mRecordHolder.initView(mVehicle)
                rideDataViewHolder?.loadVehicle(mVehicle)
            }
        }
    }

    /**
     * Chooses the Bluetooth stack by product. Product 1 drops any Youth link and the upload timer
     * before starting the tbox flow. Product 2 initialises BleModelYouth, disconnects BleModel,
     * records this vin as current and reloads the device record. Other products change nothing.
     */
    private fun connectDevice() {
        mVehicle?.let {
            if (it.typeOfProduct == 1) {
                BleModelYouth.disconnected()
                cancelLocationTime()
                connectTbox()
            } else if (it.typeOfProduct == 2) {
                //CF110
                BleModelYouth.init(App.INSTANCE)
                BleModel.getInstance().disconnect()
                mmkv.encode("current_key_vin", it.vin)
                // Reading the record again on every call replaces in-memory changes, such as one
                // from setHH40Distance, that were not encoded first.
                currentDeviceBean = mmkv.decodeParcelable<AddDeviceBean>(
                    "youth_key_${it.vin}", AddDeviceBean::class.java
                )
                // Here it is the stored MAC address. The scan starts only when Bluetooth is on,
                // permission is granted and the device at that MAC is not already connected; with
                // Bluetooth off, only the current MAC is set.
                currentDeviceBean?.addressMac?.let {
                    BleModelYouth.setCurrentMac(it)
                    if (BleUtils.isBleEnabled()) {
                        askBlePermission {
                            if (!BleModelYouth.isConnect(it)) {
                                BleModelYouth.disconnected()
                                BleModelYouth.starScanYouth(it)
                                cancelLocationTime()
                            }
                        }
                    }
                } ?: run {
                    cancelLocationTime()
                    BleModelYouth.disconnected()
                }

            }

        }
    }

    override fun initData() {
    }

    override fun initListener() {
        rideDataViewHolder?.onInit()
        viewBinding.howToInstallLy.setClick {
            TrackEventUtils.getInstance().onEvent(10223)
            activity?.let {
                val url = AppConfig.BASE_WEB_URL
                val local = LanguageUtils.getCurrentAppLocale().language
                val token = UserInfoManage.getUserInfo()?.tokenInfo?.accessToken
                // The page URL carries the app's locale language code and the access token as
                // query parameters; WebActivity opens it from the host activity only while
                // attached.
                WebActivity.start(it, "$url/app/myCar-iov-tboxIntro?locale=$local&token=$token", true)
            }
        }

        // On error the fragment works with the fields mVehicle already has: the parent is told
        // loading ended, the gradient colours are updated in place, product 2 shows the current
        // Youth status and hides the map and ride data, and connectDevice still runs.
        subscribe(mVehicleViewModel.vehicleDelLD, error = {
            noticeParentLoadFinished()
            mVehicle?.let {
                it.backgroundColor?.let { color ->
                    gradientDrawable.setColors(intArrayOf(Color.parseColor(color), Color.parseColor("#ffffff")))
                }
            }
            mVehicle?.let {
                //佑驰
                if (it.typeOfProduct == 2) {
                    BleModelYouth.getConnectStatus().value?.let {
                        mVehicleHolder.renderBLeStatusYouth(it)
                    }
                    viewBinding.map.root.visibility = View.GONE
                    viewBinding.rideData.root.visibility = View.GONE
                }
            }
            connectDevice()
        }, success = {
            mVehicle?.vcuLockState = it?.vcuLockState
            mVehicle?.deviceState = it?.deviceState
            mVehicle?.simExpire = it?.simExpire
            mVehicle?.simServiceEnable = it?.simServiceEnable ?: 0
            mVehicle?.kl = it?.kl
            mVehicle?.headLockState = it?.headLockState
            mVehicle?.supportRemoteUnlock = it?.supportRemoteUnlock
            mVehicle?.assistantPic = it?.assistantPic
            mVehicle?.backgroundColor = it?.backgroundColor
            mVehicle?.backgroundPic = it?.backgroundPic
            mVehicle?.pinSetState = it?.pinSetState
            mVehicle?.typeOfVehicle = it?.typeOfVehicle
            mVehicle?.checkVehicleFunctionSign12 = it?.checkVehicleFunctionSign12
            mVehicle?.qrInf = it?.qrInf
            CFLog.logD("motoplay", "二维码信息:${it?.qrInf}")
            it?.let { resp ->
                mVehicle?.tBoxState = resp.tBoxState
                // The HMI MAC addresses are stored on App, so the last detail response handled by
                // any instance of this fragment wins. In the success path, connectDevice runs
                // before getVehicleFuncs so that currentDeviceBean is loaded before the function
                // callback reads its lock value; a null response sets the copied fields to null
                // and simServiceEnable to 0.
                App.hmiBleMac = resp.hmiBleMac
                App.hmiBrMac = resp.hmiBrMac
            }

            CacheVehicle.saveVehicleInfo(it)
            connectDevice()

            getVehicleFuncs(it)
            matchNowInfoView(it)
            noticeParentLoadFinished()
            it?.backgroundColor?.let {
                // Unlike the error path, which calls setColors on the existing drawable, this path
                // replaces it with a new object.
                gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(it), Color.parseColor("#ffffff")))
            }
        })

        // Both outcomes only show a toast; the request itself is made elsewhere through
        // findCarLD's view model.
        subscribe(mVehicleViewModel.findCarLD, error = {
            toast(Utils.getApp().getString(R.string.search_car_fail))
        }, success = {
            toast(Utils.getApp().getString(R.string.search_car_success))
        })
    }

    /**
     * Does nothing when the fragment is not hosted inside a HomeFragment.
     */
    fun noticeParentLoadFinished(){
        if (parentFragment is HomeFragment) {
            (parentFragment as HomeFragment).onInnerLoadFinished()
        }
    }
    /**
     * Runs block at once when PermissionUtils.checkPermissionBle passes. Otherwise it requests
     * code 18 on Android 12 or later, or code 16 with the location explanation below that, and
     * runs block only when the result is granted; a denial runs nothing.
     */
    private fun askBlePermission(block: () -> Unit = {}) {
        // 先检查BLE独立权限
        if (!PermissionUtils.checkPermissionBle()) {
            // 如果没有BLE独立权限，尝试请求
            if (PermissionUtils.is12()) {
                permissions.askPermission(18, "") {
                    if (it) {
                        block()
                    }
                }
            } else {
                // 如果Android版本低于12，则请求位置权限
                permissions.askPermission(
                    16,
                    Utils.getApp().getString(R.string.location_must_be_obtained_to_connect_to_bluetooth)
                ) {
                    if (it) {
                        block()
                    }
                }
            }
        } else {
            // 如果已经有BLE权限，则直接执行block
            block()
        }
    }

    /**
     * These observe methods only forward to holders and keep no state in the fragment.
     */
    fun observeBleConnectStatus(connectStatus: String) {
        mVehicleHolder.renderBLeStatus(connectStatus)
    }

    fun observeBisStatus(bisStatus: BleConnectManager.BisStatus) {
        carControllViewHolder?.refreshBisStatus(bisStatus)
    }

    fun observeBLeStatusYouth(status: Int) {
        mVehicleHolder.renderBLeStatusYouth(status)
    }

    /**
     * A true status flips the stored lock between 0 and 1 (0 becomes 1, any other value becomes 0)
     * and writes the record back under youth_key_<vin>; false only refreshes the controls.
     */
    fun refreshLockStatusYouth(status: Boolean) {
        carControllViewHolder?.refreshLockStatusYouth(status)
        currentDeviceBean?.let {
            if (status) {
                val key = "youth_key_${mVehicle?.vin}"
                it.lock = if (it.lock == 0) 1 else 0

                mmkv.encode(key, it)
            }
        }
    }

    /**
     * Mirrors the device's settings into the stored record. A radius of 0 turns the fence off and
     * keeps the old safeDistance; radius 5 sets the fence on and safeDistance 50. rOnOffState 1
     * stores lock 0 and any other value stores lock 1.
     */
    fun syncCarInfoYouth(info: CarSettingInfo) {
        carControllViewHolder?.syncCarInfoYouth(info)
        //同步到本地存储
        currentDeviceBean?.let {
            val key = "youth_key_${mVehicle?.vin}"
            it.maxSpeed = info.speed.toInt()
            it.elecFence = if (info.radius == 0) 0 else 1
            it.safeDistance = if (info.radius == 0) it.safeDistance else info.radius * 10
            if (info.rOnOffState == 1) {
                it.lock = 0
            } else {
                it.lock = 1
            }
            mmkv.encode(key, it)
        }
    }

    /**
     * Raises the low-battery notification on each event while the setting is open and powerPer is
     * strictly below its value; with value 20, a reading of 15 notifies and 20 does not.
     */
    fun observeCarInfoYouth(carInfo: VehicleBaseInfoYouthEvent) {
        mVehicleHolder.renderCarInfoYouth(carInfo)
        val bean = mmkv.decodeParcelable("youth_message_set_${mVehicle?.vin}", YouthMessageSettingBean::class.java)
        bean?.let {
            if (it.open) {
                if (carInfo.powerPer < it.value) {
                    NotificationsUtils.showNotification(context, getString(R.string.vehicle_battery_too_low), String.format(
                        getString(R.string.format_your_vehicle_power_low), mVehicle?.vehicleName
                    ), NotificationsUtils.NOTIFY_ID_LOW_BATTERY)
                }
            }
        }
    }

    /**
     * Null until connectDevice loads it for a product 2 vehicle; until then every method that
     * reads it skips its work.
     */
    private var currentDeviceBean: AddDeviceBean? = null

    /**
     * Changes only the in-memory record; nothing is written to MMKV here.
     */
    fun setHH40Distance(distance: Int) {
        currentDeviceBean?.safeDistance = distance
    }

    /**
     * 计算蓝牙设备与用户之间的距离
     */
    fun calcDistanceForHH40(gpsInfo: HH40GpsEvent, location: LatLngWrap) {
        // The device position comes from GPSUtil.ddmm_To_dd, while the phone position is taken
        // from the given location.
        val deviceLatLng = GPSUtil.ddmm_To_dd(gpsInfo.latitude, gpsInfo.longitude)
        val phoneLatLng = doubleArrayOf(
            abs(location.latitude), abs(location.longitude)
        )

        val distance = MapDistanceUtil.calculateLineDistance(
            LatLngWrap(
                phoneLatLng[0], phoneLatLng[1]
            ), LatLngWrap(
                deviceLatLng[0].toDouble(), deviceLatLng[1].toDouble()
            )
        ).toInt()
        // Readings above 10000 in calculateLineDistance's unit are dropped, so no frame is sent
        // for them.
        if (distance > 10000) return
        // Compares strictly with safeDistance: with safeDistance 50, a distance of 80 is sent with
        // valid 1 and 50 with valid 2. The frame uses command byte -113, and nothing is sent while
        // currentDeviceBean is null.
        currentDeviceBean?.let {
            //距离大于电子围栏距离
            val message = if (distance > it.safeDistance) {
                BluetoothOuterClass.Bluetooth.newBuilder().setValid(1).setResult(1).setDistance(distance)
            } else {
                BluetoothOuterClass.Bluetooth.newBuilder().setValid(2).setResult(1).setDistance(distance)
            }.build()

            val sendData = HH40Utils.getSendData((-113).toByte(), message.toByteArray())

            BleModelYouth.sendHh40Data(sendData)
        }
    }

    private var mTimeLocationDisposable: Disposable? = null

    /**
     * 自动上传位置数据
     */
    fun initLocationTimer() {
        // Cancelling first keeps a single timer running even when this is called repeatedly.
        cancelLocationTime()
        // Flowable.interval emits its first tick after 2 seconds and then every 2 seconds until
        // the disposable is disposed.
        mTimeLocationDisposable = Flowable.interval(2, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).doOnNext {
            mLocation = App.personLocation
            // Without a device record, the distance field is sent as 0.
            val distance = currentDeviceBean?.safeDistance ?: 0
            val location = mLocation
            // With no phone location, the frame still goes out every tick, marked valid 2 with
            // zero coordinates; otherwise it is valid 1 with coordinates from
            // GPSUtil.convertMultiply10000000.
            val builder = if (location == null) {
                BluetoothOuterClass.Bluetooth.newBuilder().setValid(2).setLongitude(0).setLatitude(0).setDistance(distance)
            } else {
                val latLng = LatLngWrap(location.latitude, location.longitude)
                LogUtils.iTag(
                    "cmcm", "定时2s上传经纬度" + GPSUtil.convertMultiply10000000(latLng.latitude) + "," + GPSUtil.convertMultiply10000000(
                        latLng.longitude
                    ) + ",distance=${distance}"
                )
                BluetoothOuterClass.Bluetooth.newBuilder().setValid(1)
                    .setLongitude(GPSUtil.convertMultiply10000000(latLng.longitude))
                    .setLatitude(GPSUtil.convertMultiply10000000(latLng.latitude))
                    .setDistance(distance)
            }
            // Location frames use command byte 20, unlike the -113 used by calcDistanceForHH40.
            val sendData = HH40Utils.getSendData(20.toByte(), builder.build().toByteArray())
            BleModelYouth.sendHh40Data(sendData)
        }.subscribe()
    }

    private var mLocation: Location? = null

    fun cancelLocationTime() {
        // Disposing an already disposed subscription has no effect, so this can be called when no
        // timer is running.
        mTimeLocationDisposable?.dispose()
    }

    private fun getVehicleFuncs(data: VehicleNowInfoResp?) {
        // A missing vehicleId is sent as -1. LOADING and ERROR leave the controls as they are, and
        // only a SUCCESS whose retCode is the string 0 counts as success.
        mVehicleViewModel.getVehicleFuncsShow(mVehicle?.vehicleId ?: "-1").observe(this) {
            when (it.status) {
                Status.LOADING -> {

                }
                Status.SUCCESS -> {
                    val resp = it.data
                    val suc = resp?.retCode == "0"
                    if (suc) {
                        val funcs = resp.apiData
                        carControllViewHolder?.setVisible(View.VISIBLE)

                        if (mVehicle?.typeOfProduct == 2) {
                            // The speed-limit flag is true only when some entry has type 1 and
                            // sign 8; for example, an entry of type 1 and sign 4 alone leaves it
                            // false.
                            val flag = funcs?.find { it.type == 1 && it.sign == 8 } != null
                            BleModelYouth.setSendSpeedLimit(flag)
                            carControllViewHolder?.refreshVehicleFuncs(VehicleFunResp2.getVehicleFunsForYouth(funcs, currentDeviceBean?.lock))
                        } else {
                            carControllViewHolder?.refreshVehicleFuncs(VehicleFunResp2.getHomeVehicleFuns(funcs))
                            navigationFlag = funcs?.find { it.type == 0 && it.sign == 1 } != null
                            mMapHolder.setNavigationFlag(navigationFlag)
                        }

                        // Every successful fetch is cached by vin and passed to typeShow before
                        // the auto-connect checks, so those steps run even when auto-connect is
                        // skipped.
                        mVehicle?.vin?.let { it1 -> CacheVehicle.saveVehicleFuncs(it1, funcs) }
                        mVehicleHolder.typeShow(funcs)
                        // Auto-connect needs three things: an entry with type 1 and sign 4, this
                        // vehicle being App.currentVehicle by vin, and a non-blank qrInf in the
                        // detail passed from the vehicleDelLD callback.
                        val canUseMoto = funcs?.find { it.type == 1 && it.sign == 4 } != null
                        if (!canUseMoto) return@observe
                        val isCurrentTempVehicle = App.currentVehicle?.vin == mVehicle?.vin
                        if (!isCurrentTempVehicle) return@observe

                        //Motoplay 自动连接
                        if (!data?.qrInf.isNullOrBlank()) {
                            motoPlayAutoConnect(data) {
                                if (!it) {
                                    toast(activity?.getString(R.string.motoplay_conn_fail_6))
                                }
                            }
                        }
                    } else {
                        // A failed retCode hides the control panel and turns navigation off in the
                        // map holder.
                        carControllViewHolder?.setVisible(View.GONE)
                        mMapHolder.setNavigationFlag(false)
                    }
                }
                Status.ERROR -> {
                }
            }
        }
    }

    /**
     * Stops early, without calling the listener, unless motoPlayType is the string 1, Wi-Fi is
     * enabled and the navigation terms are accepted; so the failure toast appears only when
     * AutoConnectHelper reports false.
     */
    private fun motoPlayAutoConnect(info: VehicleNowInfoResp?, connectOverTimeListener: (Boolean) -> Unit) {
        LoggerUtil.info("motoplay", "motoPlayAutoConnect:qrInfo=${info?.qrInf}")
        if (info == null || info.motoPlayType != "1") {
            LoggerUtil.info("motoplay", "当前车辆未开启Motoplay自动连接")
            return
        }
        if (NetUtil.isWiFiEnabled(requireContext())) {
            LoggerUtil.info("motoplay", "wifi已开启")
            if (NavigationApi.areTermsAccepted(App.INSTANCE)) {
                LoggerUtil.info("motoplay", "谷歌服务已同意,开始连接")
                AutoConnectHelper.init()
                AutoConnectHelper.autoConnect(info.qrInf, connectOverTimeListener)
            }
        } else {
            LoggerUtil.info("motoplay", "wifi未开启")
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    fun getVehicleNowInfo() {
        // Does nothing when there is no vehicle or it has no vehicleId; otherwise the result
        // arrives through the vehicleDelLD subscription.
        mVehicle ?: return
        mVehicle!!.vehicleId?.let {
            mVehicleViewModel.vehicleDetail(it)
        }
    }

    /**
     * Runs only when checkVehicleFunctionSign12 is not false, so null also proceeds. When
     * BleControler.cehckVehicle matches, status -1 is shown and the method stops. Only tBoxState 0
     * goes on to permissions and connection; other states return without rendering a status. A
     * null vehicle or a false flag falls through to -1 at the end.
     */
    private fun connectTbox() {
        mVehicle?.let {
            if (it.checkVehicleFunctionSign12 != false) {
                if (BleControler.cehckVehicle(mVehicle)) {
                    BleControler.getBleConnectManager().renderConnectStatus(-1)
                    return
                }
                if (it.tBoxState == 0) {
                    if (!PermissionUtils.checkPermissionBle()) {
                        // 如果没有BLE独立权限，则根据Android版本请求相应的权限
                        if (PermissionUtils.is12()) {
                            // Android 12 及以上请求蓝牙权限
                            permissions.askPermission(18, "") {
                                isBleType = if (it) {
                                    // After a grant, 6 is shown when the manager reports a
                                    // connection and -1 otherwise, and then connectTox starts.
                                    val result = if (BleControler.getBleConnectManager().isConnect) 6 else -1
                                    BleControler.getBleConnectManager().renderConnectStatus(result)
                                    BleControler.connectTox(activity)
                                    true
                                } else {
                                    // 权限被拒绝
                                    BleControler.getBleConnectManager().renderConnectStatus(-1)
                                    false
                                }
                            }
                        } else {
                            // 如果Android版本低于12，则请求位置权限
                            permissions.askPermission(16, Utils.getApp().getString(R.string.location_must_be_obtained_to_connect_to_bluetooth)) {
                                isBleType = if (it) {
                                    val result = if (BleControler.getBleConnectManager().isConnect) 6 else -1
                                    BleControler.getBleConnectManager().renderConnectStatus(result)
                                    BleControler.connectTox(activity)
                                    true
                                } else {
                                    // 权限被拒绝
                                    BleControler.getBleConnectManager().renderConnectStatus(-1)
                                    false
                                }
                            }
                        }
                    } else {
                        // 如果已经有BLE独立权限，则直接更新状态
                        val result = if (BleControler.getBleConnectManager().isConnect) 6 else -1
                        BleControler.getBleConnectManager().renderConnectStatus(result)
                        isBleType = true
                    }

                    if (isBleType && PermissionUtils.checkPermissionBle()) {
                        BleControler.connectTox(activity)
                    }
                }
                // This return skips the final -1 render, so for tBoxState other than 0 the
                // previously shown status stays.
                return
            }
        }
        BleControler.getBleConnectManager().renderConnectStatus(-1)
    }

    /**
     * The layout branch uses the typeOfProduct of the response, not of mVehicle, and a null
     * response leaves the views untouched.
     */
    private fun matchNowInfoView(data: VehicleNowInfoResp?) {
        data ?: return


        carControllViewHolder?.refreshVehicle(mVehicle)
        mVehicleHolder.refreshVehicle(mVehicle)
        mVehicleHolder.nowInfo = data
        mVehicleHolder.startOilAnim()

        //佑驰
        if (data.typeOfProduct == 2) {
            BleModelYouth.getConnectStatus().value?.let {
                mVehicleHolder.renderBLeStatusYouth(it)
            }
            viewBinding.map.root.visibility = View.GONE
            viewBinding.rideData.root.visibility = View.GONE
        } else {
            viewBinding.map.root.visibility = View.VISIBLE
            viewBinding.rideData.root.visibility = View.VISIBLE

            mRecordHolder.initView(mVehicle)
            mMapHolder.setNowVehicleInfo(data)
            rideDataViewHolder?.loadVehicle(mVehicle)
            rideDataViewHolder?.refreshRideData(data)

            mVehicle?.let {
                // tBoxState 0 shows the map and ride data at full opacity; 1 dims them and shows
                // the install guide; 2 dims them without the guide. Any other value keeps the
                // previous look.
                when {
                    //已安装
                    it.tBoxState == 0 -> {
                        viewBinding.map.root.alpha = 1f
                        viewBinding.rideData.root.alpha = 1f
                        viewBinding.howToInstallLy.visibility = View.GONE
                    }
                    //未安装
                    it.tBoxState == 1 -> {
                        viewBinding.map.root.alpha = .5f
                        viewBinding.rideData.root.alpha = .5f
                        viewBinding.howToInstallLy.visibility = View.VISIBLE
                    }
                    it.tBoxState == 2 -> {
                        viewBinding.map.root.alpha = .5f
                        viewBinding.rideData.root.alpha = .5f
                        viewBinding.howToInstallLy.visibility = View.GONE
                    }
                }
            }
            mVehicle?.lockStatus?.let {
                // postValue delivers on the main thread later, and Integer.parseInt throws
                // NumberFormatException, so lockStatus must be a decimal integer string.
                BleControler.getLockStatusLiveData().postValue(BleControler.HeadLockStatus().apply {
                    this.vehicleId = mVehicle?.vehicleId
                    this.status = Integer.parseInt(it)
                })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The map holder's lifecycle calls are forwarded one-to-one from the fragment's own
        // callbacks here and below.
        mMapHolder.onStart()
    }

    override fun onResume() {
        super.onResume()
        BleControler.onResume()
        // The detail is requested on every resume, so returning to the page refreshes the vehicle
        // and reconnects through the vehicleDelLD callback.
        getVehicleNowInfo()
        mMapHolder.onResume()
    }

    override fun onStop() {
        super.onStop()
        mMapHolder.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        BleControler.unregisterBroadcastReceivers()
        // The upload timer is stopped when the fragment is destroyed so that frames stop being
        // sent from it.
        cancelLocationTime()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map holder is destroyed with the view, not with the fragment, matching the view it
        // was created on in onViewCreated.
        mMapHolder.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapHolder.onLowMemory()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapHolder.onSaveInstanceState(outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkUnlock(e: NetworkUnlockEvent) {
        getVehicleNowInfo()
    }


}
