/*
 * Gates a Bluetooth connection step behind vehicle checks and runtime permissions. The vehicle
 * comes from App.currentVehicle when the screen is created. The live info comes from the
 * companion's shared mVehicleNowInfo, which other code must set before the connect button does
 * anything. A click runs connectTboxTask right away if BLE permission is already granted.
 * Otherwise it asks for request 18 with no message when is12 holds, or request 16 with a location
 * rationale, and runs the task only if the callback reports true.
 */
package com.bralalor.ridesync.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getStabilizer
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityTboxTestBinding
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp

class TboxTestActivity : AppCompatActivity() {


    companion object {
        /**
         * Lives in the companion, so every instance of this screen shares it and outside code can
         * assign it; the connect handler returns early while it is null.
         */
        var mVehicleNowInfo: VehicleNowInfoResp? = null

        fun start(context: Context) {
            context.startActivity(Intent(context, TboxTestActivity::class.java))
        }
    }

    val permissions: PermissionUtils by lazy { PermissionUtils(this) }
    private val viewBinding: ActivityTboxTestBinding by lazy {
        ActivityTboxTestBinding.inflate(layoutInflater)
    }

    var mVehicle: Vehicle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // Read once here, so a later change to App.currentVehicle is not seen until the activity
        // is recreated.
        mVehicle = App.currentVehicle

        initListener()
    }

    private fun initListener() {
        this.viewBinding.connectTbox.setOnClickListener {
            if (mVehicleNowInfo == null || mVehicle == null) {
                return@setOnClickListener
            }
            // A virtualFlag of "1" or an info record without btMac stops the click before any
            // permission prompt is shown.
            if (mVehicle!!.virtualFlag == "1" || mVehicleNowInfo!!.btMac == null) {
                return@setOnClickListener
            }
            val connectTboxTask = {
                if (mVehicleNowInfo != null && mVehicleNowInfo!!.btMac != null) {

                }
            }

            // The three branches are exclusive, so connectTboxTask runs at most once per click:
            // immediately, or later from a permission callback.
            if (PermissionUtils.checkPermissionBle()) {
                connectTboxTask.let { it() }
            } else if (PermissionUtils.is12()) {
                permissions.askPermission(18, "") {
                    if (it) {
                        connectTboxTask.let { it() }
                    }
                }
            } else {
                permissions.askPermission(
                    16,
                    Utils.getApp().getString(R.string.location_must_be_obtained_to_connect_to_bluetooth)
                ) {
                    if (it) {
                        connectTboxTask.let { it() }
                    }
                }
            }
        }

        viewBinding.findCar.getRxClicks().getStabilizer()
            .subscribe {

            }

        viewBinding.userCar.getRxClicks().getStabilizer()
            .subscribe {

            }
    }

}
