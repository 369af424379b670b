/*
 * Runs the map settings screen, where the rider picks one of three Mapbox styles and toggles four
 * map layers whose state is kept on the server. A style tap updates
 * TeamRideMapController.mapStyle, saves it in MMKV, posts it to TeamRidesFragment.mapStyleLiveData
 * and moves the selection marker. A switch change goes through UserViewModel, and each answer
 * triggers a reload. The reload result updates the controller flags and the switch states. The
 * loading indicator covers the first settings load and the offline-map config request, and clears
 * once both have answered.
 */
package com.bralalor.ridesync.module.map

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityMapSettingsBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.teamride.bean.MapSettings
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.utils.visibleIf
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV

class MapSettingsActivity : BaseTitleBarActivity() {
    private val viewBinding by lazy { ActivityMapSettingsBinding.inflate(layoutInflater) }
    override fun getLayout(): View = viewBinding.root

    /**
     * Lets the switch listeners be attached only once, after the first settings result has set the
     * switches, so those programmatic isChecked writes do not send changes back to the server.
     */
    private var isSwitchListenersInitialized = false

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.map_settings))
    }

    override fun initListener() {
        viewBinding.ivTogopraghic.setClick(500) {
            changeUI("mapbox://styles/mapbox/outdoors-v11")
        }

        viewBinding.ivSateLite.setClick(500) {
            changeUI("mapbox://styles/mapbox/satellite-v9")
        }

        viewBinding.ivLoad.setClick(500) {
            changeUI("mapbox://styles/mapbox/streets-v11")
        }

        viewBinding.tvDownloadOfflineMap.setClick {
            OfflineMapDownloadActivity.start(this)
            TrackEventUtils.instance.onEvent(10950)
        }
    }

    /**
     * Shows loading and sends one switch's new state; the answer is handled in initData, which
     * hides loading and reloads all settings.
     */
    private fun changeSettings(isChecked: Boolean, type: String) {
        showLoading()
        userViewModel.changeMapSettings(MapSettings(isChecked, type, null))
    }

    private fun changeUI(mapType: String) {
        // Tapping the style already in use returns early, so nothing is saved or posted again.
        if (TeamRideMapController.mapStyle == mapType) {
            return
        }
        TeamRideMapController.mapStyle = mapType
        MMKV.defaultMMKV().encode("map_style_key", mapType)
        // postValue delivers the new style to any observer of the shared LiveData, so the ride map
        // can restyle.
        TeamRidesFragment.mapStyleLiveData.postValue(mapType)

        // At most one marker is visible; if the stored style matches none of the three URLs, all
        // three stay hidden.
        viewBinding.selectSateLite.visibleIf(TeamRideMapController.mapStyle == "mapbox://styles/mapbox/satellite-v9")
        viewBinding.selectTogopraghic.visibleIf(TeamRideMapController.mapStyle == "mapbox://styles/mapbox/outdoors-v11")
        viewBinding.selectStreet.visibleIf(TeamRideMapController.mapStyle == "mapbox://styles/mapbox/streets-v11")
    }

    lateinit var userViewModel: UserViewModel
    private var isSettingCallBack = false
    private var isOfflineEntryCallBack = false

    override fun initData() {
        // Sets the markers from the style already held by the controller, before any tap.
        viewBinding.selectSateLite.visibleIf(TeamRideMapController.mapStyle == "mapbox://styles/mapbox/satellite-v9")
        viewBinding.selectTogopraghic.visibleIf(TeamRideMapController.mapStyle == "mapbox://styles/mapbox/outdoors-v11")
        viewBinding.selectStreet.visibleIf(TeamRideMapController.mapStyle == "mapbox://styles/mapbox/streets-v11")
        // The factory's create builds a new UserViewModel each time this runs, rather than reusing
        // one kept for this activity.
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            UserViewModel::class.java
        )

        // Reloading after a change makes the switches show what the server now holds.
        subscribe(userViewModel.changeMapSettingsLiveData) {
            hideLoading()
            userViewModel.loadMapSettings()
        }

        subscribe(userViewModel.mapSettingsLiveData) {
            // Null entries and unknown switch types are skipped; a row stays hidden unless the
            // server returns its type, and a null enabled flag counts as off.
            it?.forEach { mapSetting ->
                when (mapSetting?.switchType) {
                    "record_track" -> {
                        TeamRideMapController.recordTrackShow.value = mapSetting?.enabled == true
                        viewBinding.switchTrack.isChecked = mapSetting?.enabled == true
                        viewBinding.llTrack.visible()
                    }

                    "riding_track" -> {
                        TeamRideMapController.ridingTrackShow.value = mapSetting?.enabled == true
                        viewBinding.switchRideTrack.isChecked = mapSetting?.enabled == true
                        viewBinding.llTBox.visible()
                    }

                    "point_interest" -> {
                        TeamRideMapController.poiShow.value = mapSetting?.enabled == true
                        viewBinding.switchPoi.isChecked = mapSetting?.enabled == true
                        viewBinding.llPoi.visible()
                    }

                    "vehicle_position" -> {
                        TeamRideMapController.carPositionShow.value = mapSetting?.enabled == true
                        viewBinding.switchCarPosition.isChecked = mapSetting?.enabled == true
                        viewBinding.llCarPos.visible()
                    }
                }
            }

            // Later reloads keep the existing listeners; setting isChecked to its current value
            // does not fire them.
            if (!isSwitchListenersInitialized) {
                isSwitchListenersInitialized = true
                initSwitchListeners()
            }

            // Marks the settings request as answered for the combined loading check.
            isSettingCallBack = true
            showHideLoading()
        }

        showLoading()
        userViewModel.loadMapSettings()

        // The error branch also sets the flag, so a failed request cannot leave the loading
        // indicator showing.
        userViewModel.getMapOfflineConfig().subscribe({
            isOfflineEntryCallBack = true
            showHideLoading()
            // The download entry shows only when the request succeeded and apiData is true; a null
            // or false response hides it.
            if (it?.success == true && it.apiData == true) {
                viewBinding.tvDownloadOfflineMap.visibility = View.VISIBLE
            } else {
                viewBinding.tvDownloadOfflineMap.visibility = View.GONE
            }
        }, {
            isOfflineEntryCallBack = true
            showHideLoading()
            viewBinding.tvDownloadOfflineMap?.visibility = View.GONE
        })
    }

    private fun initSwitchListeners() {
        viewBinding.switchTrack.setOnCheckedChangeListener { _, isChecked ->
            changeSettings(isChecked, "record_track")
        }
        viewBinding.switchRideTrack.setOnCheckedChangeListener { _, isChecked ->
            changeSettings(isChecked, "riding_track")
        }
        viewBinding.switchPoi.setOnCheckedChangeListener { _, isChecked ->
            changeSettings(isChecked, "point_interest")
        }
        viewBinding.switchCarPosition.setOnCheckedChangeListener { _, isChecked ->
            changeSettings(isChecked, "vehicle_position")
        }
    }

    // Hides the loading indicator only after both the settings and the offline-map requests have answered.
    private fun showHideLoading() {
        if (isSettingCallBack && isOfflineEntryCallBack) {
            hideLoading()
        }
    }

    override fun initView() {
    }
}
