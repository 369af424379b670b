/*
 * Drives the grid of vehicle function cells on the home screen: each VehicleFunc's name decides
 * the cell's icon, text colour and click action, and the name itself doubles as the cell's state.
 * Clicks go through convert's listener into clickUp, which opens other screens or hands lock,
 * unlock and power cells to setLock and setUnLock. Those send Bluetooth commands through
 * BleControler or BleModelYouth, or network requests through VehicleViewModel. Results come back
 * through the LiveData observers registered in init, through power request observers, and through
 * observerBisStatus, refreshLockStatusYouth and syncCarInfoYouth, which outside code calls; each
 * rewrites item names and rebinds the affected cell. Most checks read the vehicle passed to
 * setVehicle, and onOffCommandSending, the countdown timer and the network unlock dialog are
 * shared across these paths.
 */
package com.bralalor.ridesync.module.home.adapter

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.dialog.CustomProgressDialog
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.ActivityUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.RunUiThread
import com.calnevio.lib.util.ScreenUtil
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.toastError
import com.calnevio.lib.util.toastSuccess
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.calnevio.lib.widget.dialog.showTitleDialog
import com.bralalor.ble.BleConnectManager
import com.bralalor.ble.frame.cf110.CarSettingInfo
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.ble.utils.BleUtils
import com.bralalor.motoplay.mirror.ProjectionStatus
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.dialog.CallVehicleDialog
import com.bralalor.ridesync.dialog.DeblockingDialog
import com.bralalor.ridesync.dialog.NetworkUnlockTipDialog
import com.bralalor.ridesync.entity.req.PowerUpDownReq
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleFunc
import com.bralalor.ridesync.event.NetworkUnlockEvent
import com.bralalor.ridesync.module.home.HistoricalRouteActivity
import com.bralalor.ridesync.module.home.holder.CarControllViewHolder
import com.bralalor.ridesync.module.vehicle.AntiTheftActivity
import com.bralalor.ridesync.module.vehicle.OtaActivity
import com.bralalor.ridesync.module.vehicle.VehicleCheckUpActivity
import com.bralalor.ridesync.module.vehicle.VehicleControllSettingActivity
import com.bralalor.ridesync.module.vehicle.VehicleSpeedLimitSetActivity
import com.bralalor.ridesync.module.vehicle.ble.BleControler
import com.bralalor.ridesync.module.vehicle.motoplay.AutoConnectHelper
import com.bralalor.ridesync.module.vehicle.motoplay.MotoPlayConnectActivity
import com.bralalor.ridesync.module.vehicle.youth.ConnectVehicleYouthActivity
import com.bralalor.ridesync.module.vehicle.youth.FaultCodeYouthActivity
import com.bralalor.ridesync.module.vehicle.youth.VehicleSettingYouthActivity
import com.bralalor.ridesync.utils.BleErrCodeUtils
import com.bralalor.ridesync.utils.ClickProxy
import com.bralalor.ridesync.utils.LocationPermissionShow
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.isGpsPermissionShow
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModelFactory
import com.bralalor.ridesync.widget.MyFrameAnimation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.EventBus

/**
 * The lambda only receives loading signals: SHOW when a find-car or network-unlock request starts
 * and DISMISS when it ends, so the owner can show and hide its own progress indicator. The
 * activity is used as lifecycle owner for every observer in this class, as the host for dialogs
 * and as the string source for all label comparisons.
 */
class CarControllAdapter(
    var activity: BaseActivity,
    var lambda: (loadStatus: CarControllViewHolder.LoadingType) -> Unit,
) :
    BaseQuickAdapter<VehicleFunc, BaseViewHolder>(R.layout.item_car_home_controll) {
    /**
     * Obtained from the activity's ViewModelStore, so any other code that asks the same activity
     * for VehicleViewModel shares this instance and its LiveData. It is created lazily, but init
     * touches it, so it exists once the adapter is constructed.
     */
    val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider(activity, VehicleViewModelFactory())[VehicleViewModel::class.java]
    }
    /**
     * Set to false on the first unlock click of a vehicle whose virtualFlag is "1" (in setUnLock),
     * and nothing in this class sets it back, so the special first-click path runs once per
     * adapter instance.
     */
    var isFristLockClick: Boolean = true //默认没有点击过纯蓝牙车辆上锁。

    /**
     * Copied from the clicked item's carFinding in clickUp before a find command is sent.
     * showCarFinding reads it later, including when observerBisStatus reports a Bluetooth find
     * failure, to decide whether to fall back to a network find (value 1) or just report failure
     * (any other value, including the initial 0).
     */
    private var carFinding = 0
    /**
     * Written only by setVehicle and null until then. Nearly every check uses safe calls, so with
     * a null vehicle comparisons such as typeOfProduct == 2 come out false and the code takes the
     * else branches.
     */
    private var vehicle: Vehicle? = null
    var bleMac = ""
    var app: App = activity.applicationContext as App
    /**
     * Built on the first call to startCountDown and reused after that; setVehicle cancels it so a
     * pending finish does not fire for a vehicle that is no longer shown.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Built on the first call to showNetworkUnlockDialog and kept for the adapter's lifetime.
     * Observers and observerBisStatus use safe calls on it, so calls to setCurrentType or show
     * before it exists do nothing.
     */
    private var networkUnlockDialog: NetworkUnlockTipDialog? = null
    var background: MyFrameAnimation? = null
    /**
     * One third of the screen width after taking 30dp off. Example: a 1080px screen at density 3
     * gives (1080 - 90) / 3 = 330px. Because it is lazy, the width is read once, on the first
     * bind.
     */
    private val itemWidth: Int by lazy { (ScreenUtil.getScreenWidth(mContext) - SizeUtils.dp2px(30f)) / 3 }
    /**
     * Half of the same reduced width; with the 1080px, density 3 example it is (1080 - 90) / 2 =
     * 495px.
     */
    private val itemWidth0: Int by lazy { (ScreenUtil.getScreenWidth(mContext) - SizeUtils.dp2px(30f)) / 2 }

    /**
     * Created on the first call to showCallVehicleDialog and shown again on later calls, so state
     * kept by the dialog carries over between calls.
     */
    private val mCallVehicleDialog: CallVehicleDialog by lazy {
        CallVehicleDialog(mContext)
    }

    /**
     * Shown right after a youth lock or unlock command is sent in setLock and setUnLock, and
     * dismissed by refreshLockStatusYouth when the result of that command arrives.
     */
    private val mLoadingDialog: CustomProgressDialog by lazy {
        CustomProgressDialog(mContext)
    }

    /**
     * 上下电接口提交后是异步的，等一等再确认结果
     * 接口提交后等待期间需要控制解锁蒙层的显示
     */
    private var onOffCommandSending = false

    /**
     * Registers three observers tied to the activity's lifecycle, so they stop when the activity
     * is destroyed and a new adapter built for the same activity adds its own set.
     */
    init {
        //观察锁车蓝牙回调
        BleControler.lockStatusLiveData.observe(activity, { it ->
            run {
                for (h in data) {
                    if (h.name == activity.getString(R.string.locked) || h.name == activity.getString(
                            R.string.unlock
                        ) || h.name == activity.getString(R.string.unlocking)
                    ) {
                        val position = data.indexOf(h)
                        h.name = if (it.status == 0) activity.getString(R.string.locked)
                        else activity.getString(R.string.unlock)
                        notifyItemChanged(position)
                        // Stops after the first match, so when data holds more than one lock-type
                        // cell only the earliest is updated.
                        break
                    }
                }
            }
        })
        //寻车处理
        mVehicleViewModel.findCarLD.observe(activity, {
            when (it) {
                is ResultState.Loading -> lambda.invoke(CarControllViewHolder.LoadingType.SHOW)
                is ResultState.Error -> {
                    lambda.invoke(CarControllViewHolder.LoadingType.DISMISS)
                    toast(activity.getString(R.string.search_car_fail))
                }
                is ResultState.Success -> {
                    lambda.invoke(CarControllViewHolder.LoadingType.DISMISS)
                    toast(activity.getString(R.string.search_car_success))

                }
                is ResultState.ErrorWithParams -> {}
                is ResultState.SuccessWithParams -> {}
            }
        })

        //观察远程解锁
        mVehicleViewModel.networkUnlockLiveData.observe(activity, {
            // Drops results that belong to another vehicle: the request was sent for
            // App.currentVehicle's vin, and if the adapter now shows a different vehicleId the
            // result is not applied here. When both ids are null the check passes.
            if (App.currentVehicle?.vehicleId != vehicle?.vehicleId) return@observe
            // On Error the dialog (if it exists) goes back to type 0 and the error text is
            // toasted; nothing in the grid changes.
            when (it) {
                is ResultState.Loading -> lambda.invoke(CarControllViewHolder.LoadingType.SHOW)
                is ResultState.Error -> {
                    lambda.invoke(CarControllViewHolder.LoadingType.DISMISS)
                    networkUnlockDialog?.setCurrentType(0)
                    it.error?.toast()
                }
                is ResultState.Success -> {
                    lambda.invoke(CarControllViewHolder.LoadingType.DISMISS)
                    // On success the first locked or unlock cell is renamed unlocking, which makes
                    // convert show the overlay and background drawable, and the 90-second
                    // countdown starts. The cell stays in that state until another path renames
                    // it.
                    for (h in data) {
                        if (h.name == activity.getString(R.string.locked) || h.name == activity.getString(
                                R.string.unlock
                            )
                        ) {
                            h.name = activity.getString(R.string.unlocking)
                            notifyItemChanged(data.indexOf(h))
                            startCountDown()
                            break
                        }
                    }
                    // Switches the existing dialog to type 3 and shows it; if the dialog was never
                    // built this line does nothing.
                    networkUnlockDialog?.setCurrentType(3)
                    networkUnlockDialog?.show()
                }
                is ResultState.ErrorWithParams -> {
                }
                is ResultState.SuccessWithParams -> {
                }
            }
        })
    }

    /**
     * A single-shot 90-second wait: onTick is empty and onFinish posts NetworkUnlockEvent through
     * EventBus when a vehicle with an id is set. Calling it again while a timer exists cancels and
     * restarts that same timer, so the 90 seconds count from the latest successful unlock. The
     * timer itself does not touch the cells.
     */
    private fun startCountDown() {
        if (mCountDownTimer == null) {
            mCountDownTimer = object : CountDownTimer(90000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    if (vehicle != null && vehicle?.vehicleId != null) {
                        EventBus.getDefault().post(NetworkUnlockEvent())
                    }
                }
            }
            mCountDownTimer?.start()
        } else {
            mCountDownTimer?.cancel()
            mCountDownTimer?.start()
        }
    }

    /**
     * Applies the result of a youth Bluetooth command to the grid; lock is treated as the success
     * flag. The first cell named with any of the six youth labels is looked up, then flipped
     * within its pair: locked to unlock, unlock to locked, stop_engine to restart_ready and back,
     * speed_lock to high_speed and back. Example: cell named locked with lock = true toasts
     * vehicle_locked and renames it unlock; with lock = false it toasts the failure text and keeps
     * the name.
     */
    fun refreshLockStatusYouth(lock: Boolean) {
        // Dismisses the loading dialog first, on success and failure alike, so the dialog shown by
        // setLock or setUnLock closes even when no cell matches.
        mLoadingDialog.dismiss()
        // find returns the first match in data order, so the order of cells decides which pair is
        // updated when several youth cells are present.
        var h = data.find {
            it.name == activity.getString(R.string.locked) || it.name == activity.getString(
                R.string.unlock
            ) || it.name == activity.getString(
                R.string.stop_engine
            ) || it.name == activity.getString(R.string.restart_ready) || it.name == activity.getString(
                R.string.speed_lock
            ) || it.name == activity.getString(R.string.high_speed)
        }
        if (h != null) {
            if (h.name == activity.getString(R.string.locked)) {
                if (lock) {
                    toast(activity.getString(R.string.vehicle_locked))
                    val position = data.indexOf(h)
                    // h was taken from data, so the lookup normally succeeds; this guard only
                    // returns early without notifying when it does not.
                    if (position == -1) {
                        return
                    }
                    data[position].name = activity.getString(R.string.unlock)
                    notifyItemChanged(position)
                } else {
                    toast(activity.getString(R.string.lock_failed_confirm_connection_status))
                }
            } else if (h.name == activity.getString(R.string.unlock)) {
                if (lock) {
                    toast(activity.getString(R.string.vehicle_is_unlocked))
                    val position = data.indexOf(h)
                    if (position == -1) {
                        return
                    }

                    data[position].name = activity.getString(R.string.locked)
                    notifyItemChanged(position)
                } else {
                    toast(activity.getString(R.string.unlock_failed_confirm_connection_status))
                }
            } else if (h.name == activity.getString(R.string.stop_engine)) {
                if (lock) {
                    toast(activity.getString(R.string.engine_turned_off))
                    val position = data.indexOf(h)
                    if (position == -1) {
                        return
                    }

                    data[position].name = activity.getString(R.string.restart_ready)
                    notifyItemChanged(position)
                } else {
                    toast(activity.getString(R.string.engine_turnoff_failed_confirm_connection_status))
                }
            } else if (h.name == activity.getString(R.string.restart_ready)) {
                if (lock) {
                    toast(activity.getString(R.string.vehicle_can_be_restart_now))
                    val position = data.indexOf(h)
                    if (position == -1) {
                        return
                    }

                    data[position].name = activity.getString(R.string.stop_engine)
                    notifyItemChanged(position)
                } else {
                    toast(activity.getString(R.string.restart_unlock_failed_try_again))
                }
            } else if (h.name == activity.getString(R.string.speed_lock)) {
                if (lock) {
                    toast(activity.getString(R.string.vehicle_start_low_speed_mode))
                    val position = data.indexOf(h)
                    if (position == -1) {
                        return
                    }
                    data[position].name = activity.getString(R.string.high_speed)
                    notifyItemChanged(position)
                } else {
                    toast(activity.getString(R.string.low_speed_lock_failed_confirm_connection_status))
                }
            } else if (h.name == activity.getString(R.string.high_speed)) {
                if (lock) {
                    toast(activity.getString(R.string.vehicle_has_returned_high_speed_mode))
                    val position = data.indexOf(h)
                    if (position == -1) {
                        return
                    }
                    data[position].name = activity.getString(R.string.speed_lock)
                    notifyItemChanged(position)
                } else {
                    toast(activity.getString(R.string.high_speed_setup_failed_try_again))
                }
            }
        }
    }

    /**
     * Aligns the engine and speed cells with state reported by the vehicle; lock and unlock cells
     * are left alone. Only the first cell named stop_engine, restart_ready, speed_lock or
     * high_speed is checked. Example: rOnOffState 0 with a stop_engine cell renames it
     * restart_ready; rOnOffState 1 with a restart_ready cell renames it stop_engine; a cell that
     * already matches the state is not touched.
     */
    fun syncCarInfoYouth(info: CarSettingInfo) {
        var h = data.find {
            it.name == activity.getString(
                R.string.stop_engine
            ) ||
                    it.name == activity.getString(R.string.restart_ready) || it.name == activity.getString(
                R.string.speed_lock
            ) || it.name == activity.getString(R.string.high_speed)
        }
        if (h != null) {
            // Only the value 1 counts as on; 0 and any other value are treated as off.
            var isTurnOnEngine = info.rOnOffState == 1
            if (h.name == activity.getString(R.string.stop_engine)) {
                if (!isTurnOnEngine) {
                    val position = data.indexOf(h)
                    if (position == -1) {
                        return
                    }
                    data[position].name = activity.getString(R.string.restart_ready)
                    notifyItemChanged(position)
                }
            } else if (h.name == activity.getString(R.string.restart_ready)) {
                if (isTurnOnEngine) {
                    val position = data.indexOf(h)
                    if (position == -1) {
                        return
                    }
                    data[position].name = activity.getString(R.string.stop_engine)
                    notifyItemChanged(position)
                }
            } else if (h.name == activity.getString(R.string.speed_lock)) {
                if (!isTurnOnEngine) {
                    val position = data.indexOf(h)
                    if (position == -1) {
                        return
                    }
                    data[position].name = activity.getString(R.string.high_speed)
                    notifyItemChanged(position)
                }
            } else if (h.name == activity.getString(R.string.high_speed)) {
                if (isTurnOnEngine) {
                    val position = data.indexOf(h)
                    if (position == -1) {
                        return
                    }
                    data[position].name = activity.getString(R.string.speed_lock)
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Handles a Bluetooth command result from BleConnectManager; success == 0 takes the success
     * branch and any other value the failure branch. The action string picks the command, and a
     * null action becomes an empty string that matches no case. Success updates the labels through
     * setPowerOnStatus and lockStatus; failures may fall back to network requests.
     */
    fun observerBisStatus(bisStatus: BleConnectManager.BisStatus) {
        if (bisStatus.success == 0) {
            when (bisStatus.action ?: "") {
                "com.bralalor.power_on" -> {
                    toast(activity.getString(R.string.power_on_successfully))
                    // Renames the power cell and writes vehicle.kl, which convert reads to choose
                    // the power icon and label.
                    setPowerOnStatus(true)
                }
                "com.bralalor.power_off" -> {
                    toast(activity.getString(R.string.power_off_successfully))
                    setPowerOnStatus(false)
                }
                "com.bralalor.lock_car" -> {
                    toast(activity.getString(R.string.vehicle_car_lock_success))
                    // lockStatus posts to BleControler.lockStatusLiveData, and the init observer
                    // then renames the lock cell; a lock success posts 1 and an unlock success
                    // posts 0.
                    lockStatus(1)
                }
                "com.bralalor.find_car" -> {
                    toast(activity.getString(R.string.search_car_success))
                }
                "com.bralalor.lock_car_un" -> {
                    toast(activity.getString(R.string.unlocked_success))
                    // Resets the network unlock dialog, if it exists, since the Bluetooth unlock
                    // went through.
                    networkUnlockDialog?.setCurrentType(0)
                    lockStatus(0)
                }
            }
        } else {
            when (bisStatus.action ?: "") {
                "com.bralalor.power_on" -> {
                    // For vehicles that support network power control, a failed Bluetooth power-on
                    // is retried through the network unless a network power request is already
                    // pending. Otherwise a positive err is turned into a string resource through
                    // BleErrCodeUtils.LOCK, and zero or a negative err gives the generic retry
                    // text.
                    if (App.currentVehicle?.isSupport4GupDownPower == true) {
                        if (onOffCommandSending) return
                        powerOnByNetwork()
                    } else {
                        if (bisStatus.err > 0) {
                            toast(
                                activity.getString(
                                    BleErrCodeUtils.LOCK.codeValueResId(
                                        bisStatus.err
                                    )
                                )
                            )
                        } else {
                            toast(activity.getString(R.string.power_on_failed_do_it_again))
                        }
                    }
                }
                "com.bralalor.power_off" -> {
                    // Same fallback as power_on, sending the power-off request instead.
                    if (App.currentVehicle?.isSupport4GupDownPower == true) {
                        if (onOffCommandSending) return
                        powerOffByNetWork()
                    } else {
                        if (bisStatus.err > 0) {
                            toast(
                                activity.getString(
                                    BleErrCodeUtils.LOCK.codeValueResId(
                                        bisStatus.err
                                    )
                                )
                            )
                        } else {
                            toast(activity.getString(R.string.power_down_failed_do_it_again))
                        }
                    }
                }
                "com.bralalor.lock_car" -> {
                    // The failure text gets the code's description appended after a comma when err
                    // is positive. lockStatus(0) is posted either way, which puts the cell back to
                    // the label the init observer uses for status 0.
                    if (bisStatus.err > 0) {
                        toast(activity.getString(R.string.vehicle_car_lock_fail) + "," + BleErrCodeUtils.LOCK.codeValueString(activity, bisStatus.err))
                    } else {
                        toast(activity.getString(R.string.vehicle_car_lock_fail))
                    }
                    lockStatus(0)
                }
                "com.bralalor.find_car" -> {
                    // A Bluetooth find failure falls through to showCarFinding, which tries a
                    // network find only if the clicked item had carFinding 1.
                    showCarFinding()
                }
                "com.bralalor.lock_car_un" -> {
                    // A positive error code other than 16 is shown with its description. Error 0,
                    // a negative code or 16 opens the network unlock flow instead. lockStatus(1)
                    // is posted in both cases.
                    if (bisStatus.err > 0 && bisStatus.err.toString() != "16") {
                        toast(activity.getString(R.string.failed_to_unlock) + "," + BleErrCodeUtils.LOCK.codeValueString(activity, bisStatus.err))
                    } else {
                        showNetworkUnlockDialog()
                    }
                    lockStatus(1)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Network find path for items whose carFinding is 1. A vehicle known to be offline and a phone
     * without network each stop with a toast; a null vehicle skips the online check and sends
     * findCar with a null id. The result arrives through the findCarLD observer. Any other
     * carFinding value only reports failure.
     */
    private fun showCarFinding() {
        if (carFinding == 1) {
            if (vehicle != null && !vehicle!!.isOnline) {
                toast(activity.getString(R.string.offline_err))
                return
            }
            if (!NetUtil.isConnected()) {
                toast(activity.getString(R.string.load_fail_check_net))
                return
            }
            mVehicleViewModel.findCar(vehicle?.vehicleId)
        } else {
            toast(activity.getString(R.string.search_car_fail))
        }
    }

    /**
     * Shares a new lock state: the current vehicle's headLockState becomes "0" or "1", and a
     * HeadLockStatus for this vehicle goes to BleControler.lockStatusLiveData, whose init observer
     * renames the cell. postValue delivers on the main thread, so the rename happens after this
     * call returns. For energyType "1" the kl field is set to the opposite value (status 0 gives
     * kl 1) and copied into App.currentVehicle.kl as a string.
     */
    private fun lockStatus(lockStatus: Int) {
        App.currentVehicle?.headLockState = lockStatus.toString()
        BleControler.lockStatusLiveData.postValue(BleControler.HeadLockStatus().apply {
            vehicleId = vehicle?.vehicleId
            if (vehicle?.energyType == "1") {

                kl = if (lockStatus == 0) 1 else 0
                App.currentVehicle?.kl = kl.toString()
            }
            status = lockStatus
        })
    }

    /**
     * Binds one cell: sizes and spaces it, fades it when the vehicle has no usable T-Box, picks
     * icon, text and colour from the item's name, and installs the click listener. Because view
     * holders are reused, every visual property set in one branch is reset first or set again in
     * the others.
     */
    override fun convert(helper: BaseViewHolder, item: VehicleFunc) {
        val mainQuestion = helper.getView<ConstraintLayout>(R.id.ota_up)
        val mainParams = mainQuestion.layoutParams as ViewGroup.MarginLayoutParams
        // The width goes straight into the view's current params object; mainParams is that same
        // object cast to MarginLayoutParams. Both margins are reset to 0 so a reused holder does
        // not keep margins from an earlier position.
        mainQuestion.layoutParams.width = itemWidth
        mainParams.rightMargin = 0
        mainParams.leftMargin = 0
        mainQuestion.layoutParams = mainParams

        // With more than two cells each gets a 10dp right margin except the last, which gets
        // -22dp. With one or two cells the right margin is -22dp and the left margin spreads the
        // cells across the screen. Example: 1080px screen at density 3, itemWidth 330: left margin
        // (1080 - 660) / 3 + 15 = 155px.
        if (data.size > 2) {
            mainParams.rightMargin =
                if (helper.layoutPosition == itemCount - 1) 0 - SizeUtils.dp2px(22f) else SizeUtils.dp2px(
                    10f
                )
        } else {
            mainParams.rightMargin = 0 - SizeUtils.dp2px(22f)
            mainParams.leftMargin =
                (ScreenUtil.getScreenWidth(mContext) - itemWidth * 2) / 3 + SizeUtils.dp2px(5f)
        }

        // Full opacity for vehicles with tBoxState 0 or typeOfProduct 2, half otherwise. The click
        // listener below checks the same condition, so faded cells show a reminder dialog instead
        // of running their action.
        if (vehicle?.tBoxState == 0 || vehicle?.typeOfProduct == 2) {
            mainQuestion.alpha = 1f
        } else {
            mainQuestion.alpha = 0.5f
        }


        mainQuestion.layoutParams = mainParams

        // label starts as the stored name, but several branches rewrite it; the rewritten value is
        // what the cell shows and what the click listener dispatches on.
        var label = item.name
        helper.setText(R.id.name, label)
        helper.setTextColor(R.id.name, mContext.getColor(R.color.ff101010))
        val image = helper.getView<ImageView>(R.id.image)

        val unlockBg = helper.getView<FrameLayout>(R.id.lottie_bg)
        // The overlay and animation view are hidden on each bind so a reused holder does not keep
        // them from a previous cell; the overlay is then shown again for the unlocking label or
        // while a network power request is pending.
        unlockBg.gone()

        val unlockLottie = helper.getView<LottieAnimationView>(R.id.unlockLottie)
        unlockLottie.visibility = View.GONE

        if (label == activity.getString(R.string.unlocking)) {
            unlockBg.visibility = View.VISIBLE
            // This drawable is the default; every branch of the following when except the
            // unlocking one replaces it, so an unlocking cell keeps this background image.
            // Unlocking matches no branch in clickUp either, so clicking it does nothing.
            image.setImageDrawable(activity!!.getDrawable(R.drawable.home_function_item_bg))
        } else {
            unlockBg.visibility = View.GONE
            image.setImageDrawable(activity!!.getDrawable(R.drawable.icon_locked))
        }
        image.setPadding(0, 0, 0, 0)
        // Each branch compares label with a localized string, so a cell is recognized only when
        // its stored name equals the text for the current locale.
        when (label) {
            activity.getString(R.string.hotted) -> {//寻车
                image.setImageResource(R.drawable.icon_seek)
            }
            activity.getString(R.string.check_nresult) -> {//检车
                image.setImageResource(R.drawable.icon_inspection)
            }
            activity.getString(R.string.history_track_home) -> {//历史轨迹
                image.setImageResource(R.drawable.ic_home_tracks_svg)
            }
            activity.getString(R.string.locked),
            activity.getString(R.string.unlock),
            activity.getString(R.string.power_on),
            activity.getString(R.string.power_off) -> {//锁车（蓝牙车/网络车）
                // Lock and power cells show the overlay while a network power request is pending,
                // overriding the hide done above.
                if (onOffCommandSending) unlockBg.visible() else unlockBg.gone()
                // item.type picks the rendering: "远程解锁-踏板" is shown as unlock; "上下电" shows
                // power_on when vehicle.kl is null or "0" and power_off otherwise; other types
                // fall to the lock branch that follows. Example: after setPowerOnStatus(true) sets
                // kl to "1", the cell reads power_off.
                if ("远程解锁-踏板" == item.type) {
                    image.setImageResource(R.drawable.icon_locked)
                    label = activity.getString(R.string.unlock)
                    helper.setTextColor(R.id.name, Color.parseColor("#FF357b8c"))
                } else if ("上下电" == item.type) {
                    // The type check repeats the outer one; what matters is App.currentVehicle
                    // being set, and when it is null the text stays the item's stored name.
                    if (App.currentVehicle != null && item.type == "上下电") {
                        if (vehicle?.kl == null || "0" == vehicle?.kl) {
                            image.setImageResource(R.drawable.ic_home_power_on_svg)
                            label = activity.getString(R.string.power_on)
                        } else {
                            image.setImageResource(R.drawable.ic_home_power_off_svg)
                            label = activity.getString(R.string.power_off)
                        }
                        helper.setText(R.id.name, label)
                    }
                } else if (App.currentVehicle != null) {
                    // Youth vehicles (typeOfProduct 2) keep the stored label and only pick the
                    // matching icon and colour. Other vehicles ignore the stored name and derive
                    // the label from vehicle.lockStatus: "0" gives locked, anything else including
                    // null gives unlock.
                    if (App.currentVehicle!!.typeOfProduct == 2) {
                        if (label == activity.getString(R.string.locked)) {
                            image.setImageResource(R.drawable.icon_unlock)
                            label = activity.getString(R.string.locked)
                            helper.setTextColor(R.id.name, Color.parseColor("#FF357b8c"))
                        } else {
                            image.setImageResource(R.drawable.icon_locked)
                            label = activity.getString(R.string.unlock)
                            helper.setTextColor(R.id.name, mContext.getColor(R.color.ff101010))
                        }
                        helper.setText(R.id.name, label)
                    } else {
                        if ("0" == vehicle?.lockStatus) {
                            image.setImageResource(R.drawable.icon_unlock)
                            label = activity.getString(R.string.locked)
                            helper.setTextColor(R.id.name, Color.parseColor("#FF357b8c"))
                        } else {
                            image.setImageResource(R.drawable.icon_locked)
                            label = activity.getString(R.string.unlock)
                            helper.setTextColor(R.id.name, mContext.getColor(R.color.ff101010))
                        }
                        helper.setText(R.id.name, label)
                    }
                }
            }
            // The four youth engine and speed labels come in two pairs; in each pair one label
            // gets icon_unlock with the highlight colour and the other gets icon_locked with the
            // default colour, matching the renames in refreshLockStatusYouth.
            activity.getString(R.string.speed_lock) -> {//低速模式锁车（纯蓝牙车）
                image.setImageResource(R.drawable.icon_unlock)
                helper.setTextColor(R.id.name, Color.parseColor("#FF357b8c"))
            }
            activity.getString(R.string.high_speed) -> {//解除低速模式锁车（纯蓝牙车）
                image.setImageResource(R.drawable.icon_locked)
                helper.setTextColor(R.id.name, mContext.getColor(R.color.ff101010))
            }
            activity.getString(R.string.stop_engine) -> {//熄火上锁（纯蓝牙车）
                image.setImageResource(R.drawable.icon_unlock)
                helper.setTextColor(R.id.name, Color.parseColor("#FF357b8c"))
            }
            activity.getString(R.string.restart_ready) -> {//解锁准备重启（纯蓝牙车）
                image.setImageResource(R.drawable.icon_locked)
                helper.setTextColor(R.id.name, mContext.getColor(R.color.ff101010))
            }
            activity.getString(R.string.setting_vehicle_home) -> {//车辆设置
                image.setImageResource(R.drawable.icon_settings)
            }
            activity.getString(R.string.ota_to_up) -> {//OTA
                image.setImageResource(R.drawable.icon_ota)
            }
            activity.getString(R.string.title_vehicle_anti_theft) -> {//车辆防盗
                // The icon and colour follow vehicle.vcuLockState; a null state is treated like
                // false.
                if (vehicle?.vcuLockState == true) {
                    image.setImageResource(R.drawable.icon_security_open)
                    label = activity.getString(R.string.title_vehicle_anti_theft)
                    helper.setTextColor(R.id.name, Color.parseColor("#FF357b8c"))
                } else {
                    image.setImageResource(R.drawable.icon_security)
                    label = activity.getString(R.string.title_vehicle_anti_theft)
                    helper.setTextColor(R.id.name, mContext.getColor(R.color.ff101010))
                }
                helper.setText(R.id.name, label)
            }
            activity.getString(R.string.moto_play) -> {//motoplay车机生态映射
                image.setImageResource(R.drawable.icon_motoplay)
            }
            activity.getString(R.string.call_vehicle) -> {//召车
                image.setImageResource(R.drawable.icon_call_vehicle_svg)
            }
            activity.getString(R.string.connect_vehicle) -> {//连接motor
                image.setImageResource(R.drawable.icon_connect_vehicle_svg)
            }
            activity.getString(R.string.fault_codes) -> {//故障代码
                image.setImageResource(R.drawable.icon_fault_codes_svg)
            }
            activity.getString(R.string.speed_limit_adjustment) -> {//限速调整
                image.setImageResource(R.drawable.ic_speed_limited)
            }
        }
        // The update dot follows item.isShowNote on every bind, so a reused holder does not keep
        // the dot from another item.
        helper.getView<TextView>(R.id.tv_update_point).visibility =
            if (item.isShowNote) View.VISIBLE else View.GONE
        // The listener captures `label`, the label as rewritten above, so a click dispatches on what
        // the cell shows rather than on item.name. For a "上下电" item this is power_on or power_off
        // as derived from vehicle.kl.
        image.setOnClickListener(ClickProxy {
            // Same condition as the alpha above; clickUp runs only for vehicles with tBoxState 0
            // or youth vehicles.
            if (vehicle?.tBoxState == 0 || vehicle?.typeOfProduct == 2) {
                clickUp(label, item, image, unlockLottie, helper)
            } else if (vehicle?.tBoxState == 2) {
                // tBoxState 2 gets its own message; any other state, including a null vehicle,
                // gets the generic one.
                activity.showTitleDialog(mContext.getString(R.string.reminder), mContext.getString(R.string.no_t_box_detected_please_install), mContext.getString(R.string.sure), autoDismiss = true, dismissCurrent = true)
            } else {
                activity.showTitleDialog(
                    mContext.getString(R.string.reminder),
                    mContext.getString(R.string.this_function_cannot_be_used_if_the_t_box_is_not_installed),
                    mContext.getString(R.string.sure), autoDismiss = true, dismissCurrent = true
                )
            }

        })
    }

    /**
     * Entry to the network unlock flow, used when Bluetooth unlock fails or is unavailable. It
     * needs supportRemoteUnlock on the current vehicle, otherwise it just tells the user to come
     * closer. The first call builds the dialog with its listener and shows it; later calls show
     * the same instance, which keeps whatever type it was last set to.
     */
    private fun showNetworkUnlockDialog() {
        if (App.currentVehicle?.supportRemoteUnlock == true) {
            if (networkUnlockDialog == null) {
                networkUnlockDialog = NetworkUnlockTipDialog(activity).apply {
                    setOnButtonClickListener(object : NetworkUnlockTipDialog.OnButtonClickListener {
                        // Each retry type moves the flow on: types 0 and 1 click the first lock
                        // cell again and then set type 1 or 2, type 2 sends the network unlock for
                        // the current vin, and type 3 resets the dialog to type 0. Other values do
                        // nothing.
                        override fun retry(type: Int) {
                            LogUtils.d("jdoe,type:$type")
                            if (type == 0)
                                for (h in data) {
                                    if (h.name == activity.getString(R.string.locked) || h.name == activity.getString(
                                            R.string.unlock
                                        )
                                    ) {
                                        val position = data.indexOf(h)
                                        try {
                                            // performClick runs the listener installed in convert,
                                            // so the click goes through clickUp again using that
                                            // cell's displayed label. getViewByPosition gives null
                                            // when the row is not laid out, in which case nothing
                                            // is clicked but the type still changes; any exception
                                            // thrown is caught and the rest of the step is
                                            // skipped.
                                            getViewByPosition(position, R.id.image)?.performClick()
                                            networkUnlockDialog?.setCurrentType(1)
                                        } catch (e: Exception) {
                                        }
                                        break
                                    }
                                }
                            else if (type == 1) {
                                for (h in data) {
                                    if (h.name == activity.getString(R.string.locked) || h.name == activity.getString(
                                            R.string.unlock
                                        )
                                    ) {
                                        LogUtils.d("jdoe,func.name:${h.name}")
                                        val position = data.indexOf(h)
                                        try {
                                            getViewByPosition(position, R.id.image)?.performClick()
                                            networkUnlockDialog?.setCurrentType(2)
                                        } catch (e: Exception) {
                                        }
                                        break
                                    }
                                }
                            } else if (type == 2) {
                                // Analytics event recorded before the request; the result comes
                                // back through the networkUnlockLiveData observer in init.
                                TrackEventUtils.getInstance().onEvent(10572)
                                // Leaves retry without sending anything when there is no current
                                // vehicle or vin.
                                mVehicleViewModel.networkUnlock(App.currentVehicle?.vin ?: return)
                            } else if (type == 3) {
                                networkUnlockDialog?.setCurrentType(0)
                            }

                        }

                        // Closing with any type re-clicks the first lock cell and moves the dialog
                        // to type 1, the same as retry type 0.
                        override fun close(type: Int) {
                            for (h in data) {
                                if (h.name == activity.getString(R.string.locked) || h.name == activity.getString(
                                        R.string.unlock
                                    )
                                ) {
                                    val position = data.indexOf(h)
                                    try {
                                        getViewByPosition(position, R.id.image)?.performClick()
                                        networkUnlockDialog?.setCurrentType(1)
                                    } catch (e: Exception) {
                                    }
                                    break
                                }
                            }
                        }
                    })
                    show()
                }
            } else {
                networkUnlockDialog?.show()
            }
        } else {
            toast(activity.getString(R.string.too_far_away_from_the_vehicle_try_again_closer))
        }
    }

    // 播放解锁/上锁/上电/下电动画
    private fun renderAnimation(unlockLottie: LottieAnimationView, block: (loadStatus: Int) -> Unit = {}) {
        unlockLottie.visibility = View.VISIBLE
        unlockLottie.playAnimation()

        unlockLottie.postDelayed({
            block(2)
            // The runnable already runs on the main thread through View.postDelayed; hiding
            // happens after block returns, so block runs while the animation view is still
            // visible.
            RunUiThread.run {
                unlockLottie.cancelAnimation()
                unlockLottie.visibility = View.GONE
            }
        }, 750)
    }

    /**
     * Runs a cell's action, chosen by the label convert displayed rather than the stored name.
     * Screen-opening actions check trial-drive and SIM-service state first; lock, unlock and power
     * labels go on to setLock or setUnLock, where item.type decides what is sent; youth labels
     * send Bluetooth commands through BleModelYouth.
     */
    private fun clickUp(
        name: String,
        item: VehicleFunc,
        image: ImageView,
        unlockLottie: LottieAnimationView,
        helper: BaseViewHolder,
    ) {
        when (name) {
            activity.getString(R.string.hotted) -> {
                // Vehicles with virtualFlag "1" only record an event and report success; no
                // command is sent.
                if (vehicle?.virtualFlag == "1") {
                    TrackEventUtils.getInstance().onEvent(10165)
                    toast(activity.getString(R.string.search_car_success))
                } else {
                    // simServiceEnable 1 together with simExpire "0" blocks the action with an
                    // expiry toast; the same check guards several other actions below.
                    if (vehicle?.simServiceEnable == 1 && "0" == vehicle?.simExpire) {
                        toast(activity.getString(R.string.intelligent_service_has_expired))
                        return
                    }
                    // Find is refused with the same toast for energyType "2" when headLockState is
                    // "0" and for energyType "1" when kl is "1".
                    if (vehicle?.energyType == "2" && vehicle?.headLockState == "0") {
                        toast(activity.getString(R.string.toast_use_it_after_turned_off))
                        return
                    }
                    if (vehicle?.energyType == "1" && vehicle?.kl == "1") {
                        toast(activity.getString(R.string.toast_use_it_after_turned_off))
                        return
                    }

                    // Stored before anything is sent so that a later Bluetooth failure reported to
                    // observerBisStatus can choose its fallback.
                    carFinding = item.carFinding
                    // With carFinding 1 a connected Bluetooth link is used first and otherwise the
                    // network find runs at once. Without it only Bluetooth is used, and a closed
                    // adapter or missing connection ends in a toast.
                    if (carFinding == 1) {
                        if (BleUtils.isBleEnabled() && BleControler.bleConnectManager.isConnect()) {
                            TrackEventUtils.getInstance().onEvent(10171)
                            BleControler.find()
                        } else {
                            showCarFinding()
                        }
                    } else {
                        if (BleUtils.isBleEnabled()) {
                            if (BleControler.bleConnectManager.isConnect()) {
                                TrackEventUtils.getInstance().onEvent(10171)
                                BleControler.find()
                            } else {
                                toast(activity.getString(R.string.too_far_away_from_the_vehicle_try_again_closer))
                            }
                        } else {
                            toast(activity.getString(R.string.ble_not_open))
                        }
                    }
                }
            }

            activity.getString(R.string.check_nresult) -> {//检车
                TrackEventUtils.getInstance().onEvent(10169)
                TrackEventUtils.getInstance().onEvent(10175)
                // The expiry check applies only to a vehicle that is set and not a trial one;
                // trial vehicles and a null vehicle go straight to the check-up screen.
                if (vehicle != null && !vehicle!!.isImitate) {
                    if (vehicle?.simServiceEnable == 1 && "0" == vehicle?.simExpire) {
                        toast(activity.getString(R.string.intelligent_service_has_expired))
                        return
                    }
                }
                VehicleCheckUpActivity.start(activity, vehicle)
            }
            activity.getString(R.string.setting_vehicle_home) -> {//车辆设置
                if (vehicle != null && vehicle!!.isImitate) {
                    TrackEventUtils.getInstance().onEvent(10167)
                    toast(activity.getString(R.string.use_after_binding))
                } else {
                    // typeOfProduct == 2 can only be true when vehicle is not null, which the !!
                    // calls rely on; youth vehicles open their own settings screen with vin and
                    // youthType.
                    if (vehicle?.typeOfProduct == 2) {
                        VehicleSettingYouthActivity.start(
                            activity,
                            vehicle!!.vin,
                            vehicle!!.youthType
                        )
                    } else {
                        TrackEventUtils.getInstance().onEvent(10173)
                        VehicleControllSettingActivity.start(activity, vehicle)
                    }
                }
            }
            activity.getString(R.string.ota_to_up) -> {//OTA升级
                TrackEventUtils.getInstance().onEvent(10035)
                TrackEventUtils.getInstance().onEvent(10066)
                if (vehicle != null && !vehicle!!.isImitate) {
                    if (vehicle?.simServiceEnable == 1 && "0" == vehicle?.simExpire) {
                        toast(activity.getString(R.string.intelligent_service_has_expired))
                        return
                    }
                }
                // The OTA screen opens only when a vehicleId is known; otherwise the click just
                // records the events.
                vehicle?.vehicleId?.let { OtaActivity.start(activity, it) }
            }

            activity.getString(R.string.title_vehicle_anti_theft) -> {//车辆防盗
                if (vehicle != null && vehicle!!.isImitate) {//试驾不允许
                    TrackEventUtils.getInstance().onEvent(10168)
                    toast(activity.getString(R.string.use_after_binding))
                } else {
                    TrackEventUtils.getInstance().onEvent(10174)
                    if (vehicle?.simServiceEnable == 1 && "0" == vehicle?.simExpire) {
                        toast(activity.getString(R.string.intelligent_service_has_expired))
                        return
                    }
                    // Anti-theft needs a vehicleId and a known vcuLockState, which is passed to
                    // the screen under AntiTheftActivity.LOCK_TYPE; if either is missing nothing
                    // opens.
                    if (vehicle == null || vehicle?.vehicleId == null) return
                    vehicle?.vcuLockState?.let {
                        val bundle = Bundle().apply {
                            putBoolean(AntiTheftActivity.LOCK_TYPE, it)
                        }
                        ActivityUtils.startActivity(bundle, AntiTheftActivity::class.java)
                    }
                }
            }

            activity.getString(R.string.moto_play) -> {//车机生态
                // A shared vehicle (shareStatus "2") without permanent access and with no
                // remaining time gets the expiry dialog, and nothing else runs.
                if (vehicle?.shareStatus == "2" && vehicle?.hasPermanent == 0 && vehicle?.shareRemainingTime!! <= 0) {
                    showSharePastDueDialog()
                    return
                }
                if (vehicle != null && vehicle!!.isImitate) {//试驾下不允许跳转车品互联
                    TrackEventUtils.getInstance().onEvent(10166)
                    toast(activity.getString(R.string.use_after_binding))
                } else {
                    // Goes through the permission chain in addPermission, which ends in requestGPS
                    // opening the mirror or connect screen with the vehicle's qrInf.
                    addPermission(vehicle?.qrInf)
                }

            }

            activity.getString(R.string.history_track_home) -> {
                HistoricalRouteActivity.start(activity, vehicle, 0)
            }

            // Both labels reach setUnLock; there item.type decides whether a lock or a power
            // command runs, since convert may have rewritten the label from kl or lockStatus.
            activity.getString(R.string.unlock), activity.getString(R.string.power_on) -> {//解锁或上电
                setUnLock(item, image, unlockLottie, helper)
            }

            // Both labels reach setLock, which again switches on item.type.
            activity.getString(R.string.locked), activity.getString(R.string.power_off) -> {//上锁或下电
                setLock(item, image, unlockLottie, helper)
            }
            // stop_engine and speed_lock both send lowSpeedLock(true), and restart_ready and
            // high_speed send lowSpeedLock(false). Each needs Bluetooth on and a youth connection.
            // The 200ms rebind only refreshes the cell; its label changes when
            // refreshLockStatusYouth or syncCarInfoYouth reports back.
            activity.getString(R.string.stop_engine) -> {//熄火锁车
                if (!BleUtils.isBleEnabled()) {
                    toast(activity.getString(R.string.ble_not_open))
                    return
                }
                if (BleModelYouth.isConnect()) {
                    renderAnimation(unlockLottie) { progress ->
                        if (progress == 2) {
                            BleModelYouth.lowSpeedLock(true)
                            image.postDelayed({
                                notifyItemChanged(helper.layoutPosition)
                            }, 200)
                        }
                    }
                } else {
                    toast(activity.getString(R.string.key_not_connected_press_hold_on))
                }

            }
            activity.getString(R.string.restart_ready) -> {//解锁发动机
                if (!BleUtils.isBleEnabled()) {
                    toast(activity.getString(R.string.ble_not_open))
                    return
                }
                if (BleModelYouth.isConnect()) {
                    renderAnimation(unlockLottie) { progress ->
                        if (progress == 2) {
                            BleModelYouth.lowSpeedLock(false)
                            image.postDelayed({
                                notifyItemChanged(helper.layoutPosition)
                            }, 200)
                        }
                    }
                } else {
                    toast(activity.getString(R.string.key_not_connected_press_hold_on))
                }
            }

            activity.getString(R.string.speed_lock) -> { //低速模式
                if (!BleUtils.isBleEnabled()) {
                    toast(activity.getString(R.string.ble_not_open))
                    return
                }
                if (BleModelYouth.isConnect()) {
                    renderAnimation(unlockLottie) { progress ->
                        if (progress == 2) {
                            BleModelYouth.lowSpeedLock(true)
                            image.postDelayed({
                                notifyItemChanged(helper.layoutPosition)
                            }, 200)
                        }
                    }
                } else {
                    toast(activity.getString(R.string.key_not_connected_press_hold_on))
                }
            }

            activity.getString(R.string.high_speed) -> { //解除低速模式
                if (!BleUtils.isBleEnabled()) {
                    toast(activity.getString(R.string.ble_not_open))
                    return
                }
                if (BleModelYouth.isConnect()) {
                    renderAnimation(unlockLottie) { progress ->
                        if (progress == 2) {
                            BleModelYouth.lowSpeedLock(false)
                            image.postDelayed({
                                notifyItemChanged(helper.layoutPosition)
                            }, 200)
                        }
                    }
                } else {
                    toast(activity.getString(R.string.key_not_connected_press_hold_on))
                }
            }
            // Calling the vehicle needs Bluetooth on and a youth connection before the dialog is
            // shown.
            activity.getString(R.string.call_vehicle) -> {//call vehicle
                if (!BleUtils.isBleEnabled()) {
                    toast(activity.getString(R.string.ble_not_open))
                    return
                }
                if (BleModelYouth.isConnect()) {
                    showCallVehicleDialog()
                } else {
                    toast(activity.getString(R.string.key_not_connected_press_hold_on))
                }
            }
            activity.getString(R.string.connect_vehicle) -> { //connect vehicle
                // Opens the youth connect screen with vin and youthType without checking
                // connection state.
                ConnectVehicleYouthActivity.start(activity, vehicle!!.vin, vehicle!!.youthType)
            }
            activity.getString(R.string.fault_codes) -> { //故障码
                if (!BleUtils.isBleEnabled()) {
                    toast(activity.getString(R.string.ble_not_open))
                    return
                }
                if (BleModelYouth.isConnect()) {
                    FaultCodeYouthActivity.start(activity, vehicle!!.vin)
                } else {
                    toast(activity.getString(R.string.key_not_connected_press_hold_on))
                }

            }
            activity.getString(R.string.speed_limit_adjustment) -> { //限速调整
                // The speed limit screen opens only when pinSetState is "1"; otherwise the user is
                // asked to set a PIN first.
                if (vehicle?.pinSetState == "1") {
                    VehicleSpeedLimitSetActivity.start(activity, vehicle?.vehicleId)
                } else {
                    toast(activity.getString(R.string.pin_code_not_set_please_set))
                }
            }
        }
    }

    /**
     * Handles the locked and power_off labels by item.type. "一键解锁" locks through BleModelYouth for
     * youth vehicles or through BleControler for others; "上下电" powers off over Bluetooth when
     * connected and otherwise over the network where the vehicle supports it. Any other type does
     * nothing.
     */
    fun setLock(
        item: VehicleFunc,
        image: ImageView,
        unlockLottie: LottieAnimationView,
        helper: BaseViewHolder,
    ) {
        when (item.type) {
            "一键解锁" -> {//纯蓝牙车辆上锁
                if (BleUtils.isBleEnabled()) {
                    if (vehicle?.typeOfProduct == 2) {
                        if (BleModelYouth.isConnect()) {
                            // The block's argument is ignored; the command, the loading dialog and
                            // an 800ms rebind run together once the animation ends, and
                            // refreshLockStatusYouth later dismisses the dialog and renames the
                            // cell.
                            renderAnimation(unlockLottie) {
                                BleModelYouth.lock(true)
                                mLoadingDialog.show(false)
                                image.postDelayed(
                                    {
                                        notifyItemChanged(
                                            helper.layoutPosition
                                        )
                                    }, 800
                                )
                            }
                        } else {
                            toast(activity.getString(R.string.key_not_connected_press_hold_on))
                        }
                    } else {
                        // This check reads App.currentVehicle rather than the adapter's vehicle.
                        if (App.currentVehicle?.isImitate == true) {
                            toast(activity.getString(R.string.use_after_binding))
                        } else {
                            if (BleControler.bleConnectManager.isConnect()) {
                                renderAnimation(unlockLottie) {
                                    BleControler.lock()
                                    image.postDelayed(
                                        {
                                            notifyItemChanged(
                                                helper.layoutPosition
                                            )
                                        }, 800
                                    )
                                }
                            } else {
                                toast(activity.getString(R.string.too_far_away_from_the_vehicle_try_again_closer))
                            }

                        }
                    }
                } else {
                    toast(activity.getString(R.string.ble_not_open))
                }
            }
            "上下电" -> {
                // Trial vehicles and expired SIM service are refused before any channel is chosen.
                if (vehicle != null && vehicle!!.isImitate) {//试驾不允许
                    toast(activity.getString(R.string.use_after_binding))
                    return
                }

                if (vehicle?.simServiceEnable == 1 && "0" == vehicle?.simExpire) {
                    toast(activity.getString(R.string.intelligent_service_has_expired))
                    return
                }
                // With Bluetooth off, a vehicle that supports network power control can still be
                // powered off; the early return keeps the Bluetooth branch below from running.
                if (!BleUtils.isBleEnabled()) {
                    if (App.currentVehicle?.isSupport4GupDownPower == true) {
                        // A pending network power request makes the click return without the
                        // animation.
                        if (onOffCommandSending) return
                        renderAnimation(unlockLottie) {
                            powerOffByNetWork()
                            image.postDelayed({
                                notifyItemChanged(helper.layoutPosition)
                            }, 800)
                        }
                    } else {
                        toast(activity.getString(R.string.ble_not_open))
                    }
                    return
                }
                // A connected Bluetooth link is preferred; the result comes back through
                // observerBisStatus, which can itself fall back to the network on failure.
                if (BleControler.bleConnectManager.isConnect()) {
                    TrackEventUtils.getInstance().onEvent(10476)
                    renderAnimation(unlockLottie) {
                        BleControler.powerOff()
                        image.postDelayed({
                            notifyItemChanged(helper.layoutPosition)
                        }, 800)
                    }
                } else {
                    if (App.currentVehicle?.isSupport4GupDownPower == true) {
                        if (onOffCommandSending) return
                        renderAnimation(unlockLottie) {
                            powerOffByNetWork()
                            image.postDelayed({
                                notifyItemChanged(helper.layoutPosition)
                            }, 800)
                        }
                    } else {
                        toast(activity.getString(R.string.too_far_away_from_the_vehicle_try_again_closer))
                    }
                }
            }
        }
    }

    /**
     * Permission chain before the projection screens. On Android 13 and later, NEARBY_WIFI_DEVICES
     * is requested and requestGPS runs whatever the result. On earlier versions, missing location
     * permission is requested through LocationPermissionShow and requestGPS runs only when it
     * reports success.
     */
    fun addPermission(qrInfo: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RxPermissions(activity).request("android.permission.NEARBY_WIFI_DEVICES")
                .subscribe {
                    requestGPS(qrInfo)
                }
        } else {
            if (!PermissionUtils.checkPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                LocationPermissionShow(
                    activity,
                    permission
                ) {
                    if (it) {
                        requestGPS(qrInfo)
                    }
                }
            } else {
                requestGPS(qrInfo)
            }

        }
    }

    /**
     * Shared RxPermissions helper handed to LocationPermissionShow; created on first use.
     */
    val permission: RxPermissions by lazy { RxPermissions(activity) }

    /**
     * Runs only when isGpsPermissionShow reports success. An already connected projection goes
     * straight to the mirror screen; otherwise automatic connection attempts are stopped before
     * the manual connect screen opens with qrInfo.
     */
    private fun requestGPS(qrInfo: String?) {
        isGpsPermissionShow(activity) {
            if (it) {
                if (ScreenCastManager.projectionStatus == ProjectionStatus.CONNECTED.value) {
                    ScreenCastManager.toMirrorMainActivity(activity)
                } else {
                    AutoConnectHelper.stopTryingToConnect()
                    MotoPlayConnectActivity.start(activity, qrInfo)
                }
            }

        }
    }

    /*
     *召车
     * */
    private fun showCallVehicleDialog() {
        mCallVehicleDialog.show()
    }

    /**
     * Built from the owner's name between two localized fragments; the third argument is passed to
     * showNoTitleDialog as given.
     */
    fun showSharePastDueDialog(){
        activity.showNoTitleDialog("${activity.getString(R.string.car_owner)} ${vehicle?.shareUserName} ${activity.getString(R.string.the_permission_to_use_the_vehicle_shared_with_you_has_expired)}"
            , activity.getString(R.string.got_it), true)
    }

    /**
     * Handles the unlock and power_on labels by item.type. "远程解锁-踏板" only opens guidance dialogs,
     * "一键解锁" unlocks through BleModelYouth, BleControler or the network unlock flow, and "上下电"
     * mirrors the power-off path in setLock with power-on calls. Any other type does nothing.
     */
    private fun setUnLock(
        item: VehicleFunc, image: ImageView,
        unlockLottie: LottieAnimationView, helper: BaseViewHolder,
    ) {
        when (item.type) {
            "远程解锁-踏板" -> {//远程解锁
                if (BleUtils.isBleEnabled()) {
                    if (BleControler.bleConnectManager.isConnect()) {
                        showBleConnDialog()
                    } else {
                        showBleNoConnDialog()
                    }
                } else {
                    toast(activity.getString(R.string.ble_not_open))
                }
            }
            "一键解锁" -> {//纯蓝牙车辆解锁
                // The expiry check applies unless the vehicle is a trial one; a null vehicle is
                // checked too, and the safe calls make it pass.
                if (vehicle == null || !vehicle!!.isImitate) {
                    if (vehicle?.simServiceEnable == 1 && "0" == vehicle?.simExpire) {
                        toast(activity.getString(R.string.intelligent_service_has_expired))
                        return
                    }
                }
                if (BleUtils.isBleEnabled()) {
                    if (vehicle?.typeOfProduct == 2) {
                        // Youth unlock checks connectStatus for the value 2 instead of calling
                        // isConnect, and then sends lock(false) after the animation.
                        if (BleModelYouth.connectStatus.value == 2) {
                            renderAnimation(unlockLottie) {
                                mLoadingDialog.show(false)
                                BleModelYouth.lock(false)
                                image.postDelayed(
                                    {
                                        notifyItemChanged(
                                            helper.layoutPosition
                                        )
                                    }, 800
                                )
                            }
                        } else {
                            toast(activity.getString(R.string.key_not_connected_press_hold_on))
                        }
                    } else {
                        // For other vehicles the animation plays first and the path is chosen
                        // afterwards: virtual vehicles only update the display, connected vehicles
                        // get a Bluetooth unlock, and unconnected ones get the network unlock
                        // flow.
                        renderAnimation(unlockLottie) {
                            if (vehicle?.virtualFlag == "1") {
                                TrackEventUtils.getInstance().onEvent(10163)

                                // isFristLockClick changes only once per adapter instance. On that
                                // first click the cell is renamed to the locked label, which the
                                // lookups and click dispatch in this class still match. Later
                                // unlock clicks only toast and swap the icon.
                                if (isFristLockClick) {
                                    toast(activity.getString(R.string.unlocked_success))
                                    isFristLockClick = false
                                    for (h in data) {
                                        if (h.name == activity.getString(R.string.locked) || h.name == activity.getString(
                                                R.string.unlock
                                            )
                                        ) {
                                            val position = data.indexOf(h)
                                            h.name = activity.getString(R.string.locked)
                                            notifyItemChanged(position)
                                            break
                                        }
                                    }

                                } else {
                                    // Later virtual unlock clicks change only the icon of this
                                    // holder; the next rebind redraws it from the lock branch in
                                    // convert.
                                    toast(activity.getString(R.string.vehicle_status_lock_open))
                                    image.setImageResource(R.drawable.icon_unlock)
                                }
                            } else {
                                TrackEventUtils.getInstance().onEvent(10170)
                                // Both branches rebind the cell after 800ms; the real result
                                // arrives later through observerBisStatus or the network unlock
                                // observer.
                                if (BleControler.bleConnectManager.isConnect()) {
                                    BleControler.unLock()
                                    image.postDelayed({
                                        notifyItemChanged(helper.layoutPosition)
                                    }, 800)
                                } else {
                                    showNetworkUnlockDialog()
                                    image.postDelayed({
                                        notifyItemChanged(helper.layoutPosition)
                                    }, 800)
                                }
                            }
                        }
                    }
                } else {
                    toast(activity.getString(R.string.ble_not_open))
                }
            }
            "上下电" -> {
                // Same guards as the power-off path: trial vehicles and expired SIM service stop
                // here.
                if (vehicle != null && vehicle!!.isImitate) {//试驾不允许
                    toast(activity.getString(R.string.use_after_binding))
                    return
                }

                if (vehicle?.simServiceEnable == 1 && "0" == vehicle?.simExpire) {
                    toast(activity.getString(R.string.intelligent_service_has_expired))
                    return
                }
                // With Bluetooth off, power-on goes over the network when supported and returns
                // without trying Bluetooth.
                if (!BleUtils.isBleEnabled()) {
                    if (App.currentVehicle?.isSupport4GupDownPower == true) {
                        if (onOffCommandSending) return
                        renderAnimation(unlockLottie) {
                            powerOnByNetwork()
                            image.postDelayed({
                                notifyItemChanged(helper.layoutPosition)
                            }, 800)
                        }
                    } else {
                        toast(activity.getString(R.string.ble_not_open))
                    }
                    return
                }
                // A connected Bluetooth link is preferred; a failure reported to observerBisStatus
                // may still retry over the network.
                if (BleControler.bleConnectManager.isConnect()) {
                    TrackEventUtils.getInstance().onEvent(10475)
                    renderAnimation(unlockLottie) {
                        BleControler.powerOn()
                        image.postDelayed({
                            notifyItemChanged(helper.layoutPosition)
                        }, 800)
                    }
                } else {
                    if (App.currentVehicle?.isSupport4GupDownPower == true) {
                        if (onOffCommandSending) return
                        renderAnimation(unlockLottie) {
                            powerOnByNetwork()
                            image.postDelayed({
                                notifyItemChanged(helper.layoutPosition)
                            }, 800)
                        }
                    } else {
                        toast(activity.getString(R.string.too_far_away_from_the_vehicle_try_again_closer))
                    }
                }
            }
        }
    }

    /**
     * One dialog instance serves the four show functions below. Each sets title, content, buttons
     * and listeners again and calls show only when it is not already showing, so switching from
     * one to another reconfigures the visible dialog in place.
     */
    val deblockingDialog by lazy {
        DeblockingDialog(activity)
    }

    /**
     * First step of remote unlock when Bluetooth is on but not connected. Its tip button leads to
     * showBleNoConnTipDialog, whose button comes back here, and its unlock button leads to
     * showRemoteUnlockDialog.
     */
    fun showBleNoConnDialog() {
        deblockingDialog.apply {
            setTitle(mContext.getString(R.string.ble_connect_off))
            setContent(
                mContext.getString(R.string.the_bluetooth_of_the_mobile_phone_and_the_vehicle_is_not_connected),
                mContext.getString(R.string.you_can_also_unlock_the_vehicle_through_the_physical_key_or_the_remote_unlock_function_below)
            )
            setType(
                1,
                mContext.getString(R.string.remote_unlocking),
                mContext.getString(R.string.shutdown)
            )
            setTvVisiable(View.VISIBLE)
            setLockLightVisiable(View.VISIBLE, View.GONE, View.VISIBLE, "")
            setImgBg(R.drawable.ic_remote_unlock_png)
            // The main button just closes the dialog.
            setDeblockingOnClikeListener {
                dismiss()
            }
            setTipOnClikeListener {
                dismiss()
                showBleNoConnTipDialog()
            }
            setUnlockOnClikeListener {
                dismiss()
                showRemoteUnlockDialog()
            }
            if (!isShowing) show()
        }
    }

    /**
     * Final step of this chain: confirming sends networkUnlock for the current vin, and the result
     * is handled by the networkUnlockLiveData observer in init. Without a vin the dialog closes
     * and nothing is sent.
     */
    fun showRemoteUnlockDialog() {
        deblockingDialog.apply {
            setTitle(context.getString(R.string.remote_unlocking))
            setContent(context.getString(R.string.please_press_lock))
            setType(
                1,
                context.getString(R.string.i_am_pressed),
                activity.getString(R.string.bralalor_cancel),
                17
            )
            setTvVisiable(View.GONE)
            setLockLightVisiable(View.VISIBLE, View.GONE, View.VISIBLE, "")
            setImgBg(R.drawable.ic_remote_unlock_png)
            setDeblockingOnClikeListener {
                dismiss()
            }
            setUnlockOnClikeListener {
                dismiss()
                App.currentVehicle?.vin?.let { vin -> mVehicleViewModel.networkUnlock(vin) }
            }
            if (!isShowing) show()
        }
    }

    /**
     * Shown when the phone is already connected over Bluetooth; it only shows guidance and closes
     * on its button, sending no command.
     */
    private fun showBleConnDialog() {
        deblockingDialog.apply {
            setTitle(context.getString(R.string.ble_connect_on))
            setContent(context.getString(R.string.press_lock_key))
            setType(0)
            setOkText(context.getString(R.string.bralalor_i_know))
            setTvVisiable(View.GONE)
            setLockLightVisiable(View.VISIBLE, View.GONE, View.VISIBLE, "")
            setImgBg(R.drawable.ic_remote_unlock_png)
            setDeblockingOnClikeListener {
                dismiss()
            }
            if (!isShowing) show()
        }
    }

    /**
     * Explanation dialog whose button returns to showBleNoConnDialog, so the user ends up back on
     * the remote unlock choice.
     */
    fun showBleNoConnTipDialog() {
        deblockingDialog.apply {
            setTitle(mContext.getString(R.string.ble_no_conn_tips))
            setContent(mContext.getString(R.string.ble_no_conn_tips_content))
            setType(0)
            setOkText(context.getString(R.string.bralalor_i_know))
            setTvVisiable(View.GONE)
            setLockLightVisiable(View.GONE, View.GONE, View.VISIBLE, "")
            setImgBg(R.drawable.ic_remote_unlock_png)
            setDeblockingOnClikeListener {
                dismiss()
                showBleNoConnDialog()
            }
            if (!isShowing) show()
        }
    }

    /**
     * Network power-off. The flag is set and every cell rebound before the request, so the overlay
     * appears and repeat requests are blocked. The observer clears the flag on ERROR or SUCCESS;
     * other statuses keep it set. Each emission ends with a full rebind, which removes the overlay
     * once the flag is clear.
     */
    private fun powerOffByNetWork() {
        // The first argument is "0" here and "1" in powerOnByNetwork.
        val powerUpDownReq = PowerUpDownReq("0", App.currentVehicle?.vin)
        onOffCommandSending = true
        notifyDataSetChanged()
        mVehicleViewModel.powerUp(powerUpDownReq).observe(activity) { resource ->
            when (resource?.status) {
                Status.ERROR -> {
                    onOffCommandSending = false
                    toastError(activity.getString(R.string.power_down_failed_do_it_again))
                    TrackEventUtils.getInstance().onEvent(10929)
                }

                Status.SUCCESS -> {
                    onOffCommandSending = false
                    // Only retCode "0" counts as success and renames the cell through
                    // setPowerOnStatus(false); any other code shows the server message when it is
                    // not blank and leaves the label alone.
                    if (resource.data?.retCode == "0") {
                        setPowerOnStatus(false)
                        toastSuccess(activity.getString(R.string.power_off_successfully))
                        TrackEventUtils.getInstance().onEvent(10927)
                    } else {
                        if (!resource.data?.msg.isNullOrBlank()) toastError(resource.data?.msg)
                    }
                }
                else -> {

                }
            }
            notifyDataSetChanged()
        }

    }

    /**
     * Network power-on, the same flow as powerOffByNetWork with "1" as the first argument and
     * setPowerOnStatus(true) on a retCode of "0".
     */
    private fun powerOnByNetwork() {
        val powerUpDownReq = PowerUpDownReq("1", App.currentVehicle?.vin)
        onOffCommandSending = true
        notifyDataSetChanged()
        mVehicleViewModel.powerUp(powerUpDownReq).observe(activity) { resource ->
            when (resource?.status) {
                Status.ERROR -> {
                    onOffCommandSending = false
                    toast(activity.getString(R.string.power_on_failed_do_it_again))
                    TrackEventUtils.getInstance().onEvent(10928)
                }

                Status.SUCCESS -> {
                    onOffCommandSending = false
                    if (resource.data?.retCode == "0") {
                        setPowerOnStatus(true)
                        toastSuccess(activity.getString(R.string.power_on_successfully))
                        TrackEventUtils.getInstance().onEvent(10927)
                    }else {
                        if (!resource.data?.msg.isNullOrBlank()) toastError(resource.data?.msg)
                    }
                }
                else -> {

                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Switches the vehicle every check and bind reads. The countdown is cancelled so no
     * NetworkUnlockEvent fires for the old vehicle, and a visible network unlock dialog is reset
     * to type 0 and closed. Cells read vehicle only when bound, so visible cells keep their old
     * look until the adapter is notified.
     */
    fun setVehicle(vehicle: Vehicle?) {
        this.vehicle = vehicle
        mCountDownTimer?.cancel()
        networkUnlockDialog?.apply {
            if (isShowing) {
                setCurrentType(0)
                dismiss()
            }
        }


    }

    /**
     * Renames the first power_on or power_off cell and writes vehicle.kl: "1" with the power_off
     * label after power-on, "0" with the power_on label after power-off. convert draws "上下电" cells
     * from kl, so the kl write decides what the rebind shows, and the next click goes to setLock
     * or setUnLock to match.
     */
    private fun setPowerOnStatus(powerOn: Boolean) {
        for (h in data) {
            if (h.name == activity.getString(R.string.power_on) ||
                h.name == activity.getString(R.string.power_off)
            ) {
                val position = data.indexOf(h)
                h.name = if (powerOn) {
                    vehicle?.kl = "1"
                    activity.getString(R.string.power_off)
                } else {
                    vehicle?.kl = "0"
                    activity.getString(R.string.power_on)
                }
                notifyItemChanged(position)
                break
            }
        }
    }
}
