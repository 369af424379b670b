/*
 * Runs the route-planning screen, where the user picks a start and a destination, compares up to
 * three planned routes and starts navigation. Typing into either field sends a geocoding search
 * whose results are sorted by distance from the current start. A tapped result is stored in the
 * shared MapBoxUtils.starLocation or endLocation before the map view plans routes. The map view
 * answers through three callbacks registered in onCreate: route options fill the route cards,
 * place names fill the text fields, and the planning state hides the loading dialog. focusedField
 * and searchAction together decide whether text changes search and which endpoint a result
 * replaces.
 */
package com.bralalor.ridesync.module.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.toast
import com.bralalor.map_module.MapboxRouterView
import com.bralalor.map_module.bean.DistanceTimeBean
import com.bralalor.map_module.bean.RoutePointInfo
import com.bralalor.map_module.interfaces.GetLocationNameInterdace
import com.bralalor.map_module.interfaces.PathStateInterface
import com.bralalor.map_module.interfaces.RoutePlanningInterface
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.ActivityRouterSetBinding
import com.bralalor.ridesync.entity.resp.GeocodingResp
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.vehicle.ble.BleControler
import com.bralalor.ridesync.repository.MapboxRepository
import com.bralalor.ridesync.utils.LocationPermissionShow
import com.bralalor.ridesync.utils.MapDistanceUtil
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.isGpsPermissionShow
import com.telmenex.powerchart.NumberUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RouterSetActivity : BaseActivity() {

    private val searchLocationAdapter by lazy { PoiSearchAdapter() }
    /**
     * Holds "SEARCH_START" or "SEARCH_END" and is set on focus or typing. An item click writes to
     * starLocation or endLocation according to it, and does nothing but stop the trip session
     * while it is null.
     */
    private var searchAction: String? = null
    /**
     * The field whose text is being searched. Null means no search runs and the result list stays
     * hidden. Each path that writes a name back into a field from code clears it first.
     */
    private var focusedField: EditText? = null
    private var pixelDensity: Float = 0.0f
    /**
     * The latest geocoding subscription. goSearch disposes it before starting a new one so that
     * only the newest query fills the list, and onDestroy disposes it.
     */
    private var mSearchDis: Disposable? = null
    private var lastFocusStr = ""
    val permission by lazy { RxPermissions(this@RouterSetActivity) }
    val viewBinding by lazy { ActivityRouterSetBinding.inflate(layoutInflater) }
    val h by lazy { getString(R.string.hour) }
    val min by lazy { getString(R.string.min) }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RouterSetActivity::class.java))
        }

        /**
         * Extras are added only when name, lat and lng are all non-null. onCreate reads lat and
         * lng with a default of 0.0 and uses them only when both are non-zero, so a destination
         * lying exactly on latitude 0 or longitude 0 is not preset.
         */
        fun start(
            context: Context,
            name: String?,
            lat: Double?,
            lng: Double?
        ) {
            val intent = Intent(context, RouterSetActivity::class.java).apply {
                if (name != null && lat != null && lng != null) {
                    putExtra("routerName", name)
                    putExtra("lat", lat)
                    putExtra("lng", lng)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun getLayout(): View = viewBinding.root

    override fun initView() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        viewBinding.recyclerView.adapter = searchLocationAdapter
    }

    override fun initListener() {
        viewBinding.back.setOnClickListener {
            finish()
        }

        viewBinding.toptipsClick.setOnClickListener {
            val language = LanguageUtils.getCurrentAppLocale()
            // The current app language code is appended straight to the guide URL, so an English
            // locale adds "en" to the end of NAVI_GUID_URL.
            WebActivity.start(mContext, AppConfig.NAVI_GUID_URL + language.language)
        }

        viewBinding.startPoint.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    // searchAction and focusedField must be set before goSearch, which returns at
                    // once while focusedField is null.
                    searchAction = "SEARCH_START"
                    focusedField = viewBinding.startPoint
                    goSearch(viewBinding.startPoint)
                }

            }
        // Same as the start field: the action and field are recorded before goSearch, which needs
        // a non-null focusedField.
        viewBinding.endPoint.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    searchAction = "SEARCH_END"
                    focusedField = viewBinding.endPoint
                    goSearch(viewBinding.endPoint)
                }

            }

        viewBinding.endPoint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text set from code while no field has focus lands here with focusedField null, so
                // it hides the list and never starts a search. Whitespace-only input is treated as
                // empty for this field.
                if (s.isNullOrEmpty() || focusedField == null || focusedField != viewBinding.endPoint || s.toString()
                        .trim().isEmpty()
                ) {
                    viewBinding.recyclerView.visibility = View.GONE
                    viewBinding.placeholder.visibility = View.GONE
                } else {
                    searchAction = "SEARCH_END"
                    goSearch(viewBinding.endPoint)
                }
            }

        })


        // Unlike the end field, whitespace-only text here does not count as empty, so it still
        // reaches goSearch and starts a search.
        viewBinding.startPoint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty() || focusedField == null || focusedField != viewBinding.startPoint) {
                    viewBinding.recyclerView.visibility = View.GONE
                    viewBinding.placeholder.visibility = View.GONE
                } else {
                    searchAction = "SEARCH_START"
                    goSearch(viewBinding.startPoint)
                }
            }

        })

        // Both fields lose focus and focusedField is cleared first, so the names that
        // getStartName/getEndName write back after the swap reach the text watchers with no
        // focused field and start no search.
        viewBinding.changeAddress.setOnClickListener {
            viewBinding.endPoint.clearFocus()
            viewBinding.startPoint.clearFocus()
            focusedField = null
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.placeholder.visibility = View.GONE
            // The swap runs only when both endpoints exist, and EditText.getText is never null in
            // practice. With a single endpoint, the click only hides the list and drops focus.
            if (MapBoxUtils.starLocation != null && MapBoxUtils.endLocation != null
                && viewBinding.startPoint.text != null && viewBinding.endPoint.text != null
            ) {
                val tmp = MapBoxUtils.starLocation
                MapBoxUtils.starLocation = MapBoxUtils.endLocation
                MapBoxUtils.endLocation = tmp
                showProgressDialog(getString(com.calnevio.lib.R.string.loading), false)
                // The loading dialog shown above stays open until the map view reports through
                // planningState, which calls hideLoading. The swapped names come back through
                // getStartName and getEndName.
                viewBinding.mapView.matchInfo()
                viewBinding.mapView.resetRouter()
            }
        }

        viewBinding.startNavi.setOnClickListener {
            // 统计：路线规划界面点击开始按钮
            TrackEventUtils.getInstance().onEvent(10073)
            // Navigation needs a planned route. Without one, the button only shows a toast and
            // never asks for permissions.
            if (MapBoxUtils.navigationRoute == null) {
                toast(getString(R.string.route_not_exist))
                return@setOnClickListener
            }

            if (!PermissionUtils.checkPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // The camera is moved to coordinates 0,0 at zoom 2 before the permission prompt
                // appears.
                viewBinding.mapView.updateCamera(0.0, 0.0, 2.0)
                LocationPermissionShow(this, permission) {
                    if (it) {
                        // setClearLocation(false) is called before finish(), and this class's
                        // finish() override then calls mapView.clear(). NavigationActivity starts
                        // only after this activity has begun finishing.
                        viewBinding.mapView.setClearLocation(false)
                        finish()
                        NavigationActivity.Companion.start(mContext)
                    }
                }
            } else {
                isGpsPermissionShow(this) {
                    if (it) {
                        viewBinding.mapView.setClearLocation(false)
                        finish()
                        NavigationActivity.Companion.start(mContext)
                    }
                }
            }

        }

        // Each route card sends a fixed route index, 0, 1 or 2, to the map view. The value the map
        // view returns is then used to highlight the matching card.
        viewBinding.type1.setOnClickListener {
            if (viewBinding.mapView?.mRoutes.isNullOrEmpty()) return@setOnClickListener

            viewBinding.mapView?.mRoutes?.let {
                if (it.size < 1) return@setOnClickListener
                changeRoutesInfo(viewBinding.mapView.changeRoutesInfo(0))
            }
        }

        viewBinding.type2Grp.setOnClickListener {
            if (viewBinding.mapView?.mRoutes.isNullOrEmpty()) return@setOnClickListener

            viewBinding.mapView?.mRoutes?.let {
                if (it.size < 2) return@setOnClickListener
                changeRoutesInfo(viewBinding.mapView.changeRoutesInfo(1))
            }
        }

        viewBinding.type3Grp.setOnClickListener {
            if (viewBinding.mapView?.mRoutes.isNullOrEmpty()) return@setOnClickListener

            viewBinding.mapView?.mRoutes?.let {
                if (it.size < 2) return@setOnClickListener
                changeRoutesInfo(viewBinding.mapView.changeRoutesInfo(2))
            }
        }

        // Turns a tapped geocoding result into the start or end point, then either plans routes
        // or, when the points are too far apart, only shows both points.
        searchLocationAdapter.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as GeocodingResp.Feature
            lastFocusStr = data.text.toString()
            println(data)
            val point = RoutePointInfo()
            if (searchAction != null) {
                if (data.geometry != null) {
                    // Coordinates are read in GeoJSON order, longitude first and then latitude.
                    // With fewer than two coordinates the point keeps the latitude and longitude
                    // RoutePointInfo starts with.
                    val coordinates = data.geometry!!.coordinates
                    if (coordinates != null) {
                        if (coordinates.size >= 2) {
                            point.latitude = coordinates[1] ?: 0.0
                            point.longitude = coordinates[0] ?: 0.0
                        }
                    }
                }
                point.name = data.text ?: ""
                if (searchAction == "SEARCH_START") {
                    // The provider string names which endpoint this is, and the RoutePointInfo
                    // travels along in the extras under "point_info".
                    MapBoxUtils.starLocation = Location("SEARCH_START").apply {
                        latitude = point.latitude
                        longitude = point.longitude
                        Bundle().apply {
                            putParcelable("point_info", point)
                            extras = this
                        }
                    }
                } else if (searchAction == "SEARCH_END") {
                    MapBoxUtils.endLocation = Location("SEARCH_END").apply {
                        latitude = point.latitude
                        longitude = point.longitude
                        Bundle().apply {
                            putParcelable("point_info", point)
                            extras = this
                        }
                    }
                }
                viewBinding.recyclerView.visibility = View.GONE
                viewBinding.placeholder.visibility = View.GONE
                // Focus is dropped and focusedField cleared so the name written back into the field
                // does not start a new search.
                viewBinding.startPoint.clearFocus()
                viewBinding.endPoint.clearFocus()
                focusedField = null
                // Points judged too far apart hide the route cards and the start button and skip
                // route planning.
                if (judgeDistanceOver()) {
                    viewBinding.clOver.visibility = View.VISIBLE
                    viewBinding.typeGrp.visibility = View.GONE
                    viewBinding.startNavi.visibility = View.GONE
                    // 不进行路径规划，展示所有点位
                    viewBinding.mapView?.setNavigationAllRoutes()
                } else {
                    viewBinding.clOver.visibility = View.GONE
                    viewBinding.typeGrp.visibility = View.VISIBLE
                    viewBinding.startNavi.visibility = View.VISIBLE
                    // The dialog is paired with hideLoading in planningState or just below.
                    // Without permission it is hidden before the prompt, and shown again only if
                    // permission is granted.
                    showProgressDialog(getString(com.calnevio.lib.R.string.loading), false)
                    if (MapBoxUtils.endLocation != null && MapBoxUtils.starLocation != null) {
                        if (!PermissionUtils.checkPermission(
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            hideLoading()
                            LocationPermissionShow(this, permission) {
                                if (it) {
                                    showProgressDialog(getString(com.calnevio.lib.R.string.loading), false)
                                    viewBinding.mapView.matchInfo()
                                    viewBinding.mapView.resetRouter()
                                }
                            }
                        } else {
                            viewBinding.mapView.matchInfo()
                            viewBinding.mapView.resetRouter()
                        }
                    } else {
                        // With one endpoint still missing, planning is requested anyway. Its
                        // outcome is left to the map view.
                        viewBinding.mapView.matchInfo()
                        viewBinding.mapView.resetRouter()
                    }
                }
            }
            // Runs on every item click, including a click while searchAction is null.
            viewBinding.mapView.getMapboxNavigation().stopTripSession()
        }
    }

    /**
     * Marks the one child of typeGrp whose tagged DistanceTimeBean has routeIndex equal to pos as
     * selected, and unmarks the others. A child with no tag ends the loop, so children after it
     * keep their earlier state.
     */
    private fun changeRoutesInfo(pos: Int) {

        for (i in 0 until viewBinding.typeGrp.childCount) {
            val grp = (viewBinding.typeGrp[i] ?: return)
            grp.isSelected = pos == ((grp.tag ?: return) as DistanceTimeBean).routeIndex
        }
    }

    /**
     * Rebuilds the route cards from the routes the map view reports. Every card is hidden and
     * untagged first, so cards left over from an earlier plan with more routes do not stay
     * visible.
     */
    private fun matchRouteInfo(routes: MutableList<DistanceTimeBean>) {
        for (i in 0 until viewBinding.typeGrp.childCount) {
            (viewBinding.typeGrp[i] ?: return).let {
                it.visibility = View.GONE
                it.isSelected = false
                it.tag = null
            }
        }
        viewBinding.startNavi.visibility = View.VISIBLE
        // Only the first three routes get a card. The first is preselected, and each card's tag
        // holds its DistanceTimeBean for changeRoutesInfo.
        routes.forEachIndexed { i, data ->
            if (i in 0..2) {
                (viewBinding.typeGrp[i] ?: return).let {
                    it.visibility = View.VISIBLE
                    it.isSelected = i == 0
                    it.tag = data
                    // duration / 60 rounded to scale 0, so "time" is in minutes. minToTime turns
                    // minutes into hours and minutes.
                    val time = NumberUtils.div(data.duration , 60.0, 0) ?: "0"
                    val mileageObj = formatMileage(data.distance)
                    // time1 and distance1 are found inside the card itself, while time2,
                    // distance2, time3 and distance3 are looked up from the whole activity view.
                    val time1 = it.findViewById<TextView>(R.id.time1)
                    val distance1 = it.findViewById<TextView>(R.id.distance1)
                    val time2 = findViewById<TextView>(R.id.time2)
                    val distance2 = findViewById<TextView>(R.id.distance2)
                    val time3 = findViewById<TextView>(R.id.time3)
                    val distance3 = findViewById<TextView>(R.id.distance3)
                    when(i) {
                        0 -> {
                            time1.text = minToTime(time.toString())
                            distance1.text = "${mileageObj.mileage} ${mileageObj.unit}"
                        }

                        1 -> {
                            time2.text = minToTime(time.toString())
                            distance2.text = "${mileageObj.mileage} ${mileageObj.unit}"
                        }

                        2 -> {
                            time3.text = minToTime(time.toString())
                            distance3.text = "${mileageObj.mileage} ${mileageObj.unit}"
                        }
                    }
                }
            }
        }
    }

    /**
     * Queries geocoding for the field's text and fills the result list on the main thread. Empty
     * text, or no focused field, only hides the list.
     */
    private fun goSearch(tv: EditText) {
        LogUtils.d("dbg,isevFocus:${focusedField}...${tv.text}")
        if (focusedField == null || tv.text.isNullOrEmpty()) {
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.placeholder.visibility = View.GONE
            return
        }
        // Cancel the previous search that is still running
        mSearchDis?.let {
            if (!it.isDisposed) {
                mSearchDis?.dispose()
            }
        }
        LogUtils.d("dbg,startPoint:" + tv.text)

        // The query, the app language code and the fixed value "10" go to the repository. Sorting
        // runs in map on the io scheduler, before the switch to the main thread.
        mSearchDis = MapboxRepository.geocoding(
            tv.text.toString(),
            LanguageUtils.getCurrentAppLocale().language,
                "10"
        ).map { geo ->
            //排序
            geo.features?.forEach { f ->
                val results = FloatArray(3)
                // Each feature's distance from the current start is computed, in meters per
                // Location.distanceBetween. With no start yet, 0,0 is used as the origin.
                Location.distanceBetween(
                    MapBoxUtils.starLocation?.latitude ?: 0.0,
                    MapBoxUtils.starLocation?.longitude ?: 0.0,
                    f.geometry?.coordinates!![1] ?: 0.0,
                    f.geometry?.coordinates!![0] ?: 0.0,
                    results
                )
                f.distance = results[0]
            }

            // Bubble sort by ascending distance, in place in the features list. For example, [30,
            // 10, 20] becomes [10, 30, 20] and then [10, 20, 30] in the first pass, and the second
            // pass makes no swaps.
            geo.features?.let { list ->
                for (j in 0 until list.size - 1) {
                    for (i in 0 until list.size - j - 1) {
                        if (list[i].distance > list[i + 1].distance) {
                            list[i] = list[i + 1].also { list[i + 1] = list[i] }
                        }
                    }
                }
            }

            geo
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    this@RouterSetActivity.searchLocationAdapter.clear()
                    return@subscribe
                }
                // Focus may have moved while the request ran. The list is shown only when the
                // focused field is the end field with text, or the start field with text.
                if (focusedField != null) {
                    val endAddressStr= viewBinding.endPoint.text

                    if (focusedField != viewBinding.endPoint || endAddressStr.isNullOrEmpty()) {
                        if (focusedField != viewBinding.startPoint) {
                            viewBinding.recyclerView.visibility = View.GONE
                            viewBinding.placeholder.visibility = View.GONE
                        } else {
                            val startAddressStr = viewBinding.startPoint.text
                            if (startAddressStr.isNullOrEmpty()) {
                                viewBinding.recyclerView.visibility = View.GONE
                                viewBinding.placeholder.visibility = View.GONE
                            } else {
                                viewBinding.recyclerView.visibility = View.VISIBLE
                                viewBinding.placeholder.visibility = View.VISIBLE
                            }

                        }
                    } else {
                        viewBinding.recyclerView.visibility = View.VISIBLE
                        viewBinding.placeholder.visibility = View.VISIBLE
                    }
                } else {
                    viewBinding.recyclerView.visibility = View.GONE
                    viewBinding.placeholder.visibility = View.GONE
                }

                // The adapter is still updated when the list is hidden, so it always holds the
                // latest response.
                if (it.features.isNullOrEmpty()) this@RouterSetActivity.searchLocationAdapter.clear()
                else searchLocationAdapter.setNewData(it.features)
            }, {
                it.printStackTrace()
                searchLocationAdapter.clear()
            })
    }

    /**
     * Checks on every resume. Without location permission both fields are cleared, and with
     * focusedField normally null the text watchers then hide the list.
     */
    override fun onResume() {
        super.onResume()
        if (!PermissionUtils.checkPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            viewBinding.startPoint.text = Editable.Factory.getInstance().newEditable("")
            viewBinding.endPoint.setText("")
        } else {
            isGpsPermissionShow(this@RouterSetActivity) {
                if (it) {
                    // The map view is set up again only when no start location has been chosen
                    // yet, with a different start icon from the one used in onCreate.
                    if (MapBoxUtils.starLocation == null) {
                        viewBinding.mapView.initView(
                            R.drawable.ic_start_router_set_map,
                            R.drawable.ic_end_router_set,
                            Utils.getApp(),
                            getString(R.string.mapbox_access_token),
                            resources.getString(R.string.my_location), LanguageUtils.getCurrentAppLocale(), appUnit()
                        )
                    }

                }
            }
        }
    }

    /**
     * Initializes the map view and registers its callbacks before the first planning request,
     * because the callbacks must exist when the results arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this@RouterSetActivity)
        try {
            pixelDensity = Resources.getSystem().displayMetrics.density
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        BleControler.onPause()
        viewBinding.mapView.initView(
            R.drawable.ic_start_router_set_map_router,
            R.drawable.ic_end_router_set, Utils.getApp(), getString(R.string.mapbox_access_token),
            resources.getString(R.string.my_location), LanguageUtils.getCurrentAppLocale(), appUnit()
        )

        viewBinding.mapView.addRoutePlanningInterface(object : RoutePlanningInterface {
            // Route options from the map view go straight into the cards.
            override fun getRoutes(routes: MutableList<DistanceTimeBean>) {
                // 添加路由
                matchRouteInfo(routes)
            }
        })

        viewBinding.mapView.addGetLocationNameInterdace(object : GetLocationNameInterdace {
            // An empty name falls back to the "my location" string. The same holds for the end
            // field below.
            override fun getStartName(name: String?) {
                if (name.isNullOrEmpty()) {
                    viewBinding.startPoint.text = Editable.Factory.getInstance()
                        .newEditable(getString(R.string.my_location))
                } else {
                    viewBinding.startPoint.text = Editable.Factory.getInstance().newEditable(name)
                }
            }

            override fun getEndName(name: String?) {
                if (name.isNullOrEmpty()) {
                    viewBinding.endPoint.text = Editable.Factory.getInstance()
                        .newEditable(getString(R.string.my_location))
                } else {
                    viewBinding.endPoint.text = Editable.Factory.getInstance().newEditable(name)
                }
            }
        })

        viewBinding.mapView.addPathStateInterface(object : PathStateInterface {
            // Every reported state closes the loading dialog. State 1 also shows the failure toast
            // and hides the start button.
            override fun planningState(state: Int) {
                hideLoading()
                if (state == 1) {
                    toast(getString(R.string.path_planning_failed))
                    viewBinding.startNavi.visibility = View.GONE
                }
            }
        })
        // 添加权限
        addPermission()
        // First planning request on open, for whatever endpoints MapBoxUtils already holds.
        showProgressDialog(getString(com.calnevio.lib.R.string.loading), false)
        viewBinding.mapView.matchInfo()
        viewBinding.mapView.resetRouter()

        val routerName = intent.getStringExtra("routerName")
        val lat = intent.getDoubleExtra("lat",0.0)
        val lng = intent.getDoubleExtra("lng", 0.0)
        // A preset destination replaces endLocation and plans again without calling matchInfo. Its
        // name is set while no field has focus, so it starts no search.
        if (lat!=0.0 && lng != 0.0) {
            viewBinding.endPoint.setText(routerName)
            val point = RoutePointInfo().apply {
                latitude = lat
                longitude = lng
            }
            MapBoxUtils.endLocation = Location("SEARCH_END").apply {
                latitude = point.latitude
                longitude = point.longitude
                Bundle().apply {
                    putParcelable("point_info", point)
                    extras = this
                }
            }
            showProgressDialog(getString(com.calnevio.lib.R.string.loading), false)
            viewBinding.mapView.resetRouter()
        }
    }

    override fun initData() {
    }

    /**
     * Asks for location permission only when it is missing, and plans routes once it is granted.
     * With permission already granted it does nothing.
     */
    fun addPermission() {
        if (!PermissionUtils.checkPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            LocationPermissionShow(this, permission) {
                if (it) {
                    viewBinding.mapView.matchInfo()
                    viewBinding.mapView.resetRouter()
                }
            }
        }
    }

    /**
     * Takes whole minutes. For example, 90 gives hours = 1 and mins = 30, so the result is
     * "1 <hour> 30 <min>". 45 gives "45 <min>".
     */
    private fun minToTime(minutes: String): String {
        // 算出分钟
        val hours: Int = NumberUtils.div(minutes, "60", 0).toInt()
        // 算出多少秒
        val mins: Int = (NumberUtils.div(minutes, "1", 0)).toInt() % 60
        return if (hours > 0) {
            "${hours} ${h} ${mins} ${min}"
        } else {
            "${mins} ${min}"
        }
    }

    override fun onStart() {
        super.onStart()
        viewBinding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewBinding.mapView.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding.mapView.onLowMemory()
    }

    /**
     * Every finish clears the map view, including the one before NavigationActivity starts.
     */
    override fun finish() {
        super.finish()
        viewBinding.mapView.clear()
    }

    /**
     * The pending search is disposed before the activity is torn down, so its result never reaches
     * views that are gone.
     */
    override fun onDestroy() {
        mSearchDis?.dispose()
        super.onDestroy()
        viewBinding.mapView?.onDestroy()
    }

    /**
     * True only when both endpoints exist and their distance, taken from MapDistanceUtil with
     * longitude passed before latitude, exceeds the limit. A missing endpoint or a null distance
     * gives false.
     */
    private fun judgeDistanceOver(): Boolean {
        var isOver = false
        val start = MapBoxUtils.starLocation
        val end = MapBoxUtils.endLocation
        if(start != null && end != null) {
            val distance = MapDistanceUtil.getDistance(
                start.longitude, start.latitude,
                end.longitude, end.latitude)
            // The distance is divided by 1000 and then compared with 5000. For example, 6,000,000
            // gives 6000, which is over the limit, while 4,000,000 gives 4000, which is not.
            if ((distance ?: 0.0) / 1000 > 5000.0) isOver = true
        }
        return isOver
    }

}
