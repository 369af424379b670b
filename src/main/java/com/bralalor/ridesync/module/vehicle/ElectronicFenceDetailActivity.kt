/*
 * Lets the user create a new circular fence on a map or edit an existing one, then send it to the
 * server. Once location permission is granted, the map is set up and centred either on the user or
 * on the passed-in fence. A map panel callback then keeps the centre, radius and zoom in the
 * activity's fields. Tapping save checks the name and reverse-geocodes that centre. The geocoding
 * result supplies the address and coordinates for `doSave` (no fence passed) or `doUpdate` (fence
 * passed), and each posts an `AddElectFenceReq` through `VehicleViewModel`.
 */
package com.bralalor.ridesync.module.vehicle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.toast
import com.bralalor.map_module.bean.FencePanelBean
import com.bralalor.map_module.interfaces.FencePanelInterface
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityElectronicFenceDetailBinding
import com.bralalor.ridesync.entity.req.AddElectFenceReq
import com.bralalor.ridesync.entity.resp.ElectricFenceResp
import com.bralalor.ridesync.entity.resp.ReverseGeocodingResp
import com.bralalor.ridesync.module.map.BaseMapActivity
import com.bralalor.ridesync.repository.MapboxRepository
import com.bralalor.ridesync.utils.LocationPermissionShow
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.mapbox.geojson.Point
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ElectronicFenceDetailActivity : BaseMapActivity() {

    companion object {
        /**
         * If `checkPermission` reports the location permissions as missing, only the permission
         * prompt is shown, with an empty callback, and nothing is started; the user has to trigger
         * `start` again after granting.
         */
        fun start(context: Activity, electricFence: ElectricFenceResp?) {
            if (!PermissionUtils.checkPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                LocationPermissionShow(context, RxPermissions(context))
                {  }
                return
            }
            val starter = Intent(context, ElectronicFenceDetailActivity::class.java)
            // The key must match the one read in `onCreate`; passing null opens the screen in
            // create mode.
            starter.putExtra("electricFence", electricFence)
            context.startActivity(starter)
        }
    }

    /**
     * Null means create mode (`doSave`); non-null means edit mode (`doUpdate`) and supplies the
     * fence id and the initial camera and fields.
     */
    private var mElectricFence: ElectricFenceResp? = null
    private var searchResult: ReverseGeocodingResp.GeocodingFeature? = null
    /**
     * Set from the reverse-geocoding response's query; read as index 0 for longitude and index 1
     * for latitude.
     */
    private var searchPoint:List<Double>? = null
    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

    /**
     * Built directly by the application factory's `create`, so it is a fresh instance for this
     * activity rather than one taken from its `ViewModelStore`.
     */
    public val mVehicleViewModel:VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }

    private val viewBinding: ActivityElectronicFenceDetailBinding by lazy {
        ActivityElectronicFenceDetailBinding.inflate(layoutInflater)
    }
    /**
     * Zoom limits handed to `boundaryQualification` so the user cannot zoom beyond this range.
     */
    private val mMaxZoom = 13.5
    private val mMinZoom = 9.0
    private var dis:Disposable? = null

    /**
     * Centre, radius and zoom are written only by the fence panel callback; if it never fires,
     * save sends `0.0`, `0.0` and radius `"0"`.
     */
    var latitude = 0.0
    var longitude = 0.0
    var mRadiusKm = "0"
    var mZoom:Double = 0.0;


    override fun getLayout(): View = viewBinding.root

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mElectricFence = intent.getParcelableExtra("electricFence")
        // The map is only made visible and initialised on a grant; on denial it stays hidden and
        // the panel fields keep their defaults.
        subscribe = rxPermissions.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
            ?.subscribe({ permissionGranted ->
                if (permissionGranted) {
                    mMapView?.visibility = View.VISIBLE
                    mMapView?.initMap(LanguageUtils.getCurrentAppLocale())
                    // Create mode starts location tracking and centres on the user's last known
                    // position.
                    if (mElectricFence == null) {
                        mMapView?.registrationLocation()
                        val personLocation = MapBoxUtils.getPersonLocation()
                        mMapView?.updateCamera(personLocation.longitude, personLocation.latitude)
                    } else {
                        resetElect()
                    }

                    //地图保护
                    mMapView?.boundaryQualification(mMinZoom, mMaxZoom);
                    mMapView?.getCenter()
                    // Each panel update refreshes both radius labels and overwrites the values
                    // that save will later send.
                    mMapView?.addFencePanelInterface(object :
                        FencePanelInterface {
                        override fun getFencePanel(fencePanel: FencePanelBean) {
                            viewBinding.fenceRadio.text = "${fencePanel.radiusKm} km"
                            viewBinding.radiusTv.text = "${fencePanel.radiusKm}"
                            mZoom = fencePanel.zoom
                            mRadiusKm = fencePanel.radiusKm
                            longitude = fencePanel.centerLongitude
                            latitude = fencePanel.centerlatitude
                        }
                    })
                }
            }, { it.printStackTrace() })

        // Single-line text that capitalises the first letter of each sentence.
        viewBinding.fenceName.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }




    /**
     * Coroutine scope on the main dispatcher, used by `doSave` and `doUpdate` to register their
     * `LiveData` observers.
     */
    val main = MainScope()

    /**
     * Called only from `matchLocationInfo` in edit mode, after `searchPoint` and `searchResult`
     * are set. An empty place name ends silently with no request or toast.
     */
    private fun doUpdate(){
        getAddress {
            if(it.isEmpty()){
                return@getAddress
            }
            val req = AddElectFenceReq()
            req.address = it
            req.latitude = searchPoint!![1]
            req.longitude = searchPoint!![0]
            req.radius = mRadiusKm
            req.rideRangeName = viewBinding.fenceName.text.toString()
            req.scalingRatio =mZoom
            req.state = 0
            req.id = mElectricFence!!.id

            main.launch(Dispatchers.Main) {
                // The observer is bound to this activity's lifecycle. `LOADING` shows the spinner.
                // `SUCCESS` with `retCode` `"0"` toasts and closes the screen. Any other code
                // shows the server message if one is present.
                mVehicleViewModel.updateElectricFences(req).observe(this@ElectronicFenceDetailActivity) {
                    when (it.status) {
                        Status.LOADING -> {
                            showLoading()
                        }
                        Status.ERROR -> {
                            hideLoading()
                            toast(getString(R.string.failed_single))
                        }

                        Status.SUCCESS -> {
                            hideLoading()
                            if (it.data?.retCode == "0") {
                                toast(getString(R.string.success_single))
                                finish()
                            } else {
                                it.data?.msg?.let { it1 -> toast(it1) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as `doUpdate`, but it sends the current vehicle's id instead of a fence id, so the
     * server creates a new fence.
     */
    private fun doSave(){
        getAddress {
            if(it.isEmpty()){
                return@getAddress
            }
            val vehicle = App.getCurrentVehicle()
            val req = AddElectFenceReq()
            req.address = it
            req.latitude = searchPoint!![1]
            req.longitude = searchPoint!![0]
            req.radius = mRadiusKm
            req.rideRangeName = viewBinding.fenceName.text.toString()
            req.scalingRatio =mZoom
            req.state = 0
            req.vehicleId = vehicle?.vehicleId

            main.launch(Dispatchers.Main) {
                mVehicleViewModel.addElectricFences(req).observe(this@ElectronicFenceDetailActivity) {
                    when (it.status) {
                        Status.LOADING -> {
                            showLoading()
                        }
                        Status.ERROR -> {
                            hideLoading()
                            toast(getString(R.string.failed_single))
                        }

                        Status.SUCCESS -> {
                            hideLoading()
                            if (it.data?.retCode == "0") {
                                toast(getString(R.string.success_single))
                                finish()
                            } else {
                                it.data?.msg?.let { it1 -> toast(it1) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the callback synchronously with the first geocoding feature's place name, or an empty
     * string when there is none.
     */
    private fun getAddress(lambda: (String) -> Unit) {
        val placeName = searchResult?.place_name ?: ""
        lambda(placeName)
    }

    /**
     * Upper-cases the first character and lower-cases the rest, for example `"pARIS"` becomes
     * `"Paris"`; an empty string returns `""`.
     */
    private fun capitalizeFirstLetter(text: String): String {
        return if (text.isEmpty()) ""
        else text.first().uppercase() + text.substring(1).lowercase()
    }

    /**
     * Reverse-geocodes `"lng,lat"` in the app's language. The request runs on the IO scheduler and
     * the result is delivered on the main thread. Only the first feature is used. If the feature
     * list is empty or missing, nothing is saved and no message is shown; a network error prints
     * the trace and toasts a failure.
     */
    private fun matchLocationInfo(lng: Double, lat: Double) {
        val point = Point.fromLngLat(lng, lat)
        MapboxRepository.reverseGeocoding(
            "${point.longitude()},${point.latitude()}",
            LanguageUtils.getCurrentAppLocale().getLanguage(),"1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response ?: return@subscribe
                // Stored before the feature check, so it is updated even when no feature comes
                // back.
                searchPoint =  response?.query
                response.features?.let { features ->
                    if (features.isNotEmpty()) {
                        searchResult = features[0]

                        if(mElectricFence == null){
                            doSave()
                        }else{
                            doUpdate()
                        }
                    }
                }
            }, {
                it.printStackTrace()
                toast(getString(R.string.failed_single))
            })
    }


    /**
     * Runs on every return to the foreground, so the title and the right-side text and icon are
     * reset each time.
     */
    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.title_electronic_fence))
        setRightText(getString(R.string.reedit))
        setRightImage(R.drawable.icon_aim_nor)
    }

    /**
     * The aim icon moves the map back: to the passed-in fence in edit mode, or to the user in
     * create mode.
     */
    override fun onRightImgClick() {
        super.onRightImgClick()
        resetElect()
    }

    override fun initData() {
    }

    override fun initListener() {

        // A blank fence name stops the save with a prompt before any geocoding request is made.
        viewBinding.saveElecFence.getRxClicks().subscribe {
            if (StringUtil.isEmpty(viewBinding.fenceName)) {
                toast(getString(R.string.please_enter_the_name_of_the_fence))
                return@subscribe
            }
            matchLocationInfo(longitude,latitude)
        }

        // Hides the tips group; nothing shown here brings it back.
        viewBinding.closeClick.setOnClickListener {
            viewBinding.tipsGrp.visibility = View.GONE
        }
    }

    /**
     * Disposes the permission subscription so its callback cannot touch the map after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dis?.dispose()
        subscribe?.dispose()
    }

    var subscribe: Disposable? = null

    /**
     * If the person location or one of its coordinates is null, 0.0 is used for that coordinate.
     */
    private fun upCameraRen(){
        mMapView?.updateCamera(MapBoxUtils.getPersonLocation()?.longitude?:0.0,MapBoxUtils.getPersonLocation()?.latitude?:0.0)
    }

    /**
     * In edit mode this eases the camera to the fence's centre and zoom and fills in the name and
     * radius labels. The centre and zoom fields still come from the panel callback, not from here.
     */
    private fun resetElect(){
        mElectricFence?.let {
            mMapView?.easeTo(it.longitude, it.latitude, it.scalingRatio)
            viewBinding.fenceName.setText(it.rideRangeName?:"")
            viewBinding.radiusTv.text = it.radius.toString()
            viewBinding.fenceRadio.text = "${it.radius.toString()} km"
        }
        mElectricFence ?:let {
            upCameraRen()
        }
    }
}
