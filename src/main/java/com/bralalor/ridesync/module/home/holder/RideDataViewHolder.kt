/*
 * Fills a ride-summary panel (time, distance, average speed) from either a ReportResponse or a
 * VehicleNowInfoResp, and picks what a tap on the panel does from the stored vehicle's tBoxState.
 * Both fill paths format values as bold spannables and convert to miles when appUnit() is "mile".
 * Both replace the values with "--" when a T-Box state is nonzero: bindData reads the vehicle
 * stored by loadVehicle, and refreshRideData reads the info it was just given. bindData runs only
 * when the private report property changes, so loadVehicle alone redraws nothing.
 */
package com.bralalor.ridesync.module.home.holder

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import com.calnevio.lib.util.MileageBean
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.appUnitSpeed
import com.calnevio.lib.util.formatKM2Mile
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.km2mile
import com.calnevio.lib.util.saveOne
import com.calnevio.lib.widget.dialog.showTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.PartialMainRideDataBinding
import com.bralalor.ridesync.entity.resp.ReportResponse
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.module.home.myride.MyRideActivity
import com.bralalor.ridesync.utils.NumberUtil
import kotlin.math.ceil
import kotlin.math.floor

class RideDataViewHolder(private val root: PartialMainRideDataBinding, val activity: Activity) {

    companion object{
        const val REQUEST_CODE_HOME = 1234
    }


    /**
     * Assigning a report that is not equal (by ==) to the current one redraws through bindData;
     * assigning an equal one returns early without redrawing.
     */
    private var report: ReportResponse? = null
        set(value) {
            if (field == value) return
            field = value
            bindData(value)
        }

    private var rideInfo: VehicleNowInfoResp? = null

    /**
     * Set only by loadVehicle and read when the panel is clicked and inside bindData; null leaves
     * bindData's values unmasked.
     */
    private var myVehicleResp:Vehicle? = null


    fun onInit() {
        // The branch is chosen at each click from the current myVehicleResp: state 0 opens
        // MyRideActivity, 2 shows the install-T-Box dialog, and any other state, including a null
        // vehicle, shows the cannot-be-used dialog.
        root.root.getRxClicks().getStabilizer().subscribe {
            //绑定车辆 跳转MyRide
            if(myVehicleResp?.tBoxState == 0){
                MyRideActivity.start(activity)
            }else if(myVehicleResp?.tBoxState == 2){
                activity.showTitleDialog(activity.getString(R.string.reminder),activity.getString(R.string.no_t_box_detected_please_install),activity.getString(R.string.sure),isShowCancel = true, outside = true)
            }else{
                activity.showTitleDialog(activity.getString(R.string.reminder),activity.getString(R.string.this_function_cannot_be_used_if_the_t_box_is_not_installed),activity.getString(R.string.sure),isShowCancel = true, outside = true)
            }

        }
    }

    /**
     * A null report puts "--" in all three values and leaves the unit labels as they were.
     */
    private fun bindData(report: ReportResponse?) {
        if (report == null) {
            root.tvTimeValue.text = "--"
            root.tvDistanceValue.text = "--"
            root.tvSpeedValue.text = "--"
            return
        }
        root.run {
            //骑行时长
            tvTimeValue.text = getNumberTypefaceSpannable(NumberUtil.s2h2(report.total_seconds))

            //里程
            val bean: MileageBean = report.total_mileage.formatKM2Mile()
            // A formatted mileage of exactly "0.0" shows as "0"; any other string shows as given.
            tvDistanceValue.text = if ("0.0" == bean.mileage) getNumberTypefaceSpannable("0") else getNumberTypefaceSpannable(bean.mileage)
            tvDistanceUnit.text = bean.unit
            //平均速度
            if(report.average_speed == 0.0){
                tvSpeedValue.text = getNumberTypefaceSpannable("0")
            }else{
                tvSpeedValue.text = getNumberTypefaceSpannable(NumberUtil.s2d1(report.average_speed))
            }

            // This assignment replaces the speed text written just above, so the value shown is
            // the unit-converted one from maxSpeedRender; when it renders as "0.0" the panel shows
            // "0".
            val avgSpeed = maxSpeedRender(report.average_speed)
            tvSpeedValue.text = if (avgSpeed == "0.0") getNumberTypefaceSpannable("0") else getNumberTypefaceSpannable(avgSpeed.toString())
            tvSpeedUnit.setText(appUnitSpeed())
            //未安装T-Box时显示--
            val vehicle = myVehicleResp
            // A known vehicle with tBoxState other than 0 overrides everything written above:
            // fixed unit labels chosen by appUnit(), and "--" in all three values.
            if(vehicle != null && vehicle.tBoxState != 0){
                if((appUnit() == "mile")){
                    tvDistanceUnit.setText("mi")
                    tvSpeedUnit.setText("mph")
                }else{
                    tvDistanceUnit.setText("km")
                    tvSpeedUnit.setText("km/h")
                }
                tvDistanceValue.text = "--"
                tvSpeedValue.text = "--"
                // Builds "--" at sp16 followed by a bold "h" at sp10.
                tvTimeValue.text = SpanUtils().append("--").setFontSize(activity.resources.getDimensionPixelSize(R.dimen.sp16)).append("h").setFontSize(activity.resources.getDimensionPixelSize(R.dimen.sp10)).setTypeface(Typeface.DEFAULT_BOLD).create()
            }
        }
    }


    fun refreshRideData(info: VehicleNowInfoResp) {
        rideInfo = info
        root.let { root ->
            //骑行时长
            root.tvTimeValue.text = getDurationTypefaceSpannable(info.ridingTimeMonth)

            //里程
            try {
                // If a string does not parse, the catch prints the trace and leaves distance,
                // speed and their units as they were, while the time set above stays updated.
                val bean: MileageBean = info.rideMileageMonth.toDouble().formatKM2Mile()
                root.tvDistanceValue.text = if ("0.0" == bean.mileage) getNumberTypefaceSpannable("0") else getNumberTypefaceSpannable(bean.mileage)
                root.tvDistanceUnit.text = bean.unit
                //平均速度
                val avgSpeed = maxSpeedRender(info.avgRideSpeed.toDouble())
                root.tvSpeedValue.text = if (avgSpeed == "0.0") getNumberTypefaceSpannable(
                    "0"
                ) else getNumberTypefaceSpannable(avgSpeed.toString())

                root.tvSpeedUnit.setText(appUnitSpeed())
                //未安装T-Box时显示--
                val rideInfo = this.rideInfo
                // Here the mask depends on the info's own T-Box state, not on myVehicleResp; the
                // masked output matches bindData's.
                if(rideInfo != null && rideInfo.gettBoxState() != 0){
                    if((appUnit() == "mile")){
                        root.tvDistanceUnit.setText("mi")
                        root.tvSpeedUnit.setText("mph")
                    }else{
                        root.tvDistanceUnit.setText("km")
                        root.tvSpeedUnit.setText("km/h")
                    }
                    root.tvDistanceValue.text = "--"
                    root.tvSpeedValue.text = "--"
                    root.tvTimeValue.text = SpanUtils().append("--").setFontSize(activity.resources.getDimensionPixelSize(R.dimen.sp16)).append("h").setFontSize(activity.resources.getDimensionPixelSize(R.dimen.sp10)).setTypeface(Typeface.DEFAULT_BOLD).create()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }
    /**
     * Null input returns null, and assigning null to a TextView's text shows it empty.
     */
    private fun getNumberTypefaceSpannable(number: String?): Spannable? {
        number?.let {number ->
            val builder = SpanUtils().append(number).setTypeface(Typeface.DEFAULT_BOLD)
            return builder.create()
        }

        return null
    }

    private fun getDurationTypefaceSpannable(seconds: String?): Spannable? {
        // A null string gives null. Seconds round up to whole minutes, then split into hours and
        // minutes: 3725 s gives ceil(62.08) = 63 min, shown as "1h3min". 0 s gives "0min". The
        // "h" part appears only when hour > 0.
        seconds?.let {seconds ->
            val timeSecond: Double = seconds.toDouble()
            val totalMinutes: Int = ceil(timeSecond / 60.0).toInt()
            val hour: Int = totalMinutes / 60
            val minutes: Int = totalMinutes % 60
            val builder: SpanUtils = SpanUtils()
            if (hour > 0) {
                builder
                    .append(hour.toString())
                    .setFontSize(activity.resources.getDimensionPixelSize(R.dimen.sp16))
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .append("h")
                    .setFontSize(
                        activity.resources.getDimensionPixelSize(R.dimen.sp10)
                    ).setTypeface(Typeface.DEFAULT_BOLD)
            }
            builder
                .append(minutes.toString())
                .setFontSize(activity.resources.getDimensionPixelSize(R.dimen.sp16))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append("min")
                .setFontSize(activity.resources.getDimensionPixelSize(R.dimen.sp10))
                .setTypeface(Typeface.DEFAULT_BOLD)
            return builder.create()
        }
        return null
    }

    /**
     * Passes the km value through km2mile when appUnit() is "mile", then formats it with saveOne;
     * otherwise it formats the value unchanged.
     */
    private fun maxSpeedRender(maxSpeed: Double): CharSequence {
        return if ((com.calnevio.lib.util.appUnit() == "mile")) {
            com.calnevio.lib.util.km2mile(maxSpeed).saveOne()
        } else {
            maxSpeed.saveOne()
        }
    }

    /**
     * Only stores the vehicle; the panel changes once a new report is bound, and the new state is
     * used on the next click.
     */
    fun loadVehicle(vehicle: Vehicle?) {
        myVehicleResp = vehicle
    }


}
