/*
 * Binds one vehicle to the home screen's top card: its picture, name, fuel or battery readout and
 * Bluetooth icon. initView or refreshVehicle stores the Vehicle and calls upImage, which loads the
 * picture through Glide, remembers in animaionList whether the last load of each URL succeeded,
 * and plays the slide-in animation after a successful load. startOilAnim draws the energy panel
 * from nowInfo, which callers must set first. The Bluetooth and youth render methods apply live
 * updates, but only while this holder's vehicle is App.currentVehicle.
 */
package com.bralalor.ridesync.module.home.holder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import com.calnevio.lib.util.ActivityUtils
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.km2mile
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.SizeUtils.dp2px
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.textFix
import com.calnevio.lib.util.toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralalor.ble.BleConnectManager
import com.bralalor.ble.event.VehicleBaseInfoYouthEvent
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ViewTopInHomeVehicleBinding
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.module.vehicle.ChargingActivity
import com.bralalor.ridesync.module.vehicle.VehicleGarageActivity
import com.bralalor.ridesync.module.vehicle.VehicleWebActivity
import com.bralalor.ridesync.utils.TrackEventUtils

/**
 * vehicleName is a view outside the binding that initView fills; position is handed unchanged to
 * VehicleGarageActivity.start when the picture is tapped.
 */
class VehicleHolder(val view: ViewTopInHomeVehicleBinding, var vehicleName: TextView, var position: Int? = 0) {
    private val mContext by lazy { view.root.context}
    private var mVehicle: Vehicle? = null
    var nowInfo: VehicleNowInfoResp? = null
    val pm: DisplayMetrics by lazy { DisplayMetrics() }
    /**
     * True when the current assistantPic already has a successful load recorded, which makes
     * upImage skip reloading and re-animating.
     */
    private var animationType = false
    /**
     * True when the current assistantPic already has an entry in animaionList, so the Glide
     * callbacks update that entry instead of adding a new one.
     */
    var imageUrlType = false

    /**
     * Full bind for a new card; refreshVehicle only swaps the vehicle and picture, so the name
     * text and the click listener stay as initView left them.
     */
    fun initView(vehicle: Vehicle?) {
        mVehicle = vehicle
        upImage()
        textFix(vehicleName, mVehicle?.vehicleName)
        initListener()
    }
    fun refreshVehicle(vehicle: Vehicle?) {
        mVehicle = vehicle
        upImage()
    }
    private fun initListener() {
        view.vehicleImg.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10032)
            TrackEventUtils.getInstance().onEvent(10050)
            VehicleGarageActivity.start(mContext, position)
        }
    }

    /**
     * Starts the picture one screen width to the right and slides it back to its place over 1000
     * ms; the Y animator runs 0 to 0, so it only holds translationY at 0.
     */
    fun entranceAnimation() {
        val translationXStart = ObjectAnimator.ofFloat(view.vehicleImg, "translationX",  mContext.resources.displayMetrics.widthPixels.toFloat(),
            0f)
        val translationYStart = ObjectAnimator.ofFloat(view.vehicleImg, "translationY", 0f,0f)
        val animatorSetBegin = AnimatorSet()
        animatorSetBegin.playTogether(translationXStart, translationYStart)
        animatorSetBegin.duration = 1000
        animatorSetBegin.start()
    }


    /**
     * Does nothing until nowInfo is set. The fuel branch (energyType "1") and the electric branch
     * (energyType "2") are separate ifs; any other energyType leaves both panels as they were.
     */
    fun startOilAnim() {
        if (nowInfo == null) {
            return
        }
        if (mVehicle?.energyType == "1") {
            // Product type 2 shows no fuel panel at all.
            if (mVehicle != null && mVehicle?.typeOfProduct == 2) {
                view.oilGrp.visibility = View.GONE
                view.oilGrp2.visibility = View.GONE
                return
            }
            view.oilGrp.visibility = View.VISIBLE
            view.oilGrp2.visibility = View.GONE
            textFix(view.oilBoxType, mContext.getString(R.string.remaining_fuel))
            val total = NumberUtils.multiply(nowInfo?.totalOilNum, "1", 0).toInt()
            val oilPercent = NumberUtils.multiply("${nowInfo?.remainingOil}", "1", 0).toInt()
            var batttypeText: CharSequence? = ""
            try {
                // The gauge and readout need tBoxState 0; any other state shows "-/total".
                batttypeText = if (mVehicle?.tBoxState == 0) {
                    nowInfo?.run {
                        view.fuelProgressBar.max = total
                        view.fuelProgressBar.progress = remainingOil
                        // The bar turns red only when remainingOil is exactly 1; every other value
                        // uses the default colour.
                        if (remainingOil != 1) {
                            view.fuelProgressBar.setDefaultProgressBarColor(Color.parseColor("#FF357B8C"))
                        } else {
                            view.fuelProgressBar.setDefaultProgressBarColor(Color.parseColor("#FF0000"))
                        }
                        // With the ridable-mileage switch on, the readout is range plus unit
                        // rather than remaining/total.
                        if (hmiRideMileFunctionSwitch){
                            val unit = if (appUnit() == "mile") "mi" else "km"
                            val ridableMile = hmiRidableMile
                            var rm = if (ridableMile!=null){
                                // Km mode floors the value, for example 12.7 becomes "12"; mile
                                // mode takes the ceiling of km2mile instead. A result of "0", for
                                // example from 0.4, or a null mileage shows "--".
                                var remainders = kotlin.math.floor(ridableMile.toDouble()).toInt().toString()
                                if (appUnit() == "mile")
                                    remainders = kotlin.math.ceil(km2mile(ridableMile.toDouble())).toInt().toString()
                                if (remainders == "0"){ "--"
                                }else {
                                    remainders ?: "--"
                                }
                            }else "--"
                            // The "--" placeholder is drawn at 20dp, real numbers at 24dp, and the
                            // unit at 16dp in both cases.
                            if (rm=="--"){
                                SpanUtils().append(rm).setFontSize(dp2px(20f)).setBold().setForegroundColor(
                                    Color.parseColor("#101010")).append(unit).setFontSize(dp2px(16f))
                                    .setBold()
                                    .create()
                            }else{
                                SpanUtils().append(rm).setFontSize(dp2px(24f)).setBold().setForegroundColor(
                                    Color.parseColor("#101010")).append(unit).setFontSize(dp2px(16f))
                                    .setBold()
                                    .create()
                            }
                        }else{
                            // Remaining/total at 22dp; the remaining part is red only when
                            // remainingOilStr is "0".
                            SpanUtils().append("$remainingOilStr").setFontSize(dp2px(22f))
                                    .setBold().setForegroundColor(
                                                if (remainingOilStr == "0") Color.parseColor("#ff0000") else Color.parseColor("#101010")
                                            )
                                    .append("/${total}")
                                    .setFontSize(dp2px(22f)).setBold().create()
                        }

                    }

                } else {
                    SpanUtils().append("-").setFontSize(dp2px(22f)).setBold()
                        .setForegroundColor(Color.parseColor("#101010"))
                        .append("/${total}").setFontSize(dp2px(22f)).setBold().create()
                }
            } catch (e: Exception) {
                // If anything above throws, batttypeText keeps its empty value and the readout is
                // cleared.
                e.printStackTrace()
            }
            view.oilBoxPercent.text = batttypeText
            // Each fuel render flips kl: "0" becomes "1", and any other value, null included,
            // becomes "0".
            if (nowInfo?.kl == "0")
                nowInfo?.kl = "1"
            else nowInfo?.kl = "0"
        }

        if (mVehicle?.energyType == "2") {
            view.oilGrp.visibility = View.GONE
            // Product type 2 with youthType 1 uses the youth layout: temperature shown, percentage
            // and charging icon hidden. The distance unit becomes "%" because renderCarInfoYouth
            // writes powerPer into surplusDis2.
            if (mVehicle != null && mVehicle?.typeOfProduct == 2 && mVehicle?.youthType == 1) {
                view.oilGrp2.visibility = View.VISIBLE
                view.tvTemperature.visibility = View.VISIBLE
                view.tvTemperatureUnit.visibility = View.VISIBLE
                view.oilBoxPercent2.visibility = View.GONE
                view.batteryBg.visibility = View.VISIBLE
                view.rechargeImgae.visibility = View.INVISIBLE
                textFix(view.surplusDisUnit2, "%")

            } else {
                // Product type 2 without youthType 1 hides the electric panel too and ends here.
                if (mVehicle != null && mVehicle?.typeOfProduct == 2 && mVehicle?.youthType != 1) {
                    view.oilGrp2.visibility = View.GONE
                    return
                }
                view.oilGrp2.visibility = View.VISIBLE
                view.tvTemperature.visibility = View.GONE
                view.tvTemperatureUnit.visibility = View.GONE
                view.oilBoxPercent2.visibility = View.VISIBLE
                // While charging (chargeState "1") the charging image replaces the battery
                // background.
                if (nowInfo?.chargeState == "1") {
                    view.batteryBg.visibility = View.INVISIBLE
                    view.rechargeImgae.visibility = View.VISIBLE
                } else {
                    view.batteryBg.visibility = View.VISIBLE
                    view.rechargeImgae.visibility = View.INVISIBLE
                }
                // The same bmsSoc value feeds both the percentage text and the battery drawing.
                val power = NumberUtils.multiply(nowInfo?.bmsSoc, "1", 0).toInt()
                view.oilBoxPercent2.text = "$power%"
                view.batteryProgress.setPower(power)
                val d = NumberUtils.multiply(nowInfo?.hmiRidableMile, "1").toDouble()
                // Below 10 shows a floor marker, "<10" in km or "<" plus km2mile(10) at one
                // decimal in miles. 25.6 shows "25" in km, or km2mile(25.6) at one decimal in
                // miles.
                if (d < 10) {
                    textFix(view.surplusDis2, if (appUnit() == "mile") "<" + NumberUtils.multiply(km2mile(10.0), 1.0, 1) else "<10")
                } else {
                    textFix(view.surplusDis2, if (appUnit() == "mile") NumberUtils.multiply(km2mile(d), 1.0, 1).toString() else d.toInt().toString())
                }
                textFix(view.surplusDisUnit2, if (appUnit() == "mile") "mile" else "km")
                // The listener reads nowInfo when tapped, so it opens ChargingActivity only if
                // charging at that moment, not when it was set.
                view.oilBoxPercent2.setClick {
                    if (nowInfo?.chargeState == "1") {
                        ActivityUtils.startActivity(ChargingActivity::class.java)
                    }
                }
                val helpClick: (View) -> Unit = {
                    VehicleWebActivity.startHelp(
                        null, VehicleWebActivity.WEB_RULE,
                        mContext.getString(R.string.remider_help),
                        "1", "4"
                    )
                }

            }
        }

    }

    // Shows the Bluetooth icon when function 2 or function 49 is enabled, hides it otherwise
    fun typeShow(apiData: ArrayList<VehicleFunResp>?) {
        // 2 means neither function is on. Function 2 sets 0 and always wins; function 49 sets 1
        // only if 2 has not been seen, so list order does not matter.
        var type = 2
        apiData?.run {
            for (apidata in this) {
                if (apidata.id == 2 && apidata.checked == 1) {
                    type = 0
                } else if (apidata.id == 49 && apidata.checked == 1) {
                    if (type != 0) type = 1
                }
            }
        }
        LogUtils.d("xyz,显示的状态：$type")
        // 0 and 1 give the same result; the split only shows in the log.
        when (type) {
            0 -> {
                view.bleImage.visibility = View.VISIBLE
            }
            1 -> {
                view.bleImage.visibility = View.VISIBLE
            }
            2 -> {
                view.bleImage.visibility = View.INVISIBLE
            }
        }
    }
    fun renderBLeStatus(ble: String) {
        // Events for another vehicle are ignored, so only the card of the current vehicle changes.
        if (App.currentVehicle?.vehicleId != mVehicle?.vehicleId) return
        // Product type 2 takes its status from renderBLeStatusYouth, which skips type 1, so each
        // product type listens to one of the two.
        if (mVehicle?.typeOfProduct == 2) return
        LogUtils.d("xyz,当前的蓝牙的状态是：" + ble)
        // The icon is on only with tBoxState 0 and a successful connection; connecting, any other
        // status and any other tBoxState show it off.
        if (mVehicle?.tBoxState == 0) {
            if (ble == BleConnectManager.CONNECTED_SUCCESSFUL) {
                view.bleImage.setImageResource(R.drawable.ic_home_bluetooth_on)
            } else if (ble == BleConnectManager.CONNECT_ING) {
                view.bleImage.setImageResource(R.drawable.ic_home_bluetooth_off)
            } else {
                view.bleImage.setImageResource(R.drawable.ic_home_bluetooth_off)
            }
        } else {
            view.bleImage.setImageResource(R.drawable.ic_home_bluetooth_off)
        }
    }

    fun renderBLeStatusYouth(status: Int) {
        LogUtils.d("xyz,当前的儿童车蓝牙的状态是：$status")
        // The status is logged before this guard, so it appears in the log even for a vehicle that
        // is not current.
        if (App.currentVehicle?.vehicleId != mVehicle?.vehicleId) return
        if (mVehicle?.typeOfProduct == 1) return
        // Only status 2 counts as connected; any other value also resets temperature, battery and
        // the value readout to empty.
        if (status == 2) {
            view.bleImage.setImageResource(R.drawable.ic_home_bluetooth_on)
        } else {
            view.bleImage.setImageResource(R.drawable.ic_home_bluetooth_off)
            view.tvTemperature.text = "--"
            view.batteryProgress.setPower(0)
            textFix(view.surplusDis2, "--")
        }

    }

    fun renderCarInfoYouth(carInfo: VehicleBaseInfoYouthEvent) {
        if (App.currentVehicle?.vehicleId != mVehicle?.vehicleId) return
        // Only youthType 1 vehicles take live battery data; temperature and the percentage come
        // straight from the event.
        if (mVehicle?.youthType != 1) return
        view.tvTemperature.text = carInfo.batTmp.toString()
        view.batteryProgress.setPower(carInfo.powerPer)
        textFix(view.surplusDis2, "${carInfo.powerPer}")
    }

    /**
     * Record of Glide results per picture URL: type true after a successful load, false after a
     * failure.
     */
    private val animaionList =  mutableListOf<AnimationTypeBean>()
    data class AnimationTypeBean(var url: String?, var type: Boolean)
    /**
     * Marks the current picture as not loaded, so the next upImage loads it again and replays the
     * slide-in.
     */
    fun upRefreshImageType() {
        animaionList.forEach {
            if (it.url == mVehicle?.assistantPic) {
                it.type = false
            }
        }
    }
    fun upImage() {
        // Virtual vehicles always get the bundled picture; the load record and both flags are left
        // unchanged.
        if (mVehicle?.virtualFlag == "1") {
            Glide.with(view.vehicleImg).load(R.drawable.img_virtual_vehicle).into(view.vehicleImg)
            return
        }
        animationType = false
        imageUrlType = false
        // If the URL has more than one entry, the last one decides animationType.
        animaionList.forEach {
            if (it.url == mVehicle?.assistantPic) {
                imageUrlType = true
                animationType = it.type
            }
        }
        // A URL already loaded without error is not requested again, and the card does not slide
        // in again.
        if (animationType) return
        mVehicle?.assistantPic?.let {
            Glide.with(view.vehicleImg).load(it) .listener(object :
                RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The entry is keyed by mVehicle's assistantPic when the callback runs, and
                    // imageUrlType is also read then, not when the load began.
                    if (!imageUrlType) animaionList.add(AnimationTypeBean(mVehicle?.assistantPic, false))
                    else {
                        animaionList.forEach { bean->
                            if (bean.url == mVehicle?.assistantPic) {
                                bean.type = false
                            }
                        }
                    }
                    mContext.getString(R.string.image_loading_failure_retry).toast()
                    // Returning false leaves Glide's own failure handling for the target in place.
                    return false
                }
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    if (!imageUrlType) animaionList.add(AnimationTypeBean(mVehicle?.assistantPic, true))
                    else {
                        animaionList.forEach { bean->
                            if (bean.url == mVehicle?.assistantPic) {
                                bean.type = true
                            }
                        }
                    }
                    // The slide-in plays only after a successful load, so a failed or skipped load
                    // leaves the picture where it is.
                    entranceAnimation()
                    return false
                }
            }).into(view.vehicleImg)
        }
    }

}
