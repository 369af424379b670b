/*
 * Hosts the home screen: a horizontal pager of per-vehicle pages, a message button, a bind-vehicle
 * button and a help entry, shown behind a skeleton until vehicle data arrives. getVehicles loads
 * the vehicle list, falling back to the cache on error, and matchView pushes it into the pager
 * adapter. Each page selection makes that page's vehicle the global App.currentVehicle and its
 * fragment the currentFragment. Bluetooth LiveData, EventBus events and GPS updates are then
 * forwarded to currentFragment, so anything arriving before the first selection is dropped. The
 * fragment also checks for a ride rating prompt and shows key low-battery notifications.
 */
package com.bralalor.ridesync.module.home

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.bean.ScrollEvent
import com.calnevio.lib.gps.GPSLocationListener
import com.calnevio.lib.gps.GPSLocationManager
import com.calnevio.lib.gps.LatLngWrap
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ble.event.BindKeyEvent
import com.bralalor.ble.event.HH40DistanceChangeEvent
import com.bralalor.ble.event.HH40GpsEvent
import com.bralalor.ble.event.LockRespEvent
import com.bralalor.ble.event.VehicleBaseInfoYouthEvent
import com.bralalor.ble.frame.cf110.CarSettingInfo
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.motoplay.utils.ScreenCaseConfig
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.FragmentHomeBinding
import com.bralalor.ridesync.dialog.RatingDialog
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.event.RefreshVehicleEvent
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.login.PhoneEmailLoginActivity
import com.bralalor.ridesync.module.setting.BindVehicleActivity
import com.bralalor.ridesync.module.vehicle.ble.BleControler
import com.bralalor.ridesync.module.vehicle.youth.YouthMessageSettingBean
import com.bralalor.ridesync.utils.NotificationsUtils
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
class HomeFragment : BaseStatePageFragment(), GPSLocationListener {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Created in initView; hidden by onInnerLoadFinished and on the empty-cache error path of
     * getVehicles.
     */
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Uses childFragmentManager and this fragment's lifecycle, so the page fragments are owned by
     * this fragment.
     */
    private val mHomeChildePagerAdapter by lazy { HomeChildPagerAdapter(childFragmentManager, lifecycle) }
    /**
     * Calling create on the application factory directly bypasses any ViewModelStore, so each lazy
     * delegate holds its own instance that is not shared with other screens.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }
    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(UserViewModel::class.java)
    }
    /**
     * Holds the per-vehicle key battery settings that registerLiveData reads.
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }
    /**
     * Lets the first onPageSelected, fired when the pager first gets data, pass without
     * disconnecting screen casting.
     */
    private var isFirstOnPageSelected: Boolean = true

    override fun getLayout(): View = viewBinding.root
    /**
     * Inflated on first access, which getLayout triggers, so every later viewBinding use refers to
     * that same root.
     */
    private val viewBinding by lazy { FragmentHomeBinding.inflate(layoutInflater) }

    override fun initView() {
        // The skeleton covers skeletonRootview until the list arrives; matchView also hides
        // skeletonRootview itself.
        skeletonScreen = Skeleton.bind(viewBinding.skeletonRootview).load(R.layout.activity_home_skeleton)
            .angle(0) //设置骨架屏倾斜
            .duration(1000)//设置波光效果渐变时间
            .color(R.color.white_color) //设置骨架屏颜色
            .show()

        // The arrows start hidden, and only onPageSelected or matchView reveal them. Their
        // animations still start now; with repeatCount 2 each plays three times in total.
        viewBinding.leftClick.visibility = View.GONE
        viewBinding.rightClick.visibility = View.GONE

        viewBinding.leftClick.setAnimation("lottie/lottie_home_left.json")
        viewBinding.leftClick.repeatCount = 2
        viewBinding.leftClick.playAnimation()

        viewBinding.rightClick.setAnimation("lottie/lottie_home_right.json")
        viewBinding.rightClick.repeatCount = 2
        viewBinding.rightClick.playAnimation()

        viewBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps up to three pages on each side of the current one alive, so nearby vehicle
        // fragments are not recreated on swipe.
        viewBinding.viewPager.offscreenPageLimit = 3
        viewBinding.viewPager.adapter = mHomeChildePagerAdapter

        setClick(viewBinding.customSwipeLayout.imageView) {
            handleClickFeedback()//帮助反馈
        }

        setClick(viewBinding.customSwipeLayout.textView) {
            handleClickFeedback()//帮助反馈
        }
        // Rating flow: onResume calls rating, a true mRating requests the prompt text, and the
        // text opens the dialog.
        subscribe(mUserViewModel.mRating, onSucess = {
            if (it == true) {
                mUserViewModel.getRatingContent(1)
            }
        })
        subscribe(mUserViewModel.mRatingContent, onSucess = {
            if (it?.copyWriting.isNullOrEmpty()) {
                return@subscribe
            }
            val dialog = RatingDialog(requireContext(), 2)
            dialog.show()
            dialog.setContent(it!!.copyWriting!!)
            dialog.showNeverAsk()
            dialog.setOnChoose { neverAsk, rating ->
                TrackEventUtils.getInstance().onEvent(10530, rating.toString())
                // The never-ask choice is sent as "1" or "0", with the vehicle id of whichever
                // vehicle is current at the moment of choosing.
                mUserViewModel.submitRating(rating, 1, if (neverAsk) "1" else "0", App.currentVehicle?.vehicleId)
            }
        })
        // Resets screen casting to a config built with null, with the simulated display turned
        // off.
        val config = ScreenCaseConfig(null)
        ScreenCastManager.updateConfig(config)
        ScreenCastManager.setShowSimulated(false)
    }

    override fun onResume() {
        super.onResume()
        // The rating check runs only when returning from the activity recorded as
        // "MyRideActivity", and only if a current vehicle id exists.
        if (BaseActivity.previousActivityName == "MyRideActivity") {
            App.currentVehicle?.vehicleId?.let { mUserViewModel.rating(it) }
        }
    }

    /**
     * 帮助与反馈
     */
    private fun handleClickFeedback() {
        TrackEventUtils.getInstance().onEvent(10048)
        TrackEventUtils.getInstance().onEvent(10087)
        val userInfo = UserInfoManage.userInfo
        activity?.let {
            // The token parameter is added only when an access token exists. Example with language
            // "en" and no token: BASE_WEB_URL + "/app/help?locale=en&channelId=3".
            val url = if (userInfo?.tokenInfo?.accessToken == null) {
                AppConfig.BASE_WEB_URL + "/app/help" + "?locale=" + LanguageUtils.getCurrentAppLocale().language+ "&channelId=" + 3
            } else {
                AppConfig.BASE_WEB_URL + "/app/help" + "?locale=" + LanguageUtils.getCurrentAppLocale().language + "&token=" + userInfo.tokenInfo?.accessToken+ "&channelId=" + 3
            }

            WebActivity.start(it, url, true)
        }
    }

    override fun initListener() {
        // Observers are attached here, before any page is selected, so their callbacks see a null
        // currentFragment until the first selection.
        registerLiveData()
        //消息中心
        setClick(viewBinding.noticeClick) {
            TrackEventUtils.getInstance().onEvent(10031)
            TrackEventUtils.getInstance().onEvent(10049)
            // The message center opens only for logged-in users; others get a toast and stay here.
            if (UserInfoManage.isLogin()) {
                NoticeActivity.start(mContext!!)
            } else {
                //您请先登录
                toast(getString(R.string.login_first))
            }
        }
        setClick(viewBinding.bindCarClick) {
            TrackEventUtils.getInstance().onEvent(10211)
            // Logged-out users are sent to the login screen instead of binding a vehicle.
            if (UserInfoManage.isLogin()) {
                //绑定车辆
                BindVehicleActivity.start(mContext!!, 2);
            } else {
                PhoneEmailLoginActivity.start(mContext!!);
            }

        }
        setClick(viewBinding.leftClick) {
            // ViewPager2 clamps the target index to the valid range, so stepping past either end
            // has no effect.
            viewBinding.viewPager.setCurrentItem(viewBinding.viewPager.currentItem - 1, true)
        }
        setClick(viewBinding.rightClick) {
            viewBinding.viewPager.setCurrentItem(viewBinding.viewPager.currentItem + 1, true)
        }
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The previous page's location timer is cancelled before currentFragment is
                // replaced, so only the visible page keeps one running.
                val vehicle: Vehicle = mHomeChildePagerAdapter.getCurrentVehicle(position)
                LogUtils.d("cmcm,当前item的数据是：" + vehicle.vehicleName)
                App.currentVehicle = vehicle
                CacheVehicle.saveCurVehicle(vehicle) // BindDeviceActivity reads the current vehicle from here
                currentFragment?.cancelLocationTime()
                currentFragment = mHomeChildePagerAdapter.getCurrentFragment(position)

                // Example with 4 pages: position 0 shows only the right arrow, position 3 only the
                // left, and positions 1 and 2 show both.
                val itemCount = mHomeChildePagerAdapter.getItemCount()
                if (itemCount == 1) {
                    viewBinding.leftClick.visibility = View.GONE
                    viewBinding.rightClick.visibility = View.GONE
                } else if (position == 0) {
                    viewBinding.leftClick.visibility = View.GONE
                    viewBinding.rightClick.visibility = View.VISIBLE
                } else if (position == itemCount - 1) {
                    viewBinding.leftClick.visibility = View.VISIBLE
                    viewBinding.rightClick.visibility = View.GONE
                } else if (position > 0 && position < itemCount - 1) {
                    viewBinding.leftClick.visibility = View.VISIBLE
                    viewBinding.rightClick.visibility = View.VISIBLE
                }

                // Every selection after the first, whether by swipe or arrow, disconnects the cast
                // device.
                if (isFirstOnPageSelected) {
                    isFirstOnPageSelected = false
                } else {
                    //滑动页面要取消投屏
                    ScreenCastManager.disconnectDevice()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    private fun registerLiveData() {
        //监听手机连接状态
        val connectStatusLiveData = BleControler.getBleConnectManager().connectStatus
        // Connection states are forwarded to whichever page is current, without checking which
        // vehicle they belong to.
        connectStatusLiveData.observe(this) {
            currentFragment?.observeBleConnectStatus(it!!)
        }
        //监听蓝牙认证状态
        val bisStatusLiveData = BleControler.getBleConnectManager().bisStatus
        bisStatusLiveData.observe(this) {
            // Authentication status is passed on only when its MAC address matches the current
            // vehicle's btMac.
            if (it.macAddress == App.currentVehicle?.btMac) {
                currentFragment?.observeBisStatus(it)
            }
        }
        //监听小智手机连接状态
        val youthConnectstatusLiveData = BleModelYouth.connectStatus
        youthConnectstatusLiveData.observe(this) {
            currentFragment?.observeBLeStatusYouth(it)
        }
        //监听小智 钥匙电量变化
        val keyInfoEventLD = BleModelYouth.keyInfoEvent
        keyInfoEventLD.observe(this) {
            // The setting is stored under "youth_message_set_" plus the current vehicle's VIN;
            // with no stored setting the key event is ignored.
            var data = mmkv.decodeParcelable("youth_message_set_${App.currentVehicle?.vin}", YouthMessageSettingBean::class.java)
            if (data == null) {
                return@observe
            }
            // Example: with the alert on and value 20, powerPer 15 posts the notification and
            // powerPer 25 does not. Repeated events below the threshold notify again under the
            // same notification id.
            if (data.open && it.powerPer < data.value) {
                NotificationsUtils.showNotification(
                    mContext,
                    getString(R.string.key_battery_too_low),
                    String.format(getString(R.string.format_your_vehicle_key_power_low), App.currentVehicle?.vehicleName),
                    NotificationsUtils.NOTIFY_ID_KEY_LOW_BATTERY
                )
            }
        }
    }

    /**
     * 隐藏骨架屏
     */
    fun onInnerLoadFinished() {
        skeletonScreen?.hide()
    }

    /**
     * Converts the margin from dp to px. The cast throws ClassCastException if the view's parent
     * does not use RelativeLayout.LayoutParams.
     */
    fun steMarginTop(view: View, magrin: Float) {
        var layoutParams = view.layoutParams
        layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = SizeUtils.dp2px(magrin)
        view.layoutParams = layoutParams
    }

    /**
     * The first load fetches vehicles and the message dot; refreshData refetches only vehicles,
     * and onUserVisible only the dot.
     */
    override fun initData() {
        getVehicles()
        getMessages()
    }

    override fun refreshData() {
        getVehicles()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        getMessages()
    }

    /**
     * 获取消息
     */
    private fun getMessages() {
        // Registers another observer on the red-dot LiveData with this fragment as owner. Loading
        // and error states leave the icon unchanged.
        mVehicleViewModel.messagerecordRedDot.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    // Any retCode other than "0" also leaves the icon as it is.
                    if (it.data?.retCode != "0")
                        return@Observer
                    val resp = it.data?.apiData
                    if (resp != null && resp.isRedDot) {
                        viewBinding.noticeClick.setImageResource(R.drawable.ic_notice_home_dot)
                    } else {
                        viewBinding.noticeClick.setImageResource(R.drawable.ic_notice_home)
                    }
                }

                Status.ERROR -> {

                }
            }

        })
    }

    /**
     * An empty list only hides the skeleton root; the pager keeps its previous pages and
     * App.currentVehicle is unchanged.
     */
    private fun matchView(apiData: List<Vehicle>) {
        viewBinding.skeletonRootview.visibility = View.GONE

        if (apiData.isNotEmpty()) {
            if (apiData.size == 1) {
                viewBinding.leftClick.visibility = View.GONE
                viewBinding.rightClick.visibility = View.GONE
                // The bind button is shown only when the single vehicle has virtualFlag "1". With
                // more vehicles its visibility is left as it was.
                if (apiData[0].virtualFlag == "1") {
                    viewBinding.bindCarClick.visibility = View.VISIBLE
                } else {
                    viewBinding.bindCarClick.visibility = View.GONE
                }
            } else {
                // Arrows follow the pager's current index. Example with 3 vehicles: index 1 shows
                // both, index 2 shows only the left.
                val current = viewBinding.viewPager.currentItem
                if (current == 0) {
                    viewBinding.leftClick.visibility = View.GONE
                    viewBinding.rightClick.visibility = View.VISIBLE
                } else if (current > 0 && current < apiData.size - 1) {
                    viewBinding.leftClick.visibility = View.VISIBLE
                    viewBinding.rightClick.visibility = View.VISIBLE
                } else {
                    viewBinding.leftClick.visibility = View.VISIBLE
                    viewBinding.rightClick.visibility = View.GONE
                }
            }

            // The first vehicle becomes current before the adapter gets the data, and a later page
            // selection replaces it.
            App.currentVehicle = apiData[0]
            mHomeChildePagerAdapter.setNewData(apiData)
        }
    }

    /**
     * Set only in onPageSelected; every forwarding handler below is a no-op while it is null.
     */
    private var currentFragment: HomeVehicleFragment? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: RefreshVehicleEvent) {
        // A RefreshVehicleEvent reloads the list through the same path as the first load.
        getVehicles()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleBaseInfoYouthEvent) {
        // The vehicle events below are delivered on the main thread and passed on unchanged to the
        // current page.
        currentFragment?.observeCarInfoYouth(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LockRespEvent) {
        currentFragment?.refreshLockStatusYouth(event.isSuccess())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CarSettingInfo) {
        currentFragment?.syncCarInfoYouth(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(gpsInfo: HH40GpsEvent) {
        // Distance is computed only when a phone location exists with accuracy under 15 meters;
        // otherwise the event is dropped.
        App.personLocation?.let {
            if (it.accuracy < 15)
                currentFragment?.calcDistanceForHH40(gpsInfo, LatLngWrap(it.latitude, it.longitude))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(distanceChangeEvent: HH40DistanceChangeEvent) {
        currentFragment?.setHH40Distance(distanceChangeEvent.distance)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(keyInfo: BindKeyEvent) {
        // A successful bind with carType 1 starts GPS updates into UpdateLocation and the page's
        // location timer. Any other result stops a manager that was already started.
        if (keyInfo.isSuccess() && keyInfo.carType == 1) {
            gpsLocationManager = GPSLocationManager.getInstances(activity)
            gpsLocationManager?.let {
                it.start(this)
            }

            currentFragment?.initLocationTimer()
        } else {
            gpsLocationManager?.stop()
        }

    }

    fun getVehicles() {
        // On success App.vehicles is cleared even when the data is null, but only non-null data is
        // cached and shown. On error, codes other than "401" fall back to cached vehicles, and the
        // error view appears only when the cache is empty.
        subscribe(mVehicleViewModel.vehiclesLD, onError = {
            viewBinding.skeletonRootview.visibility = View.GONE
            if (it.code != "401") {
                val vehicles = CacheVehicle.vehicles()
                if (!vehicles.isNullOrEmpty()) {
                    App.vehicles.clear()
                    App.vehicles.addAll(vehicles)
                    matchView(vehicles)
                } else {
                    showErrView(it.message)
                    skeletonScreen?.hide()
                }
            }
        }, onSucess = {
            App.vehicles.clear()
            it?.let {
                App.vehicles.addAll(it)
                //缓存车辆数据
                CacheVehicle.saveVehicles(it)
                matchView(it)
            }
            hideLoadView()
        })
        // The request is sent after the subscription is registered, so its result reaches the
        // callbacks above.
        mVehicleViewModel.vehicles(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: ScrollEvent) {
        // A scroll start collapses the help swipe layout, and any other ScrollEvent expands it.
        if (e.isStart) {
            viewBinding.customSwipeLayout.collapse()
        } else {
            viewBinding.customSwipeLayout.expand()
        }
    }

    /**
     * Assigned when a key bind succeeds; stopped on a failed bind and in onDestroy.
     */
    private var gpsLocationManager: GPSLocationManager? = null
    override fun onDestroy() {
        super.onDestroy()
        gpsLocationManager?.stop()
    }

    override fun UpdateLocation(location: Location?) {
        // The latest fix, possibly null, is stored globally, where the GPS event handler reads it.
        App.personLocation = location
    }

    /**
     * Provider status changes are ignored.
     */
    override fun UpdateStatus(provider: String?, status: Int, extras: Bundle?) {

    }

    /**
     * GPS provider status changes are ignored.
     */
    override fun UpdateGPSProviderStatus(gpsStatus: Int) {

    }

}
