/*
 * Wires the three entry points on the home screen's record card: riding information, historical
 * routes and vehicle check-up. initView stores the vehicle and sets the click listeners. The
 * listeners read the stored vehicle only when tapped, so a later initView call changes what they
 * use. Each listener first logs two track events, then checks vehicle state before navigating.
 * Riding information depends on the T-box state and the check-up on the SIM's remaining days; when
 * the check fails, a reminder dialog or toast is shown instead of opening the screen.
 */
package com.bralalor.ridesync.module.home.holder

import android.content.Context
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.RomUtils
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ViewRecordInHomeVehicleBinding
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.module.home.HistoricalRouteActivity
import com.bralalor.ridesync.module.home.HomeVehicleFragment
import com.bralalor.ridesync.module.home.myride.MyRideActivity
import com.bralalor.ridesync.module.vehicle.VehicleCheckUpActivity
import com.bralalor.ridesync.utils.TrackEventUtils

class RecordHolder(val view: ViewRecordInHomeVehicleBinding, var fragment: HomeVehicleFragment) {
    private var mVehicle: Vehicle? = null
    private val mContext: Context by lazy {
        view.root.context
    }

    fun initView(vehicle: Vehicle?) {
        this.mVehicle = vehicle
        initListener()
    }

    private fun initListener() {
        view.apply {
            cyclingInformation.setOnClickListener {
                TrackEventUtils.getInstance().onEvent(10041)
                TrackEventUtils.getInstance().onEvent(10080)
                // A T-box state of 0 opens MyRideActivity and 2 shows one reminder. Any other
                // value, including null when there is no vehicle, shows the other reminder. Both
                // dialogs offer a cancel button and close on an outside touch.
                val tBoxState = mVehicle?.getTBoxState()
                if (tBoxState == 0) {
                    MyRideActivity.start(mContext)
                } else if (tBoxState == 2) {
                    showTitleDialog(
                        fragment.activity,
                        mContext.getString(R.string.reminder),
                        mContext.getString(R.string.no_t_box_detected_please_install),
                        mContext.getString(R.string.sure),
                        showCancel = true,
                        outside = true
                    )
                } else {
                    showTitleDialog(
                        fragment.activity,
                        mContext.getString(R.string.reminder),
                        mContext.getString(R.string.this_function_cannot_be_used_if_the_t_box_is_not_installed),
                        mContext.getString(R.string.sure),
                        showCancel = true,
                        outside = true
                    )
                }
            }
            historicalRoute.setOnClickListener {
                TrackEventUtils.getInstance().onEvent(10044)
                TrackEventUtils.getInstance().onEvent(10083)

                // mVehicle may still be null here, and 0L is always passed as the third argument.
                HistoricalRouteActivity.start(mContext, mVehicle, 0L)
            }
            checkResult.setOnClickListener {
                TrackEventUtils.getInstance().onEvent(10047)
                TrackEventUtils.getInstance().onEvent(10086)

                // A null or empty simRemainingDays counts as offline. The hardcoded message
                // replaces the sim_offline string only when the RomUtils device check passes and
                // the app locale language is "sr".
                if (mVehicle?.simRemainingDays.isNullOrEmpty()) {
                    if (RomUtils.isHuaweiOrHonor() && "sr" == LanguageUtils.getCurrentAppLocale().language) {
                        "Возило је заостало и онлине медицински преглед није могуће".toast()
                    } else {
                        mContext.getString(R.string.sim_offline).toast()
                    }
                } else {
                    try {
                        // simRemainingDays is multiplied by "1" at scale 0 to get a whole number.
                        // For example, "30" gives 30 and opens VehicleCheckUpActivity, while "0"
                        // or a negative value gives the offline toast. If NumberUtils or toInt
                        // throws, the stack trace is printed and the tap does nothing.
                        if (NumberUtils.multiply(
                                mVehicle?.simRemainingDays,
                                "1",
                                0
                            ).toInt() <= 0
                        ) {
                            if (RomUtils.isHuaweiOrHonor() && "sr" == LanguageUtils.getCurrentAppLocale().language) {
                                "Возило је заостало и онлине медицински преглед није могуће".toast()
                            } else {
                                mContext.getString(R.string.sim_offline).toast()
                            }
                        } else {
                            VehicleCheckUpActivity.start(mContext, mVehicle)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }
}
