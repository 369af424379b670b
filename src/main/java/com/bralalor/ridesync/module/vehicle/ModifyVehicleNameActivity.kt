/*
 * Edits either a vehicle's name or its licence plate in one text field, chosen by the action code
 * passed through start. initView reads the serialized vehicle and the action. initListener ties
 * the field to the submit button's enabled state and to a length counter. doUpdate sends an
 * UpdateVehicleReq holding the vehicle id and only the edited field. A reply with retCode "0"
 * posts RefreshVehicleEvent on the default EventBus and then closes the screen.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityModifyVehicleNameBinding
import com.bralalor.ridesync.entity.req.UpdateVehicleReq
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.event.RefreshVehicleEvent
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import org.greenrobot.eventbus.EventBus

class ModifyVehicleNameActivity : BaseTitleBarActivity() {
    companion object {
        val ACTION_MODIFY_VEHICLE_NAME = 1
        val ACTION_MODIFY_PLATE_NUMBER = 2

        /**
         * Packs the vehicle as a Serializable and the action code under the keys initView reads
         * back. A null vehicle makes the screen close as soon as initView runs.
         */
        fun start(context: Context, vehicle: Vehicle?, action: Int) {
            val intent = Intent(context, ModifyVehicleNameActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("vehicle", vehicle)
            bundle.putInt("action", action)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private var vehicle: Vehicle? = null
    private var action: Int = 0
    /**
     * Submit is enabled only when the field's text differs from this value. It stays "" in plate
     * mode, so there any non-empty text enables submit.
     */
    var mOriginVehicleName: String? = ""

    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    private val viewBinding: ActivityModifyVehicleNameBinding by lazy {
        ActivityModifyVehicleNameBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the title is the vehicle-name string in both modes.
        setMainTitle(getString(R.string.vehicle_name))
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        vehicle = intent.getSerializableExtra("vehicle") as Vehicle?
        if (vehicle == null) {
            // A missing vehicle closes the screen, and returning skips the mode setup below.
            finish()
            return
        }
        // Any action other than 1 or 2, including the default 0, leaves the field empty and makes
        // doUpdate send only the vehicle id.
        action = intent.getIntExtra("action", 0)
        if (action == ACTION_MODIFY_VEHICLE_NAME) {
            mOriginVehicleName = vehicle!!.vehicleName
            viewBinding.content.setText(vehicle!!.vehicleName)
        } else if (action == ACTION_MODIFY_PLATE_NUMBER) {
            viewBinding.content.hint = getString(R.string.number_plate)
        }
    }

    override fun initData() {}

    override fun initListener() {
        viewBinding.content.getRxTextChanges()
            .subscribe {
                // Example: with original "Blue", typing "Blue2" enables the button and shows
                // "5/20". The 20 is only displayed here, not enforced.
                viewBinding.actionBt.isEnabled = it.toString() != mOriginVehicleName
                viewBinding.tvSize.text = "${it.toString().length}/20"
            }

        viewBinding.clear.setOnClickListener {
            // Clearing counts as a change, so in name mode it enables submit with an empty name
            // unless the original name was empty.
            viewBinding.content.setText("")
        }

        // Each click passes through getStabilizer before doUpdate runs.
        viewBinding.actionBt.getRxClicks().getStabilizer().subscribe {
            doUpdate()
        }
    }

    private fun doUpdate() {
        val updateVehicleInfoReq = UpdateVehicleReq()
        // Relies on initView having found a vehicle.
        updateVehicleInfoReq.vehicleId = vehicle!!.vehicleId
        if (action == ACTION_MODIFY_VEHICLE_NAME) {
            updateVehicleInfoReq.vehicleName = viewBinding.content.text.toString()
        } else if (action == ACTION_MODIFY_PLATE_NUMBER) {
            updateVehicleInfoReq.licensePlate = viewBinding.content.text.toString()
        }

        val params = updateVehicleInfoReq.generateParams()
        // Each submit starts a new observation of the returned LiveData, bound to this activity's
        // lifecycle.
        mVehicleViewModel.updateVehicleInfo(params).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }

                Status.ERROR -> {
                    hideLoading()
                }

                Status.SUCCESS -> {
                    hideLoading()
                    // Any other retCode only hides loading. The screen stays open and shows no
                    // message.
                    if (it.data?.retCode == "0") {
                        toast(getString(R.string.modify_success))
                        EventBus.getDefault().post(RefreshVehicleEvent())
                        finish()
                    }
                }
            }
        }
    }
}
