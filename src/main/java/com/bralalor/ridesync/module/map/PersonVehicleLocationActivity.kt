/*
 * Shows the rider's own position and the current vehicle's reported position on a Mapbox map view.
 * A button cycles the camera through three views, and a find-car action hands both points to
 * navigation. The vehicle position comes from the launching intent, and the rider position is
 * taken once from MapBoxUtils when the activity is constructed. Map setup runs once in onResume,
 * after location permission and the GPS check pass. Marker taps fill a bottom panel whose address
 * comes from a reverse-geocoding request held in subscribe, which is disposed before each new
 * request and on destroy.
 */
package com.bralalor.ridesync.module.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.view.View
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.map_module.bean.RoutePointInfo
import com.bralalor.map_module.interfaces.MapMakerInterface
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityPerosnVehicleLocationBinding
import com.bralalor.ridesync.entity.resp.GeoLocationBean
import com.bralalor.ridesync.repository.MapboxRepository
import com.bralalor.ridesync.utils.LocationPermissionShow
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.isGpsPermissionShow
import com.mapbox.geojson.Point
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates

class PersonVehicleLocationActivity : BaseActivity() {

  companion object {
    /**
     * The extra keys "geoLocationBean" and "showNav" must match the keys read in onCreate and
     * initView. A null bean is allowed, but then find-car only shows an error toast and the
     * vehicle camera actions do nothing.
     */
    fun start(
      context: Context,
      geoLocationBean: GeoLocationBean?,
      showNav: Boolean
    ) {
      val intent = Intent(context, PersonVehicleLocationActivity::class.java)
      intent.putExtra("geoLocationBean", geoLocationBean)
      intent.putExtra("showNav", showNav)
      context.startActivity(intent)
    }
  }

  /**
   * Stays null when the intent carried no bean, so every use is null-guarded or falls back to 0.0.
   */
  private var vehicleLocationBean: GeoLocationBean? = null

  /**
   * 个人位置
   */
  private var personLocation =
    MapBoxUtils.getPersonLocation()


  /**
   * These values double as the marker type codes that checkedMaker delivers, and switchBottomInfo
   * compares against 0 and 1. The switch button cycles 2 → 0 → 1 → 2, starting from the default of
   * 2.
   */
  private var STATUS_REN: Int = 0
  private var STATUS_CHE: Int = 1
  private var STATUS_TWO: Int = 2

  //默认是2
  private var switchBtStatus: Int = STATUS_TWO

  /**
   * These are vars so onCreate can replace them with the four_wheel drawables when the current
   * vehicle's typeOfVehicle is "2".
   */
  private var IC_CHE_PERSON_LOCATION =
    R.drawable.ic_che_person_location
  private var IC_TWO_PERSON_LOCATION =
    R.drawable.ic_two_person_location

  /**
   * Reading this before onCreate assigns it throws IllegalStateException, because of the notNull
   * delegate.
   */
  private var drawId: Int by Delegates.notNull()


  /**
   * The path is read from SPUtil key "my_fhoto", defaulting to "". decodeFile returns null for a
   * missing or undecodable file, and then the avatar is simply not drawn in onResume.
   */
  private var myFhoto: String? = null
  private var myFhotoBitmap: Bitmap? = null

  val permission: RxPermissions by lazy { RxPermissions(this) }


  val viewBinding by lazy {
    ActivityPerosnVehicleLocationBinding.inflate(layoutInflater)
  }

  override fun getLayout(): View = viewBinding.root

  override fun onCreate(savedInstanceState: Bundle?) {
    // Read before super.onCreate, so the field is already set when the base class's onCreate runs.
    vehicleLocationBean = intent.getParcelableExtra("geoLocationBean")
    super.onCreate(savedInstanceState)
    StatusBarUtil.setStatusBarLightMode(this)
    LogUtils.e("vehicleLocationBean" + GsonUtil.toJson(vehicleLocationBean))

    val currentVehicle = App.currentVehicle
    myFhoto = SPUtil.get(this, "my_fhoto", "") as String
    myFhotoBitmap = BitmapFactory.decodeFile(myFhoto)
    LogUtils.d("xyz,myFhotoBitmap大小：${myFhotoBitmap?.width}...${myFhotoBitmap?.height}")
    if (currentVehicle?.typeOfVehicle == "2") {
      IC_CHE_PERSON_LOCATION = R.drawable.ic_che_person_location_four_wheel
      IC_TWO_PERSON_LOCATION = R.drawable.ic_two_person_location_four_wheel
    }

    drawId = R.drawable.ic_home_stroke_trip_end_car
    if (currentVehicle?.typeOfVehicle == "2") {
      drawId = R.drawable.ic_home_stroke_trip_end_car_four
    }

    // The vehicle image is registered with the map view here, before the vehicle marker can be
    // added in switchCameraChe.
    viewBinding.mapView.visibility = View.VISIBLE
    //赋值摩托车标
    viewBinding.mapView.addVehicleImage(
      drawId,
      LanguageUtils.getCurrentAppLocale()
    )
    // Without location permission, the prompt is shown with an empty callback. Map setup is left
    // to onResume, which checks the permission again.
    if (!PermissionUtils.checkPermission(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
      )
    ) {
      LocationPermissionShow(this, permission) {
      }
    }
  }

  override fun initView() {
    // Defaults to true when the extra is absent, so the search bar is shown.
    val isShowNav = intent.getBooleanExtra("showNav", true);
    if (isShowNav) {
      viewBinding.searchLy.visibility = View.VISIBLE
    } else {
      viewBinding.searchLy.visibility = View.GONE
    }
  }

  override fun initData() {

  }


  override fun initListener() {
    // Virtual vehicles (virtualFlag "1") are rejected with a toast before the state changes. From
    // the default state, the first tap centres on the rider, the second on the vehicle, and the
    // third shows both.
    viewBinding.switchBt.setOnClickListener {

      TrackEventUtils.getInstance().onEvent(10078)
      val currentVehicle = App.currentVehicle
      if (currentVehicle?.virtualFlag == "1") {
        toast(mContext.getString(R.string.use_after_binding));
        return@setOnClickListener
      }

      if (switchBtStatus == STATUS_REN) {
        switchBtStatus = STATUS_CHE
        viewBinding.switchBt.setImageResource(IC_CHE_PERSON_LOCATION)
        switchCameraChe()
      } else if (switchBtStatus == STATUS_CHE) {
        switchBtStatus = STATUS_TWO
        viewBinding.switchBt.setImageResource(IC_TWO_PERSON_LOCATION)
        simultaneousDisplay()
      } else if (switchBtStatus == STATUS_TWO) {
        switchBtStatus = STATUS_REN
        viewBinding.switchBt.setImageResource(R.drawable.ic_ren_person_location)
        switchCameraRen()
      }
    }

    viewBinding.findCar.setOnClickListener {

      TrackEventUtils.getInstance().onEvent(10077)

      val currentVehicle = App.currentVehicle
      if (currentVehicle?.virtualFlag == "1") {
        toast(mContext.getString(R.string.use_after_binding));
        return@setOnClickListener
      }
      // Both points are required. personLocation is only read at construction, so it is not
      // refreshed while the screen is open.
      if (personLocation == null || vehicleLocationBean == null) {
        toast(mContext.getString(R.string.error_location_info));
        return@setOnClickListener
      }

      personLocation?.let {
        val routePointInfo = RoutePointInfo()
        routePointInfo.name = mContext.getString(R.string.my_location)
        routePointInfo.latitude = it.latitude
        routePointInfo.longitude = it.longitude

        // The start point is a Location with provider "SEARCH_START", carrying its RoutePointInfo
        // under "point_info". The end point below uses "SEARCH_END". Both are set before
        // NavigationActivity starts.
        MapBoxUtils.setStarLocation(Location("SEARCH_START").apply {
          latitude = it.latitude
          longitude = it.longitude
          extras = Bundle().apply {
            putParcelable("point_info", routePointInfo)
          }
        }
        )
      }
      vehicleLocationBean?.let {
        val routePointInfo = RoutePointInfo()
        routePointInfo.name = mContext.getString(R.string.my_motorcycle)
        routePointInfo.latitude = it.latitude
        routePointInfo.longitude = it.longitude
        MapBoxUtils.setEndLocation(Location("SEARCH_END").apply {
          latitude = routePointInfo.latitude
          longitude = routePointInfo.longitude
          extras = Bundle().apply {
            putParcelable("point_info", routePointInfo)
          }
        }
        )
      }
      NavigationActivity.start(mContext)
    }

    viewBinding.back.setOnClickListener {
      finish()
    }

    viewBinding.backIm.setClick {
      finish()
    }
    // The search bar opens route setup, with the same virtual-vehicle check as the other buttons.
    viewBinding.searchLy.setOnClickListener {
      TrackEventUtils.getInstance().onEvent(10079)
      val currentVehicle = App.currentVehicle
      if (currentVehicle?.virtualFlag == "1") {
        toast(mContext.getString(R.string.use_after_binding));
        return@setOnClickListener
      }

      RouterSetActivity.start(mContext)
    }
  }

  /**
   * 同时角标们
   */
  private fun simultaneousDisplay() {
    // Does nothing when there is no vehicle location.
    vehicleLocationBean?.let {
      viewBinding.mapView.switchCameraTwo(it.longitude, it.latitude)
    }
  }

  /**
   * Ensures addVehicleMaker runs only once. switchCameraChe is called from onResume and on every
   * pass through the vehicle state.
   */
  var isLottonMaker = false
  private fun switchCameraRen() {
    personLocation ?: return
    viewBinding.mapView.updateCamera(personLocation?.longitude ?: 0.00,
      personLocation?.latitude ?: 0.00)
  }

  private fun switchCameraChe() {
    vehicleLocationBean ?: return
    if (!isLottonMaker) {
      isLottonMaker = true
      viewBinding.mapView.addVehicleMaker(vehicleLocationBean?.longitude ?: 0.00,
        vehicleLocationBean?.latitude ?: 0.00)
    }
    viewBinding.mapView.updateCamera(vehicleLocationBean?.longitude ?: 0.00,
      vehicleLocationBean?.latitude ?: 0.00)
  }

  override fun onStart() {
    super.onStart()
    viewBinding.mapView.onStart()
  }

  /**
   * Set only after the GPS callback reports true. If it reports false, setup is retried on the
   * next onResume.
   */
  private var initialized = false
  var isRenMaker = false
  override fun onResume() {
    super.onResume()
    if (PermissionUtils.checkPermission(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) && !initialized
    ) {
      isGpsPermissionShow(this) {
        if (it) {
          initialized = true
          viewBinding.mapView.registrationLocation()
          viewBinding.mapView.initRatioScale()
          //我的头像
          myFhotoBitmap?.let {
            viewBinding.mapView.initDrawingOfSite(it)
          }
          // Adds the vehicle marker, then replaces the camera with the two-point view, which
          // matches the default status of 2.
          switchCameraChe()
          simultaneousDisplay()
          // The listener is registered once, inside the initialized guard.
          viewBinding.mapView.addMapMakerInterface(object : MapMakerInterface {
            override fun checkedMaker(markerType: Int) {
              // The tapped marker's type picks which info the panel shows.
              switchBottomInfo(markerType)
            }
          })
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onStop() {
    super.onStop()
    viewBinding.mapView.onStop()
  }

  /**
   * Holds the in-flight reverse-geocoding request, so it can be cancelled when a new one starts
   * and when the activity is destroyed.
   */
  var subscribe: Disposable? = null
  override fun onDestroy() {
    super.onDestroy()
    subscribe?.dispose()
    viewBinding.mapView.onDestroy()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    viewBinding.mapView.onLowMemory()
  }


  /**
   * Type 0 shows the rider panel without distance or time. Type 1 shows the vehicle with distance
   * and report time. Any other type only makes the panel visible.
   */
  private fun switchBottomInfo(type: Int) {
    viewBinding.bottomInfo.visibility = View.VISIBLE
    if (type == STATUS_REN) {
      viewBinding.name.setText(getString(R.string.my_location))
      viewBinding.distance.visibility = View.GONE
      matchLocationInfo(false)
      viewBinding.pinTime.visibility = View.GONE
      viewBinding.time.visibility = View.GONE
    } else if (type == STATUS_CHE) {
      viewBinding.name.setText(getString(R.string.my_motorcycle))
      viewBinding.distance.visibility = View.VISIBLE
      matchLocationInfo(true)

      personLocation?.let {
        // Location.distanceBetween writes the distance in metres to results[0]. formatMileage
        // turns that into the mileage and unit used in the string.
        val results = FloatArray(3)
        Location.distanceBetween(it.latitude,
          it.longitude,
          vehicleLocationBean?.latitude ?: 0.00,
          vehicleLocationBean?.longitude ?: 0.00,
          results)
        val bean = formatMileage(results[0].toDouble())
        viewBinding.distance.text =
          getString(R.string.distance_2_3km, bean.mileage, bean.unit)
      } ?: let {
        viewBinding.distance.text = "--"
      }

      viewBinding.pinTime.visibility = View.VISIBLE
      viewBinding.time.visibility = View.VISIBLE
      // A missing report datetime becomes 0 before formatting.
      viewBinding.time.text =
        TimeUtil.formatTime(vehicleLocationBean?.report?.datetime?.toLong()
          ?: 0,
          "yyyy-MM-dd HH:mm:ss")
    }
  }

  /**
   * true geocodes the vehicle and false geocodes the rider. A missing coordinate falls back to
   * 0.0.
   */
  private fun matchLocationInfo(isCheOrRen: Boolean) {
    val mapboxPoint = Point.fromLngLat(
      (if (isCheOrRen) vehicleLocationBean?.longitude
      else personLocation?.longitude) ?: 0.00,
      (if (isCheOrRen) vehicleLocationBean?.latitude
      else personLocation?.latitude) ?: 0.00
    )
    // Disposing the previous request stops a late reply from an earlier marker tap from
    // overwriting the address.
    subscribe?.dispose()
    // The query is "longitude,latitude" together with the app locale's language code, and "1" as
    // the third argument.
    subscribe = MapboxRepository.reverseGeocoding(
      "${mapboxPoint.longitude()},${mapboxPoint.latitude()}",
      LanguageUtils.getCurrentAppLocale().language, "1"
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        it?.let {
          if (!it.features.isNullOrEmpty()) {
            val featureBean = it.features?.get(0)
            featureBean?.let {
              if (!it.context.isNullOrEmpty()) {
                var str = ""
                // Each entry's text is prepended, so the context order is reversed with no
                // separator: entries A, B, C give "CBA". Null text adds nothing.
                it.context?.forEach {
                  str = (it?.text ?: "") + str
                }
                // When features or context are empty, addressTv keeps whatever text it had before.
                viewBinding.addressTv.text = str
              }
            }
          }

        }
      }, { e ->
        e.printStackTrace()
      })
  }
}
