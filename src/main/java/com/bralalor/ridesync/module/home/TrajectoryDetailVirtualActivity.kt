/*
 * Shows one recorded ride's details, fetched by an id that start places in the launch intent.
 * onCreate reads that id, finishes at once if it is absent, and otherwise asks VehicleViewModel
 * for the ride detail and observes the result. initView fills six stat tiles with "--"
 * placeholders, labels and units. When a response arrives with retCode "0", matchView overwrites
 * those tiles with the times, addresses, distance, top speed and event counts, and loads the track
 * image.
 */
package com.bralalor.ridesync.module.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.GlideImageLoader
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.appUnitSpeed
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.maxSpeedRender
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityTrajectoryDetailVirtualBinding
import com.bralalor.ridesync.entity.resp.RideHistoryDetail
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import kotlin.math.ceil
import kotlin.math.floor

class TrajectoryDetailVirtualActivity : BaseTitleBarActivity() {

    /**
     * The view model comes from the factory's create, not from a ViewModelProvider store. Each
     * activity instance therefore gets its own copy, and it is not kept across configuration
     * changes. It is built lazily, on the first call to getRouteDetail.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }
    /**
     * getLayout hands this binding's root to the base class, so every later view update goes
     * through this same lazily inflated instance.
     */
    val viewBinding by lazy {
        ActivityTrajectoryDetailVirtualBinding.inflate(layoutInflater)
    }
    /**
     * This is set only in onCreate, from the "id" extra.
     */
    private var id: String? = null

    /**
     * The id is read before super.onCreate, so a launch without one finishes the screen before a
     * detail request is made.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        id = intent.getStringExtra("id")
        super.onCreate(savedInstanceState)
        if (id == null) {
            finish()
            return
        }
        getRouteDetail()
    }

    private fun getRouteDetail() {
        id?.let {
            // The result is observed with this activity as lifecycle owner, and each emitted
            // status is handled in the branches below.
            mVehicleViewModel.getRideHistoryDetail(it).observe(this) {
                when (it.status) {
                    // LOADING and ERROR do nothing, so on a failed request the tiles keep their
                    // "--" placeholders and no message is shown.
                    Status.LOADING -> {
                    }

                    Status.SUCCESS -> {
                        it.data?.let { response ->

                            if (response.retCode == "0") {
                                matchView(response.apiData)
                            } else {
                                response.msg?.let { message ->
                                    toast(message)
                                }
                            }
                        }
                    }

                    Status.ERROR -> {
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The title is cleared every time the screen becomes visible, not just on creation.
        setMainTitle("")
    }


    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initData() {

    }

    override fun initView() {

        // Only type "2" hides the bend tile. Any other value, including null when there is no
        // current vehicle, shows it.
        val type = App.currentVehicle?.typeOfVehicle

        viewBinding.totalTime.dot.setImageResource(R.drawable.dot_total_time)
        // A dot image is set on each tile, but every dot stays hidden.
        viewBinding.totalTime.dot.visibility = View.GONE
        viewBinding.totalTime.mainText.text = "--"
        viewBinding.totalTime.unit.text = "h"
        viewBinding.totalTime.subText.text = getString(R.string.total_time)

        viewBinding.totalDistance.dot.setImageResource(R.drawable.dot_total_distance)
        viewBinding.totalDistance.dot.visibility = View.GONE
        viewBinding.totalDistance.mainText.text = "--"
        // This unit is provisional; matchView replaces it with the unit that formatMileage
        // chooses.
        viewBinding.totalDistance.unit.text = appUnit()
        viewBinding.totalDistance.subText.text = getString(R.string.total_distance)

        viewBinding.topSpeed.dot.setImageResource(R.drawable.dot_top_speed)
        viewBinding.topSpeed.dot.visibility = View.GONE
        viewBinding.topSpeed.mainText.text = "--"
        viewBinding.topSpeed.unit.text = appUnitSpeed()
        viewBinding.topSpeed.subText.text = getString(R.string.topspeed)

        if (type == "2") {
            viewBinding.bend.root.visibility = View.GONE
        } else {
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

    }


    /**
     * A null detail leaves the placeholders untouched. startTime and endTime must be present,
     * because a missing one throws at the !! below.
     */
    private fun matchView(detail: RideHistoryDetail?) {
        detail?.let {


            // Both ends use the same date-time pattern and are joined by "-" to show the ride's
            // span.
            viewBinding.time.text = (TimeUtil.formatTime(
                it.startTime!!,
                "yyyy.MM.dd HH:mm:ss"
            )
                    + "-" + TimeUtil.formatTime(it.endTime!!, "yyyy.MM.dd HH:mm:ss"))

            viewBinding.startLocation.text = it.startAddr
            viewBinding.endLocation.text = it.endAddr

            viewBinding.totalTime.mainText.text = getDurationTypefaceSpannable(it.ridingTimeSeconds)
            // The unit label is hidden because the spannable already carries its own "h" and "min"
            // suffixes.
            viewBinding.totalTime.unit.visibility = View.GONE

            // formatMileage returns the number and its unit together, so the unit shown may differ
            // from the appUnit label set in initView.
            var bean = formatMileage(it.rideMileage)
            viewBinding.totalDistance.mainText.text = bean.mileage
            viewBinding.totalDistance.unit.text = bean.unit

            // A missing max speed is rendered as 0.0 rather than left as "--".
            viewBinding.topSpeed.mainText.text = maxSpeedRender(it.maxSpeed ?: 0.0)

            // The counts are inserted through string templates with no formatting. The bend tile
            // is filled even when initView hid it.
            viewBinding.bend.mainText.text = "${it.bendingTimes}"
            viewBinding.accelerate.mainText.text = "${it.accelerationTimes}"
            viewBinding.emergencyBrake.mainText.text = "${it.brakesTimes}"

            // 使用 Glide 加载图片
            GlideImageLoader.getInstance()
                .displayImage(it.virtualTrackImage, viewBinding.virtualMap)

        }

    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }


    /**
     * Returns null when ridingTimeSeconds is null, and a non-numeric string throws when parsed.
     * The total is rounded up to whole minutes and then split into hours and minutes. For example,
     * 3725 s gives 63 min, which shows as "1h3min". For 3599 s it gives 60 min, which shows "1h0min".
     */
    private fun getDurationTypefaceSpannable(ridingTimeSeconds: String?): Spannable? {
        var spannableString: Spannable? = null
        ridingTimeSeconds?.let {
            val drivingHours =
                floor(ceil(ridingTimeSeconds.toDouble() / 60) / 60).toInt()
            val drivingMins =
                (ceil(ridingTimeSeconds.toDouble() / 60) % 60).toInt()

            val utils = SpanUtils()
            // The hours part is left out when it is zero. For example, 125 s rounds up to 3 min
            // and shows as "3min", and 0 s shows as "0min".
            if (drivingHours > 0) {
                utils.append(drivingHours.toString())
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.sp16))
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .append("h").setFontSize(resources.getDimensionPixelSize(R.dimen.sp12))
                    .setForegroundColor(Color.parseColor("#FF999999"))
            }

            // The minutes part is always appended. Numbers are bold at sp16, and each suffix is
            // sp12 in grey.
            spannableString = utils
                .append(drivingMins.toString())
                .setFontSize(resources.getDimensionPixelSize(R.dimen.sp16))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append("min").setFontSize(resources.getDimensionPixelSize(R.dimen.sp12))
                .setForegroundColor(Color.parseColor("#FF999999"))
                .create()

        }

        return spannableString
    }


    companion object {

        /**
         * A null id is still passed through, and the launched screen then finishes itself in
         * onCreate.
         */
        fun start(context: Activity, id: String?) {
            val intent = Intent(context, TrajectoryDetailVirtualActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)

        }

    }


}
