/*
 * Drives the map card on the home vehicle screen: it shows either a live map with the rider and
 * the vehicle, or a static image when App.currentVehicle has virtualFlag "1". The fragment
 * forwards lifecycle calls and pushes vehicle status through setNowVehicleInfo. That stores
 * vehicleLocation and then, on the UI thread, places the vehicle icon, fills the distance and
 * address text and moves the camera. Rider positions arrive through locationObserver, which
 * updates the shared MapBoxUtils and MapBoxConfig state and also moves the camera. The four action
 * buttons pass through judgeShowDialog and the same service and binding checks, and onCreate
 * registers the observer that onDestroy unregisters.
 */
package com.bralalor.ridesync.module.home.holder

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.dialog.CustomProgressDialog
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.GlideImageLoader
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.RunUiThread
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnitToConvert
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.formatMileage2
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showTitleDialog
import com.bralalor.map_module.bean.RoutePointInfo
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.MapBoxConfig
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ViewMapInHomeVehicleBinding
import com.bralalor.ridesync.dialog.BottomItemDialog
import com.bralalor.ridesync.entity.resp.CollectLocationResp
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.entity.resp.VirtualMapData
import com.bralalor.ridesync.module.home.HomeVehicleFragment
import com.bralalor.ridesync.module.home.dialog.CollectLocationDialog
import com.bralalor.ridesync.module.map.PersonVehicleLocationActivity
import com.bralalor.ridesync.module.map.RouterSetActivity
import com.bralalor.ridesync.repository.MapboxRepository
import com.bralalor.ridesync.utils.GpsLocation
import com.bralalor.ridesync.utils.LocationPermissionShow
import com.bralalor.ridesync.utils.LocationUtil
import com.bralalor.ridesync.utils.MapUtil
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.mapbox.geojson.Point
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.MainScope

/**
 * Binds one map card to its fragment. fragmentManager may be null; then both external-map pickers
 * (search and findGrp) return without showing anything.
 */
class MapHolder(val view: ViewMapInHomeVehicleBinding, val fragment: HomeVehicleFragment, val fragmentManager: FragmentManager?) {
    /**
     * enableLocationComponent casts this context to Activity, so the permission flow works only
     * when the root view was inflated with an Activity context.
     */
    private val mContext: Context by lazy { view.root.context }
    private val rxPermissions by lazy { fragment.activity?.let { RxPermissions(it) } }

    // 车辆经纬度信息
    var nowVehicleInfoResp: VehicleNowInfoResp? = null
    /**
     * Built from the last non-null status for a real vehicle and null until then. Coordinates of
     * exactly 0,0 count as a failed position: isVehicleZeroPoint, renderMapInfo and
     * matchLocationInfo all test for them.
     */
    var vehicleLocation: Location? = null
    /**
     * This class only ever sets it to true, in animBounds. While it stays true, later calls skip
     * selectIcon, so a newer vehicle position does not re-place the icon.
     */
    var isLottonMaker = false

    // 收藏的地址信息
    val collectAddresses = ArrayList<CollectLocationResp>()

    /**
     * Set by initView. Every check below treats a null vehicle as passing: the tBox, expiry and
     * virtualFlag conditions all need a non-null vehicle to reject.
     */
    private var mVehicle: Vehicle? = null

    /**
     * Created on first use and shared by the search and findGrp buttons. Each click replaces its
     * data and item listener before it is shown.
     */
    var bottomItemDialog: BottomItemDialog? = null
    private val progressDialog by lazy { CustomProgressDialog(mContext) }
    /**
     * Created straight from the application factory rather than through a ViewModelProvider store,
     * so this holder owns its own instance.
     */
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }
    val main = MainScope()

    /**
     * Set only through setNavigationFlag. When true, search opens RouterSetActivity instead of the
     * external-map picker, and mapCover passes the flag on to PersonVehicleLocationActivity.
     */
    private var showNav: Boolean = false

    /**
     * initListener is called only from here, so no button responds until initView runs. Each call
     * appends another colon to textDistance; for example, a label "Distance" becomes "Distance:"
     * after one call and "Distance::" after two.
     */
    fun initView(vehicle: Vehicle?) {
        mVehicle = vehicle
        if (view.textDistance != null) {
            view.textDistance?.text = "${view.textDistance?.text.toString()}:"
        }
        view.clickRetry.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        view.clickRetry.paint.isAntiAlias = true
        initListener()
    }

    /**
     * Receives map-matched positions from the shared navigation session once onCreate registers
     * it. Raw positions are ignored.
     */
    private val locationObserver = object : LocationObserver {
        override fun onNewRawLocation(rawLocation: Location) {
        }

        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
            MapBoxUtils.setPersonLocation(locationMatcherResult.enhancedLocation)
            // Reads back the location that setPersonLocation just stored and asserts it is
            // non-null.
            val personLocation = MapBoxUtils.personLocation!!
            val info = RoutePointInfo().apply {
                name = Utils.getApp().getString(R.string.my_location)
                latitude = personLocation.latitude
                longitude = personLocation.longitude
            }
            // Uses the same "point_info" key and the same "my location" RoutePointInfo that
            // getDeviceLocation writes, so MapBoxConfig.personLocation carries a named route
            // point.
            personLocation.extras = Bundle().apply { putParcelable("point_info", info) }
            MapBoxConfig.personLocation = personLocation
            // Moves the location puck along the matcher's key points. The updateCamera call after
            // it means every matched update also recentres the camera.
            MapBoxConfig.navigationLocationProvider.changePosition(
                    personLocation,
                    locationMatcherResult.keyPoints,
            )
            updateCamera()
        }
    }

    /**
     * Gate for the four action buttons. A tBoxState of 1 or 2 shows a reminder dialog with its own
     * message and reports false. Any other state, or no vehicle at all, reports true. The callback
     * runs right away, not after the user dismisses the dialog.
     */
    fun judgeShowDialog(lambda: (Boolean) -> Unit) {
        when {
            mVehicle != null && mVehicle?.tBoxState == 1 -> {
                showTitleDialog(fragment.activity, mContext.getString(R.string.reminder), mContext.getString(R.string.this_function_cannot_be_used_if_the_t_box_is_not_installed), mContext.getString(R.string.sure), true, false, true)
                lambda.invoke(false)
            }

            mVehicle != null && mVehicle?.tBoxState == 2 -> {
                showTitleDialog(fragment.activity, mContext.getString(R.string.reminder), mContext.getString(R.string.no_t_box_detected_please_install), mContext.getString(R.string.sure), true, false, true)
                lambda.invoke(false)
            }

            else -> lambda.invoke(true)
        }
    }

    /**
     * The search, mapCover, collect and findGrp handlers all repeat the same order: the gate, two
     * tracking events, then a rejection when simServiceEnable is 1 and simExpire is "0", then a
     * rejection when mVehicle has virtualFlag "1". clickRetry skips all of these.
     */
    private fun initListener() {
        // 导航设置
        view.search.setOnClickListener {
            judgeShowDialog {
                if (it) {
                    TrackEventUtils.getInstance().onEvent(10037)
                    TrackEventUtils.getInstance().onEvent(10072)
                    if (mVehicle != null && mVehicle?.simServiceEnable == 1 && "0" == mVehicle?.simExpire) {
                        toast(mContext.getString(R.string.intelligent_service_has_expired))
                        return@judgeShowDialog
                    }
                    if ("1" == mVehicle?.virtualFlag) {
                        toast(mContext.getString(R.string.use_after_binding))
                        return@judgeShowDialog
                    }
                    // Checks App.currentVehicle rather than mVehicle. If that vehicle is virtual,
                    // or showNav is true, route setup opens inside the app. Otherwise the user
                    // picks an installed external map app, which gets no destination.
                    if ("1" == App.currentVehicle?.virtualFlag || showNav) {
                        RouterSetActivity.start(mContext)
                    } else {
                        fragmentManager ?: return@judgeShowDialog
                        val thirdMapInstalledList = MapUtil.getThirdMapInstalledList(mContext)
                        if (thirdMapInstalledList.isEmpty()) {
                            toast(mContext.getString(R.string.no_map_app_found))
                            return@judgeShowDialog
                        }
                        if (bottomItemDialog == null) {
                            bottomItemDialog = BottomItemDialog()
                        }
                        bottomItemDialog?.setData(thirdMapInstalledList)
                        bottomItemDialog?.setOnItemClickListener(object : BottomItemDialog.OnItemClickListener {
                            override fun onItemClick(pos: Int) {
                                // Ignores a position outside the list captured for this click.
                                if (pos < thirdMapInstalledList.size) {
                                    MapUtil.navigationByName(mContext, thirdMapInstalledList[pos], null)
                                }
                            }
                        })
                        bottomItemDialog?.show(fragmentManager, "bottomItemDialog")
                    }
                }
            }
        }

        // 覆盖物信息化
        view.mapCover.setOnClickListener {
            judgeShowDialog {
                if (it) {
                    TrackEventUtils.getInstance().onEvent(10040)
                    TrackEventUtils.getInstance().onEvent(10076)
                    if (mVehicle != null && mVehicle?.simServiceEnable == 1 && "0" == mVehicle?.simExpire) {
                        toast(mContext.getString(R.string.intelligent_service_has_expired))
                        return@judgeShowDialog
                    }
                    if ("1" == mVehicle?.virtualFlag) {
                        toast(mContext.getString(R.string.use_after_binding))
                        return@judgeShowDialog
                    }
                    if (isVehicleZeroPoint()) {
                        toast(mContext.getString(R.string.vehicle_position_acquisition_failed))
                        return@judgeShowDialog
                    }
                    PersonVehicleLocationActivity.start(mContext, nowVehicleInfoResp?.geoLocation, showNav)
                }
            }
        }

        // Uses the click stream passed through getStabilizer instead of a plain listener, unlike
        // the other buttons.
        view.collect.getRxClicks().getStabilizer().subscribe {
            judgeShowDialog {
                if (it) {
                    TrackEventUtils.getInstance().onEvent(10038)
                    TrackEventUtils.getInstance().onEvent(10074)
                    if (mVehicle != null && mVehicle?.simServiceEnable == 1 && "0" == mVehicle?.simExpire) {
                        toast(mContext.getString(R.string.intelligent_service_has_expired))
                        return@judgeShowDialog
                    }
                    if ("1" == mVehicle?.virtualFlag) {
                        toast(mContext.getString(R.string.use_after_binding))
                        return@judgeShowDialog
                    }
                    getCollectAddress()
                }
            }
        }

        // Reloads vehicle status through the fragment and reruns the permission and location flow,
        // with no gate or service checks.
        view.clickRetry.setOnClickListener {
            fragment.getVehicleNowInfo()
            enableLocationComponent()
        }

        view.findGrp.setOnClickListener {
            judgeShowDialog {
                if (it) {
                    TrackEventUtils.getInstance().onEvent(10039)
                    TrackEventUtils.getInstance().onEvent(10075)
                    if (mVehicle != null && mVehicle?.simServiceEnable == 1 && "0" == mVehicle?.simExpire) {
                        toast(mContext.getString(R.string.intelligent_service_has_expired))
                        return@judgeShowDialog
                    }
                    if ("1" == mVehicle?.virtualFlag) {
                        toast(mContext.getString(R.string.use_after_binding))
                        return@judgeShowDialog
                    }
                    if (isVehicleZeroPoint()) {
                        toast(mContext.getString(R.string.vehicle_position_acquisition_failed))
                        return@judgeShowDialog
                    }
                    // Takes the destination from the last stored status. If that status or
                    // fragmentManager is null, the click does nothing after the checks and shows
                    // no message.
                    val geoBean = nowVehicleInfoResp?.geoLocation
                    if (geoBean != null && fragmentManager != null) {
                        val thirdMapInstalledList = MapUtil.getThirdMapInstalledList(mContext)
                        if (thirdMapInstalledList.isEmpty()) {
                            toast(mContext.getString(R.string.no_map_app_found))
                            return@judgeShowDialog
                        }
                        if (bottomItemDialog == null) {
                            bottomItemDialog = BottomItemDialog()
                        }
                        bottomItemDialog?.setData(thirdMapInstalledList)
                        bottomItemDialog?.setOnItemClickListener(object : BottomItemDialog.OnItemClickListener {
                            override fun onItemClick(pos: Int) {
                                if (pos < thirdMapInstalledList.size) {
                                    // Unlike search, which passes null, this hands the vehicle's
                                    // coordinates to the chosen map app.
                                    MapUtil.navigationByName(mContext, thirdMapInstalledList[pos], GpsLocation(geoBean.latitude, geoBean.longitude))
                                }
                            }
                        })
                        bottomItemDialog?.show(fragmentManager, "bottomItemDialog")
                    }
                }
            }
        }
    }

    /**
     * True only when vehicleLocation exists and both coordinates are exactly 0.0. A null location
     * gives false, because null == 0.0 is false in Kotlin.
     */
    private fun isVehicleZeroPoint() = (vehicleLocation?.latitude == 0.0 && vehicleLocation?.longitude == 0.0)


    /**
     * Observes collectAddress with the fragment as lifecycle owner. LOADING empties the list;
     * ERROR, or success with no items, shows the no-collection toast; success with retCode "0"
     * fills the list and opens the picker.
     */
    private fun getCollectAddress() {
        mVehicleViewModel.collectAddress.observe(fragment) {
            when (it.status) {
                Status.LOADING -> {
                    collectAddresses.clear()
                }

                Status.ERROR -> toast(mContext.getString(R.string.no_collection_yet))
                Status.SUCCESS -> it.data?.let { data ->
                    if (data.retCode == "0") {
                        if (data.apiData.isNullOrEmpty()) {
                            toast(mContext.getString(R.string.no_collection_yet))
                        } else {
                            collectAddresses.clear()
                            data.apiData?.let { it1 -> collectAddresses.addAll(it1) }
                            // The dialog receives collectAddresses itself, not a copy, and its
                            // callback re-centres on the person.
                            CollectLocationDialog(mContext, collectAddresses, fragment.lifecycle) { getDeviceLocation() }.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * For a real vehicle, shows the map and asks doNotOperateMap to set it up with the app locale
     * and two car drawables, hiding the image when its callback reports true. It then starts the
     * location flow and registers the observer. A virtual vehicle gets only the image.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.e("111111--->onCreate")
        if ("1" != App.currentVehicle?.virtualFlag) {
            view.virtualMap.visibility = View.GONE
            view.mapView.visibility = View.VISIBLE
            view.mapView.doNotOperateMap(LanguageUtils.getCurrentAppLocale(), Utils.getApp().resources, R.drawable.ic_home_stroke_trip_end_car, R.drawable.ic_home_stroke_trip_end_car_four) {
                if (it) {
                    view.virtualMap.visibility = View.GONE
                }
            }
            enableLocationComponent()
            // Paired with onDestroy, which unregisters this observer whatever the vehicle type.
            MapBoxConfig.mapboxNavigation.registerLocationObserver(locationObserver)
        } else {
            view.mapView.visibility = View.GONE
            view.virtualMap.visibility = View.VISIBLE
        }
    }

    // 获取车辆的实时状态信息
    // 车辆的经纬度信息已经里程信息
    fun setNowVehicleInfo(info: VehicleNowInfoResp?) {
        // Stored even when null. A null status then makes mapCover pass a null location and makes
        // findGrp do nothing, while vehicleLocation keeps its previous value.
        nowVehicleInfoResp = info
        info ?: return
        if ("1" != App.currentVehicle?.virtualFlag) {
            vehicleLocation = Location("vehicle").apply {
                latitude = info.geoLocation.latitude
                longitude = info.geoLocation.longitude
            }

            // animBounds runs first so the icon is placed before the text and camera update. All
            // three touch views, so they are posted to the UI thread.
            RunUiThread.run {
                animBounds()
                renderMapInfo()
                updateCamera()
            }
        } else {
            // A virtual vehicle gets no coordinates here; vehicleLocation stays as it was and only
            // the image card is filled.
            virtualMap(info.virtualMapData)
        }
    }

    /**
     * A null payload shows "--" and the failure text. Otherwise the image depends on mVehicle:
     * virtualFlag "1" uses the bundled drawable, and anything else loads mainPageImage through
     * Glide. formatMileage splits mainPageDistance into number and unit.
     */
    private fun virtualMap(virtualMapData: VirtualMapData?) {
        virtualMapData ?: run {
            view.distance.text = "--"
            view.unit.text = appUnitToConvert()
            view.location.text = mContext.getString(R.string.vehicle_position_acquisition_failed)
            view.clickRetry.visibility = View.GONE
            return
        }

        if ("1" == mVehicle?.virtualFlag) {
            view.virtualMap.setImageResource(R.drawable.img_virtual_vehicle_map)
        } else {
            GlideImageLoader.getInstance().displayImage(virtualMapData.mainPageImage, view.virtualMap)
        }
        with(formatMileage(virtualMapData.mainPageDistance)) {
            view.distance.text = mileage
            view.unit.text = unit
        }
        view.location.text = virtualMapData.mainPageAddress
        view.clickRetry.visibility = View.GONE
    }

    /**
     * Picks one of three cases: both positions known, only the rider's, or only the vehicle's.
     * With neither known, nothing changes. It shares the holder's monitor with animBounds, so the
     * two never run at once.
     */
    @Synchronized
    private fun renderMapInfo() {
        if (MapBoxUtils.personLocation != null && vehicleLocation != null) {
            // A 0,0 vehicle shows "--", and matchLocationInfo(false) fills the label with the
            // rider's address instead.
            if (vehicleLocation?.latitude == 0.0 && vehicleLocation?.longitude == 0.0) {
                view.distance.text = "--"
                view.unit.text = appUnitToConvert()
                matchLocationInfo(false)
                view.clickRetry.visibility = View.GONE
                return
            }
            // If we have both person and vehicle, we have the distance
            val distance = FloatArray(3)
            // The size-3 array receives the distance plus the initial and final bearings; only
            // distance[0], in metres, is used.
            Location.distanceBetween(MapBoxUtils.personLocation!!.latitude, MapBoxUtils.personLocation!!.longitude, vehicleLocation?.latitude ?: 0.0, vehicleLocation?.longitude ?: 0.0, distance)
            with(formatMileage2(distance[0].toDouble())) {
                LogUtils.d("zlc...." + MapBoxUtils.personLocation?.latitude.toString())
                // A rider at 0,0 still gets a unit, but "--" in place of the number.
                view.distance.text = if (MapBoxUtils.personLocation!!.latitude == 0.0 && MapBoxUtils.personLocation!!.longitude == 0.0) "--" else this.mileage
                view.unit.text = this.unit
            }
            //有车有人 获取车辆信息
            matchLocationInfo(true)
            view.clickRetry.visibility = View.GONE
            return
        }
        // Rider only: the failure text set here is replaced if the reverse geocode of the rider's
        // position returns a name. The retry link stays visible.
        if (MapBoxUtils.personLocation != null) {
            view.distance.text = "--"
            view.unit.text = appUnitToConvert()
            view.location.text = mContext.getString(R.string.vehicle_position_acquisition_failed)
            view.clickRetry.visibility = View.VISIBLE
            //有人没车 获取人的经纬度
            matchLocationInfo(false)
        } else if (vehicleLocation != null) {
            // Vehicle only: a 0,0 vehicle switches the card to the image inside matchLocationInfo
            // instead of geocoding.
            view.distance.text = "--"
            view.unit.text = appUnitToConvert()
            view.location.text = mContext.getString(R.string.vehicle_position_acquisition_failed)
            view.clickRetry.visibility = View.VISIBLE
            //有车没人 获取车辆信息
            matchLocationInfo(true)
        }
    }

    /**
     * Reverse-geocodes one point on the io scheduler and writes the result to view.location on the
     * main thread. In rider mode it asserts MapBoxUtils.personLocation is non-null, which both
     * rider-mode calls in renderMapInfo check first.
     */
    private fun matchLocationInfo(isVehicle: Boolean) {
        val point = Point.fromLngLat(if (isVehicle) vehicleLocation?.longitude ?: 0.0 else MapBoxUtils.personLocation!!.longitude, if (isVehicle) vehicleLocation?.latitude ?: 0.0 else MapBoxUtils.personLocation!!.latitude)
        // A vehicle lookup with the vehicle at 0,0 is not made, and the card switches to the
        // image.
        if (isVehicle && isVehicleZeroPoint()) {
            view.mapView.visibility = View.GONE
            view.virtualMap.visibility = View.VISIBLE
            return
        }
        // The query string puts longitude first, for example "2.35,48.85".
        MapboxRepository.reverseGeocoding("${point.longitude()},${point.latitude()}", "en", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it ?: return@subscribe
                    val features = it.features
                    if (!features.isNullOrEmpty()) {
                        with(features[0]) {
                            val context = this?.context
                            if (!context.isNullOrEmpty()) {
                                // Joined in list order, each part followed by ",\t"
                                var address = ""
                                for (i in context.size - 1 downTo 0) {
                                    val item = context[i]
                                    address = "${item?.text ?: ""},\t$address"
                                }
                                // Trims the trailing ",\t" (2 characters). Example: context [A, B]
                                // builds "A,\tB,\t" and shows "A,\tB". A null item text adds an
                                // empty part.
                                view.location.text = if (address.length > 2) address.subSequence(0, address.length - 2) else address
                                return@subscribe
                            }
                            // With no context list, the feature's own text is used. An empty text
                            // leaves the previous label in place.
                            if (!this?.text.isNullOrEmpty()) {
                                view.location.text = this?.text ?: mContext.getString(R.string.vehicle_position_acquisition_failed)
                            }
                        }
                    }
                }, {
                    // A failed lookup is only printed; the label keeps whatever renderMapInfo set.
                    it.printStackTrace()
                })
    }

    /**
     * Places the vehicle icon at most once while isLottonMaker is false. The last argument is true
     * unless App.currentVehicle has typeOfVehicle "2".
     */
    @Synchronized
    private fun animBounds() {
        vehicleLocation?.also { location ->
            if (!isLottonMaker) {
                view.mapView.selectIcon(location.longitude, location.latitude, "2" != App.currentVehicle?.typeOfVehicle)
                isLottonMaker = true
            }
        }
    }

    /**
     * The default block centres at zoom 15 and asserts both values non-null, which the branches
     * below guarantee. When both positions are known it centres 0.0002 degrees south of the
     * vehicle at zoom 16; for example, a vehicle at latitude 30.0000 centres at 29.9998.
     */
    private fun updateCamera(block: (Double?, Double?) -> Unit = { lng, lat -> view.mapView.updateCamera(lng!!, lat!!, 15.0) }) {
        // With both locations known, center just below the vehicle
        if (MapBoxUtils.personLocation != null && vehicleLocation != null) {
            view.mapView.updateCamera(vehicleLocation?.longitude ?: 0.0, vehicleLocation!!.latitude - 0.0002, 16.0)
        } else if (vehicleLocation != null) {
            // if we just have the vehicle center in on it
            block(vehicleLocation?.longitude, vehicleLocation?.latitude)
        } else if (MapBoxUtils.personLocation != null) {
            // centre on person at last
            block(MapBoxUtils.personLocation?.longitude, MapBoxUtils.personLocation?.latitude)
        }
    }

    /**
     * Asks for permission when PermissionUtils.checkPermission reports false. Otherwise map
     * registration and getDeviceLocation run directly.
     */
    private fun enableLocationComponent() {
        // Both paths end the same way, but after a request the rest runs only when the callback
        // gets true. A refusal leaves the map without a rider location.
        if (!PermissionUtils.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            val permissions = RxPermissions(mContext as Activity)
            LocationPermissionShow(mContext as Activity, permissions) { b ->
                if (b) {
                    LocationUtil.getCurrentLocation()
                    if ("1" != App.currentVehicle?.virtualFlag) {
                        view.mapView.registrationLocation()
                        getDeviceLocation()
                    }
                }
            }
        } else {
            LocationUtil.getCurrentLocation()
            if ("1" != App.currentVehicle?.virtualFlag) {
                view.mapView.registrationLocation()
                getDeviceLocation()
            }
        }
    }


    fun onStart() {
        // Map lifecycle calls are forwarded only for a real vehicle, matching onCreate, which sets
        // up the map only in that case.
        if ("1" != App.currentVehicle?.virtualFlag) {
            view.mapView.onStart()
        }
    }

    fun onStop() {
        if ("1" != App.currentVehicle?.virtualFlag) {
            view.mapView.onStop()
        }
    }

    fun onLowMemory() {
        if ("1" != App.currentVehicle?.virtualFlag) {
            view.mapView.onLowMemory()
        }
    }

    fun onDestroy() {
        if ("1" != App.currentVehicle?.virtualFlag) {
            view.mapView.onDestroy()
        }
        MapBoxConfig.mapboxNavigation.unregisterLocationObserver(locationObserver)
    }

    fun onSaveInstanceState(outState: Bundle) {
    }

    fun onResume() {
        locationComponent()
    }

    private fun locationComponent() {
    }

    /**
     * For a virtual current vehicle, search and collect are always shown. Otherwise only collect
     * follows the flag, and search visibility is left as it is.
     */
    fun setNavigationFlag(flag: Boolean) {
        this.showNav = flag
        if ("1" == App.currentVehicle?.virtualFlag) {
            view.search.visibility = View.VISIBLE
            view.collect.visibility = View.VISIBLE
        } else {
            view.collect.visibility = if (flag) View.VISIBLE else View.GONE
        }
    }

    /**
     * Recentres on the last known rider position: it tags that position as "my location", passes
     * it to setStarLocation, then runs animBounds and updateCamera. It returns without changes
     * when no rider position exists yet, and is also the callback given to CollectLocationDialog.
     */
    private fun getDeviceLocation() {
        try {
            val personLocation = MapBoxUtils.personLocation ?: return
            val info = RoutePointInfo().apply {
                name = Utils.getApp().getString(R.string.my_location)
                latitude = personLocation.latitude
                longitude = personLocation.longitude
            }
            personLocation.extras = Bundle().apply { putParcelable("point_info", info) }
            MapBoxUtils.setStarLocation(personLocation)
            animBounds()
            updateCamera()
        } catch (e: SecurityException) {
        }
    }

}
