/*
 * Shows a vehicle's alert settings and sends each change to the server through VehicleViewModel.
 * The vehicle arrives as an intent extra, initView asks for its state list, and the vehicleStateLD
 * observer shows only the rows whose type codes appear in the answer, filling in each switch and
 * threshold bar. Toggling a switch or releasing a bar calls vehicleSet, which queues a type in
 * switchTypes and posts a one-item request. The vehicleSetStatusLD observer pops that queue on
 * every answer, and on failure flips the matching switch back while reverting stops the flip from
 * sending another request.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.showViewFix
import com.calnevio.lib.util.textFix
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityVehicleMsgSetBinding
import com.bralalor.ridesync.entity.req.VehicleSetChangeReq
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel

class VehicleMsgSetActivity  : BaseTitleBarActivity() {

    /**
     * Null when the intent has no vehicle. In that case initView requests nothing, and any set
     * request goes out with a null vehicleId.
     */
    private var mVehicle: Vehicle? = null

    private val mVehicleViewModel by lazy {
        // Made by calling the factory's create directly rather than through a ViewModelProvider
        // with an owner, so the instance is not kept in this activity's ViewModelStore.
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }
    val viewBind: ActivityVehicleMsgSetBinding by lazy { ActivityVehicleMsgSetBinding.inflate(layoutInflater) }
    // The switch of each request not yet answered, oldest first, matched to the answers in the
    // order sent; "" for a threshold save, which has no switch to revert.
    val switchTypes = ArrayList<String>()
    /**
     * True only while the failure handler flips a switch back; vehicleSet returns early while it
     * is set.
     */
    private var reverting = false
    override fun getLayout(): View {
        return viewBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?){
        // Read before super.onCreate, so the vehicle is already set for anything the base class
        // runs during its own onCreate.
        mVehicle = intent.getSerializableExtra("vehicle") as Vehicle?
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.title_vehicle_alert_message))
        StatusBarUtil.setStatusBarLightMode(this)

    }

    override fun initView() {
        mVehicle?.vehicleId?.let { mVehicleViewModel.vehicleStateList(it, null, true) }
    }

    override fun initData() {
        // State-list errors are ignored, so on failure msgParent is not made visible and no row is
        // filled.
        subscribe(mVehicleViewModel.vehicleStateLD, error = {}) { result ->
            viewBind.msgParent.showViewFix(View.VISIBLE)
           // Each block below looks up one type code, and a code missing from the answer leaves
           // its row alone. On the first fill, each switch is set before its listener is attached,
           // so the initial state sends no request.
           result?.find { it?.type == "2" }?.let { baseItem ->  //vibration_alarm
               viewBind.shakeItem.root.showViewFix(View.VISIBLE)
               viewBind.shakeItem.shakeSwitch.name.textFix(getString(R.string.title_vibration_alarm))
               viewBind.shakeItem.shakeSwitch.switchBt.isChecked = baseItem.enable ?: false
               viewBind.shakeItem.shakeSwitch.switchBt.setOnCheckedChangeListener { p0, isCheck ->
                   vehicleSet(isCheck, "2")
               }
               // The progress is set before the bar's listener is attached, so loading the
               // threshold sends nothing.
               viewBind.shakeItem.shockSeekBar.progress = NumberUtils.multiply(baseItem.threshold, "1").toInt()
               viewBind.shakeItem.shockSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                   override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                   }

                   override fun onStartTrackingTouch(p0: SeekBar?) {
                   }

                   override fun onStopTrackingTouch(p0: SeekBar?) {
                       // Releasing the bar sends the switch's current state with the new
                       // threshold. vehicleSet queues "" for this, so a failed save flips no
                       // switch.
                       vehicleSet(viewBind.shakeItem.shakeSwitch.switchBt.isChecked, "2",  "${p0?.progress}")
                   }
               })

           }
            result?.find { it?.type == "3" }?.let { baseItem ->   //fuel_shortage_alarm
                viewBind.oilItem.root.showViewFix(View.VISIBLE)
                viewBind.oilItem.lowOilSwitch.name.textFix(getString(R.string.title_fuel_shortage_alarm))
                viewBind.oilItem.lowOilSwitch.switchBt.isChecked = baseItem.enable ?: false
                viewBind.oilItem.lowOilSwitch.switchBt.setOnCheckedChangeListener { p0, isCheck ->
                    vehicleSet(isCheck, "3")
                }
                val miliOil = NumberUtils.multiply(baseItem.threshold, "1").toInt()
                viewBind.oilItem.lowOilSeekBar.progress = miliOil
                // onProgressChanged below only reacts to user moves, so the stored threshold has
                // to light its indicator here. For example, a threshold of 3 selects oil3.
                changOilCount(miliOil)
                viewBind.oilItem.lowOilSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                    override fun onProgressChanged(seekBar: SeekBar?, p1: Int, p2: Boolean) {
                        if (p2){
                            changOilCount(p1)
                        }
                    }

                    override fun onStartTrackingTouch(p0: SeekBar?) {}
                    override fun onStopTrackingTouch(p0: SeekBar?) {
                        // Sent only when the drag ends, while the indicators follow the bar live
                        // during the drag.
                        vehicleSet(viewBind.oilItem.lowOilSwitch.switchBt.isChecked, "3", "${p0?.progress}")
                    }
                })
            }
            result?.find { it?.type == "12" }?.let { baseItem ->   //car_not_ride_alarm
                viewBind.carNoRideItem.root.showViewFix(View.VISIBLE)
                viewBind.carNoRideItem.switchView.name.textFix(getString(R.string.vehicle_long_time_alarm))
                viewBind.carNoRideItem.switchView.switchBt.isChecked = baseItem.enable ?: false
                viewBind.carNoRideItem.switchView.switchBt.setOnCheckedChangeListener { p0, isCheck ->
                    vehicleSet(isCheck, "12")
                }
                viewBind.carNoRideItem.vehicleSettingInterpretation.textFix(getString(R.string.vehicle_long_time_des_alarm))
                viewBind.carNoRideItem.vehicleSettingArrow.showViewFix(View.VISIBLE)
                viewBind.carNoRideItem.vehicleSettingArrow.setClick {
                }
            }
            result?.find { it?.type == "5" }?.let { baseItem ->   //vehicle_use_car
                viewBind.useCarItem.root.showViewFix(View.VISIBLE)
                viewBind.useCarItem.switchView.name.textFix(getString(R.string.vehicle_use_car))
                viewBind.useCarItem.switchView.switchBt.isChecked = baseItem.enable ?: false
                viewBind.useCarItem.switchView.switchBt.setOnCheckedChangeListener { p0, isCheck ->
                    vehicleSet(isCheck, "5")
                }
                viewBind.useCarItem.vehicleSettingInterpretation.textFix(getString(R.string.vehicle_use_car_des))
            }
            result?.find { it?.type == "4" }?.let { baseItem ->   //vehicle_tire_pressure
                viewBind.tirePressureItem.root.showViewFix(View.VISIBLE)
                viewBind.tirePressureItem.switchView.name.textFix(getString(R.string.vehicle_tire_pressure))
                viewBind.tirePressureItem.switchView.switchBt.isChecked = baseItem.enable ?: false
                viewBind.tirePressureItem.switchView.switchBt.setOnCheckedChangeListener { p0, isCheck ->
                    vehicleSet(isCheck, "4")
                }
                viewBind.tirePressureItem.vehicleSettingInterpretation.textFix(getString(R.string.vehicle_tire_pressure_des))
            }
            //電量警報 Battery low alert
            result?.find { it?.type == "11" }?.let { baseItem ->   //power_alter
                viewBind.powerAlertItem.showViewFix(View.VISIBLE)
                viewBind.powerAlter1.switchView.name.textFix(getString(R.string.vehicle_battery_low))
                viewBind.powerAlter1.switchView.switchBt.isChecked = baseItem.enable ?: false
                viewBind.powerAlter1.switchView.switchBt.setOnCheckedChangeListener { p0, isCheck ->
                    vehicleSet(isCheck, "11")
                }
                viewBind.powerAlter1.vehicleSettingInterpretation
                    .textFix(getString(R.string.vehicle_battery_low_des))

                // The end labels match the 10..50 range that the bar below covers.
                viewBind.powerAlter2.startSeekBarTv.textFix("10%")
                viewBind.powerAlter2.endSeekBarTv.textFix("50%")
                val netBattery = NumberUtils.multiply(baseItem.threshold, "1").toInt()
                var changeValue = netBattery
                // The label shows the stored threshold as it is, even when the bar is clamped. For
                // example, a stored 60 shows "60%" with the bar at 100.
                viewBind.powerAlter2.vehilceSeekBarTv.textFix("${changeValue}%")
                // seek bar 0..100 covers the 10%..50% threshold range
                viewBind.powerAlter2.vehicleSeekBar.progress = if (changeValue < 10){
                    // Maps a 10..50 threshold onto the 0..100 bar. For example, 30 gives
                    // (30-10)/40 = 0.5, which is progress 50. Values outside 10..50 set progress
                    // 0 or 100 directly instead.
                    0
                }else{
                    if (changeValue > 50){
                        100
                    }else {
                        try {
                            (NumberUtils.div(changeValue - 10, 40, 5).toFloat() * 100).toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            10
                        }
                    }
                }
                viewBind.powerAlter2.vehicleSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                    override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                        // This is the inverse of the mapping above, using integer division.
                        // Progress 50 gives 50*40/100 + 10 = 30, and progress 1 gives 40/100 = 0,
                        // so 10. The label therefore changes only about every 2.5 steps of the
                        // bar.
                        changeValue = (p1*40)/100 + 10
                        viewBind.powerAlter2.vehilceSeekBarTv.textFix("${changeValue}%")
                    }

                    override fun onStartTrackingTouch(p0: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(p0: SeekBar?) {
                        // Recomputed from the bar's final progress with the same formula, so
                        // progress 100 sends "50" and progress 0 sends "10".
                        var progressValue = ((p0?.progress ?: 0)*40)/100 + 10
                        vehicleSet(viewBind.powerAlter1.switchView.switchBt.isChecked, "11", "$progressValue")
                    }
                })
             }

        }
        // on failure, revert the switch that triggered the request
        subscribe(mVehicleViewModel.vehicleSetStatusLD, error = {
            reverting = true
            when(switchTypes.removeFirstOrNull()){
                "2"->{
                    // Setting isChecked here runs the switch's change listener, which sends
                    // nothing while reverting is set.
                    viewBind.shakeItem.shakeSwitch.switchBt.isChecked = !viewBind.shakeItem.shakeSwitch.switchBt.isChecked
                }
                "3"-> {
                    viewBind.oilItem.lowOilSwitch.switchBt.isChecked = !viewBind.oilItem.lowOilSwitch.switchBt.isChecked
                }
                "4"->{
                    viewBind.tirePressureItem.switchView.switchBt.isChecked = !viewBind.tirePressureItem.switchView.switchBt.isChecked
                }
                "5"-> {
                    viewBind.useCarItem.switchView.switchBt.isChecked = !viewBind.useCarItem.switchView.switchBt.isChecked
                }
                "11"->{
                    viewBind.powerAlter1.switchView.switchBt.isChecked = !viewBind.powerAlter1.switchView.switchBt.isChecked
                }
                "12"->{
                    viewBind.carNoRideItem.switchView.switchBt.isChecked = !viewBind.carNoRideItem.switchView.switchBt.isChecked
                }
            }
            reverting = false
        }) { switchTypes.removeFirstOrNull() }
    }

    override fun initListener() {
    }
    companion object {
        /**
         * Puts the vehicle under the "vehicle" key that onCreate reads back. Passing null starts
         * the screen with no vehicle.
         */
        fun start(context: Context, vehicle: Vehicle?) {
            val intent = Intent(context, VehicleMsgSetActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("vehicle", vehicle)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * A null or empty type sends nothing and queues no switch type.
     */
    fun vehicleSet(check: Boolean?, type: String?, threshold:String? = null) {
        // Checking reverting here is what keeps a failure handler's isChecked flip, which runs the
        // switch listener, from queueing and sending a new request.
        if (type.isNullOrEmpty() || reverting){
            return
        }
        // A failed threshold save leaves the switch as it is, since the rider did not change it.
        switchTypes.add(if (threshold == null) type else "")
        val req = VehicleSetChangeReq()
        req.vehicleId = mVehicle?.vehicleId
        val item = VehicleSetChangeReq.VehicleSetItem()
        // For a threshold save, enable carries the switch's current state, so a single request
        // sets both the switch and the threshold.
        item.enable = check
        item.type = type
        item.threshold = threshold
        // The list holds only this one item, so the other alerts' settings are not sent again with
        // it.
        req.stateList = arrayListOf(item)
        mVehicleViewModel.vehicleSet(req)
    }

    /**
     * Clears all four indicators and then selects the one that matches. A value of null, 0 or
     * anything above 4 leaves all four unselected.
     */
    fun changOilCount(netOil:Int?){
        viewBind.oilItem.oil1.isSelected = false
        viewBind.oilItem.oil2.isSelected = false
        viewBind.oilItem.oil3.isSelected = false
        viewBind.oilItem.oil4.isSelected = false
        when(netOil){
            1 -> viewBind.oilItem.oil1.isSelected = true
            2 -> viewBind.oilItem.oil2.isSelected = true
            3 -> viewBind.oilItem.oil3.isSelected = true
            4 -> viewBind.oilItem.oil4.isSelected = true
        }
    }
}
