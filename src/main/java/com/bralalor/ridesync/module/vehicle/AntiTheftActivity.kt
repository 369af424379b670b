/*
 * Lets the user switch the current vehicle's anti-theft lock on or off. lockType comes in through
 * the LOCK_TYPE extra and decides where the action button sits and what it says. Turning the lock
 * off sends a remoteLock request, and a success on remoteLockLiveData flips lockType. Turning it
 * on goes through VerificationActivity first, and its result supplies the new lockType. Both paths
 * end in changeSuccess, which redraws the button and shows a toast.
 */
package com.bralalor.ridesync.module.vehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityAntiTheftBinding
import com.bralalor.ridesync.entity.req.VehicleStateOnVcuBO
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel

class AntiTheftActivity : BaseTitleBarActivity() {

    /**
     * Nullable: it stays null when the screen starts without extras, and every check here treats
     * null like false.
     */
    var lockType: Boolean? = null

    val viewBind:ActivityAntiTheftBinding by lazy { ActivityAntiTheftBinding.inflate(layoutInflater) }

    /**
     * This instance comes straight from the factory, so it is separate from vehicleModel. The
     * remoteLock call and the remoteLockLiveData subscription both use it.
     */
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }

    /**
     * This is registered as a field initializer, so it exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private val verificationResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // If the result has no extras, lockType becomes null and the screen then shows the
                // "open" button.
                lockType = it.data?.extras?.getBoolean(LOCK_TYPE)
                changeSuccess()
            }
        }

    val vehicleModel: VehicleViewModel by lazy {
        ViewModelProvider(this)[VehicleViewModel::class.java]
    }


    override fun getLayout(): View {
        return viewBind.root
    }

    /**
     * All setup for this screen happens in onCreate, so these hooks stay empty.
     */
    override fun initView() {

    }

    override fun initData() {

    }
    override fun initListener() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this)

        // lockType must be read before renderPageType so the first layout matches the incoming
        // state. A missing key gives false through Bundle.getBoolean.
        intent.extras?.apply {
            lockType = this.getBoolean(LOCK_TYPE)
        }

        setMainTitle(getString(R.string.title_vehicle_anti_theft))
        renderPageType()
        // On success lockType is toggled, with null counting as false. Since remoteLock is only
        // sent when lockType is true, this normally moves it to false.
        subscribe(mVehicleViewModel.remoteLockLiveData, error = {
            it.toast()
        }, block = {
            lockType = !(lockType ?: false)
            changeSuccess()

        })

        viewBind.actionBt.setClick {
            // 关闭防盗
            if (lockType == true) {
                // Inside this branch lockType is true, so the negated value passed as the third
                // argument is always false. The vehicle id is null when there is no current
                // vehicle.
                val vehicleStateOnVcuBO = VehicleStateOnVcuBO(
                    "",
                    "",
                    !(this.lockType ?: false),
                    "",
                    "",
                    App.currentVehicle?.vehicleId
                )

                mVehicleViewModel.remoteLock(vehicleStateOnVcuBO)
            } else {
                // This covers both false and null; null is sent to VerificationActivity as false.
                val intent = Intent(this, VerificationActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean(LOCK_TYPE, this.lockType ?: false)
                intent.putExtras(bundle)
                verificationResult.launch(intent)
            }
        }
    }

    private fun renderPageType() {
        // The cast requires actionBt to sit directly in a ConstraintLayout. The params are
        // reassigned at the end so the new bias is laid out.
        val layoutParams = viewBind.actionBt.layoutParams as ConstraintLayout.LayoutParams
        if (lockType == true) {
            // Lock on puts the "close" button near the top (bias 0.1), and lock off puts the
            // "open" button near the bottom (0.8).
            layoutParams.verticalBias = 0.1f
            viewBind.actionBt.textFix(R.string.anti_theft_close)
        } else {
            layoutParams.verticalBias = 0.8f
            viewBind.actionBt.textFix(R.string.anti_theft_open)
        }
        viewBind.actionBt.layoutParams = layoutParams
    }

    private fun changeSuccess() {
        // Called only after lockType has been updated, so both the layout and the toast show the
        // new state.
        renderPageType()
        if (lockType == true) {
            getString(R.string.anti_theft_setting_open_success).toast()
        } else {
            getString(R.string.anti_theft_setting_close_success).toast()
        }
    }

    companion object {
        /**
         * Key used both for the extras sent to VerificationActivity and for the result read back
         * from it.
         */
        var LOCK_TYPE = "LOCK_TYPE"
        var PAGE_OPEN = "1"
    }
}
