/*
 * Shows one saved record on a Mapbox map with its details, and lets the user hide or show it,
 * delete it, or navigate to it. A record can be a ride track (type 1), a history or TBox track
 * (type 2) or a waypoint (type 3). initData gets the record from the intent, either directly or
 * through a waypoint-detail request. switchVisibilityButton and renderView then choose which
 * detail request to start and which panels to show. The detail subscribers fill in the statistics
 * and draw the trail with start and end icons. Delete and visibility results are sent out through
 * static LiveData on the list fragments, so those screens update while this activity is open or
 * after it finishes.
 */
package com.bralalor.ridesync.teamride

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.parseStateWithParams
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.ThreadUtils
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityRecordDetailsBinding
import com.bralalor.ridesync.dialog.BottomItemDialog
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.module.map.MapboxUtil
import com.bralalor.ridesync.module.map.RouterSetActivity
import com.bralalor.ridesync.teamride.bean.HideOrShowRecord
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.SearchMarkerInfo
import com.bralalor.ridesync.teamride.bean.SingleLineVisibility
import com.bralalor.ridesync.teamride.fragment.RideTracksFragment
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.fragment.TracksFragment
import com.bralalor.ridesync.teamride.fragment.WayPointFragment
import com.bralalor.ridesync.teamride.map.TrailLoader
import com.bralalor.ridesync.teamride.view.distanceFromCurrentPosition
import com.bralalor.ridesync.utils.GpsLocation
import com.bralalor.ridesync.utils.MapUtil
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.utils.file.AWSFileDownloader
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.location

import java.io.File
import kotlin.math.ceil

/**
 * Handlers read the lateinit record, which is set in initData or when the waypoint detail arrives,
 * so click handlers check isInitialized before using it.
 */
class RecordDetailsActivity : BaseActivity() {

    /**
     * Inflated lazily on first access; getLayout hands its root to BaseActivity as the content
     * view.
     */
    private val viewBinding: ActivityRecordDetailsBinding by lazy {
        ActivityRecordDetailsBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in initView and used by both initListener and initData, so it must be created
     * before either runs. The factory's create() builds a new instance rather than taking one from
     * this activity's ViewModelStore.
     */
    lateinit var userViewModel: UserViewModel
    /**
     * For types 1 and 2 this is the Serializable "data" extra. For type 3 it is the fetched
     * waypoint, with its type overwritten by the intent's type.
     */
    lateinit var record: Record
    /**
     * Stays null until initView runs; every start, end and waypoint icon on this screen is added
     * through it.
     */
    var annotationManager: PointAnnotationManager? = null
    /**
     * This offset pair is passed unchanged with every addIcon2Map call in this class.
     */
    val xOffset = 0.0
    val yOffset = -10.0
    /**
     * Created on the first third-party navigation request and reused afterwards, with fresh data
     * and a fresh listener set each time.
     */
    var bottomItemDialog: BottomItemDialog? = null
    /**
     * Used only to ask markerNavigation whether a waypoint should be routed in-app or through an
     * external map app.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(
            VehicleViewModel::class.java
        )
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        userViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
                UserViewModel::class.java
            )
        // Turns off the location component so the map shows only the record's own geometry and
        // icons.
        viewBinding.mapView.location.enabled = false
        annotationManager = viewBinding.mapView.annotations.createPointAnnotationManager()
    }

    override fun initListener() {
        // Result of deleting a type-2 record. On success, data is the list of deleted ids. Each id
        // goes into TeamRidesFragment.deleteIds, and the first id is posted to RideTracksFragment,
        // which assumes the list has at least one entry. This screen stays open afterwards.
        userViewModel.delTboxRecordLiveData.observe(this) {
            it.parseStateWithParams() { success, data ->
                if (success == true) {
                    val list = data as List<*>
                    TeamRidesFragment.deleteTrack.postValue(true)
                    list.forEach {
                        TeamRidesFragment.deleteIds.add(it as Long)
                    }
                    RideTracksFragment.delRecordLiveData.postValue(list[0] as Long)
                }

            }
        }

        // Result of deleting a type-1 track. The delete path called showLoading, so the spinner is
        // hidden here before the result is parsed, whether it succeeded or not. On success the ids
        // are recorded the same way as for TBox records, and then the activity finishes.
        userViewModel.delTrackLiveData.observe(this) {
            hideLoading()
            it.parseStateWithParams() { success, data ->
                if (success == true) {
                    val list = data as List<*>
                    TeamRidesFragment.deleteTrack.postValue(true)
                    list.forEach {
                        TeamRidesFragment.deleteIds.add(it as Long)
                    }
                    TracksFragment.delRecordLiveData.postValue(list[0] as Long)
                    finish()
                }

            }
        }

        // On success only the first deleted waypoint id is posted to WayPointFragment, and then
        // the screen closes.
        userViewModel.delWayPointLiveData.observe(this) {
            hideLoading()
            it.parseStateWithParams() { success, data ->
                if (success == true) {
                    WayPointFragment.delRecordLiveData.postValue((data as List<*>)[0] as Long)
                    finish()
                }

            }
        }

        // ivHide's handler flips record.visibility before it sends the request, so this
        // subscriber's toast and icon reflect the new state. Type 3 uses the point-of-interest
        // messages; every other type uses the track messages.
        subscribe(userViewModel.showOrHideRecordLiveData) {
            if (record.visibility != null) {
                if (record.type == 3) {
                    if (record.visibility == true) {
                        toast(R.string.point_of_interest_has_been_restored_to_display)
                    } else {
                        toast(R.string.point_of_interest_hidden)
                    }
                } else {
                    if (record.visibility == true) {
                        toast(R.string.the_track_has_been_displayed_again)
                    } else {
                        toast(R.string.track_hidden)
                    }
                }

                switchVisibilityButton()
            }


        }
        // Toggles visibility, treating null as hidden. Null or false becomes true, and true
        // becomes false. The whole Record state is then sent to the server.
        viewBinding.ivHide.setClick {
            if (!::record.isInitialized) return@setClick
            record.visibility = !(record.visibility == true)
            userViewModel.showOrHideRecord(
                HideOrShowRecord(
                    record.id,
                    record.type,
                    record.visibility
                )
            )
        }
        viewBinding.ivBack.setClick {
            finish()
        }

        // Deletion is chosen by type. Type 1 calls delTrack with a loading spinner, type 2 calls
        // delTboxRecord without one, and type 3 calls delWaypoint. Any other type does nothing.
        // Each call happens only after the user confirms the TipDialog.
        viewBinding.ivDelete.setClick {
            if (!::record.isInitialized) return@setClick
            when (record.type) {
                1, 2 -> {
                    val tipDialog = TipDialog(this)
                    tipDialog.setYesTextColor(Color.parseColor("#357B8C"))
                    tipDialog.setNoTextColor(Color.parseColor("#357B8C"))
                    tipDialog.setYesString(getString(R.string.yes))
                    tipDialog.setNoString(getString(R.string.no))
                    if (record.type == 1) {
                        tipDialog.setMessage(getString(R.string.the_track_cannot_recovered_after_being_deleted))
                        tipDialog.setYesOnclickListener {
                            showLoading()
                            userViewModel.delTrack(arrayListOf(record.id))
                        }.show()
                    } else {
                        tipDialog.setMessage(getString(R.string.the_track_cannot_recovered_after_being_deleted))
                        tipDialog.setYesOnclickListener {
                            userViewModel.delTboxRecord(arrayListOf(record.id))
                        }.show()
                    }
                }

                3 -> {

                    val tipDialog = TipDialog(this)
                    tipDialog.setYesTextColor(Color.parseColor("#357B8C"))
                    tipDialog.setNoTextColor(Color.parseColor("#357B8C"))
                    tipDialog.setYesString(getString(R.string.yes))
                    tipDialog.setNoString(getString(R.string.no))
                    tipDialog.setMessage(getString(R.string.the_deleted_address_cannot_be_recovered_delete_it_or_not))
                    tipDialog.setYesOnclickListener {
                        showLoading()
                        userViewModel.delWaypoint(arrayListOf(record.id))
                    }.show()

                }

            }
        }

        // Each tap starts a markerNavigation request. Only a retCode of "0" with a non-null
        // apiData flag goes on to showNavigition; otherwise the response message, if any, is shown
        // as a toast.
        viewBinding.markerInfoPanel?.setOnNavigationClick { info ->
            mVehicleViewModel.markerNavigation().observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        if (it.data?.retCode == "0") {
                            it.data?.let { r ->
                                r.apiData?.let { isBt ->
                                    showNavigition(isBt, info)
                                }
                            }
                        } else {
                            it.message?.let { it1 ->
                                toast(it1)
                            }
                        }

                    }

                    Status.ERROR -> {
                        it.message?.let { it1 ->
                            toast(it1)
                        }
                    }

                    else -> {}
                }

            }
        }

    }

    /**
     * If type is true, the route is opened in RouterSetActivity. If it is false, the user picks
     * from the installed third-party map apps in a bottom dialog, or sees a toast when none are
     * installed.
     */
    fun showNavigition(type: Boolean, info: SearchMarkerInfo) {
        if (type){
            RouterSetActivity.start(this,info.streetName,info.lat,info.lng)
        }else{
            var activityList =
                MapUtil.getThirdMapInstalledList(this)
            if (activityList.isEmpty()) {
                toast(mContext.getString(R.string.no_map_app_found))
            } else {
                val manager = supportFragmentManager
                val transaction = manager.beginTransaction()
                //先把可能存在的同类型dialog移除
                val fragment = manager.findFragmentByTag("bottomItemDialog")
                // Removes any earlier copy of the dialog and its back-stack entry, so repeated
                // taps never stack two pickers.
                if (fragment is BottomItemDialog) {
                    transaction.remove(fragment)
                    manager.popBackStack("bottomItemDialog", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                if (this.bottomItemDialog == null) {
                    this.bottomItemDialog = BottomItemDialog()
                }
                this.bottomItemDialog?.setData(activityList)
                this.bottomItemDialog?.setOnItemClickListener(object :
                    BottomItemDialog.OnItemClickListener {
                    override fun onItemClick(index: Int) {
                        // The index is checked against the list captured for this call. Missing
                        // coordinates fall back to 0.0 for both latitude and longitude.
                        if (index < activityList.size) {
                            MapUtil.navigationByName(
                                this@RecordDetailsActivity,
                                activityList[index],
                                GpsLocation(
                                    info.lat ?: 0.0,
                                    info.lng ?: 0.0
                                )
                            )
                        }
                    }

                })
                // The tag and back-stack name match the lookup above, so the next call can find
                // and pop this dialog. commitAllowingStateLoss lets the commit go through even
                // after the activity's state has been saved.
                this.bottomItemDialog?.let {
                    transaction.add(it, "bottomItemDialog")
                    transaction.addToBackStack("bottomItemDialog")
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Keeps the hide icon, the panels and the team-ride map in step with record.visibility. It
     * sets LiveData.value directly, so it must run on the main thread.
     */
    private fun switchVisibilityButton() {
        if (record.visibility == true) {
            viewBinding.ivHide.setImageResource(R.drawable.ic_team_ride_show)
        } else {
            viewBinding.ivHide.setImageResource(R.drawable.ic_team_ride_hide)
        }
        // The TBox data panel is only made visible here and never hidden. For types other than 2
        // only tvTips is shown.
        if (record.type == 2) {
            viewBinding.clDataTbox.visible()
            viewBinding.tvTips.gone()
        } else {
            viewBinding.tvTips.visible()
        }
        // Only track types are pushed to TeamRidesFragment, keyed by the record id as a string.
        // VISIBLE or NONE there shows or hides that single line on its map.
        if (2 == record.type || 1 == record.type) {
            TeamRidesFragment.setSingleLineVisibility.value = SingleLineVisibility(
                record.id.toString(),
                if (record.visibility == true) Visibility.VISIBLE else Visibility.NONE,
                record.type
            )
        }
    }

    /**
     * The intent's "type" defaults to 0, which falls into the track branch and needs a "data"
     * extra.
     */
    override fun initData() {
        val intExtra = intent.getIntExtra("type", 0)
        if (intExtra == 3) {

            val stringExtra = intent.getStringExtra("id")
            // A non-numeric "id" makes toLong throw a NumberFormatException; a missing id passes
            // null on to the view model.
            userViewModel.loadWayPointDetail(stringExtra?.toLong())
        } else {
            // The cast throws if the "data" extra is missing or is not a Record.
            record = intent.getSerializableExtra("data") as Record
            switchVisibilityButton()
            renderView()
        }

        subscribe(userViewModel.loadWayPointDetail) {
            it?.let {
                record = it

                // The fetched waypoint's type is replaced by the intent's type, so renderView
                // takes the waypoint branch and later delete and hide calls send type 3.
                record.type = intExtra
                switchVisibilityButton()
                renderView()
            }
        }

        subscribe(userViewModel.loadHistoryTrackDetailLiveData) { historyTrackDetailResp ->
            historyTrackDetailResp?.let {
                viewBinding.tvStartAddress.text = it.startAddr
                viewBinding.tvEndAddress.text = it.endAddr
                viewBinding.tvTime.text =
                    "${TimeUtil.formatTime(it.startTime, "yyyy.MM.dd HH:mm:ss")}-${
                        TimeUtil.formatTime(
                            it.endTime,
                            "yyyy.MM.dd HH:mm:ss"
                        )
                    }"
                // Riding time is shown rounded up. Under 60 s it shows "1" (minute). Under 3600 s
                // it is ceil(s/60) minutes, so 61 s becomes 2 min. At 3600 s or more it is
                // ceil(s/3600) hours, so 3700 s becomes 2 h.
                viewBinding.tvTripTime.text =
                    if (it.ridingTimeSeconds < 60) "1" else if (it.ridingTimeSeconds < 3600) (ceil((it.ridingTimeSeconds / 60f).toDouble()).toFloat()
                        .toInt()).toString() else (ceil((it.ridingTimeSeconds / 60f / 60f).toDouble()).toFloat()
                        .toInt()).toString()
                viewBinding.tvTripTimeUnit.text =
                    if (it.ridingTimeSeconds < 3600) "min" else "h"
                viewBinding.tvDistance.text =
                    formatMileage(it.rideMileage).mileage
                viewBinding.tvTotalTrapUnit.text = formatMileage(it.rideMileage).unit
                viewBinding.tvSpeed.text = "${it.maxSpeed}"
                viewBinding.tvRapidAccelera.text = "${it.accelerationTimes}"
                viewBinding.tvRapidDecelera.text = "${it.brakesTimes}"
                viewBinding.tvLean.text = "${it.bendingTimes}"

                // The trajectory is turned into a feature collection. When it is null, nothing is
                // drawn and the camera is not moved.
                val localGSON = MapboxUtil.t2MapboxRoute(it.trajectory)
                localGSON?.let { rest ->
                    val fromFeatureCollectionPoints =
                        com.bralalor.ridesync.teamride.map.Utils.getFeatureCollectionPoints(rest)
                    MapBoxUtils.updateCamera(viewBinding.mapView, fromFeatureCollectionPoints)
                    // Line style depends on the record: type 2 uses "lineTypeTBox" and everything
                    // else uses "lineTypeTrack".
                    TrailLoader.loadFeatureCollection(
                        rest,
                        viewBinding.mapView,
                        if (record.type == 2) "lineTypeTBox" else "lineTypeTrack",
                        true
                    )
                    // Start and end icons need at least two points, so a one-point trail gets a
                    // line and a camera move but no icons.
                    if (fromFeatureCollectionPoints.size > 1) {
                        annotationManager?.let { pm ->
                            com.bralalor.ridesync.teamride.map.Utils.addIcon2Map(
                                pm,
                                fromFeatureCollectionPoints[0],
                                BitmapFactory.decodeResource(resources, R.drawable.ic_team_ride_start_bigger),
                                listOf(xOffset, yOffset),
                                null
                            )
                            com.bralalor.ridesync.teamride.map.Utils.addIcon2Map(
                                pm,
                                fromFeatureCollectionPoints[fromFeatureCollectionPoints.size - 1],
                                BitmapFactory.decodeResource(resources, R.drawable.ic_team_ride_end_bigger),
                                listOf(xOffset, yOffset),
                                null
                            )
                        }
                    }

                }

            }

        }
        // Ride-track details use different fields from the history response. The unit follows the
        // "km" passed in renderView. When rideTime is null, the trip time fields keep their
        // previous text.
        subscribe(userViewModel.loadTrackDetailsLiveData) { trackDetailsResp ->
            trackDetailsResp?.let {
                viewBinding.tvStartAddress.text = it.startAddress
                viewBinding.tvEndAddress.text = it.endAddress
                viewBinding.tvTime.text = "${it.startDate}-${it.endDate}"
                // Same thresholds as the history branch, but without ceil rounding. For example,
                // 150 s shows 150 / 60 min.
                it.rideTime?.let { rideTime ->

                    viewBinding.tvTripTime.text =
                        if (rideTime < 60) "1" else if (rideTime < 3600) "${rideTime / 60}" else "${rideTime / 60 / 60}"
                    viewBinding.tvTripTimeUnit.text =
                        if (rideTime < 3600) "min" else "h"
                }
                viewBinding.tvDistance.text =
                    formatMileage(it.distance).mileage
                viewBinding.tvTotalTrapUnit.text = formatMileage(it.distance).unit
                viewBinding.tvSpeed.text = "${it.avgSpeed}"

                // The trail comes as a downloaded file. Nothing is drawn on failure or when no
                // file is returned. Drawing is handed to the UI thread because the map must be
                // updated from the main thread.
                it.fileUrl?.let { url ->
                    AWSFileDownloader.downloadTrail(url) { success, _, file ->
                        if (success) {
                            if (file != null) {
                                ThreadUtils.runOnUiThread {
                                    loadTrackOnMap(file, this@RecordDetailsActivity)
                                }


                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * TrailLoader.load reads the file, draws the line with the same type-based style as the
     * history branch, and returns the feature collection. The camera fit and icon placement then
     * follow the same rules as for inline trajectories.
     */
    private fun loadTrackOnMap(file: File, activity: RecordDetailsActivity) {
        val localGSON = TrailLoader.load(
            file,
            viewBinding.mapView,
            if (record.type == 2) "lineTypeTBox" else "lineTypeTrack",
            true
        )
        localGSON?.let { fc ->
            val fromFeatureCollectionPoints =
                com.bralalor.ridesync.teamride.map.Utils.getFeatureCollectionPoints(fc)
            MapBoxUtils.updateCamera(viewBinding.mapView, fromFeatureCollectionPoints)
            if (fromFeatureCollectionPoints.size > 1) {
                annotationManager?.let { pm ->
                    com.bralalor.ridesync.teamride.map.Utils.addIcon2Map(
                        pm,
                        fromFeatureCollectionPoints[0],
                        BitmapFactory.decodeResource(
                            activity.resources,
                            R.drawable.ic_team_ride_start_bigger
                        ),
                        listOf(xOffset, yOffset),
                        null
                    )
                    com.bralalor.ridesync.teamride.map.Utils.addIcon2Map(
                        pm,
                        fromFeatureCollectionPoints[fromFeatureCollectionPoints.size - 1],
                        BitmapFactory.decodeResource(
                            activity.resources,
                            R.drawable.ic_team_ride_end_bigger
                        ),
                        listOf(xOffset, yOffset),
                        null
                    )
                }
            }

        }
    }


    /**
     * Type 2 shows the max-speed title and every other type shows average speed. This runs once
     * the record is known, and its when block starts the detail request whose subscriber fills the
     * panel.
     */
    private fun renderView() {
        viewBinding.tvSpeedTitle.text =
            if (record.type == 2) getString(R.string.max_speed_setting) else getString(R.string.avg_speed)

        when (record.type) {
            1 -> {
                viewBinding.markerInfoPanel.gone()
                viewBinding.slRideTrack.visible()
                userViewModel.loadTrackDetails(record.id.toString(), "km")
            }

            3 -> {
                viewBinding.markerInfoPanel.setInRecordDetail(false)
                viewBinding.slRideTrack.gone()
                viewBinding.markerInfoPanel.visible()
                // Both coordinates must be non-null; the !! operator throws a NullPointerException
                // otherwise. The distance is measured from the current position at render time.
                viewBinding.markerInfoPanel.setData(
                    false,
                    userViewModel,
                    SearchMarkerInfo(
                        record.address,
                        record.pointName,
                        Point.fromLngLat(
                            record.longitude!!,
                            record.latitude!!
                        ).distanceFromCurrentPosition(),
                        record.latitude,
                        record.longitude,
                        record.createTime
                    )
                )

                val fromLngLat = Point.fromLngLat(
                    record.longitude!!,
                    record.latitude!!
                )
                // The camera eases over 200 ms to zoom 13, centred on the waypoint.
                val animationOptions = MapAnimationOptions.Builder().duration(200L).build()
                val cameraPosition = CameraOptions.Builder()
                    .center(fromLngLat)
                    .zoom(13.0)
                    .build()
                viewBinding.mapView.getMapboxMap().easeTo(cameraPosition, animationOptions)
                annotationManager?.let {
                    com.bralalor.ridesync.teamride.map.Utils.addIcon2Map(
                        it,
                        fromLngLat,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_team_ride_marker),
                        listOf(xOffset, yOffset),
                        object :
                            com.bralalor.ridesync.teamride.map.Utils.OnClickListener {
                            // Clicking the marker does nothing on this screen.
                            override fun onClick(annotation: PointAnnotation) {
                                // Clicking the marker does nothing on this screen.
                            }
                        }
                    )
                }
            }

            else -> {
                // Type 2, and any type other than 1 or 3, loads history-track details by id.
                viewBinding.markerInfoPanel.gone()
                viewBinding.slRideTrack.visible()
                userViewModel.loadHistoryTrackDetails(record.id.toString())
            }
        }
    }
}
