/*
 * Shows one recorded ride's statistics and replays its route on a map. onCreate reads the "id"
 * extra and asks VehicleViewModel for the ride detail. A successful reply with retCode "0" fills
 * the stat cards through matchView and passes the trajectory string to initDataRoute, which draws
 * the route and keeps its first LineString's coordinates for playback. The play button toggles a
 * Handler-posted runnable that every 100 ms animates the marker to the next coordinate through
 * latLngEvaluator and animatorUpdateListener, while the menu leads through two dialogs to
 * deleteRide, which returns the id as RESULT_OK.
 */
package com.bralalor.ridesync.module.home

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.ImageUtils
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.appUnitSpeed
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.maxSpeedRender
import com.calnevio.lib.util.toast
import com.bralalor.map_module.MapBoxView
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityTrajectoryDetailBinding
import com.bralalor.ridesync.dialog.BottomItemDialog
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.entity.resp.RideHistoryDetail
import com.bralalor.ridesync.event.DeleteRideEvent
import com.bralalor.ridesync.module.map.BaseMapActivity
import com.bralalor.ridesync.module.map.MapboxUtil
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import java.io.InputStream
import java.util.Scanner
import kotlin.math.ceil
import kotlin.math.floor
import org.greenrobot.eventbus.EventBus

class TrajectoryDetailActivity : BaseMapActivity() {

    private var id: String? = null
    /**
     * Calling the factory's create directly builds a new VehicleViewModel on first use, held only
     * by this activity instance rather than by its ViewModelStore.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    private var bottomItemDialog: BottomItemDialog? = null
    private var tipDialog: TipDialog? = null

    /**
     * Ordered route points used by playback; stays null until initDataRoute parses a route.
     */
    private var routeCoordinateList: List<Point>? = null
    private var dotGeoJsonSource: GeoJsonSource? = null

    private var markerIconAnimator: ValueAnimator? = null
    /**
     * Last interpolated marker position captured from a running animator; it becomes the start of
     * the next segment so the marker does not jump back.
     */
    private var markerIconCurrentLocation: Point? = null

    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Index of the point the next segment starts from; only the end-of-route branch resets it, so
     * pausing and pressing play again resumes mid-route.
     */
    private var pointIndex: Int = 0


    private val IMG_MOTO = "moto"

    /**
     * Inflated lazily on first access, which happens when the base class asks getLayout for the
     * content view.
     */
    val viewBinding: ActivityTrajectoryDetailBinding by lazy {
        ActivityTrajectoryDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra finishes the activity before any route request is made.
        id = intent.getStringExtra("id")
        super.onCreate(savedInstanceState)
        if (id == null) {
            finish()
            return
        }

        mMapView?.visibility = View.VISIBLE;
        getRouteDetail();
    }

    private fun getRouteDetail() {
        // Each LiveData emission is handled on the main thread; LOADING and ERROR leave the "--"
        // placeholders from initView in place.
        id?.let {
            val rideHistoryDetail = mVehicleViewModel.getRideHistoryDetail(it)
            rideHistoryDetail.observe(this) { historyDetailResponse ->
                when (historyDetailResponse.status) {
                    Status.LOADING -> {
                    }

                    Status.SUCCESS -> {
                        historyDetailResponse.data?.let {
                            // Any other retCode only toasts the server message, so the cards stay
                            // blank and no route is drawn.
                            if (it.retCode == "0") {
                                matchView(it.apiData)
                                initDataRoute(it.apiData?.trajectory)
                            } else {
                                it.msg?.let { it1 -> toast(it1) }
                            }
                        }
                    }

                    Status.ERROR -> {
                    }
                }
            }
        }
    }

    private fun initDataRoute(route: String?) {
        // When the route string cannot be converted, nothing is drawn and initRunnable never runs,
        // so handler and runnable stay null.
        MapboxUtil.t2MapboxRoute(route)?.let { rs ->
            viewBinding.mapView.setIcon(
                ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(this, R.drawable.ic_start_router_set_map)),
                ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(this, R.drawable.ic_pin_bighead_red)),
                LanguageUtils.getCurrentAppLocale(),
                rs
            )
            // Only the first feature is used; a missing feature or geometry leaves the list null,
            // which makes playback stop on its first tick.
            routeCoordinateList = (rs.features()?.firstOrNull()?.geometry() as LineString?)?.coordinates()
            initRunnable()
        }
    }

    private fun initRunnable() {
        // The handler is bound to the calling thread's looper, here the main one, because the
        // runnable touches views and starts animators.
        handler = Looper.myLooper()?.let { Handler(it) }
        runnable = object : Runnable {
            override fun run() {
                // Playback continues while a point after index pointIndex exists; with no list or fewer
                // than two points it ends at once, resets and stops.
                if ((routeCoordinateList?.size ?: 0) - 1 > pointIndex) {
                    // With three points, size - 1 is 2, so ticks at pointIndex 0 and 1 animate 0→1
                    // and 1→2, and the tick at pointIndex 2 resets and stops.
                    val nextPointGeometry = routeCoordinateList?.get(pointIndex + 1)
                    // If the [markerIconAnimator] is running, set the markerIconCurrentLocation value
                    // to its animated value and cancel it, then run the animation using the new positions.
                    // Doing this ensures the icon positions are updated correctly throughout the animation.
                    if (markerIconAnimator != null) {
                        if (markerIconAnimator != null && markerIconAnimator?.isStarted == true) {
                            markerIconCurrentLocation =
                                markerIconAnimator?.animatedValue as Point?
                            markerIconAnimator?.cancel()
                        }
                    }
                    // The segment starts at the list point on the first step or when no location
                    // was captured, otherwise at the captured location; a null next point falls
                    // back to 0.0 coordinates.
                    markerIconAnimator = ObjectAnimator.ofObject(
                        latLngEvaluator,
                        if (pointIndex == 0 || markerIconCurrentLocation == null) routeCoordinateList?.get(
                            pointIndex
                        ) else markerIconCurrentLocation,
                        Point.fromLngLat(
                            nextPointGeometry?.longitude() ?: 0.0,
                            nextPointGeometry?.latitude() ?: 0.0
                        )
                    ).setDuration(100)
                    // The 100 ms duration matches the post delay, so with linear timing the marker
                    // moves at a steady pace from one point to the next.
                    markerIconAnimator?.interpolator = LinearInterpolator()
                    markerIconAnimator?.addUpdateListener(animatorUpdateListener)
                    markerIconAnimator?.start()

                    pointIndex++
                    handler?.postDelayed(this, 100)
                } else {
                    // Resetting pointIndex makes the next press of play restart from the first point.
                    pointIndex = 0
                    stopPlay()

                }

            }
        }
    }

    private fun stopPlay() {
        // Clearing all callbacks drops the pending next tick; an animator already running is not
        // cancelled here and finishes its current segment.
        viewBinding.play.isSelected = false
        viewBinding.play.setImageResource(R.drawable.ic_plaly_travel_detail)
        handler?.removeCallbacksAndMessages(null)
    }

    fun convertStreamToString(`is`: InputStream?): String {
        // The "\A" delimiter matches only the start of input, so the single token is the whole
        // stream; an empty stream gives "".
        val s = Scanner(`is`).useDelimiter("\\A")
        return if (s.hasNext()) {
            s.next()
        } else {
            ""
        }
    }

    override fun onStart() {
        super.onStart()
        setMainTitle("")
    }

    override fun getLayout(): View {
        return viewBinding.root;
    }

    override fun initData() {
    }

    override fun initView() {
        // Type "2" hides the bend card; all other cards start with "--" until matchView fills
        // them.
        val vehicleType = App.currentVehicle?.typeOfVehicle
        viewBinding.totalTime.dot.setImageResource(R.drawable.dot_total_time)
        viewBinding.totalTime.dot.visibility = View.GONE
        viewBinding.totalTime.mainText.text = "--"
        viewBinding.totalTime.unit.text = "h"
        viewBinding.totalTime.subText.text = getString(R.string.total_time)
        viewBinding.totalDistance.dot.setImageResource(R.drawable.dot_total_distance)
        viewBinding.totalDistance.dot.visibility = View.GONE
        viewBinding.totalDistance.mainText.text = "--"
        viewBinding.totalDistance.unit.text = appUnit()
        viewBinding.totalDistance.subText.text = getString(R.string.total_distance)
        viewBinding.topSpeed.dot.setImageResource(R.drawable.dot_top_speed)
        viewBinding.topSpeed.dot.visibility = View.GONE
        viewBinding.topSpeed.mainText.text = "--"
        viewBinding.topSpeed.unit.text = appUnitSpeed()
        viewBinding.topSpeed.subText.text = getString(R.string.topspeed)
        if (vehicleType == "2") viewBinding.bend.root.visibility = View.GONE else {
            viewBinding.bend.root.visibility = View.VISIBLE
            viewBinding.bend.dot.setImageResource(R.drawable.dot_bend)
            viewBinding.bend.dot.visibility = View.GONE
            viewBinding.bend.mainText.text = "--"
            viewBinding.bend.unit.text = getString(R.string.times)
            viewBinding.bend.subText.text = getString(R.string.bend)
        }
        viewBinding.accelerate.dot.setImageResource(R.drawable.dot_accelerate)
        viewBinding.accelerate.dot.visibility = View.GONE
        viewBinding.accelerate.mainText.text = "--"
        viewBinding.accelerate.unit.text = getString(R.string.times)
        viewBinding.accelerate.subText.text = getString(R.string.accelerate)
        viewBinding.emergencyBrake.dot.setImageResource(R.drawable.dot_emergency_brake)
        viewBinding.emergencyBrake.dot.visibility = View.GONE
        viewBinding.emergencyBrake.mainText.text = "--"
        viewBinding.emergencyBrake.unit.text = getString(R.string.times)
        viewBinding.emergencyBrake.subText.text = getString(R.string.emergency_brake)
    }

    override fun initListener() {
        viewBinding.play.rxClicks.getStabilizer().subscribe {
            // The button's selected state is the playback flag; onResume also reads it to decide
            // whether to restart ticks.
            if (viewBinding.play.isSelected) {
                stopPlay()
            } else {
                viewBinding.play.setImageResource(R.drawable.ic_stop_travel_detail)
                // The marker moves on the map view's start and end point source, added when its style loaded.
                dotGeoJsonSource = viewBinding.mapView.mapboxView.getStyle()?.getSourceAs<GeoJsonSource>("dot-source-id")
                // post runs the first tick at once, continuing from the current pointIndex.
                handler?.post(runnable!!)
                viewBinding.play.isSelected = true
            }
        }
    }

    override fun onRightImgClick() {

        // The dialog is built once and reused; its listener ignores the item index because the
        // list holds a single delete entry.
        if (bottomItemDialog == null) {
            bottomItemDialog = BottomItemDialog()
            val list = arrayListOf(getString(R.string.delete_the_routeline))
            bottomItemDialog?.setData(list)
            bottomItemDialog?.setOnItemClickListener(object : BottomItemDialog.OnItemClickListener {
                override fun onItemClick(item: Int) {
                    showDeleteConfirmDialog()
                }
            })
            bottomItemDialog?.show(supportFragmentManager, "bottomItemDialog")


        } else {
            bottomItemDialog?.show(supportFragmentManager, "bottomItemDialog")
        }
    }

    private fun showDeleteConfirmDialog() {
        // Built once with deleteRide as its confirm action; later calls just show it again.
        if (tipDialog == null) {
            tipDialog = TipDialog(this)
            tipDialog!!.setYesTextColor(Color.parseColor("#1350FF"))
            tipDialog!!.setYesString(getString(R.string.sure))
            tipDialog!!.setNoTextColor(Color.parseColor("#1350FF"))
            tipDialog!!.setMessage(getString(R.string.delete_the_routeline_desc))
                .setYesOnclickListener { deleteRide() }.show()
        } else {
            tipDialog!!.show()
        }
    }

    private fun matchView(detail: RideHistoryDetail?) {
        detail?.run {
            // Shows start and end as "start-end", each formatted as yyyy.MM.dd HH:mm:ss.
            viewBinding.time.text =
                "${detail.startTime?.let { TimeUtil.formatTime(it, "yyyy.MM.dd HH:mm:ss") }}-${
                    detail.endTime?.let {
                        TimeUtil.formatTime(it, "yyyy.MM.dd HH:mm:ss")
                    }
                }"
            viewBinding.startLocation.text = detail.startAddr
            viewBinding.endLocation.text = detail.endAddr
            // The spannable carries its own h and min units, which is why the separate unit label
            // is hidden next.
            viewBinding.totalTime.mainText.text =
                getDurationTypefaceSpannable(detail.ridingTimeSeconds)
            viewBinding.totalTime.unit.visibility = View.GONE
            // formatMileage supplies both the number and its unit, replacing the unit set in
            // initView.
            val bean = formatMileage(detail.rideMileage)
            viewBinding.totalDistance.mainText.text = bean.mileage
            viewBinding.totalDistance.unit.text = bean.unit
            viewBinding.topSpeed.mainText.text =
                maxSpeedRender(detail.maxSpeed ?: 0.0)
            viewBinding.bend.mainText.text = detail.bendingTimes.toString()
            viewBinding.accelerate.mainText.text = detail.accelerationTimes.toString()
            viewBinding.emergencyBrake.mainText.text = detail.brakesTimes.toString()

        }
    }

    override fun onResume() {
        super.onResume()
        if (viewBinding.play.isSelected) {
            // Re-posting resumes from the stored pointIndex rather than restarting the route.
            runnable?.let { handler?.post(it) }
        }
    }


    override fun onPause() {
        super.onPause()
        if (handler != null && runnable != null) {
            // Removing callbacks and cancelling the animator freezes the marker where it is while
            // the activity is paused.
            handler?.removeCallbacksAndMessages(null)
        }
        markerIconAnimator?.cancel()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dropping the handler makes later post calls no-ops through the safe calls.
        handler = null
        markerIconAnimator = null
    }

    /**
     * Moves the dot source to the marker's current animated position along the route.
     */
    private val animatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            // The source's geometry is updated using the animator interpolated output.
            dotGeoJsonSource?.geometry(
                Point.fromLngLat(
                    (valueAnimator.animatedValue as Point?)?.longitude() ?: 0.0,
                    (valueAnimator.animatedValue as Point?)?.latitude() ?: 0.0
                )
            )
        }


    private fun getDurationTypefaceSpannable(duration: String?): Spannable? {
        // Takes seconds as a numeric string; null yields no text.
        if (duration == null) return null
        // ceil rounds a partial minute up before the split, so 3599 s gives 1 h and 0 min.
        val hour = ceil(duration.toDouble() / 60.0).toInt() / 60
        // Example: 3725 s is 62.08 min, ceil gives 63, so hour is 1 and minute 3, shown as
        // "1h3min"; 90 s gives 2 min and the hour part is left out.
        val minute = ceil(duration.toDouble() / 60.0).toInt() % 60

        val builder = SpanUtils().run {
            if (hour > 0) {
                // Numbers are bold at sp16 while their unit suffixes are grey at sp12.
                append(hour.toString()).setFontSize(resources.getDimensionPixelSize(R.dimen.sp16))
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .append("h")
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.sp12))
                    .setForegroundColor(
                        Color.parseColor("#FF999999")
                    )
            }
            append(minute.toString()).setFontSize(resources.getDimensionPixelSize(R.dimen.sp16))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append("min").setFontSize(
                    resources.getDimensionPixelSize(R.dimen.sp12)
                ).setForegroundColor(Color.parseColor("#FF999999"))
        }
        return builder.create()
    }

    /**
     * Linearly interpolates longitude and latitude between two points.
     */
    private var latLngEvaluator: TypeEvaluator<Point> = object : TypeEvaluator<Point> {
        val latLng: Point? = null
        // fraction 0 returns startValue and 1 returns endValue; from longitude 10 to 12 at
        // fraction 0.25 the result is 10.5.
        override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point {
            return Point.fromLngLat(
                startValue.longitude() + (endValue.longitude() - startValue.longitude()) * fraction,
                startValue.latitude() + (endValue.latitude() - startValue.latitude()) * fraction
            )

        }
    }

    private fun deleteRide() {
        val rideId = id
        if (rideId != null) {
            // Each call observes a new LiveData; only a SUCCESS with retCode "0" deletes from the
            // caller's point of view.
            val data = mVehicleViewModel.deleteRideHistory(rideId)
            data.observe(this) {
                when (it.status) {
                    Status.LOADING -> {

                    }

                    Status.SUCCESS -> {
                        val result = it.data
                        if (result != null && result.retCode == "0") {
                            toast(getString(R.string.deleteSuccess))
                            // Other screens subscribed to DeleteRideEvent learn about the
                            // deletion, while the result intent tells the launching activity which
                            // id went away.
                            EventBus.getDefault().post(DeleteRideEvent())
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putString("id", rideId)
                            intent.putExtras(bundle)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            // A null body or non-zero retCode is treated like a network error and
                            // only toasts, keeping the screen open.
                            toast(getString(R.string.delete_failed_retry))
                        }
                    }

                    Status.ERROR -> {
                        toast(getString(R.string.delete_failed_retry))

                    }
                }
            }

        }
    }

    companion object {
        /**
         * Started for result with request code 1, so the caller receives RESULT_OK with the "id"
         * extra after a successful delete.
         */
        fun start(context: Activity, id: String?) {
            val intent = Intent(context, TrajectoryDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivityForResult(intent, 1)
        }
    }
}
