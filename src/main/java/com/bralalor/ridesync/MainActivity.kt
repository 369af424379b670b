/*
 * Hosts the app's five bottom tabs and ties app-wide services to this activity's lifecycle.
 * onCreate reads the launch extras and relaunches cleanly after a restore. It then builds the
 * tabs, loads settings and starts BLE and push-token setup. onResume reconnects MQTT and GPS, and
 * onPause and onDestroy stop and release them. Tab buttons, deep links and EventBus tab events all
 * go through switch_, which keeps one tagged fragment per tab alive and hides the rest. The
 * activity also owns the team-ride panels, relays UserViewModel LiveData to TeamRidesFragment's
 * shared LiveData, and turns vehicle fault and alert events into stored fault lists, BLE replies,
 * vibration and notifications.
 */
package com.bralalor.ridesync

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.base.CacheKey
import com.calnevio.lib.gps.GPSLocationListener
import com.calnevio.lib.gps.GPSLocationManager
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.parseStateWithParams
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.net.subscribe2
import com.calnevio.lib.roundimageview.RoundedImageView
import com.calnevio.lib.util.BarUtils
import com.calnevio.lib.util.ImageUtils
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.RunUiThread
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.toastError
import com.calnevio.lib.util.toastSuccess
import com.calnevio.lib.widget.dialog.showTitleDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bralalor.ble.event.HH40FaultCodeEvent
import com.bralalor.ble.event.VehicleRemindEvent
import com.bralalor.ble.frame.cf110.FaultCodeBean
import com.bralalor.ble.frame.youth.HH40Utils
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.proto.BluetoothOuterClass
import com.bralalor.ridesync.common.TrackEventConstant
import com.bralalor.ridesync.databinding.ActivityMainBinding
import com.bralalor.ridesync.dialog.BottomItemDialog
import com.bralalor.ridesync.entity.req.ChangeLanguageReq
import com.bralalor.ridesync.entity.req.DeviceId
import com.bralalor.ridesync.entity.resp.YouthFaultCodeList
import com.bralalor.ridesync.event.MainTabEvent
import com.bralalor.ridesync.manage.MotoPlayHelper
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.home.HomeFragment
import com.bralalor.ridesync.module.login.PhoneEmailLoginActivity
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.module.map.RouterSetActivity
import com.bralalor.ridesync.module.mine.MineFragment
import com.bralalor.ridesync.module.models.fragment.ModelsFragment
import com.bralalor.ridesync.module.news.fragment.NewsFragment
import com.bralalor.ridesync.module.vehicle.youth.WarnYouthDialogActivity
import com.bralalor.ridesync.receiver.MQTTReceiver
import com.bralalor.ridesync.teamride.TeamActivity
import com.bralalor.ridesync.teamride.bean.EditTeamSettingsReq
import com.bralalor.ridesync.teamride.bean.JoinTeamReq
import com.bralalor.ridesync.teamride.bean.SearchMarkerInfo
import com.bralalor.ridesync.teamride.bean.TeamShareParams
import com.bralalor.ridesync.teamride.dialog.InputTeamPasswordDialog
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.manager.TeamRideMQTTMgr
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.teamride.service.LocationService
import com.bralalor.ridesync.teamride.view.hideMarkerInfoPanel
import com.bralalor.ridesync.teamride.view.hideTeamListPanel
import com.bralalor.ridesync.teamride.view.showMarkerInfoPanel
import com.bralalor.ridesync.teamride.view.showTeamListPanel
import com.bralalor.ridesync.utils.GpsLocation
import com.bralalor.ridesync.utils.LocationUtil
import com.bralalor.ridesync.utils.MapUtil
import com.bralalor.ridesync.utils.NotificationsUtils
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.VibrateUtil
import com.bralalor.ridesync.utils.jsonToObj
import com.bralalor.ridesync.utils.mqtt.MQTT
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.widget.ActivePopWindowDialog
import com.bralalor.ridesync.widget.HomeButton
import com.clj.fastble.BleManager
import com.google.firebase.messaging.FirebaseMessaging
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.HashSet
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页Activity
 */
class MainActivity : BaseActivity() {
    /**
     * Created on the first third-party map choice and reused after that; showNavigition re-adds it
     * each time under the tag "bottomItemDialog".
     */
    private var bottomItemDialog: BottomItemDialog? = null
    /**
     * Built once in onResume and reused on later resumes, so GPSLocationManager is always started
     * with the same listener object.
     */
    private var mLocationListener: GPSLocationListener? = null
    /**
     * Kept so that onResume can remove the previous listener before adding a new one, and
     * onDestroy can detach it.
     */
    private var mqttConnectStateListener: MQTT.OnConnectStateChangedListener? = null
    /**
     * A separate MMKV store for fault lists; the HH40FaultCodeEvent handler keys each entry by the
     * vehicle VIN.
     */
    private val mmkvWithFaultCode: MMKV by lazy { MMKV.mmkvWithID("youth_mmkv_fault_code_id") }
    /**
     * Entry i names the string resource for character position i of the first fault word's bit
     * string; an empty entry means that position is ignored.
     */
    private val codes by lazy { resources.getStringArray(R.array.youth_fault_code) }
    /**
     * Same layout as codes, used for the second fault word, did1.
     */
    private val codes1 by lazy { resources.getStringArray(R.array.youth_fault_code1) }
    val permission by lazy { RxPermissions(this) }
    /**
     * Registered in initListener and unregistered in onDestroy.
     */
    private val myLocalBroadcastReceiver = MQTTReceiver()
    val permissions by lazy { PermissionUtils(this) }
    private val rxPermissions by lazy { RxPermissions(this) }

    /**
     * Built directly by the factory instead of through ViewModelProvider.get, so it is not kept in
     * this activity's ViewModelStore and a recreated activity gets a fresh instance. It is also
     * handed to the team list and marker panels.
     */
    internal val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
            .create(UserViewModel::class.java)
    }
    /**
     * Uses the application from Utils.getApp(); like mUserViewModel, it is not retained through a
     * ViewModelStore.
     */
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    companion object {
        /**
         * Each tag serves both as the findFragmentByTag key and as the selector in getFragment, so
         * each tab has one fragment under its tag.
         */
        const val TAG_HOME = "HOME"
        const val TAG_RIDES = "RIDES"
        const val TAG_MODELS = "MODELS"
        const val TAG_NEWS = "NEWS"
        const val TAG_MINE = "MINE"

        /**
         * Clears the task so that this activity becomes the only one in it.
         */
        fun actionActivity(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * A dialogType of 1 makes onCreate show a bind-success dialog whose message is
         * adviceOfSearchFailed; other values show nothing.
         */
        fun actionActivity(context: Context, dialogType: Int, adviceOfSearchFailed: String) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("dialogType", dialogType)
            intent.putExtra("adviceOfSearchFailed", adviceOfSearchFailed)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Passing false for isPopWindow stops onCreate from requesting the promotional popup.
         */
        fun actionActivityNoPopWindow(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("isPopWindow", false)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private val viewBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * The first access to viewBinding here inflates the layout; later accesses reuse the same
     * binding.
     */
    override fun getLayout() = viewBinding.run { root }

    override fun initView() {}

    /**
     * Handles deep links delivered to an existing instance; only a URI whose host is "team" is
     * acted on. Any parse or conversion error, such as a non-numeric time, lands in the catch and
     * the link is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { data ->
            try {
                if ("team" == data.host) {
                    // The rides tab is hidden (logged out, or disabled by the features config), so
                    // the join is refused.
                    if (viewBinding.ridesGrp.isVisible.not()) {
                        toast(R.string.function_is_not_supported)
                        return
                    }
                    // params is JSON in the query string; if it is missing or has no id, nothing
                    // happens.
                    val params = data.getQueryParameter("params")?.jsonToObj(TeamShareParams::class.java)
                    if (params?.id != null) {
                        // Already in this team: report success without sending a join request.
                        if (params.id == TeamRideMQTTMgr.myTeamInfo?.teamId.toString()) {
                            toast(R.string.successfully_joined)
                            return
                        }
                        if (!params.time.isNullOrBlank()) {
                            val time = params.time.toLong()
                            // Links older than 30 days are rejected. 30*24*60*60 is 2,592,000 as
                            // an Int, and times 1000L it becomes 2,592,000,000 ms as a Long, a
                            // value too large for an Int. A link stamped 31 days ago is
                            // 2,678,400,000 ms old and is refused. A blank time skips this check.
                            if (System.currentTimeMillis() - time > 30 * 24 * 60 * 60 * 1000L) {
                                toast(R.string.share_out_of_date)
                                return
                            }
                        }
                        // Switches to the rides tab first, so TeamRidesFragment exists before the
                        // join result is posted to it.
                        switch_(viewBinding.ridesGrp)
                        TeamActivity.beforeJoinTeam(this) {
                            // The empty third argument sends no password. If the server answers
                            // with error 304002, initData opens the password dialog.
                            mUserViewModel.joinTeam(JoinTeamReq(it, params.id, ""))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* 设置状态栏字体图标为深色 */
        BarUtils.setStatusBarLightMode(this, true)
        if (intent.getIntExtra("dialogType", 0) == 1) {
            showTitleDialog(
                this,
                getString(R.string.bind_success),
                intent.getStringExtra("adviceOfSearchFailed"),
                getString(R.string.ok),
                isSingle = true,
                isShowClose = true
            )
        }
        // Reapplies the stored app locale to the application context before the strings below are
        // loaded.
        val locale = LanguageUtils.getCurrentAppLocale()
        LanguageUtils.updateLanguage(applicationContext, locale)
        // A restored instance relaunches through actionActivity, whose CLEAR_TASK flag discards
        // this instance. It returns before any setup, so no listeners or services are started for
        // this instance.
        if (savedInstanceState != null) {//异常情况 需要重新启动
            actionActivity(Utils.getApp())
            return
        }

        // POST_NOTIFICATIONS is a runtime permission from API 33 onward, so older versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= 33) {
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            if (!notificationManagerCompat.areNotificationsEnabled()) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 100)
            }
        }
        MotoPlayHelper.registerMotoPlayTrackEvent()
        subscribe(mUserViewModel.offsetRspLD)
        // The order matters: initView2 selects the home tab, initListener2 wires the buttons,
        // initData2 schedules login-only work, and then the BLE setup is deferred.
        initView2()
        initListener2()
        initData2()
        initBle()
        // The FCM token is fetched and uploaded through postMachineCode only for logged-in users.
        if (UserInfoManage.isLogin()) {
            getFCMToken()
        }
        updateLanguage()
        // If the extra is absent, the popup is requested.
        if (intent.getBooleanExtra("isPopWindow", true)) {
            showPopWindow()
        }

        if (UserInfoManage.isLogin()) {
            // postBleLog runs on a plain background thread, keeping its work off the main thread.
            Thread { App.INSTANCE.postBleLog() }.start()
        }
    }

    /**
     * Fetches the popup of type 0 and shows it only when retCode is "0" and an image URL is
     * present; loading and error states do nothing.
     */
    private fun showPopWindow() {
        if (!UserInfoManage.isLogin()) {
            return
        }
        mUserViewModel.getPopwindow(0).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                }

                Status.ERROR -> {
                }

                Status.SUCCESS -> {
                    // Any code other than "0" skips the popup.
                    if (it.data?.retCode != "0") return@observe
                    it.data?.apiData?.imageUrl.let {
                        if (it.isNullOrEmpty()) return@observe
                    }
                    it.data?.apiData?.let { apiData ->
                        ActivePopWindowDialog(this@MainActivity).apply {
                            setOnImgClickListener(object : ActivePopWindowDialog.OnImgClickListener {
                                override fun onClick() {
                                    // forward values 1 and 2 both record a view through
                                    // putPopwindowCount, open forwardInfo in WebActivity if
                                    // present, and close the dialog; any other value leaves the
                                    // dialog open.
                                    when (apiData.forward) {
                                        1 -> {
                                            mUserViewModel.putPopwindowCount(apiData.id)
                                            apiData.forwardInfo?.let {
                                                WebActivity.start(this@MainActivity, it)
                                            }
                                            hideDialog()
                                        }

                                        2 -> {
                                            mUserViewModel.putPopwindowCount(apiData.id)
                                            apiData.forwardInfo?.let {
                                                WebActivity.start(this@MainActivity, it)
                                            }
                                            hideDialog()
                                        }
                                    }
                                }
                            })
                            show(apiData)
                        }
                    }
                }
            }
        }
    }

    private fun initView2() {
        // Titles are set from string resources here, so they follow the locale applied in
        // onCreate.
        viewBinding.homeGrp.titleV.text = getString(R.string.vehicle_bottombar_main)
        viewBinding.ridesGrp.titleV.text = getString(R.string.rides)
        viewBinding.hallGrp.titleV.text = getString(R.string.models)
        viewBinding.consultGrp.titleV.text = getString(R.string.news)
        viewBinding.mineGrp.titleV.text = getString(R.string.me_bottombar_main)
        // Selects home at startup, which also adds HomeFragment.
        switch_(viewBinding.homeGrp)
    }

    private fun initListener2() {
        viewBinding.homeGrp.setOnClickListener {
            // Home, rides and mine clicks report a tracking event before switching; the hall and
            // consult tabs send none.
            TrackEventUtils.getInstance().onEvent(10029)
            switch_(it)
        }
        viewBinding.ridesGrp.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(TrackEventConstant.RIDES_CLICK_CODE)
            // Rides requires login; otherwise the login screen opens and the selected tab does not
            // change.
            if (UserInfoManage.isLogin()) {
                switch_(it)
            } else {
                toast(getString(R.string.please_login_first))
                PhoneEmailLoginActivity.start(this@MainActivity)
            }
        }
        viewBinding.hallGrp.setOnClickListener {
            switch_(it)
        }
        viewBinding.consultGrp.setOnClickListener {
            switch_(it)
        }
        viewBinding.mineGrp.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10030)
            switch_(it)
        }
        // Before navigating, the server decides the navigation mode for the tapped marker.
        viewBinding.markerInfoPanel.setOnNavigationClick { item ->
            mVehicleViewModel.markerNavigation().observe(this) {
                when (it.status) {
                    Status.LOADING -> {}
                    Status.ERROR -> {
                        it.message?.let { toast(it) }
                    }

                    Status.SUCCESS -> {
                        // apiData is a Boolean. true opens the in-app route planner, false
                        // offers installed third-party map apps.
                        if (it.data?.retCode == "0") {
                            it.data?.apiData?.let { it1 ->
                                showNavigition(it1, item)
                            }
                        } else {
                            it.message?.let { toast(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * When type is true, RouterSetActivity opens at the marker. When false, the installed
     * third-party map apps are listed in BottomItemDialog, or a toast appears if none is found.
     */
    fun showNavigition(type: Boolean, info: SearchMarkerInfo) {
        if (type) {
            RouterSetActivity.start(this, info.streetName, info.lat, info.lng)
        } else {
            val packList = MapUtil.getThirdMapInstalledList(this)
            if (packList.isEmpty()) {
                toast(mContext.getString(R.string.no_map_app_found))
            } else {
                // 如果存在底部item选择对话框实例，则移除
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                val previousDialogFragment =
                    fragmentManager.findFragmentByTag("bottomItemDialog") as? BottomItemDialog
                previousDialogFragment?.let {
                    fragmentTransaction.remove(it)
                    fragmentManager.popBackStack("bottomItemDialog", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                if (bottomItemDialog == null) {
                    bottomItemDialog = BottomItemDialog()
                }
                // The list and listener are replaced on each call, so a click always refers to the
                // latest packList and info.
                bottomItemDialog?.setData(packList)
                bottomItemDialog?.setOnItemClickListener(object : BottomItemDialog.OnItemClickListener {
                    override fun onItemClick(pos: Int) {
                        // Ignores a position outside the current list.
                        if (pos < packList.size) {
                            MapUtil.navigationByName(
                                this@MainActivity,
                                packList[pos],
                                GpsLocation(info.lat ?: 0.0, info.lng ?: 0.0)
                            )
                        }
                    }
                })

                bottomItemDialog?.let {
                    // 展示增加对话框
                    fragmentTransaction.add(it, "bottomItemDialog")
                    fragmentTransaction.addToBackStack("bottomItemDialog")
                    // commitAllowingStateLoss lets the dialog be shown even after the activity
                    // state was saved, at the cost of the transaction being lost if that state is
                    // restored.
                    fragmentTransaction.commitAllowingStateLoss()
                }

            }
        }
    }

    /**
     * Runs only for logged-in users; both calls run inside the block given to RunUiThread.run with
     * 500L.
     */
    private fun initData2() {
        if (UserInfoManage.isLogin()) {
            RunUiThread.run({
                updateAppUnit()
                saveImageBitmap()
            }, 500L)
        }
    }

    private fun checkFeaturesConfig() {
        if (!UserInfoManage.isLogin()) {
            return
        }
        // Each tab is shown only when the success flag is true and its own feature flag is true; a
        // failed response, a null flag or an error hides both tabs.
        mUserViewModel.featuresConfig.subscribe(
            {
                if (it.success == true) {
                    handleRidesShow(it.apiData?.ridesShow == true)
                    handleModelsShow(it.apiData?.exhibitionShow == true)
                } else {
                    handleRidesShow(false)
                    handleModelsShow(false)
                }
            }, {
                handleRidesShow(false)
                handleModelsShow(false)
                it.printStackTrace()
            })
    }

    /**
     * Hiding the tab that is currently selected falls back to home with a toast; showing a tab
     * never changes the selection.
     */
    private fun handleRidesShow(show: Boolean) {
        if (show) {
            viewBinding.ridesGrp.visibility = View.VISIBLE
        } else {
            viewBinding.ridesGrp.visibility = View.GONE
            if (viewBinding.ridesGrp.isSelected) {
                switch_(viewBinding.homeGrp)
                toast(getString(R.string.function_is_not_supported))
            }
        }
    }

    /**
     * Follows the same rule as handleRidesShow, applied to the models tab.
     */
    private fun handleModelsShow(show: Boolean) {
        if (show) {
            viewBinding.hallGrp.visibility = View.VISIBLE
        } else {
            viewBinding.hallGrp.visibility = View.GONE
            if (viewBinding.hallGrp.isSelected) {
                switch_(viewBinding.homeGrp)
                toast(getString(R.string.function_is_not_supported))
            }
        }
    }

    /**
     * Draws the user's photo into the circular head-portrait layout off-screen, saves the bitmap
     * with ImageUtils.saveBitmapToAlbum, and stores that call's result under the key "my_fhoto".
     * If the photo never loads, onResourceReady never runs and nothing is stored.
     */
    private fun saveImageBitmap() {
        try {
            Glide.with(this).asBitmap().load(UserInfoManage.getUserInfo()?.photo)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
                        val view = LayoutInflater.from(this@MainActivity).inflate(R.layout.image_cifcle_head_portrait, null)
                        val headImage = view.findViewById<RoundedImageView>(R.id.head)
                        headImage.setImageBitmap(bitmap)
                        val viewToBitmap = ImageUtils.createBitmapByView(this@MainActivity, view)
                        val saveBitmapToAlbum = ImageUtils.saveBitmapToAlbum(this@MainActivity, viewToBitmap)
                        SPUtil.put(this@MainActivity, "my_fhoto", saveBitmapToAlbum)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Caches the unit setting and driving behavior under their CacheKey keys only when retCode is
     * "0"; loading and error states leave the previously cached values in place.
     */
    private fun updateAppUnit() {
        mVehicleViewModel.appUnit.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                }

                Status.ERROR -> {
                }

                Status.SUCCESS -> {
                    if (it.data?.retCode == "0") {
                        val appUnitSetResp = it.data?.apiData
                        SPUtil.put(mContext, CacheKey.APP_UNIT, appUnitSetResp?.appUnit)
                        SPUtil.put(mContext, CacheKey.DRIVING_BEHAVIOR, appUnitSetResp?.drivingBehavior)
                    }
                }
            }
        }
    }

    /**
     * Reports the current app language to the server; success is ignored and errors are only
     * printed.
     */
    private fun updateLanguage() {
        mUserViewModel.changeLanguage(
            ChangeLanguageReq().apply {
                language = LanguageUtils.getCurrentAppLocale().language
            }
        ).subscribe({

        }, {
            it.printStackTrace()
        })
    }

    /**
     * The setup runs later, through RunUiThread.run with 300L, after the rest of onCreate has
     * finished.
     */
    private fun initBle() {
        RunUiThread.run({
            // 初始化 蓝牙库
            BleManager.getInstance().init(application)
            // 5000L is the interval passed for that single reconnect, and each BLE operation is
            // given a 3000 ms timeout.
            BleManager.getInstance().enableLog(true)
                .setReConnectCount(1, 5000L) // 允许重连1次
                .setOperateTimeout(3000)
        }, 300L)
    }

    /**
     * On success the token is both uploaded and saved locally; on failure only a log line is
     * written.
     */
    private fun getFCMToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    LogUtils.e("FCMService", "Fetching FCM registration token failed")
                    return@addOnCompleteListener
                }
                // The !! asserts that a successful task carries a non-null token.
                val token = task.result!!
                postMachineCode(token)
                UserInfoManage.saveFCMToken(token)
                LogUtils.e("FCMService", "FCM token received")
            }
        } catch (e: Exception) {
            LogUtils.e("FCMService", "Fetching FCM registration token failed" + e.message)
        }
    }

    /**
     * Runs on every return to the foreground: it refreshes the timezone, reconnects MQTT, handles
     * a forced logout and restarts GPS.
     */
    override fun onResume() {
        super.onResume()

        try{
            // Any exception from timezone() is printed and does not stop the rest of onResume.
            mUserViewModel.timezone()
        }catch (e:Exception){
            e.printStackTrace()
        }

        if (UserInfoManage.isLogin()) {
            MQTT.connect()
            // The previous listener is removed before a new one is built, so repeated resumes do
            // not pile up listeners from this activity.
            MQTT.removeConnectStateChangedListener(mqttConnectStateListener)
            mqttConnectStateListener = object : MQTT.OnConnectStateChangedListener {
                override fun onConnectSuccess() {
                    // Every successful connection reports device info through TeamRideMQTTMgr.
                    TeamRideMQTTMgr.reportDeviceInfo()
                }

                override fun onDisconnect() {
                    // A disconnect shuts down the team-ride scheduler if it is still running and
                    // clears the reference, the same teardown onDestroy performs.
                    TeamRideMQTTMgr.scheduler?.let {
                        if (!it.isShutdown) {
                            Log.e("BRALALOR_RIDE_MQTT", "execute log out when resume")
                            TeamRideMQTTMgr.scheduler?.shutdown()
                            TeamRideMQTTMgr.scheduler = null
                        }
                    }
                }
            }
            MQTT.addOnConnectStateChangedListener(mqttConnectStateListener)
        } else {
            // Logged-out users never see the rides tab.
            viewBinding.ridesGrp.visibility = View.GONE
        }
        // A logout flag set elsewhere sends the user to PreLoginActivity in a cleared task, with
        // is_login_by_other_user set.
        if (UserInfoManage.getDoLogOut()) {
            Log.e("BRALALOR_RIDE_MQTT", "execute log out when resume")
            startActivity(Intent(this, PreLoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("is_login_by_other_user", true)
            })
        }
        // Created only once per instance. Each fix updates the person and start locations in
        // MapBoxUtils and the app-wide location in App; null fixes are ignored.
        if (mLocationListener == null) {
            mLocationListener = object : GPSLocationListener {
                override fun UpdateLocation(location: Location?) {
                    location?.let {
                        MapBoxUtils.setPersonLocation(it)
                        MapBoxUtils.setStarLocation(it)
                        App.setPersonLocation(it)
                    }
                }

                override fun UpdateStatus(provider: String?, status: Int, extras: Bundle?) {

                }

                override fun UpdateGPSProviderStatus(gpsStatus: Int) {
                }
            }
        }
        // Started on every resume and stopped in onPause, so location updates run only while this
        // activity is in the foreground.
        GPSLocationManager.getInstances(this).start(mLocationListener)
    }


    /**
     * Every tab change goes through here. It deselects all buttons, restores their idle icons,
     * selects the given one, plays its Lottie animation and shows its fragment. The argument must
     * be a HomeButton, because the cast fails otherwise.
     */
    private fun switch_(view: View) {
        val home = view as HomeButton
        with(viewBinding) {
            homeGrp.isSelected = false
            ridesGrp.isSelected = false
            hallGrp.isSelected = false
            consultGrp.isSelected = false
            mineGrp.isSelected = false
            viewBinding.homeGrp.lottie.setImageResource(R.drawable.ic_home_u)
            viewBinding.hallGrp.lottie.setImageResource(R.drawable.ic_models_main_un)
            viewBinding.ridesGrp.lottie.setImageResource(R.drawable.ic_team_ride)
            viewBinding.consultGrp.lottie.setImageResource(R.drawable.ic_news_main_un)
            viewBinding.mineGrp.lottie.setImageResource(R.drawable.ic_me_u)
            home.isSelected = true
        }
        // If view matches no tab, fragmentTag stays TAG_HOME and lottieFile stays empty.
        var lottieFile = ""
        var fragmentTag = TAG_HOME
        when (home) {
            viewBinding.homeGrp -> {
                lottieFile = "lottie/lottie_car_home.json"
                fragmentTag = TAG_HOME
            }

            viewBinding.hallGrp -> {
                lottieFile = "lottie/lottie_models_home.json"
                fragmentTag = TAG_MODELS
            }

            viewBinding.ridesGrp -> {
                lottieFile = "lottie/lottie_tram_ride.json"
                fragmentTag = TAG_RIDES
            }

            viewBinding.consultGrp -> {
                lottieFile = "lottie/lottie_news_home.json"
                fragmentTag = TAG_NEWS
            }

            viewBinding.mineGrp -> {
                lottieFile = "lottie/lottie_mine_home.json"
                fragmentTag = TAG_MINE
            }
        }

        home.lottie.setAnimation(lottieFile)
        home.lottie.playAnimation()


        val transaction = supportFragmentManager.beginTransaction()
        // Fragments are hidden rather than removed, so each tab keeps its state when revisited;
        // only the fragments visible now are hidden.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isVisible) {
                transaction.hide(fragment)
            }
        }
        // The first visit to a tab creates its fragment under its tag; later visits find that
        // fragment and show it.
        val targetFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (targetFragment == null) {
            transaction.add(
                R.id.fl_container,
                getFragment(fragmentTag),
                fragmentTag
            )
        } else {
            transaction.show(targetFragment)
        }
        transaction.commit()
    }

    /**
     * Unknown tags fall back to a new HomeFragment.
     */
    private fun getFragment(tag: String): Fragment {
        return when (tag) {
            TAG_HOME -> HomeFragment.newInstance()
            TAG_RIDES -> TeamRidesFragment.newInstance()
            TAG_MODELS -> ModelsFragment.newInstance()
            TAG_NEWS -> NewsFragment.newInstance()
            TAG_MINE -> MineFragment.newInstance()
            else -> HomeFragment.newInstance()
        }
    }

    override fun initListener() {
        //注册本地广播监听器
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Receives MQTT callbacks sent as local broadcasts with this action; onDestroy unregisters
        // the receiver.
        val intentFilter = IntentFilter("MqttService.callbackToActivity.v0")
        localBroadcastManager.registerReceiver(myLocalBroadcastReceiver, intentFilter)
    }

    override fun initData() {
        // The feature flags decide whether the rides and models tabs appear.
        checkFeaturesConfig()
        // Any change to teammate info redraws the team list panel.
        TeamRideMapController.teammatesInfoLiveData.observe(this) {
            viewBinding.teamListPanel.update()
        }
        mUserViewModel.joinTeamLiveData.observe(this) {
            parseStateWithParams(
                it,
                { _, _ ->
                    TeamRidesFragment.joinTeamLiveData.postValue(true)
                },
                { e, p ->
                    if (e.code == "304002" && p != null) {
                        InputTeamPasswordDialog(this, (p as JoinTeamReq).teamId).show()
                    }
                }
            )
        }
        // Selecting a POI shows the marker panel in its loading state; ending the selection hides
        // the panel unless TeamRidesFragment.notHideMarkInfo is set.
        TeamRidesFragment.isSelectingPOI.observe(this) {
            if (it) {
                showMarkInfoLoading()
            } else {
                if (!TeamRidesFragment.notHideMarkInfo) {
                    hideMarkerInfo()
                }
            }
        }
        // On failure, shows the server message or a fallback string. On success, hides the add
        // button and passes the new record to TeamRidesFragment.
        subscribe2(mUserViewModel.addWayPointLiveData, failed = {
            if (!it.message.isNullOrBlank()) {
                toastError(it.message)
            } else {
                toastError(R.string.adding_elect_fence_failed)
            }
        }, success = { record, message ->
            toastSuccess(R.string.location_added_successfully)
            viewBinding.markerInfoPanel.hideAddBtn()
            TeamRidesFragment.addPointSuccess.postValue(record)
        })
        // Only an explicit true result notifies the fragment, closes the team list and shows the
        // server message.
        subscribe2(mUserViewModel.quitTeamLiveData, success = { success, message ->
            if (success == true) {
                TeamRidesFragment.leaveTeamLiveData.postValue(true)
                hideTeamList()
                toast(message)
            }
        })
        // itemId 10 and 11 mirror personal settings into TeamRideMapController, where an itemValue
        // of "1" means on. For example, itemId 11 with itemValue "0" sets showUserName to false,
        // and other ids change nothing here.
        mUserViewModel.editPersonalSettingsLiveData.observe(this) {
            parseStateWithParams(it, { success, body ->
                if (success == true) {
                    (body as EditTeamSettingsReq).let { req ->
                        if (req.itemId?.toInt() == 10) {
                            TeamRideMapController.shareMyLocation.value = req.itemValue == "1"
                        }
                        if (req.itemId?.toInt() == 11) {
                            TeamRideMapController.showUserName.value = req.itemValue == "1"
                        }
                    }
                }
            })
        }
    }

    /**
     * Uploads the FCM token with the fixed string "1.0.7"; the outcome is only logged.
     */
    private fun postMachineCode(token: String?) {
        mUserViewModel.setDeviceId(DeviceId("1.0.7", token)).subscribe({
            Log.e("FCMService", "token:上传成功!")
        }, {
            Log.e("FCMService", "token:上传错误: " + it.message)
            it.printStackTrace()
        })
    }

    /**
     * Back sends the app to the launcher instead of finishing, so this activity and its state stay
     * alive; other keys use the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                backGround()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun backGround() {
        val home = Intent(Intent.ACTION_MAIN)
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)
    }

    /**
     * Tears down what this activity started: location, BLE, screen cast, the team-ride scheduler
     * and LocationService, the local receiver and team-ride MQTT, then the MQTT listener and
     * connection.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("MQTT", "MainActivity onDestroy")
        LocationUtil.stop()
        BleModelYouth.onDestroy()
        ScreenCastManager.disconnectDevice()
        //注销本地广播监听器
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        TeamRideMQTTMgr.scheduler?.shutdown()
        TeamRideMQTTMgr.scheduler = null
        stopService(Intent(this, LocationService::class.java))
        localBroadcastManager.unregisterReceiver(myLocalBroadcastReceiver)
        TeamRideMQTTMgr.releaseTeamRideMQTT()
        MQTT.removeConnectStateChangedListener(mqttConnectStateListener)
        MQTT.release()
    }

    /**
     * Tab切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(e: MainTabEvent) {
        // Only "HomeFragment" and "MineFragment" are recognized; any other url is ignored.
        if ("HomeFragment" == e.url) {
            switch_(viewBinding.homeGrp)
        }
        if ("MineFragment" == e.url) {
            switch_(viewBinding.mineGrp)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(codeEvent: HH40FaultCodeEvent) {
        val did = codeEvent.did
        val did1 = codeEvent.did1
        // did and did1 are turned into binary strings and passed through HH40Utils.format32Len.
        // Each character position i of the result then selects codes[i] or codes1[i], and a '1' at
        // a position with a non-empty name records that fault.
        val format32Len = HH40Utils.format32Len(Integer.toBinaryString(did))
        val format32Len1 = HH40Utils.format32Len(Integer.toBinaryString(did1))
        // Keeps one list per vehicle VIN; if nothing is stored yet, an empty YouthFaultCodeList is
        // used.
        val mmkvKey = "youth_mmkv_fault_code_key_" + App.currentVehicle?.vin
        val youthFaultCodeList = mmkvWithFaultCode.decodeParcelable(mmkvKey, YouthFaultCodeList::class.java)
            ?: YouthFaultCodeList()
        val codeList = youthFaultCodeList.codeList ?: mutableListOf()
        format32Len.run {
            forEachIndexed { index, c ->
                if (('1' == c) && codes[index].isNotEmpty()) {
                    val resId = resources.getIdentifier(codes[index], "string", packageName)
                    val faultCodeBean = FaultCodeBean(codes[index], resId, System.currentTimeMillis(), false)
                    // New entries are inserted at the front, so the list runs newest first.
                    codeList.add(0, faultCodeBean)
                    LogUtils.iTag("cmcm", "FaultCodeBean=$resId,${getString(resId)}")
                }
            }
        }
        format32Len1.run {
            forEachIndexed { index, c ->
                if (('1' == c) && codes1[index].isNotEmpty()) {
                    val resId = resources.getIdentifier(codes1[index], "string", packageName)
                    val faultCodeBean =
                        FaultCodeBean(codes1[index], resId, System.currentTimeMillis(), false)
                    codeList.add(0, faultCodeBean)
                    LogUtils.iTag("cmcm", "FaultCodeBean1=$resId,${getString(resId)}")
                }
            }
        }

        // Keeps only the first entry for each title. Because new entries were inserted at the
        // front, a repeated fault replaces the stored one with its new timestamp. For example,
        // stored [A(t1)] plus new bits A then B gives [B, A(t2), A(t1)], which becomes [B, A(t2)].
        val set = HashSet<String?>()
        val newList = ArrayList<FaultCodeBean>()
        for (faultCode in codeList) {
            if (set.add(faultCode.title)) {
                newList.add(faultCode)
            }
        }
        youthFaultCodeList.codeList = newList.toMutableList()
        // Writes the list back under the same key, replacing the previous one.
        mmkvWithFaultCode.encode(mmkvKey, youthFaultCodeList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleRemindEvent) {
        // Both alert types send the same one-field protobuf reply with result 1; only the command
        // byte passed to getSendData differs.
        val byteArray: ByteArray =
            BluetoothOuterClass.Bluetooth.newBuilder().setResult(1).build().toByteArray()
        when (event.type) {
            // Type 0 uses the emergency-call strings. It replies with byte 0x8B, vibrates with
            // repeat argument 0 and plays the ring. If the app is in the background, it also posts
            // a notification under NOTIFY_ID_SOS that opens WarnYouthDialogActivity.
            0 -> {
                val sendData =
                    HH40Utils.getSendData(0x8B.toByte(), byteArray)
                BleModelYouth.sendHh40Data(sendData)
                VibrateUtil.getInstance(this).vibrate(longArrayOf(1000, 1000, 1000, 1000), 0)
                VibrateUtil.getInstance(this).playRing()
                if (App.INSTANCE.isBackground()) {
                    val intent = Intent(this, WarnYouthDialogActivity::class.java).apply {
                        putExtra("type", event.type)
                    }
                    NotificationsUtils.showNotificationWithIntent(
                        this,
                        getString(R.string.vehicle_making_emergency_call),
                        String.format(
                            getString(R.string.format_your_vehicle_emergency_call),
                            App.currentVehicle?.vehicleName
                        ),
                        NotificationsUtils.NOTIFY_ID_SOS,
                        intent
                    )
                }
            }

            // Type 1 uses the geofence strings. It replies with byte 0x8A, vibrates with argument
            // 1 and plays the ring once. If the app is in the background, it also posts a
            // notification under NOTIFY_ID_FENCE.
            1 -> {
                val sendData1 =
                    HH40Utils.getSendData(0x8A.toByte(), byteArray)
                BleModelYouth.sendHh40Data(sendData1)
                VibrateUtil.getInstance(this).vibrate(longArrayOf(1000, 1000, 1000, 1000), 1)
                VibrateUtil.getInstance(this).playRingOnce()
                if (App.INSTANCE.isBackground()) {
                    val intent = Intent(this, WarnYouthDialogActivity::class.java).apply {
                        putExtra("type", event.type)
                    }
                    NotificationsUtils.showNotificationWithIntent(
                        this,
                        getString(R.string.vehicle_drives_out_geofence),
                        String.format(
                            getString(R.string.format_your_vehicle_out_geofence),
                            App.currentVehicle?.vehicleName
                        ),
                        NotificationsUtils.NOTIFY_ID_FENCE,
                        intent
                    )
                }
            }
        }
        // The warning screen starts for every event type, including types that neither branch
        // handles.
        WarnYouthDialogActivity.start(this, event.type)
    }

    override fun onPause() {
        super.onPause()
        // Stops the location updates started in onResume.
        GPSLocationManager.getInstances(this).stop()
    }

    fun setTeamRideListData() {
        // Loads team info into the panel and gives it the view model it uses for requests.
        viewBinding.teamListPanel.initTeamInfo()
        viewBinding.teamListPanel.userViewModel = mUserViewModel
    }

    fun showTeamList() {
        // Only one panel is open at a time, so the marker panel closes and POI selection is
        // cleared first.
        hideMarkerInfo()
        // This false also reaches the isSelectingPOI observer in initData, which hides the marker
        // info again unless notHideMarkInfo is set.
        TeamRidesFragment.isSelectingPOI.postValue(false)
        viewBinding.teamListPanel.userViewModel = mUserViewModel
        viewBinding.teamListPanel.showTeamListPanel(resources)
    }

    fun hideTeamList() {
        viewBinding.teamListPanel.hideTeamListPanel()
    }


    /**
     * 显示查找的点位附近的信息
     */
    fun showSearchMarkerInfo(showAdd: Boolean, searchMarkerInfo: SearchMarkerInfo) {
        // Closes the team list first, so the two panels never show together.
        hideTeamList()
        showMarkerInfoPanel(showAdd, mUserViewModel, viewBinding.markerInfoPanel, searchMarkerInfo)
    }

    fun showMarkInfoLoading() {
        // "--" text and zero coordinates fill the panel, with the add button enabled, while it is
        // loading.
        viewBinding.markerInfoPanel.setLoading(true)
        showMarkerInfoPanel(
            true, mUserViewModel, viewBinding.markerInfoPanel,
            SearchMarkerInfo("--", "--", 0.0, 0.0, 0.0)
        )
    }

    fun hideMarkerInfo() {
        // Tells TeamRidesFragment that the panel is hidden before hiding it.
        TeamRidesFragment.markInfoPanelHidden.postValue(true)
        viewBinding.markerInfoPanel.hideMarkerInfoPanel()
    }
}
