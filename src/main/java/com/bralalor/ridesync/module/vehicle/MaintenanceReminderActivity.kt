/*
 * Shows a vehicle's maintenance reminder distance and lets the user reset it. The type "7" state
 * arrives as a parcelable extra, initView renders it in the app's distance unit, and it is
 * replaced whenever vehicleStateLD delivers a fresh list. Confirming the reset dialog sends a
 * vehicleSet request. On success the screen refetches the type "7" state, so after a reset the
 * shown distance follows the server.
 */
package com.bralalor.ridesync.module.vehicle

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.km2mile
import com.calnevio.lib.util.saveOne2
import com.calnevio.lib.util.saveTwo
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityMaintenanceReminderBinding
import com.bralalor.ridesync.entity.req.VehicleSetChangeReq
import com.bralalor.ridesync.entity.resp.VehiclePannelSettingResp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel

class MaintenanceReminderActivity : BaseTitleBarActivity() {
    companion object {
        /**
         * Intent extra key that onCreate reads to get the initial state.
         */
        var VEHICLEPANNELSETTING = "vehiclePannelSetting"
    }

    /**
     * The type "7" state: its threshold is displayed and its vehicleId addresses both requests.
     * When it is null, requests go out with a null or empty vehicle id.
     */
    private var vehiclePannelSetting: VehiclePannelSettingResp.VehicleState? = null
    val viewBind: ActivityMaintenanceReminderBinding by lazy {
        ActivityMaintenanceReminderBinding.inflate(layoutInflater)
    }
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    override fun getLayout(): View {
        return viewBind.root
    }

    override fun initView() {
        val appUnitStr = appUnit()
        if (!vehiclePannelSetting?.threshold.isNullOrEmpty()) {
            val kilometers = NumberUtils.multiply(vehiclePannelSetting?.threshold, "1").toDouble()
            viewBind.editDis.textFix(if (appUnitStr == "mile") km2mile(kilometers).saveTwo() + " mi" else kilometers.saveOne2() + " km")
        } else {
            // Without a threshold, shows a dash placeholder directly followed by the unit string,
            // e.g. "--mile", with no space, unlike the branch above.
            viewBind.editDis.textFix("--" + appUnitStr)
        }

        viewBind.reast.setClick {
            this.showNoTitleDialog(
                getString(R.string.reast_maintenance_reminder),
                getString(R.string.cancel_cf),
                0,
                getString(R.string.confirm),
                0,
                finishActivity = true,
                isCancelAble = false
            ) {
                // Only the confirm result (1) resets. The request enables type "7" and sends no
                // threshold.
                if (it == 1) {
                    vehicleSet(true, "7")
                }
            }
        }
    }

    override fun initData() {
        subscribe(mVehicleViewModel.vehicleSetStatusLD, error = {
            hideLoading()
            toast(getString(R.string.reast_maintenance_reminder_fail))
        }) {
            // Loading is not hidden on this path: vehicleSetState shows it again, and the
            // vehicleStateLD handler hides it once the list arrives.
            toast(getString(R.string.reast_maintenance_reminder_success))
            vehicleSetState()
        }

        subscribe(mVehicleViewModel.vehicleStateLD, error = {
            hideLoading()
        }) {
            hideLoading()
            // Keeps only the first type "7" entry. If the list is null or has none, the field
            // becomes null, initView shows the placeholder, and later requests lose the vehicle
            // id.
            vehiclePannelSetting = it?.firstOrNull { item ->
                item?.type == "7"
            }
            initView()
        }
    }

    override fun initListener() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the field is already set for anything the base class runs
        // during creation.
        vehiclePannelSetting = intent.getParcelableExtra(VEHICLEPANNELSETTING)
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.replacement_maintenance_reminder_btn))
        StatusBarUtil.setStatusBarLightMode(this)
    }

    private fun vehicleSet(
        exchangeSwitch: Boolean,
        vehicleState: String?,
        threshold: String? = null
    ) {
        // A null or empty state type does nothing, so no loading indicator is left showing without
        // a request.
        vehicleState?.let {
            if (it.isNotEmpty()) {
                showLoading()
                val changeReq = VehicleSetChangeReq()
                changeReq.vehicleId = vehiclePannelSetting?.vehicleId
                val stateListItem = VehicleSetChangeReq.VehicleSetItem()
                stateListItem.enable = exchangeSwitch
                stateListItem.type = vehicleState
                stateListItem.threshold = threshold
                // Each request carries a single state item.
                changeReq.stateList = arrayListOf(stateListItem)
                mVehicleViewModel.vehicleSet(changeReq, false)
            }
        }
    }

    private fun vehicleSetState() {
        showLoading()
        // Refetches only type "7". An unknown vehicleId is sent as an empty string.
        mVehicleViewModel.vehicleStateList(
            vehiclePannelSetting?.vehicleId ?: "", "7",
            false
        )
    }
}
