/*
 * Runs the team-ride map screen. It builds a Mapbox map through a TeamRideMapController and draws
 * teammates, owned vehicles, points of interest and downloaded track files on it as style layers,
 * next to a track recorder panel and several floating buttons and info panels. The companion
 * object holds process-wide LiveData and lists that other screens post to and this fragment
 * observes, so their values outlive any single fragment instance. Data comes in from UserViewModel
 * LiveData, MQTT teammate callbacks and Rx requests, and the handlers update the map style or the
 * views, or open other screens. initMap sets mapController, which initListener and initData then
 * read through null-safe calls, and onDestroyView and onDestroy undo the services, handlers and
 * forever-observers set up along the way.
 */
package com.bralalor.ridesync.teamride.fragment

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.calnevio.lib.net.ResultState
import com.calnevio.lib.net.parseState
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.net.subscribe2
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.ScreenUtil
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.ThreadUtils
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.toastSuccess
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.aws.ProgressRequestBody
import com.bralalor.ridesync.common.TrackEventConstant
import com.bralalor.ridesync.databinding.FragmentRidesBinding
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.dialog.TipDialogSingleButton
import com.bralalor.ridesync.entity.resp.POIInfo
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.map.MapSettingsActivity
import com.bralalor.ridesync.module.purchase.SimPayActivity
import com.bralalor.ridesync.module.setting.BindVehicleActivity
import com.bralalor.ridesync.receiver.MQTTReceiver
import com.bralalor.ridesync.repository.MapboxRepository
import com.bralalor.ridesync.teamride.RecordDetailsActivity
import com.bralalor.ridesync.teamride.SearchActivity
import com.bralalor.ridesync.teamride.bean.FileUploadReq
import com.bralalor.ridesync.teamride.bean.LineFeature
import com.bralalor.ridesync.teamride.bean.LineFeatureCollection
import com.bralalor.ridesync.teamride.bean.LineRecord
import com.bralalor.ridesync.teamride.bean.MyTeamInfo
import com.bralalor.ridesync.teamride.bean.MyVehicleLocation
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.SearchMarkerInfo
import com.bralalor.ridesync.teamride.bean.SingleLineVisibility
import com.bralalor.ridesync.teamride.bean.TeamRideDownloadedTrack
import com.bralalor.ridesync.teamride.bean.TeamRideTracks
import com.bralalor.ridesync.teamride.bean.TeammateInfo
import com.bralalor.ridesync.teamride.bean.TrackPreDownload
import com.bralalor.ridesync.teamride.manager.TeamRideMQTTMgr
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.teamride.map.TrailLoader
import com.bralalor.ridesync.teamride.map.Utils
import com.bralalor.ridesync.teamride.map.layer.CarPosLayer
import com.bralalor.ridesync.teamride.map.layer.PoiLayer
import com.bralalor.ridesync.teamride.map.layer.SourceAndLayer
import com.bralalor.ridesync.teamride.map.layer.TeammateLocationLayer
import com.bralalor.ridesync.teamride.service.LocationService
import com.bralalor.ridesync.teamride.view.TrackRecorderPanel
import com.bralalor.ridesync.teamride.view.distanceFromCurrentPosition
import com.bralalor.ridesync.teamride.view.getAppDistanceUnit
import com.bralalor.ridesync.teamride.view.zacE
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.getLongFromMMKV
import com.bralalor.ridesync.utils.getObjFromMMKV
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.removeFromMMKV
import com.bralalor.ridesync.utils.saveAsJsonStrToMMKV
import com.bralalor.ridesync.utils.toPX
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.utils.visibleIf
import com.bralalor.ridesync.utils.file.AWSFileDownloader
import com.bralalor.ridesync.utils.file.FileMover
import com.bralalor.ridesync.utils.file.FileUploader
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.LogoViewPlugin
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.Serializable

class TeamRidesFragment : BaseStatePageFragment() {

    companion object {

        /**
         * MMKV key for the TeamRideDownloadedTrack record of team-ride track files already
         * downloaded. The loadTeamRideTrackListLiveData handler compares this record with each new
         * list, by file URL and version, to decide between a fresh download and loading the local
         * copy.
         */
        const val MMKVKeyTeamRideLoadedFiles = "MMKVKeyTeamRideLoadedFiles"

        /**
         * joinTeamLiveData and leaveTeamLiveData are observed with observeForever through
         * joinTeamObserver and leaveTeamObserver, so any emission runs onJoinTeam or onQuitTeam,
         * even while this fragment is stopped.
         */
        val joinTeamLiveData = UnPeekLiveData(false)
        val leaveTeamLiveData = UnPeekLiveData(false)

        /**
         * True while the user picks a point by centring the map under the fixed pin. The polling
         * runnable in initView only reverse-geocodes the map centre while this is true, and the
         * observer in initListener swaps the recorder panel for the selection prompt.
         */
        val isSelectingPOI = UnPeekLiveData(false)
        /**
         * Set to true by a map long press and checked in onMoveEnd, where it blocks the delayed
         * return to follow mode. The code shown only ever sets it to true.
         */
        var longClickSelectPoint = false

        /**
         * Carries a vehicle id. The observer in initListener refetches all vehicle positions and,
         * if that id is among them, reverse-geocodes its position and shows it in the marker info
         * panel.
         */
        val updateVehicleLocation = UnPeekLiveData<String>()

        /**
         * Emitted with the new Record after addWayPointLiveData succeeds. Its observer ends
         * selection mode, removes the temporary marker and reloads POIs when they are shown.
         */
        val addPointSuccess = UnPeekLiveData<Record>()

        /**
         * One-shot flag read by stopSelectPoint. When it is true, the next end of selection mode
         * keeps the recorder panel hidden, so the marker info panel stays in view, and the flag is
         * reset to false.
         */
        var notHideMarkInfo = false

        val startRecord = UnPeekLiveData<Boolean>()

        /**
         * Any emission on this signal shows the recorder panel again; the observer ignores the
         * emitted value.
         */
        val markInfoPanelHidden = UnPeekLiveData(false)

        /**
         * Asks this fragment to follow a teammate. The observer either switches the follow target
         * after a confirmation or toggles follow state for the given teammate.
         */
        val requestFollowTeammate = UnPeekLiveData<TeammateInfo>()
        /**
         * Callback installed by initListener. It takes the POI info panel's vertical translation,
         * stores it in poiPanelTranslationY and moves the floating buttons through
         * adjustViewPosition.
         */
        var onPointInfoPanelMoveY: ((Double) -> Unit)? = null

        /**
         * Emitting a style URI reloads the map style. The observer in initData copies the sources
         * and layers that existed before the switch into the new style.
         */
        val mapStyleLiveData = UnPeekLiveData(TeamRideMapController.mapStyle)

        /**
         * On a true emission the zoom-to-all-teammates button is shown only when flOrientation
         * currently has child views.
         */
        val onCameraUpdate = UnPeekLiveData(false)

        fun newInstance(): TeamRidesFragment {
            val fragment = TeamRidesFragment()
            Log.e("BRALALOR_RIDESYNC_MAP", "Fragment: " + fragment.hashCode())
            return fragment
        }

        /**
         * Holds the last TBox track list from loadTBoxTrackInMapLiveData. setSingleLineVisibility
         * with type 2 updates the visibility flag of the item whose id matches as a string.
         */
        val tboxlist = arrayListOf<TrackPreDownload>()

        /**
         * Holds the last recorded-track list from loadTracksLiveData. setSingleLineVisibility with
         * type 1 updates the matching item's visibility flag here.
         */
        val tracklist = arrayListOf<TrackPreDownload>()

        /**
         * Asks for one track layer to be shown or hidden. The type picks the list and the global
         * toggle involved, and the id is appended to the line layer prefix to find the style
         * layer.
         */
        val setSingleLineVisibility = MediatorLiveData<SingleLineVisibility>()

        /**
         * Callers add track ids to deleteIds and then emit on deleteTrack. The observer in
         * initData removes the matching layers and empties the list.
         */
        val deleteTrack = MediatorLiveData<Boolean>()

        val deleteIds = arrayListOf<Long>()

        val teamNameChanged = UnPeekLiveData<String>()
    }

    /**
     * Created on first use from requireActivity(), so the first permission request must happen
     * while the fragment is attached.
     */
    private val rxPermissions by lazy {
        RxPermissions(requireActivity())
    }

    var mainActivity: MainActivity? = null

    private var disposable: Disposable? = null

    /**
     * Set in initMap and cleared in onDestroy. Every use goes through a null-safe call, so calls
     * made after onDestroy do nothing.
     */
    internal var mapController: TeamRideMapController? = null

    var added = false

    /**
     * Built by recordFinishListener when a recording is saved. The loadTargetUrlLiveData handler
     * reads it, together with localFile, when the presigned upload URL arrives.
     */
    var fileUploadReq: FileUploadReq? = null

    /**
     * Set by the loadTracksLiveData handler. recordTrackShowObserver shows the track legend only
     * when this is true and the record-track toggle is on.
     */
    var haveTracks = false

    private var isMessageViewShowing = false

    /**
     * Path of the recorded track file awaiting upload. It is passed to FileUploader and moved by
     * FileMover once saveTracksLiveData reports success.
     */
    var localFile: String? = null

    /**
     * Last vertical translations of the POI info panel and of the recorder panel.
     * adjustViewPosition uses one of them to place the floating buttons.
     */
    private var poiPanelTranslationY = 0.0
    private var recorderPanelTranslationY = 0.0

    /**
     * Created once in initView. It owns the single temporary marker kept in tempSelectedPoint for
     * search results, long presses and tapped points.
     */
    private var searchPointAnnotationManager: PointAnnotationManager? = null

    /**
     * Refilled on every vehicle position response. The map click handler matches a tapped vehicle
     * feature against these entries by coordinate string prefix to learn which vehicle was hit.
     */
    private var myVehicleLocation = arrayListOf<MyVehicleLocation>()

    /**
     * Hides the map scale bar. It is posted three seconds after initView and after each drag ends,
     * and a new drag cancels the pending hide.
     */
    private var dismissScaleBarRunnable: () -> Unit = {
        viewBinding.mapView.scalebar.enabled = false
    }

    val scaleBarHandler = Handler(Looper.getMainLooper())

    /**
     * Switches the camera back to following the user's position. It is posted with a seven-second
     * delay after the user moves the map or zooms to teammates, and pending posts are cancelled
     * when a drag, a search result, a long press or point selection starts.
     */
    private var viewPortRunnable = Runnable {
        mapController?.changeLocationModel(TeamRideMapController.model_follow_user_position)
    }

    val viewPortHandler = Handler(Looper.getMainLooper())


    /**
     * Kept as fields so onDestroy can pass these same instances to removeObserver; an observer
     * added with observeForever stays registered until it is removed.
     */
    private val joinTeamObserver = Observer<Boolean> { onJoinTeam() }
    private val leaveTeamObserver = Observer<Boolean> { onQuitTeam() }

    /**
     * Registered forever in initData on myTeamInfoLiveData and removed in onDestroy. It runs
     * alongside the lifecycle-bound subscribe on the same LiveData.
     */
    private val teamInfoObserver =
        Observer<ResultState<MyTeamInfo?>> { onGetTeamInfo(it) }

    /**
     * The parseState callback receives the team, which may be null. It stores the team in
     * TeamRideMQTTMgr, fetches map info for each other member, and copies the personal show-name
     * and share-location settings to the controller, defaulting both to true when the team or its
     * settings are missing.
     */
    private fun onGetTeamInfo(it: ResultState<MyTeamInfo?>) {
        parseState(it, { resp ->
            TeamRideMQTTMgr.myTeamInfo = resp
            resp?.others?.forEach { item ->
                mapController?.getTeammateMapInfo(requireContext(), item) { }
            }
            TeamRideMapController.showUserName.value = resp?.personalSettings?.showName ?: true
            TeamRideMapController.shareMyLocation.value =
                resp?.personalSettings?.shareLocation ?: true
        })
    }

    // 地图中心点位最后一次执行防抖检索的位置
    var lastTimePoint: Point? = null

    /**
     * Main-looper handler that runs the self-reposting centre-polling runnable from initView. The
     * loop stops only when onDestroy removes all of its callbacks.
     */
    val searchIntervalHandler: Handler = object : Handler(Looper.getMainLooper()) {}

    /**
     * The marker currently shown for a searched, long-pressed or tapped point, or null.
     * refreshSelectedPointAnnotation replaces it, so at most one is on the map through that path.
     */
    var tempSelectedPoint: PointAnnotation? = null

    /**
     * Subscription to the location permission request made in onResume. It is reassigned on each
     * resume and disposed in onDestroyView.
     */
    var serviceDisposable: Disposable? = null

    /**
     * Result handler for SearchActivity. It reads the Serializable extra "data" as POIInfo and
     * acts only when the first feature has both longitude and latitude; any other result is
     * ignored.
     */
    private val registerForActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val parcel = data?.extras?.getSerializable("data")
                val info = parcel as? POIInfo
                val coordinates = info?.features?.firstOrNull()?.properties?.coordinates
                if (info != null && coordinates?.longitude != null && coordinates.latitude != null) {
                    val geoPoint: Point = Point.fromLngLat(
                        info.features.get(0).properties?.coordinates?.longitude!!,
                        info.features.get(0).properties?.coordinates?.latitude!!
                    )

                    // Following is turned off first so the controller does not pull the camera
                    // back to the user. The camera move is then posted 200 ms later.
                    mapController?.changeLocationModel(TeamRideMapController.model_not_follow)
                    viewBinding.mapView.postDelayed({
                        Utils.moveCameraTo(viewBinding.mapView, geoPoint)
                    }, 200L)

                    refreshSelectedPointAnnotation(geoPoint)
                    viewBinding.trackRecorderPanel.hide()
                    // Drops any pending viewPortRunnable, so the camera stays on the search result
                    // instead of snapping back to the user seven seconds later.
                    viewPortHandler.removeCallbacksAndMessages(null)
                    mainActivity?.showSearchMarkerInfo(
                        true, SearchMarkerInfo(
                            name = info.features.get(0).properties?.name,
                            address = info.features.get(0).properties?.full_address,
                            dis = geoPoint.distanceFromCurrentPosition(),
                            lat = geoPoint.latitude(),
                            lon = geoPoint.longitude(),
                        )
                    )
                }
            }
        }


    /**
     * AndroidViewModelFactory.create builds a new instance on each call, so this view model
     * belongs to this fragment's field and is not shared through a ViewModelStore with other
     * screens.
     */
    internal val userViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(UserViewModel::class.java)
    }

    /**
     * Removes the previous temporary marker before drawing the new one, which keeps at most one
     * selection marker from this path. The click listener does nothing, and if the annotation
     * manager is null, tempSelectedPoint becomes null.
     */
    private fun refreshSelectedPointAnnotation(point: Point) {
        if (tempSelectedPoint != null) {
            Utils.removeIconFromMap(searchPointAnnotationManager, tempSelectedPoint)
        }
        tempSelectedPoint = searchPointAnnotationManager?.let {
            Utils.addIcon2Map(
                it, point,
                BitmapFactory.decodeResource(resources, R.drawable.ic_team_ride_marker),
                object : Utils.OnClickListener {
                    override fun onClick(annotation: PointAnnotation) {
                    }
                }
            )
        }
    }


    override fun getLayout(): View {
        return viewBinding.root
    }

    /**
     * Inflated lazily once and kept in this field, so getLayout returns the same root view each
     * time it is called.
     */
    private val viewBinding: FragmentRidesBinding by lazy {
        FragmentRidesBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The hosting activity must be MainActivity, or this cast throws.
        mainActivity = requireActivity() as MainActivity

        initMap()

        // The annotation manager is created only once, even if initView runs again on the same
        // instance.
        if (searchPointAnnotationManager == null) {
            val annotationApi = viewBinding.mapView?.annotations
            searchPointAnnotationManager = annotationApi?.createPointAnnotationManager()
        }

        // 选点模式下按固定间隔检索地图中心点位置
        searchIntervalHandler.postDelayed(object : Runnable {
            override fun run() {
                // Polls the map centre while selection mode is on. A tick reverse-geocodes only
                // when the centre differs from the last searched point and the map is not being
                // dragged, then checks again after 1.5 s. Outside selection mode it checks again
                // every 2.5 s. For example, after a drag ends the next tick, within 1.5 s,
                // geocodes the new centre once, and later ticks at the same centre do nothing.
                if (isSelectingPOI.value!!) {
                    val mapView = viewBinding.mapView ?: run {
                        searchIntervalHandler.postDelayed(this, 2500L)
                        return
                    }
                    val coordinate = Utils.getScreenCenterCoordinate(mapView)

                    // The Point comparison is structural, so any change in the centre coordinate
                    // counts as a new position, while the `moving` flag skips ticks during an
                    // active drag.
                    if (lastTimePoint != coordinate && !moving) {
                        lastTimePoint = coordinate
                        loadGeoInfoAndShow(
                            point = coordinate,
                            showAdd = true
                        )
                    }
                    searchIntervalHandler.postDelayed(this, 1500L)
                } else {
                    searchIntervalHandler.postDelayed(this, 2500L)
                }

            }
        }, 600L)
        // The scale bar is shown when the view is set up and hidden three seconds later by
        // dismissScaleBarRunnable.
        viewBinding.mapView.scalebar.enabled = true
        val dismissRunnable = dismissScaleBarRunnable
        scaleBarHandler.postDelayed({
            dismissRunnable()
        }, 3000L)
    }

    private fun initMap() {
        // The controller is requested right after resetControlInstance and bound to this
        // fragment's mapView and flOrientation, and the style is then loaded from the controller's
        // current mapStyle.
        TeamRideMapController.resetControlInstance()
        mapController = TeamRideMapController.getInstance(
            viewBinding.mapView,
            viewBinding.flOrientation
        ).apply {
            Log.e(
                "BRALALOR_RIDESYNC_MAP",
                "重新初始化地图$ mapController = $this"
            )
        }
        viewBinding.mapView.getMapboxMap().loadStyleUri(TeamRideMapController.mapStyle)
        mapController?.apply {
            // The recorder panel gets the map view and the controller, so its recording state is
            // kept in the same controller that this fragment reads and resets.
            viewBinding.trackRecorderPanel.init(viewBinding.mapView, this)
        }
        // The Mapbox logo plugin is looked up by its plugin id and moved above the bottom panel
        // with a 16 dp left margin.
        val logoViewPlugin =
            viewBinding.mapView.getPlugin<LogoViewPlugin>("MAPBOX_LOGO_PLUGIN_ID")
        logoViewPlugin?.apply {
            marginBottom = resources.getDimension(R.dimen.mapbox_logo_plugin_margin_btm)
            marginLeft = 16f.toPX().toFloat()
        }

        // The scale bar uses metric units only when the app distance unit is "km". onResume checks
        // this again because the unit can change on another screen.
        viewBinding.mapView.scalebar.isMetricUnits =
            getAppDistanceUnit() == "km"

        updateCompassPluginPosition(R.dimen.dp165)
        mapController?.apply {
            // Visible map height is the screen height minus dp58 minus half of dp185, the same
            // height onEnd uses when the recorder panel is collapsed. On a 2400 px screen at
            // density 3 that is 2400 - 174 - 277.5 = 1948.5 px.
            realMapHeight = (
                ScreenUtil.getScreenHeight(requireContext()).toFloat() - resources.getDimension(R.dimen.dp58) - resources.getDimension(R.dimen.dp185) / 2

            )
        }

    }

    /**
     * Takes a dimension resource id, not pixels, and places the compass at top-end with a 10 dp
     * right margin. The top margin is dp165 at start, dp225 while following a teammate and dp175
     * after following is cancelled.
     */
    private fun updateCompassPluginPosition(marginTop: Int) {
        val compassPlugin =
            viewBinding.mapView.getPlugin<CompassPlugin>("MAPBOX_COMPASS_PLUGIN_ID")
        compassPlugin?.apply {
            position = Gravity.TOP or Gravity.END
            marginRight = 10f.toPX().toFloat()
            this.marginTop = resources.getDimension(marginTop)
        }
    }

    /**
     * Tapping the teammate that is already followed asks to cancel following; tapping any other
     * teammate asks to start following.
     */
    private fun followOrCancelFollow(userInfo: TeammateInfo) {
        val userFollowing = TeamRideMapController.teammateIFollowing
        if (userInfo.iotId == userFollowing?.iotId) {
            showCancelFollow()

        } else {
            showFollow(userInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Syncs the scale bar units with the current distance unit setting, which may have changed
        // while another screen was open.
        if (viewBinding.mapView.scalebar.isMetricUnits != (getAppDistanceUnit() == "km")) {
            viewBinding.mapView.scalebar.isMetricUnits =
                getAppDistanceUnit() == "km"
        }
        // Each resume reloads POIs, refreshes the recorder panel's distance unit, requests
        // location permissions, updates the following distance, reloads team info and refetches
        // vehicle positions.
        userViewModel.loadPoi(null)
        viewBinding.trackRecorderPanel.updateDistanceUnit()

        // From API 34 on, FOREGROUND_SERVICE_LOCATION is requested as well. In both branches
        // LocationService starts only when every permission is granted, the service is not already
        // running and the app is not in the background.
        if (Build.VERSION.SDK_INT >= 34) {
            serviceDisposable = rxPermissions.request(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.FOREGROUND_SERVICE_LOCATION",
            ).subscribe { granted ->
                if (granted && !isLocationServiceRunning() && !App.INSTANCE.isBackground()) {
                    LocationService.start(requireContext())
                }
            }
        } else {
            serviceDisposable = rxPermissions.request(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
            ).subscribe { granted ->
                if (granted && !isLocationServiceRunning() && !App.INSTANCE.isBackground()) {
                    LocationService.start(requireContext())
                }
            }
        }

        // 如果有跟随对象
        val userFollowing = TeamRideMapController.teammateIFollowing
        // Refreshes the distance label for the followed teammate from the teammate's last known
        // location, since it may have moved while the screen was paused.
        if (userFollowing?.location != null
            && userFollowing.location?.point() != null
        ) {
            viewBinding.tvFollowingDistance.text =
                userFollowing.location!!.point()!!.distanceFromCurrentPosition()
                    .formatMileage().toString()
        }
        userViewModel.loadMyTeamInfo()
        // Each vehicle is stamped with the current device time when the response arrives, and that
        // time is later shown as the vehicle's update time. A null apiData clears the list and
        // passes null to CarPosLayer.
        userViewModel.myVehicleLocation.subscribe {
            myVehicleLocation.clear()
            val data = it.apiData
            data?.forEach {
                it.updateTimeMills = System.currentTimeMillis()
            }
            if (data != null) {
                myVehicleLocation.addAll(data)
            }
            CarPosLayer.showOrUpdateCarsLocation(viewBinding.mapView, data)
        }
    }

    /**
     * Scans running services for LocationService by class name. From API 26 on, getRunningServices
     * returns only the caller's own services, which is enough for this check.
     */
    fun isLocationServiceRunning(): Boolean {
        val manager = requireContext().getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        manager.getRunningServices(Int.MAX_VALUE)?.forEach {
            if (LocationService::class.java.name == it.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Runs once when the fragment first becomes visible. It checks free-ride status and requests
     * media or storage permissions by API level, and the subscription starts
     * FirstUserVisibleMapInit when the fragment resumes whether or not the permissions were
     * granted.
     */
    override fun onFirstUserVisible() {

        getRidesFreeExpire()
        val requestPermission = if (Build.VERSION.SDK_INT >= 34) {
            rxPermissions.request(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            )
        } else if (Build.VERSION.SDK_INT >= 33) {
            rxPermissions.request(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
            )
        } else {
            rxPermissions.request(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
        // The team count label includes the user: three teammates give "(4)" and an empty map
        // gives "(1)". Each change also redraws the teammate icons.
        TeamRideMapController.teammatesInfoLiveData.observe(this, Observer {
            mapController?.showOrUpdateTeammateIcons()
            viewBinding.tvTeammateNum.text = if (it.isEmpty()) "(1)" else "(${it.size + 1})"
        })
        requestPermission.subscribe {
            lifecycleScope.launchWhenResumed {
                FirstUserVisibleMapInit(this@TeamRidesFragment).run()
            }
        }
        // Offers to recover an interrupted recording, then loads saved tracks and map settings,
        // and loads TBox tracks only for users who have a car.
        loadLastTimeTrackCache()
        userViewModel.loadTracks(null)
        userViewModel.loadMapSettings()
        if (UserInfoManage.haveCar()) {
            userViewModel.loadTBoxTrackInMap(null)
        }
    }

    /**
     * Recovers a recording that was cut off. Two MMKV caches are read: an unfinished point trail
     * and the finished line segments. With neither present only the stored ride seconds are
     * removed. Otherwise a dialog asks whether to save, and "no" clears the caches and resets the
     * controller's recording state.
     */
    private fun loadLastTimeTrackCache() {
        val cacheTrail = getObjFromMMKV(TrackRecorderPanel.keyCachePoints, LineRecord::class.java)
        val lineList = getObjFromMMKV(TrackRecorderPanel.keyCacheLines, LineFeatureCollection::class.java)

        if (lineList == null && cacheTrail == null) {
            removeFromMMKV(TrackRecorderPanel.keyRecordSeconds)
        } else {
            val dialog = TipDialog(context)
            dialog.setYesTextColor(Color.parseColor("#1350FF"))
            dialog.setNoTextColor(Color.parseColor("#1350FF"))
            dialog.setYesString(getString(R.string.yes))
            dialog.setNoString(getString(R.string.no))
            dialog.setNoOnclickListener {
                viewBinding.trackRecorderPanel.removeRecordCaches()
                dialog.dismiss()
                mapController?.apply {
                    points.clear()
                    isRecording = false
                    distance = 0.0
                    clearTrack()
                }
            }
            dialog
                .setMessage(getString(R.string.the_last_track_record_stopped_abnormally_do_you_want_to_save_the_track_record))
                .setYesOnclickListener {
                    // Adds up the segment lengths in meters. Coordinates are stored as [longitude,
                    // latitude] pairs, and each hop is truncated to whole meters by toLong, so
                    // three points 4.6 m apart add up to 4 + 4 = 8 m, not 9.2 m.
                    var distance = 0L
                    lineList?.let {
                        if (it.features.size > 0) {
                            it.features.forEach {
                                it.geometry.coordinates.forEachIndexed { index, _ ->
                                    if (index >= 1) {
                                        distance += TurfMeasurement.distance(
                                            Point.fromLngLat(
                                                it.geometry.coordinates.get(index)[0],
                                                it.geometry.coordinates.get(index)[1]
                                            ),
                                            Point.fromLngLat(
                                                it.geometry.coordinates.get(index - 1)[0],
                                                it.geometry.coordinates.get(index - 1)[1]
                                            ),
                                            TurfConstants.UNIT_METERS
                                        ).toLong()

                                    }
                                }

                            }
                        }

                    }

                    // The unfinished trail's hops are added to the same total, again truncating
                    // each hop to whole meters.
                    if (cacheTrail?.points != null) {
                        cacheTrail.points!!.forEachIndexed { index, point ->
                            if (index >= 1) {
                                distance += TurfMeasurement.distance(
                                    point,
                                    cacheTrail.points!!.get(index - 1),
                                    TurfConstants.UNIT_METERS
                                ).toLong()
                            }
                        }
                    }
                    val rideSeconds = getLongFromMMKV(TrackRecorderPanel.keyRecordSeconds)
                    // A recording under 10 m or under 10 s counts as too short to save. The user
                    // can then either continue recording from the cached points or stop and
                    // discard everything.
                    if (distance < 10 || rideSeconds < 10) {
                        val tooShortDialog = TipDialog(getContext())
                        tooShortDialog.setYesTextColor(Color.parseColor("#1350FF"))
                        tooShortDialog.setNoTextColor(Color.parseColor("#1350FF"))
                        tooShortDialog.setYesString(getString(R.string.cf_continue))
                        tooShortDialog.setNoString(getString(R.string.cease))
                        tooShortDialog
                            .setMessage(getString(R.string.the_track_is_too_short_to_save_do_you_want_continue_recording))
                            .setNoOnclickListener {
                                tooShortDialog.dismiss()
                                mapController?.apply {
                                    points.clear()
                                    isRecording = false
                                    this.distance = 0.0
                                    clearTrack()
                                    viewBinding.trackRecorderPanel.removeRecordCaches()
                                }
                            }
                            .setYesOnclickListener {
                                // Continuing needs at least one cached point. The controller's
                                // points and distance are reset, all three MMKV cache keys are
                                // removed and abnormallyResume restarts recording; with no cached
                                // points this only closes the dialog.
                                val cachePoints = cacheTrail?.points
                                if (cachePoints != null && cachePoints.size > 0) {
                                    mapController?.points?.clear()
                                    mapController?.distance = 0.0
                                    removeFromMMKV(TrackRecorderPanel.keyCacheLines)
                                    removeFromMMKV(TrackRecorderPanel.keyRecordSeconds)
                                    removeFromMMKV(TrackRecorderPanel.keyCachePoints)
                                    viewBinding.trackRecorderPanel.abnormallyResume()
                                }
                                tooShortDialog.dismiss()

                            }.show()
                        tooShortDialog.show()
                    } else {
                        // Builds a line feature from the controller's in-memory points, not from
                        // the cached trail, and adds each point as latitude then longitude. When
                        // the controller holds no points, nothing is saved and the dialog just
                        // closes.
                        mapController?.let { mapController ->
                            mapController.points?.let { points ->
                                if (points.isNotEmpty()) {
                                    val feature = LineFeature()
                                    this.mapController?.apply {
                                        points?.let { points ->
                                            points.forEach {
                                                feature.addPoint(it.latitude(), it.longitude())
                                            }
                                        }
                                    }
                                    TrackRecorderPanel.getFirstPointAndLastPointInCache(feature)
                                    val lineList = getObjFromMMKV(
                                        TrackRecorderPanel.keyCacheLines,
                                        LineFeatureCollection::class.java
                                    )
                                    // With no saved line segments the single feature is written on
                                    // its own. Otherwise a non-empty feature is appended to the
                                    // stored collection and the whole collection is written.
                                    // Either way the returned path goes to recordFinishListener,
                                    // which starts the upload.
                                    if (lineList == null || lineList.features.size <= 0) {
                                        this.mapController?.distance = distance.toDouble()
                                        viewBinding.trackRecorderPanel.saveAsFile(
                                            requireContext(),
                                            feature
                                        ).apply {
                                            viewBinding.trackRecorderPanel.recordFinishListener?.invoke(
                                                this
                                            )
                                        }
                                    } else {
                                        this.mapController?.distance = distance.toDouble()
                                        if (feature.geometry.coordinates.size >= 1) {
                                            lineList.features.add(feature)
                                        }
                                        viewBinding.trackRecorderPanel.saveAsFile(lineList).apply {
                                            viewBinding.trackRecorderPanel.recordFinishListener?.invoke(
                                                this
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    dialog.dismiss()
                }.show()
        }
    }

    /**
     * Each return to visibility checks free-ride status again, so the expiry overlay and the trial
     * message follow the latest server state.
     */
    override fun onUserVisible() {
        getRidesFreeExpire()
        LogUtils.iTag("cmcm", "onUserVisible")
    }

    /**
     * Acts only when the response succeeds and hasPay is true; any other response hides the
     * message bar and the expiry overlay. An expired plan shows the overlay and an expiry message.
     * A trial shows the remaining days, using the singular string for exactly one day, and at
     * three days or fewer the day number is highlighted in red. For example, two days left gives
     * the plural text with "2" highlighted.
     */
    fun getRidesFreeExpire() {
        userViewModel.ridesFreeConfig.subscribe(
            { resp ->
                if (resp.success == true && resp.apiData?.hasPay == true) {
                    resp.apiData?.let {
                        if (it.hasExpire) {
                            showRideFreeExpireDialog()
                            viewBinding.slMessage.visibility = View.VISIBLE
                            isMessageViewShowing = true
                            viewBinding.tvMessage.text =
                                getString(R.string.map_function_has_expired)
                        } else {
                            hideRideFreeExpireDialog()
                            if (it.hasTrial) {
                                val message = if (it.remainingDays.toInt() == 1) {
                                    String.format(
                                        getString(R.string.format_free_trial_map_function_7_day),
                                        it.remainingDays
                                    )
                                } else {
                                    String.format(
                                        getString(R.string.format_free_trial_map_function_7_days),
                                        it.remainingDays
                                    )
                                }
                                if ((it.remainingDays) <= 3) {
                                    context?.run {
                                        SpanUtils.highlightLastText(
                                            viewBinding.tvMessage, message,
                                            (it.remainingDays).toString(), getColor(R.color.ff3d3d)
                                        )
                                    }
                                } else {
                                    viewBinding.tvMessage.text = message
                                }
                                viewBinding.slMessage.visibility = View.VISIBLE
                            } else {
                                viewBinding.slMessage.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    viewBinding.slMessage.visibility = View.GONE
                    isMessageViewShowing = false
                    hideRideFreeExpireDialog()

                }
            },
            {
                // A failed request only prints the error and clears isMessageViewShowing; the
                // message bar and overlay keep their current state.
                it.printStackTrace()
                isMessageViewShowing = false
            }
        )

    }

    /**
     * 显示跟随弹框
     */
    private fun showFollow(userInfo: TeammateInfo) {
        val dialog = TipDialog(requireContext())
        dialog.setYesTextColor(Color.parseColor("#1350FF"))
        dialog.setYesString(getString(R.string.yes))
        dialog.setNoString(getString(R.string.no))
        dialog.setNoTextColor(Color.parseColor("#1350FF"))
        dialog
            .setMessage(getString(R.string.follow) + ((userInfo.nickname) ?: ""))
            .setYesOnclickListener {
                // Confirming logs a tracking event and then follows the teammate, which works only
                // if the teammate has a known location.
                TrackEventUtils.getInstance().onEvent(TrackEventConstant.RIDES_FOLLOW_CONFIRM_CODE)
                followUser(userInfo)
            }
            .show()
    }

    /**
     * Confirming emits cancelFollow, whose observer hides the follow views and redraws the icons,
     * clears followingId and then runs the optional action. requestFollowTeammate uses that action
     * to start following a different teammate after the old one is released.
     */
    private fun showCancelFollow(actionAfterCancel: (() -> Unit)? = null) {
        val userFollowing = TeamRideMapController.teammateIFollowing
        val dialog = TipDialog(requireContext())
        dialog.setNoString(getString(R.string.no))
        dialog.setYesString(getString(R.string.yes))
        dialog.setYesTextColor(Color.parseColor("#1350FF"))
        dialog.setNoTextColor(Color.parseColor("#1350FF"))
        dialog
            .setMessage(getString(R.string.cancel_following_who) + ((userFollowing?.nickname) ?: ""))
            .setYesOnclickListener {
                TeamRideMapController.cancelFollow.value = true
                TeamRideMapController.followingId = ""
                actionAfterCancel?.invoke()
            }
            .show()
    }

    /**
     * 跟随
     */
    private fun followUser(userInfo: TeammateInfo) {
        // Follows only a teammate with a known location; for anyone else nothing happens. It shows
        // the direction arrow and the distance label, moves the compass down to dp225, marks the
        // teammate, sets the controller's follow state and id (iotId must be non-null) and redraws
        // the icons.
        if (userInfo.location != null
            && userInfo.location?.point() != null
        ) {
            viewBinding.ivFollowDirection.visible()
            viewBinding.tvFollowingDistance.visible()
            updateCompassPluginPosition(R.dimen.dp225)

            viewBinding.tvFollowingDistance.text =
                userInfo.location!!.point()!!.distanceFromCurrentPosition()
                    .formatMileage().toString()
            userInfo.isFollowing = true
            TeamRideMapController.followUser.value = true
            TeamRideMapController.followingId = userInfo.iotId!!
            mapController?.showOrUpdateTeammateIcons()
        }

    }

    /**
     * The expiry overlay view is inflated once and reused; showRideFreeExpireDialog adds it to the
     * container only if it is not already a child.
     */
    private var rideFreeExpireDialog: View? = null

    /**
     * The overlay is as wide as the screen minus 60 dp and centred in its container; on a 1080 px
     * screen at density 3 that is 1080 - 180 = 900 px. Its two buttons log tracking events and
     * open the bind-vehicle screen or the purchase screen.
     */
    private fun showRideFreeExpireDialog() {
        if (rideFreeExpireDialog == null) {
            rideFreeExpireDialog = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_dialog_service_expiration,
                viewBinding.ridesExpireDialogContainer as ViewGroup,
                false
            )
        }
        rideFreeExpireDialog?.let { dialogView ->
            val container = viewBinding.ridesExpireDialogContainer
            // The indexOfChild check stops the same view from being added twice, which would throw
            // because the view would already have a parent.
            if ((container as ViewGroup).indexOfChild(dialogView) == -1) {
                val width = ScreenUtil.getScreenWidth(getContext())
                val margin = SizeUtils.dp2px(60f)
                val finalWidth = width - margin
                val params = FrameLayout.LayoutParams(
                    finalWidth,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                dialogView.layoutParams = params
                dialogView.findViewById<View>(R.id.tv_attach_car).setClick {
                    context?.run {
                        TrackEventUtils.getInstance().onEvent(TrackEventConstant.EXPIRE_BIND_CLICK_CODE)
                        BindVehicleActivity.start(this, 2)
                    }
                }
                dialogView.findViewById<View>(R.id.tv_buy).setClick {
                    context?.run {
                        TrackEventUtils.getInstance().onEvent(TrackEventConstant.EXPIRE_BUY_CLICK_CODE)
                        SimPayActivity.start(this, null, null, 1)
                    }
                }
                viewBinding.ridesExpireDialogContainer?.addView(rideFreeExpireDialog)
            }
            viewBinding.ridesExpireDialogContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Only hides the container; the inflated overlay stays attached so the next show just makes it
     * visible again.
     */
    private fun hideRideFreeExpireDialog() {
        if (viewBinding.ridesExpireDialogContainer?.visibility == View.VISIBLE) {
            viewBinding.ridesExpireDialogContainer.visibility = View.GONE
        }
    }

    override fun refreshData() {
    }

    override fun initListener() {
        // When a recording is saved, the listener builds the upload request from the current time
        // as end time, the start time and ride seconds stored in MMKV, and the controller's
        // distance as whole meters. It then asks for a presigned upload URL; the upload itself
        // continues in the loadTargetUrlLiveData handler in initData.
        viewBinding.trackRecorderPanel.visible()
        viewBinding.trackRecorderPanel.recordFinishListener = { filePath ->
            val endTime = System.currentTimeMillis()
            val startTime = getLongFromMMKV(TrackRecorderPanel.keyOriginStartTime)
            val rideSeconds = getLongFromMMKV(TrackRecorderPanel.keyRecordSeconds)
            localFile = filePath
            fileUploadReq = FileUploadReq(
                endTime,
                mapController?.distance?.toInt(),
                rideSeconds,
                startTime
            )
            showProgressDialog()
            userViewModel.loadTargetUrl(fileUploadReq!!)
        }

        // Fetches all vehicle positions, redraws the car layer and, when the requested vehicle is
        // present, reverse-geocodes its position and shows it. Loading is hidden here only when
        // the vehicle is missing, or when data is null because `null != false` is true; otherwise
        // loadGeoInfoAndShow hides it when it finishes.
        updateVehicleLocation.observe(this, Observer { vehicleId ->
            showLoading()
            userViewModel.myVehicleLocation.subscribe {
                myVehicleLocation.clear()
                val data = it.apiData
                data?.forEach {
                    it.updateTimeMills = System.currentTimeMillis()
                }
                if (data != null) {
                    myVehicleLocation.addAll(data)
                }
                CarPosLayer.showOrUpdateCarsLocation(viewBinding.mapView, data)

                if (data?.none { item -> item.vehicleId == vehicleId } != false) {
                    hideLoading()
                }
                data?.forEach {
                    if (vehicleId == it.vehicleId) {
                        val point = Point.fromLngLat(it.longitude, it.latitude)

                        loadGeoInfoAndShow(
                            point = point,
                            showAdd = true,
                            updateTimeMills = it.updateTimeMills,
                            vehicleId = it.vehicleId
                        )
                    }
                }


            }
        })
        // Does nothing when there are no teammates. Otherwise it stops following, fits the camera
        // to every teammate with a location plus the user's own position, and redraws the teammate
        // icons after 250 ms.
        viewBinding.slZoomToShowAllTeammate.setClick {
            if (TeamRideMapController.teammatesInfoLiveData.value!!.isEmpty()) {
                return@setClick
            }
            mapController?.changeLocationModel(TeamRideMapController.model_not_follow)
            moveCamera(TeamRideMapController.model_not_follow)
            val points = arrayListOf<Point>()
            TeamRideMapController.teammatesInfoLiveData.value!!.forEach {
                val location = it.value.location
                location?.apply {
                    point()?.let {
                        points.add(it)
                    }
                }
            }

            TeamRideMapController.currentPosition?.let { points.add(it) }

            MapBoxUtils.updateCamera(viewBinding.mapView, points, 0.0, true)
            viewBinding.mapView.postDelayed({
                mapController?.showOrUpdateTeammateIcons()
            }, 250L)
            // Ends point selection and drops pending camera returns; while the user is recording
            // or in a team, the camera goes back to following after seven seconds.
            isSelectingPOI.postValue(false)
            viewPortHandler.removeCallbacksAndMessages(null)
            if (isSelectingPOI.value != true) {
                if (mapController?.isRecording == true
                    || TeamRideMQTTMgr.myTeamInfo != null
                ) {
                    viewPortHandler.postDelayed(viewPortRunnable, 7000L)
                }

            }
        }
        // 地图点击
        viewBinding.mapView.getMapboxMap().addOnMapClickListener { point ->
            val coordinate = viewBinding.mapView.getMapboxMap().pixelForCoordinate(point)
            // Taps are matched within a 50 x 50 px box around the tap point, over the two vehicle
            // layers, the teammate layer and the POI layer. A tap at (300, 500) queries from (275,
            // 475) to (325, 525).
            val offset = 25.0
            viewBinding.mapView.getMapboxMap().queryRenderedFeatures(
                RenderedQueryGeometry(
                    ScreenBox(
                        ScreenCoordinate(coordinate.x - offset, coordinate.y - offset),
                        ScreenCoordinate(coordinate.x + offset, coordinate.y + offset)
                    )
                ),
                RenderedQueryOptions(
                    listOf("myVehicleLocationLayerId", "myVehicleLocationLayerId2", "teammateLayer", "poiLayerId"),
                    literal(true),
                )
            ) { features ->
                if (features.value != null) {
                    // Features are checked in order, and the first one that matches a vehicle,
                    // teammate or POI ends the whole query callback, so a single tap handles at
                    // most one item.
                    for (feature in features.value!!) {
                        if (feature.source == "myVehicleLocationSourceId" || feature.source == "myVehicleLocationSourceId2") {
                            // With no cached vehicle positions the callback returns at once, so
                            // any teammate or POI features in the same tap are not looked at
                            // either.
                            if (myVehicleLocation.size == 0) {
                                return@queryRenderedFeatures
                            }
                            val geometry = (feature.feature.geometry() as Point)
                            for (item in myVehicleLocation) {
                                // A vehicle matches when the first 9 characters of the longitude
                                // strings and the first 7 characters of the latitude strings
                                // agree. The geocoded point is the tapped coordinate, not the
                                // vehicle's stored position.
                                if (matchesToPrecision(geometry.coordinates()[0], item.longitude, 9)
                                    && matchesToPrecision(geometry.coordinates()[1], item.latitude, 7)
                                ) {
                                    loadGeoInfoAndShow(
                                        point = point,
                                        showAdd = true,
                                        updateTimeMills = item.updateTimeMills,
                                        vehicleId = item.vehicleId
                                    )
                                    return@queryRenderedFeatures
                                }
                            }
                        }

                        if (feature.source == "teammateSource") {
                            val geometry = (feature.feature.geometry() as Point)

                            TeamRideMapController.teammatesInfoLiveData.value?.forEach {
                                val data = it.value
                                // Teammates are matched on the first 10 characters of the
                                // longitude string and 8 of the latitude string, and a match opens
                                // the follow or cancel-follow dialog.
                                if (data.location?.point() != null && matchesToPrecision(data.location?.longitude!!, geometry.coordinates()[0], 10)) {
                                    if (matchesToPrecision(data.location?.latitude!!, geometry.coordinates()[1], 8)) {
                                        followOrCancelFollow(data)
                                        return@queryRenderedFeatures
                                    }
                                }
                            }
                        }

                        if (feature.source == "poiSourceId") {
                            val symbol = feature.feature.geometry() as Point
                            zacE("symbol = ${symbol.longitude()}-${symbol.latitude()}")

                            try {
                                TeamRideMapController.pointInMap?.geojson?.features?.forEach { poiFeature ->
                                    poiFeature?.geometry?.coordinates?.let {
                                        zacE("coor = ${it[0]}-${it[1]}")
                                        // A POI match uses all but the last character of the
                                        // stored coordinate's string form; 121.4737 prints as
                                        // "121.4737", so the first 7 characters, "121.473", are
                                        // compared. A match opens RecordDetailsActivity with the
                                        // POI id and type 3.
                                        if (matchesToPrecision(symbol.longitude(), it[0]!!.toDouble(), it[0]!!.toDouble().toString().length - 1)
                                            && matchesToPrecision(symbol.latitude(), it[1]!!.toDouble(), it[1]!!.toDouble().toString().length - 1)
                                        ) {

                                            val intent: Intent =
                                                Intent(requireContext(), RecordDetailsActivity::class.java)
                                            intent.putExtra("id", poiFeature.id)
                                            intent.putExtra("type", 3)
                                            startActivity(intent)
                                            return@queryRenderedFeatures
                                        }
                                    }
                                }

                            } catch (e: Exception) {
                                // Failures while matching POIs, such as null coordinates hit by
                                // `!!`, are caught and printed, so a bad POI entry does not crash
                                // the tap.
                                e.printStackTrace()
                            }


                        }
                    }
                }
            }
            // Returning false leaves the click unconsumed, so other map click listeners still
            // receive it.
            false
        }
        // Sets the companion callback to a lambda that uses this fragment. The POI info panel
        // calls it with its translation, and the floating buttons are moved to match.
        onPointInfoPanelMoveY = { measure: Double ->
            poiPanelTranslationY = measure
            adjustViewPosition()
        }

        viewBinding.trackRecorderPanel.setOnViewMovedListener(object :
            TrackRecorderPanel.ViewPositionChangeListener {
            // While the recorder panel is dragged, its translation is stored and the floating
            // buttons follow it.
            override fun onMoving(measure: Float) {
                recorderPanelTranslationY = measure.toDouble()
                adjustViewPosition()
            }

            // When the drag ends, the visible map height is recomputed with the full dp185 panel
            // height if expanded or half of it if collapsed, matching the value set in initMap.
            override fun onEnd(isExpanded: Boolean) {
                val panelHeight = if (isExpanded) {
                    resources.getDimension(R.dimen.dp185)
                } else {
                    resources.getDimension(R.dimen.dp185) / 2
                }
                mapController?.apply {
                    realMapHeight = (
                        ScreenUtil.getScreenHeight(requireContext()).toFloat() - resources.getDimension(R.dimen.dp58) - panelHeight
                    )
                }

            }
        })
        //搜索点击
        viewBinding.tvSearch.setClick {
            // Opens the search screen, whose result is handled by registerForActivityResult, and
            // ends any point selection in progress.
            registerForActivityResult.launch(Intent(requireContext(), SearchActivity::class.java))
            TeamRidesFragment.isSelectingPOI.postValue(false)
        }
        viewBinding.slTeamMateInfo.setClick {
            (requireActivity() as? MainActivity)?.showTeamList()
        }

        // Tapping the free-trial message bar logs a tracking event and opens the purchase screen.
        viewBinding.slMessage.setClick {
            TrackEventUtils.getInstance().onEvent(10941)
            SimPayActivity.start(requireContext(), null, null, 1)
        }

        viewBinding.slSettings.setClick {
            startActivity(Intent(requireContext(), MapSettingsActivity::class.java))
            TeamRidesFragment.isSelectingPOI.postValue(false)
        }
        // Turning selection on cancels the pending camera return, hides the recorder panel and
        // shows the prompt and centre pin. Turning it off always schedules the seven-second
        // return, with no recording or team check, ends selection and removes the temporary
        // marker.
        isSelectingPOI.observe(this) {
            if (it) {
                viewPortHandler.removeCallbacksAndMessages(null)
                viewBinding.trackRecorderPanel.hide()
                viewBinding.llSelectPointMessage.visible()
                viewBinding.ivPointToAdd.visible()
            } else {
                viewPortHandler.postDelayed(viewPortRunnable, 7000L)
                stopSelectPoint()
                if (tempSelectedPoint != null) {
                    Utils.removeIconFromMap(searchPointAnnotationManager, tempSelectedPoint)
                }
            }
        }
        // After a waypoint is added, selection mode is ended with notHideMarkInfo set, so the
        // marker info panel stays up. The temporary marker is removed and POIs reload only when
        // POIs are shown.
        addPointSuccess.observe(this) {
            if (isSelectingPOI.value == true) {
                notHideMarkInfo = true
                isSelectingPOI.postValue(false)
            }
            if (tempSelectedPoint != null) {
                Utils.removeIconFromMap(searchPointAnnotationManager, tempSelectedPoint)
            }
            if (TeamRideMapController.poiShow.value == true) {
                userViewModel.loadPoi(null)
            }

        }

        // The zoom-to-all button is shown only when flOrientation has child views; false emissions
        // change nothing.
        onCameraUpdate.observe(this) {
            if (it) {
                viewBinding.slZoomToShowAllTeammate.visibleIf(viewBinding.flOrientation.childCount != 0)
            }

        }

        // The locate button cycles the camera mode: from free or phone-orientation mode it goes to
        // following the position, and from following the position it goes to phone orientation.
        // From a free map, two taps give position then orientation. moveCamera then swaps the
        // button icon to match.
        viewBinding.slRideMoveToCurrent.setClick {
            TeamRidesFragment.isSelectingPOI.value = false
            when (mapController?.locationModel) {
                TeamRideMapController.model_not_follow -> {
                    mapController?.changeLocationModel(TeamRideMapController.model_follow_user_position)
                }

                TeamRideMapController.model_follow_user_phone_orientation -> {
                    mapController?.changeLocationModel(TeamRideMapController.model_follow_user_position)
                }

                TeamRideMapController.model_follow_user_position -> {
                    mapController?.changeLocationModel(TeamRideMapController.model_follow_user_phone_orientation)
                }
            }

            mapController?.apply {
                moveCamera(locationModel)
            }

        }

        viewBinding.mapView.gestures.apply {
            /**
             * 地图（手指操作地图时触发）
             */
            addOnMoveListener(object : OnMoveListener {

                // Any drag ends following and shows the scale bar. It also cancels the pending
                // scale bar hide and camera return so neither fires in the middle of the gesture.
                override fun onMoveBegin(detector: MoveGestureDetector) {
                    mapController?.changeLocationModel(TeamRideMapController.model_not_follow)
                    moveCamera(TeamRideMapController.model_not_follow)
                    moving = true
                    viewBinding.mapView.scalebar.enabled = true
                    scaleBarHandler.removeCallbacksAndMessages(null)
                    viewPortHandler.removeCallbacksAndMessages(null)
                }

                // Returning false leaves the move unconsumed, so the map still pans with the
                // finger.
                override fun onMove(detector: MoveGestureDetector): Boolean {
                    return false
                }

                // Clearing `moving` lets the centre polling geocode again. The scale bar hides
                // after three seconds, and the camera returns to following after seven seconds
                // only when not selecting, when recording or in a team, and when no long press has
                // set longClickSelectPoint.
                override fun onMoveEnd(detector: MoveGestureDetector) {
                    moving = false
                    mapController?.showOrUpdateTeammateIcons()
                    val dismissRunnable = dismissScaleBarRunnable
                    scaleBarHandler.postDelayed({
                        dismissRunnable()
                    }, 3000L)
                    if (isSelectingPOI.value != true) {
                        if ((mapController?.isRecording == true
                                    || TeamRideMQTTMgr.myTeamInfo != null) && !longClickSelectPoint
                        ) {
                            viewPortHandler.postDelayed(viewPortRunnable, 7000L)
                        }
                    }
                }
            }
            )
            // A long press cancels the pending camera return and reverse-geocodes the pressed
            // point for adding. Returning false leaves the event unconsumed.
            addOnMapLongClickListener {
                longClickSelectPoint = true
                viewPortHandler.removeCallbacksAndMessages(null)
                loadGeoInfoAndShow(
                    point = it,
                    showAdd = true
                )
                false
            }
            addOnRotateListener(object : OnRotateListener {
                override fun onRotateBegin(detector: RotateGestureDetector) {
                }

                // On each rotation step, the current camera bearing is written into every teammate
                // feature as "mapRotation", and the features are pushed back to teammateSource so
                // the source carries the new bearing.
                override fun onRotate(detector: RotateGestureDetector) {
                    TeammateLocationLayer.userLocationFeatures.forEach {
                        it.addNumberProperty(
                            "mapRotation",
                            viewBinding.mapView.getMapboxMap().cameraState.bearing
                        )
                    }
                    // 使用 source 更新功能
                    viewBinding.mapView.getMapboxMap().getStyle()
                        ?.getSourceAs<GeoJsonSource>("teammateSource")
                        ?.featureCollection(
                            FeatureCollection.fromFeatures(
                                TeammateLocationLayer.userLocationFeatures
                            )
                        )
                }

                override fun onRotateEnd(detector: RotateGestureDetector) {
                }
            })
        }

        // The listener receives a pair of values: the first sets the direction arrow's rotation
        // and the second is formatted as the distance to the followed teammate. It is installed
        // only if mapController is already set when initListener runs.
        mapController?.followingUserDirectionChangedListener = {
            if (viewBinding.ivFollowDirection != null
                && viewBinding.tvFollowingDistance != null
            ) {
                viewBinding.ivFollowDirection.rotation =
                    it[0].toFloat()
                viewBinding.tvFollowingDistance.text =
                    it[1].formatMileage().toString()
            }
        }
    }

    /**
     * Compares two doubles by the leading characters of their decimal strings. The length starts
     * at num, is capped at the length of lowPrecision's string, and the result is false if either
     * string is shorter. For (121.47370191, 121.4737, 9) the cap is 8, and "121.4737" equals
     * "121.4737", so it returns true. The count includes the sign, the integer digits and the
     * decimal point, and values Java prints in exponent form, such as 1.0E-4, are compared as
     * those strings.
     */
    fun matchesToPrecision(
        highPrecision: Double,
        lowPrecision: Double,
        num: Int,
    ): Boolean {
        var length = num
        if (lowPrecision.toString().length < length) {
            length = lowPrecision.toString().length
        }
        if (highPrecision.toString().length < length || lowPrecision.toString().length < length){
            return false
        }
        return highPrecision.toString().substring(0, length) == lowPrecision.toString().substring(0,length)
    }

    /**
     * When the recorder panel has been dragged down more than 20 px, the base margin is the POI
     * panel's translation minus dp55; otherwise it is the recorder panel's translation plus half
     * its height minus dp3. With no translation, a 600 px panel and dp3 at 9 px, the margin is 291
     * px. The lines-style button gets an extra dp73 on top of that.
     */
    private fun adjustViewPosition() {
        val recordPanelTranslationY = recorderPanelTranslationY

        val measure = if (recordPanelTranslationY > 20) {
            Math.abs(poiPanelTranslationY) - resources.getDimension(R.dimen.dp55)
        } else {
            Math.abs(recordPanelTranslationY) + viewBinding.trackRecorderPanel.height / 2 - resources.getDimension(
                R.dimen.dp3
            )
        }
        val margin = measure.toInt()


        (viewBinding.slRideMoveToCurrent.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = margin
            viewBinding.slRideMoveToCurrent.layoutParams = this
        }

        (viewBinding.llLinesStyle.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = resources.getDimension(R.dimen.dp73).toInt() + margin
            viewBinding.llLinesStyle.layoutParams = this
        }
        ((viewBinding.slTeamMateInfo.layoutParams) as ConstraintLayout.LayoutParams).apply {
            bottomMargin = margin
            viewBinding.slTeamMateInfo.layoutParams = this
        }
    }


    /**
     * Hides the selection prompt and pin, and restores the recorder panel unless notHideMarkInfo
     * asks to skip this once. Resetting lastTimePoint makes the next selection geocode even when
     * the map centre has not moved.
     */
    private fun stopSelectPoint() {
        viewBinding.llSelectPointMessage.gone()
        viewBinding.ivPointToAdd.gone()
        if (notHideMarkInfo) {
            notHideMarkInfo = false
        } else {
            viewBinding.trackRecorderPanel.show()
        }
        lastTimePoint = null
    }

    /**
     * Shows the marker panel's loading state and reverse-geocodes the point, passed as
     * "longitude,latitude", on the IO scheduler, handling the result on the main thread. Only the
     * latest request is kept in `disposable`, which onDestroy disposes.
     */
    private fun loadGeoInfoAndShow(
        point: Point,
        showAdd: Boolean,
        id: Long? = null,
        updateTimeMills: Long? = null,
        vehicleId: String? = null
    ) {
        mainActivity?.showMarkInfoLoading()
        disposable =
            MapboxRepository.reverseGeocoding(
                "${point.longitude()},${point.latitude()}",
                "en",
                "1"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reverseGeocodingResp ->
                    hideLoading()
                    val features = reverseGeocodingResp?.features
                    // With no features the call only hides loading. Otherwise the first feature
                    // supplies the name (text) and the address (place_name), and the recorder
                    // panel is hidden to make room for the marker info.
                    if (features != null && features.isNotEmpty()) {
                        val name = features.get(0)?.text
                        val address = features.get(0)?.place_name
                        viewBinding.trackRecorderPanel.hide()
                        // Outside selection mode the camera moves to the point, and a temporary
                        // marker is placed only when the point is not a vehicle, since vehicles
                        // already have their own layer.
                        if (isSelectingPOI.value != true) {
                            Utils.moveCameraTo(viewBinding.mapView, point)
                            if (vehicleId == null)
                                refreshSelectedPointAnnotation(point)
                        }

                        if (id != null) {
                            Record().id = id
                        }

                        mainActivity?.showSearchMarkerInfo(
                            showAdd,
                            SearchMarkerInfo(
                                name = name,
                                address = address,
                                dis = point.distanceFromCurrentPosition(),
                                lat = point.latitude(),
                                lon = point.longitude(),
                                updateTimeMills = updateTimeMills,
                                vehicleId = vehicleId
                            )
                        )
                    }
                }, {
                    // On failure the marker panel is closed and the error message, when there is
                    // one, is shown as a toast.
                    it.printStackTrace()
                    hideLoading()
                    mainActivity?.hideMarkerInfo()
                    it.message?.toast()
                })
    }

    /**
     * If a team is already known, leaveTeamLiveData is set to true first; its forever-observer
     * runs onQuitTeam during that set, before the new team info is requested.
     */
    private fun onJoinTeam() {
        if (TeamRideMQTTMgr.myTeamInfo != null) {
            leaveTeamLiveData.value = true
        }
        userViewModel.loadMyTeamInfo()
    }

    /**
     * Leaves the team on the map, releases the team MQTT connection and hides the team button.
     */
    fun onQuitTeam() {
        mapController?.quitTeam()
        TeamRideMQTTMgr.releaseTeamRideMQTT()
        viewBinding.slTeamMateInfo.gone()
    }

    /**
     * Only sets the locate button's icon for the given mode; it does not move the camera, and an
     * unknown mode leaves the icon unchanged.
     */
    fun moveCamera(locationModel: Int) {
        when (locationModel) {
            TeamRideMapController.model_follow_user_position -> {
                viewBinding.ivLocation.setImageResource(R.drawable.ic_team_ride_position_not_focus)
            }

            TeamRideMapController.model_follow_user_phone_orientation -> {
                viewBinding.ivLocation.setImageResource(R.drawable.ic_team_ride_bearing_follow_user)
            }

            TeamRideMapController.model_not_follow -> {
                viewBinding.ivLocation.setImageResource(R.drawable.ic_team_ride_move_to_current)
            }
        }
    }

    override fun initData() {
        // Registered with observeForever so team info updates the MQTT manager and teammate
        // settings even while this fragment is stopped; onDestroy removes it.
        userViewModel.myTeamInfoLiveData.observeForever(teamInfoObserver)
        // Removes the line layers for the ids queued in deleteIds; a layer id is
        // "bralalor_line_layer" plus the track id. Without a loaded style the ids stay queued until
        // the next signal.
        TeamRidesFragment.deleteTrack.observe(this,{
            val style = viewBinding.mapView.getMapboxMap().getStyle() ?: return@observe
            TeamRidesFragment.deleteIds.forEach {
                zacE("请求删除轨迹id" + it)
                if (style.getLayer("bralalor_line_layer" + it) != null){
                    zacE("存在该id图层,将之移出!")
                    style.removeStyleLayer("bralalor_line_layer" + it)
                }
            }
            TeamRidesFragment.deleteIds.clear()
        })

        // After an MQTT reconnect the teammate map is cleared in place and set again. Clearing a
        // mutable map does not notify observers, so the set is what makes them redraw; team info
        // is then reloaded.
        MQTTReceiver.mqttReconnected.observe(this, Observer {
            val value = TeamRideMapController.teammatesInfoLiveData.value
            value?.clear()
            TeamRideMapController.teammatesInfoLiveData.value = value
            userViewModel.loadMyTeamInfo()

        })
        // A null team hides the team button. Otherwise the team is stored, its name is shown, the
        // activity's team list is refreshed and MQTT callbacks are registered for teammate
        // location and info changes.
        subscribe(
            userViewModel.myTeamInfoLiveData,
            onError = {
                it.message
            }
        ) { team ->
            if (team == null) {
                viewBinding.slTeamMateInfo.gone()
                return@subscribe
            }
            viewBinding.slTeamMateInfo.visible()
            TeamRideMQTTMgr.myTeamInfo = team
            viewBinding.tvTeamName.text = team.teamName
            (requireActivity() as? MainActivity)?.setTeamRideListData()
            TeamRideMQTTMgr.observeTeammateLocationChange { teammateLocationChanged ->
                val geoLocation = teammateLocationChanged?.data?.geoLocation
                // Only messages with an iotId and both coordinates are used. A known teammate gets
                // the new location, while an unknown iotId changes nothing, but the map is still
                // set again so observers run.
                if (teammateLocationChanged != null && geoLocation?.latitude != null && geoLocation.longitude != null) {
                    val value = TeamRideMapController.teammatesInfoLiveData.value!!

                    val userInfo: TeammateInfo? =
                        teammateLocationChanged.iotId?.let { value[it] }
                    userInfo?.location = geoLocation
                    if (userInfo != null) {
                        value[teammateLocationChanged.iotId!!] = userInfo
                    }
                    TeamRideMapController.teammatesInfoLiveData.value = value
                    // 如果跟随团队成员
                    val userFollowing = TeamRideMapController.teammateIFollowing
                    // When the moved teammate is the one being followed, the direction and
                    // distance are recomputed and passed to followingUserDirectionChangedListener
                    // to update the arrow and the label.
                    if (userFollowing != null
                        && teammateLocationChanged.iotId == userFollowing.iotId
                    ) {
                        mapController?.getFollowingDirectionAndDistance()?.apply {
                            mapController?.followingUserDirectionChangedListener?.invoke(
                                this
                            )
                        }
                    }
                    mapController?.showOrUpdateTeammateIcons()
                }
            }
            TeamRideMQTTMgr.observeTeammateInfoChange { teammateInfo ->
                if (teammateInfo?.data != null) {
                    val iotId = teammateInfo.data?.iotId
                    if (teammateInfo.msgType == 2) {//离开团队
                        // If the teammate who left was being followed, a notice is shown and
                        // following is cancelled. The teammate's icons and map entry are then
                        // removed, and the map is set again so the count and icons update.
                        val userFollowing = TeamRideMapController.teammateIFollowing
                        if (userFollowing?.iotId == iotId) {
                            val leftTeam = getString(R.string.left_team)
                            showAutoCancelFollowDialog(userFollowing, leftTeam)
                            TeamRideMapController.cancelFollow.value = true
                        }
                        if (iotId != null) {
                            mapController?.removeTeammateDirectionIcon(iotId)
                            mapController?.removeTeammateIcon(iotId)
                            val value = TeamRideMapController.teammatesInfoLiveData.value
                            value?.remove(iotId)
                            TeamRideMapController.teammatesInfoLiveData.value = value
                        }
                    }

                    if (teammateInfo.msgType == 1) {
                        if (iotId != null) {
                            // Fetches map info for the teammate in the message and redraws the
                            // icons when it is ready.
                            mapController?.getTeammateMapInfo(
                                requireContext(),
                                teammateInfo.data!!
                            ) {
                                mapController?.showOrUpdateTeammateIcons()
                            }
                        }
                    } else if (teammateInfo.msgType == 3) {//车辆在线状态发生变化
                        if (iotId != null) {
                            val userFollowing = TeamRideMapController.teammateIFollowing
                            val value = TeamRideMapController.teammatesInfoLiveData.value!!
                            val userInfo: TeammateInfo? = value[iotId]

                            // Any status other than "offline" or "leave" refreshes the teammate's
                            // map info, using the stored entry when there is one and the message
                            // data otherwise. "offline" or "leave" cancels following of that
                            // teammate with a matching reason, removes its icons and clears its
                            // location.
                            if (teammateInfo.data?.status != "offline" && teammateInfo.data?.status != "leave") {
                                val data = TeamRideMapController.teammatesInfoLiveData.value?.get(
                                    iotId
                                )
                                mapController?.getTeammateMapInfo(
                                    requireContext(),
                                    data ?: (teammateInfo.data!!)
                                ) {
                                    mapController?.showOrUpdateTeammateIcons()
                                }
                            } else {//取消跟随
                                if (userFollowing?.iotId == iotId) {
                                    val disconnectedFollowing =
                                        if (teammateInfo.data?.status == "offline") {
                                            getString(R.string.been_disconnected_canceled_following)
                                        } else {
                                            getString(R.string.closed_location_canceled_following)
                                        }


                                    showAutoCancelFollowDialog(
                                        userFollowing,
                                        disconnectedFollowing
                                    )
                                    TeamRideMapController.cancelFollow.value = true
                                }
                                mapController?.removeTeammateIcon(iotId)
                                mapController?.removeTeammateDirectionIcon(iotId)
                                userInfo?.location = null

                            }
                            // The new status is stored only for teammates already in the map;
                            // unknown ids are not added here.
                            userInfo?.apply {
                                status = teammateInfo.data?.status
                                value[iotId] = this
                                TeamRideMapController.teammatesInfoLiveData.value = value
                            }
                        }
                    } else if (teammateInfo.msgType == 10) {//有人修改团队名称
                        // The new name is written into the cached team info and sent on
                        // teamNameChanged, whose observer updates the team name label.
                        teammateInfo.data?.teamName?.let { teamName ->
                            TeamRideMQTTMgr.myTeamInfo?.teamName = teamName
                            teamNameChanged.value = teamName
                        }
                    }
                }
            }
        }
        // The hosting context must be MainActivity. On a successful waypoint add, notHideMarkInfo
        // is set before addPointSuccess and the end of selection are posted, so the marker panel
        // stays up.
        val activity = context as MainActivity
        activity.subscribe2(userViewModel.addWayPointLiveData, onError = { msg ->
            if (!msg.message.isNullOrBlank()) msg.message?.toast()
        }) { data, _ ->
            R.string.location_added_successfully.toastSuccess()
            data?.let {
                notHideMarkInfo = true
                addPointSuccess.postValue(it)
                isSelectingPOI.postValue(false)
            }
        }
        markInfoPanelHidden.observe(this) {
            viewBinding.trackRecorderPanel.show()

        }
        // Type 2 updates the matching TBox list item and type 1 the matching recorded-track item,
        // comparing ids as strings. A request for VISIBLE becomes NONE while the global toggle for
        // its kind is off: recordTrackShow for type 1 and ridingTrackShow for any other type. A
        // request for NONE passes through unchanged.
        setSingleLineVisibility.observe(this) {

            if (it.type == 2) {
                TeamRidesFragment.tboxlist.forEach { item ->
                    if (item.id.toString() == it.id) {
                        item.visibility = it.visibility == Visibility.VISIBLE
                    }
                }
            }
            if (it.type == 1) {
                TeamRidesFragment.tracklist.forEach { item ->
                    if (item.id.toString() == it.id) {
                        item.visibility = it.visibility == Visibility.VISIBLE
                    }
                }
            }
            val visible = if (it.visibility == Visibility.VISIBLE) {
                if (it.type == 1) {
                    if (TeamRideMapController.recordTrackShow.value == false) {
                        zacE("1单独设置track为None")
                        Visibility.NONE
                    } else {
                        zacE("2单独设置track为${it.visibility}")
                        it.visibility
                    }
                } else if (TeamRideMapController.ridingTrackShow.value == false) {
                    zacE("3单独设置track为None")
                    Visibility.NONE
                } else {
                    zacE("4单独设置track为${it.visibility}")
                    it.visibility
                }
            } else it.visibility
            // If the layer is not in the style yet, the list for its type is reloaded instead, and
            // that reload draws the tracks with their stored visibility flags.
            viewBinding.mapView.getMapboxMap().getStyle()?.apply {
                val layer = getLayer("bralalor_line_layer" + it.id)
                if (layer == null) {
                    if (it.type == 1)
                        userViewModel.loadTracks(null)
                    else
                        userViewModel.loadTBoxTrackInMap(null)
                } else {
                    layer.visibility(visible)
                }
            }
        }

        // Starting a recording switches to following the position, updates the locate icon and
        // shows the drawing track layer.
        startRecord.observe(this, Observer {
            mapController?.changeLocationModel(TeamRideMapController.model_follow_user_position)
            mapController?.let { moveCamera(it.locationModel) }
            viewBinding.mapView.getMapboxMap().getStyle()
                ?.getLayer("drawingTrackLayerId")?.visibility(
                    Visibility.VISIBLE
                )
        })
        // Uploads the local recording to the presigned URL, passing the request fields as strings.
        // localFile must already be set by recordFinishListener, and the URL must be non-null, or
        // the `!!` throws. TeamRideUploadCallbacks handles the upload progress and result.
        subscribe(userViewModel.loadTargetUrlLiveData, onError = {
            hideLoading()
        }) {
            it?.let {
                FileUploader.uploadWithDynamicPath(
                    fileUploadReq?.endTime.toString(),
                    it.id.toString(),
                    fileUploadReq?.rideMeter.toString(),
                    fileUploadReq?.rideSeconds.toString(),
                    fileUploadReq?.startTime.toString(),
                    localFile!!,
                    it.predignedUrl!!,
                    TeamRideUploadCallbacks(this@TeamRidesFragment, it))
            }
        }
        teamNameChanged.observe(this,{
            viewBinding.tvTeamName.text = it
        })
        // Opens the waypoint details screen with the type set to 3, the whole object as a
        // Serializable extra and its id as a string.
        subscribe(userViewModel.loadWayPointDetail) {
            hideLoading()

            val intent: Intent =
                Intent(requireContext(), RecordDetailsActivity::class.java)
            it?.type = 3
            intent.putExtra("data", it as Serializable?)
            intent.putExtra("id", it?.id.toString())
            startActivity(intent)
        }
        TeamRideMapController.showUserName.observe(this, Observer {
            TeammateLocationLayer.showOrUpdateTeammateName(viewBinding.mapView, it, true)
        })

        //加载poi
        subscribe(userViewModel.loadPoiLiveData) {
            TeamRideMapController.pointInMap = it
            if (TeamRideMapController.poiShow.value == true && it != null)
                PoiLayer.addOrUpdatePoiLayer(viewBinding.mapView, it)
        }
        WayPointFragment.delRecordLiveData.observe(this, Observer {
            userViewModel.loadPoi(null)
        })
        WayPointFragment.delMultiRecordLiveData.observe(this, Observer {
            userViewModel.loadPoi(null)
        })
        // When someone else is already followed, the user confirms cancelling that first, and the
        // requested teammate is then looked up again by iotId and followed. Otherwise the follow
        // state of the requested teammate is toggled; info must be non-null here.
        TeamRidesFragment.requestFollowTeammate.observe(this) { info ->
            val userFollowing = TeamRideMapController.teammateIFollowing
            if (userFollowing != null && userFollowing.iotId != info?.iotId) {
                showCancelFollow {
                    val value = TeamRideMapController.teammatesInfoLiveData.value!!
                    val teammate = info?.iotId?.let { value[it] }

                    teammate?.let {
                        followUser(it)
                    }
                }
            } else {
                followOrCancelFollow(info!!)
            }
        }
        // Only acts while a teammate is followed. It hides the arrow and the distance label, moves
        // the compass back to dp175, clears followingId, unmarks the teammate and redraws the
        // icons when it has an iotId.
        TeamRideMapController.cancelFollow.observe(this) {
            val userFollowing = TeamRideMapController.teammateIFollowing ?: return@observe
            viewBinding.ivFollowDirection.gone()
            viewBinding.tvFollowingDistance.gone()
            updateCompassPluginPosition(R.dimen.dp175)
            TeamRideMapController.followingId = ""
            userFollowing.isFollowing = false
            if (userFollowing.iotId != null) {
                mapController?.showOrUpdateTeammateIcons()
            }

        }
        // These forever-observers keep team join and leave signals working while the fragment is
        // stopped; onDestroy removes them.
        joinTeamLiveData.observeForever(joinTeamObserver)
        leaveTeamLiveData.observeForever(leaveTeamObserver)
        // After the server saves the track, the local file is moved, the drawing layer is hidden
        // unless recorded tracks are shown, and the recorder caches are removed. A false result
        // only hides loading.
        subscribe(userViewModel.saveTracksLiveData, onError = {
            hideLoading()
        }) {
            hideLoading()
            if (it == true) {
                getString(R.string.success_single).toast()
                FileMover.moveSingleFile(localFile)

                if (TeamRideMapController.recordTrackShow.value != true) {
                    viewBinding.mapView.getMapboxMap().getStyle()?.getLayer("drawingTrackLayerId")?.visibility(
                        Visibility.NONE
                    )
                }
                viewBinding.trackRecorderPanel.removeRecordCaches()
            }
        }
        TeamRidesFragment.mapStyleLiveData.observe(this) {
            // Before the switch, the layers named in SourceAndLayer.layerPriority and the sources
            // named in SourceAndLayer.sources that exist in the current style are collected, so
            // they can be added again afterwards.
            val effectiveLayers = mutableListOf<Layer>()
            val effectiveSources = mutableListOf<Source>()
            val style = viewBinding.mapView.getMapboxMap().getStyle()
            style?.apply {
                SourceAndLayer.layerPriority.forEach {
                    getLayer(it)?.apply {
                        effectiveLayers.add(this)
                    }

                }
                SourceAndLayer.sources.forEach {
                    getSource(it)?.apply {
                        effectiveSources.add(this)
                    }
                }
            }
            // 切换样式后补回原有的数据源和图层
            viewBinding.mapView.getMapboxMap().loadStyleUri(
                it
            ) {
                // One second after the new style loads, the missing sources are added before the
                // layers that use them, and the layers go back through addLayerPriority. Tracks,
                // the interrupted-recording prompt and TBox tracks are then loaded again, so the
                // recovery dialog can show once more after a style switch.
                viewBinding.mapView.postDelayed({
                    val newStyle = viewBinding.mapView.getMapboxMap().getStyle()
                    newStyle?.apply {

                        effectiveSources.forEach {
                            if (getSource(it.sourceId) == null) {
                                zacE("add source " + it.sourceId)
                                addSource(it)
                            }
                        }

                        effectiveLayers.forEach {
                            if (getLayer(it.layerId) == null) {
                                SourceAndLayer.addLayerPriority(
                                    this,
                                    it.layerId,
                                    it
                                )
                            }
                        }
                        this.styleLayers.forEach {
                            zacE("地图中的图层" + it.id)
                        }
                        userViewModel.loadTracks(null)
                        loadLastTimeTrackCache()
                        if (UserInfoManage.haveCar()) {
                            userViewModel.loadTBoxTrackInMap(null)
                        }
                    }
                }, 1000L)
            }

        }
        subscribe(userViewModel.loadTBoxTrackInMapLiveData) {
            // A null or empty list hides the TBox legend. Otherwise the list replaces tboxlist and
            // the download directory is created if needed.
            if (it?.list.isNullOrEmpty()) {
                viewBinding.tvTBox.gone()
                viewBinding.ivTBox.gone()
            }
            else{
                tboxlist.clear()
                it?.list?.let(tboxlist::addAll)
                if (it?.list?.isEmpty() == true) {
                    Log.e("TrailLoader", "当前账号无TBox轨迹")
                    return@subscribe
                }
                Log.e("TrailLoader", "TBox轨迹的轨迹共" + it?.list?.size + "条")
                val file = File(AWSFileDownloader.getTBoxDownloadDir())
                if (!file.exists()) {
                    file.mkdirs()
                }
                // Each file's local name is the part of its URL after the last "/", so
                // "a/b/trip_1.json" is saved as "trip_1.json" in the TBox directory. An existing
                // file is loaded at once; a missing one is downloaded and loaded on the UI thread
                // after a successful download, while a failed download is skipped.
                it?.list?.forEach { download ->
                    download.fileUrl?.apply {
                        val fileName = substringAfterLast("/")
                        val filePath = AWSFileDownloader.getTBoxDownloadDir() + fileName
                        val file1 = File(filePath)
                        if (file1.exists()) {
                            Log.e("TrailLoader", "加载本地已存在的TBox轨迹:$fileName")
                            TrailLoader.load(
                                filePath,
                                viewBinding.mapView,
                                "lineTypeTBox",
                                download.visibility == true
                            )
                        } else {
                            Log.e("TrailLoader", "下载:$fileName")
                            AWSFileDownloader.downloadTBox(
                                this
                            ) { success, _, _ ->
                                if (success) {
                                    Log.e("TrailLoader", "TBox轨迹下载成功:" + fileName)
                                    ThreadUtils.runOnUiThread {
                                        Log.e("TrailLoader", "下载成功后加载轨迹:" + fileName)
                                        TrailLoader.load(
                                            filePath,
                                            viewBinding.mapView,
                                            "lineTypeTBox",
                                            download.visibility == true
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        subscribe(userViewModel.loadTracksLiveData) {

            // tracklist is cleared on every response. An empty list sets haveTracks to false and
            // hides the track legend.
            tracklist.clear()
            if (it?.list?.isEmpty() == true) {
                haveTracks = false
                Log.e("TrailLoader", "当前账号无轨迹")
                viewBinding.tvTrack.gone()
                viewBinding.ivTrack.gone()
                return@subscribe
            }
            it?.list?.let { list -> tracklist.addAll(list) }
            haveTracks = true
            Log.e("TrailLoader", "我有的轨迹共" + it?.list?.size + "条")
            val file = File(AWSFileDownloader.getTrailDownloadDir())
            if (!file.exists()) {
                file.mkdirs()
            }
            // Recorded tracks follow the same local-file-or-download path as TBox tracks, using
            // the trail directory and the "lineTypeTrack" type, and each one is shown according to
            // its own visibility flag.
            it?.list?.forEach { download ->
                download.fileUrl?.apply {
                    val fileName = substringAfterLast("/")
                    val filePath = AWSFileDownloader.getTrailDownloadDir() + fileName
                    val file1 = File(filePath)
                    if (file1.exists()) {
                        Log.e("TrailLoader", "加载本地已存在的轨迹:$fileName")
                        TrailLoader.load(
                            filePath,
                            viewBinding.mapView,
                            "lineTypeTrack",
                            download.visibility == true
                        )
                    } else {
                        Log.e("TrailLoader", "下载:$fileName")
                        AWSFileDownloader.downloadTrail(
                            this
                        ) { success, _, _ ->
                            if (success) {
                                Log.e("TrailLoader", "下载成功:$fileName")
                                ThreadUtils.runOnUiThread {
                                    Log.e("TrailLoader", "下载成功后加载轨迹:$fileName")
                                    if (viewBinding.mapView != null)
                                        TrailLoader.load(
                                            filePath,
                                            viewBinding.mapView,
                                            "lineTypeTrack",
                                            download.visibility == true
                                        )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each setting's switchType sets one global toggle, with a null enabled value counted as
        // false and unknown types ignored. The observers registered by registerMapSettingsChanged
        // then apply these toggles to the map.
        subscribe(userViewModel.mapSettingsLiveData) {
            if (it == null) {
                return@subscribe
            }
            it.forEach { mapSetting ->
                mapSetting?.switchType?.run {
                    when (this) {
                        "record_track" ->
                            TeamRideMapController.recordTrackShow.value = mapSetting.enabled == true

                        "point_interest" ->
                            TeamRideMapController.poiShow.value = mapSetting.enabled == true

                        "riding_track" ->
                            TeamRideMapController.ridingTrackShow.value = mapSetting.enabled == true

                        "vehicle_position" ->
                            TeamRideMapController.carPositionShow.value = mapSetting.enabled == true

                        else -> {}
                    }
                }
            }
        }
        registerMapSettingsChanged()
        // Each server track is compared with the MMKV record by file URL. A higher version is
        // downloaded again, while an equal or lower one loads the existing local file; for
        // example, a stored version 2 against server version 3 downloads, and server version 2
        // loads locally. Versions must be decimal integer strings, or parsing throws. URLs not in
        // the record are downloaded.
        subscribe(userViewModel.loadTeamRideTrackListLiveData) {
            val loadFiles = getObjFromMMKV(MMKVKeyTeamRideLoadedFiles, TeamRideDownloadedTrack::class.java)
            val list = arrayListOf<TeamRideTracks>()
            if (loadFiles == null || loadFiles.list.isEmpty()){
                it?.run { list.addAll(this) }
            }else{
                it?.forEach { item->
                    var isInClude = false
                    loadFiles.list.forEach {old ->
                        if (item.fileUrl == old.fileUrl){
                            isInClude = true
                            val currentVersion = Integer.parseInt(item.version!!)
                            val oldVersion =   Integer.parseInt(old.version!!)
                            if (currentVersion > oldVersion){
                                list.add(item)
                            }else{
                                val filePath = AWSFileDownloader.getTrailDownloadDir() + old.fileUrl?.substringAfterLast("/")
                                TrailLoader.load(
                                    filePath,
                                    viewBinding.mapView,
                                    "lineTypeTrail"
                                )
                            }
                        }
                    }
                    if (!isInClude){
                        list.add(item)
                    }
                }
            }
            if (list.isEmpty())
                return@subscribe
            for (item in list) {
                val fileUrl = item.fileUrl
                if (fileUrl != null)
                    AWSFileDownloader.downloadTrail(
                        fileUrl
                    ) { success, _, file ->
                        if (success && file != null) {
                            // After a successful download the item is added to the stored record,
                            // the record is saved to MMKV and the file is loaded on the UI thread.
                            loadFiles?.list?.add(item)
                            loadFiles.saveAsJsonStrToMMKV(MMKVKeyTeamRideLoadedFiles)
                            ThreadUtils.runOnUiThread {
                                loadTrail(file)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Waits until the fragment is resumed, then loads the file asynchronously into the current
     * style; when no style is loaded nothing is drawn.
     */
    fun loadTrail(file: File) {
        lifecycleScope.launchWhenResumed {
            viewBinding.mapView.getMapboxMap().getStyle()?.run {
               TrailLoader.loadAsync(this, file, "lineTypeTrail")
            }
        }
    }
    /**
     * Shows a one-button notice made of the teammate's nickname and the reason, for example why
     * following was cancelled.
     */
    private fun showAutoCancelFollowDialog(userFollowing: TeammateInfo?, reason: String) {
        val dialog = TipDialogSingleButton(requireContext())
        dialog.setYesString(getString(R.string.ok))
        dialog.setBtTextColor(Color.parseColor("#FF2C68FF"))
        dialog.setMessageTextColor(Color.parseColor("#FF101010"))
        dialog.setMessage(userFollowing?.nickname + " " + reason)
        dialog.setYesString(getString((R.string.okay)))
        dialog.show()


    }

    /**
     * Releases the recorder panel and ends point selection, since isSelectingPOI lives in the
     * companion object and would otherwise stay true for the next instance.
     */
    override fun onDetach() {
        super.onDetach()
        viewBinding.trackRecorderPanel?.release()
        isSelectingPOI.postValue(false)
    }

    /**
     * Stops LocationService, empties the shared teammate map in place and sets it again so
     * observers see it empty, removes the map-settings observers and disposes the permission
     * subscription.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding.trackRecorderPanel?.release()
        context?.stopService(Intent(requireContext(), LocationService::class.java))
        val value = TeamRideMapController.teammatesInfoLiveData.value
        value?.clear()
        TeamRideMapController.teammatesInfoLiveData.value = value
        unregisterMapSettingsChanged()
        serviceDisposable?.dispose()
    }

    /**
     * Releases the controller, disposes the last geocoding request and clears all three handlers,
     * which also ends the centre-polling loop. The forever-observers registered by this fragment
     * are removed before mapController is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapController?.release()

        disposable?.dispose()
        scaleBarHandler.removeCallbacksAndMessages(null)
        viewPortHandler.removeCallbacksAndMessages(null)
        searchIntervalHandler.removeCallbacksAndMessages(null)
        joinTeamLiveData.removeObserver(joinTeamObserver)
        leaveTeamLiveData.removeObserver(leaveTeamObserver)
        userViewModel.myTeamInfoLiveData.removeObserver(teamInfoObserver)
        mapController = null
    }

    /**
     * True between onMoveBegin and onMoveEnd; the centre-polling runnable skips geocoding while it
     * is set.
     */
    var moving = false


    /**
     * These observers are lazy fields, so registerMapSettingsChanged and
     * unregisterMapSettingsChanged always add and remove the same instances. The TBox legend shows
     * only when the riding-track toggle is on and the user has a car.
     */
    private val ridingTrackShowObserver by lazy {
        Observer<Boolean> {
            val haveCar = UserInfoManage.haveCar()
            viewBinding.tvTBox.visibleIf(it && haveCar)
            viewBinding.ivTBox.visibleIf(it && haveCar)
            viewBinding.mapView.apply {
                TrailLoader.setRideTrailVisibility(this, if (it) Visibility.VISIBLE else Visibility.NONE)
            }
        }
    }

    /**
     * The track legend shows only when the record-track toggle is on and haveTracks is true, and
     * the same toggle sets the visibility of all recorded-track layers.
     */
    private val recordTrackShowObserver by lazy {
        Observer<Boolean> {
            viewBinding.tvTrack.visibleIf(it && haveTracks)
            viewBinding.ivTrack.visibleIf(it && haveTracks)
            viewBinding.mapView.apply {
                TrailLoader.setTrackVisibility(this, if (it) Visibility.VISIBLE else Visibility.NONE)
            }
        }
    }

    /**
     * Turning POIs on reloads them from the server; turning them off clears the POI layer by
     * passing null data.
     */
    private val poiShowObserver by lazy {
        Observer<Boolean> {
            if (it) {
                userViewModel.loadPoi(null)
            } else {
                PoiLayer.addOrUpdatePoiLayer(viewBinding.mapView, null)
            }
        }
    }

    /**
     * Both vehicle position layers follow the toggle together; with no style loaded yet the change
     * is not applied.
     */
    private val carPositionShowObserver by lazy {
        Observer<Boolean> {
            viewBinding.mapView.getMapboxMap().getStyle()?.apply {
                getLayer("myVehicleLocationLayerId")?.visibility(
                    if (it) Visibility.VISIBLE else Visibility.NONE
                )
                getLayer("myVehicleLocationLayerId2")?.visibility(
                    if (it) Visibility.VISIBLE else Visibility.NONE
                )
            }
        }
    }

    private fun registerMapSettingsChanged() {
        // Removing the observers first means a second call does not leave duplicate registrations.
        // Each observer is bound to this fragment's lifecycle.
        unregisterMapSettingsChanged()
        TeamRideMapController.ridingTrackShow.observe(this, ridingTrackShowObserver)
        TeamRideMapController.recordTrackShow.observe(this, recordTrackShowObserver)
        TeamRideMapController.poiShow.observe(this, poiShowObserver)
        TeamRideMapController.carPositionShow.observe(this, carPositionShowObserver)
    }
    private fun unregisterMapSettingsChanged() {
        TeamRideMapController.ridingTrackShow.removeObserver(ridingTrackShowObserver)
        TeamRideMapController.recordTrackShow.removeObserver(recordTrackShowObserver)
        TeamRideMapController.poiShow.removeObserver(poiShowObserver)
        TeamRideMapController.carPositionShow.removeObserver(carPositionShowObserver)
    }

}
