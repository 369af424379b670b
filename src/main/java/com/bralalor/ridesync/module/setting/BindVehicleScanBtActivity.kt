/*
 * Scans for the vehicle's Bluetooth module by the MAC address in the bind response, connects,
 * authenticates over GATT, checks that the vehicle is powered on, and then asks the server to bind
 * the vehicle. Control passes through a chain of callbacks: a scan match leads to connect, then
 * notifications are enabled, then an MTU is requested, then the auth package is sent. After that,
 * every notified frame goes through notifyResult, which drives the next write or the final bind
 * request. Two countdown timers bound the process, one for scan and authentication and one for the
 * power-on check, and when either expires moveToUp slides in the failure panel. The retry button
 * drops the connection and restarts the whole sequence from the scan.
 */
package com.bralalor.ridesync.module.setting

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.AESEncryptUtil
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.toastSuccess
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bumptech.glide.Glide
import com.bralalor.ble.BleLog
import com.bralalor.ble.frame.control.TboxFrameDecoder
import com.bralalor.ble.frame.control.TboxFrameFactory
import com.bralalor.ble.utils.AES256EncryptionUtil
import com.bralalor.proto.Meter
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityBindVehicleScanBtBinding
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.resp.BindVehicleRsp
import com.bralalor.ridesync.entity.resp.EncryptInfo
import com.bralalor.ridesync.event.BindVehicleScanBtEvent
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanner
import com.clj.fastble.utils.HexUtil
import com.google.protobuf.ByteString
import org.greenrobot.eventbus.EventBus

/**
 * 蓝牙扫描并绑定车辆页面
 */
class BindVehicleScanBtActivity : BaseActivity(), Handler.Callback {

    /**
     * Callers must pass the BindVehicleRsp, since its btMac selects the device to connect to and
     * its encryptInfo feeds both authentication steps; with it null no scanned device matches and
     * the first timer ends in failure.
     */
    companion object {
        /**
         * 启动当前 [BindVehicleScanBtActivity]
         */
        fun start(context: Context, vin: String?, bindVehicleRsp: BindVehicleRsp?) {
            val intent = Intent(context, BindVehicleScanBtActivity::class.java)
            intent.putExtra("vin", vin)
            intent.putExtra("bindVehicleRsp", bindVehicleRsp)
            context.startActivity(intent)
        }
    }

    /**
     * Lazily inflated once; every view access in this class goes through this single binding.
     */
    val viewBind by lazy { ActivityBindVehicleScanBtBinding.inflate(layoutInflater) }


    /**
     * Bound to the main looper, so the delayed MTU, auth and KL15 steps and the delayed finish all
     * run on the UI thread, and onDestroy can drop every pending one in one call.
     */
    private val bleHandler: Handler by lazy { Handler(Looper.getMainLooper(), this) }

    /**
     * Upper-cased VIN from the intent, shown in both VIN labels and sent in the bind request.
     */
    var vinValue: String? = null
    var bindVehicleRsp: BindVehicleRsp? = null
    /**
     * The connected device, set on connection success and used as the target of every notify, MTU
     * and write call; cleared on retry.
     */
    var curDevice: BleDevice? = null
    /**
     * Taken from the bind response; its key decrypts the challenge in authPkg2.
     */
    var currentEncryptInfo: EncryptInfo? = null

    /**
     * Covers scan, connect and authentication: 16000 + 5000 = 21000 ms, ticking every second,
     * cancelled once authentication succeeds.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Covers the power-on check: 16000 ms, started only after authentication succeeds and
     * cancelled when the -7 frame arrives.
     */
    private var mCountDownTimer2: CountDownTimer? = null
    /**
     * Set once the first timer expires, so a late authentication reply is ignored instead of
     * starting the power-on stage after the failure panel is shown.
     */
    var authTimeout: Boolean = false
    /**
     * Read in onDestroy to decide whether to broadcast the bind event.
     */
    var bindSuccess = false

    /**
     * create() returns a new instance from the application-scoped factory; it is not stored in
     * this activity's ViewModelStore.
     */
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    /**
     * Only a successful connection moves the sequence on, by enabling notifications, whose success
     * then triggers the MTU request.
     */
    private val mBleGattCallback: BleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {
            LogUtils.iTag("bindVehicle", "设备连接开始: onStartConnect")
        }

        // A failed connection stops the first timer and shows the Bluetooth failure panel at once
        // instead of waiting for the timeout.
        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            BleLog.connectErr(exception?.code ?: 0)
            BleManager.getInstance().disconnect(bleDevice!!)
            mCountDownTimer?.cancel()
            moveToUp(0)
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            LogUtils.iTag(
                "bindVehicle",
                "设备断开:${device?.mac}，status=$status,isActiveDisConnected=$isActiveDisConnected"
            )
        }

        // Notifications must be on before authentication, because every reply from the vehicle
        // arrives through bleNotifyCallback.
        override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
            LogUtils.iTag("bindVehicle", "设备连接成功:${bleDevice?.mac}")
            BleLog.connectSuccess()
            curDevice = bleDevice
            BleManager.getInstance().notify(
                bleDevice,
                "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                "0000B357-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                false,
                bleNotifyCallback
            )
        }

    }


    /**
     * Each notified packet goes to notifyResult; a successful subscription schedules the MTU
     * request.
     */
    private val bleNotifyCallback = object : BleNotifyCallback() {
        override fun onCharacteristicChanged(data: ByteArray?) {
            notifyResult(data)
        }

        override fun onNotifySuccess() {
            BleLog.notify(1)
            // Waits 50 ms, then asks for an MTU of 185 bytes on the same device.
            bleHandler.postDelayed({
                BleManager.getInstance().setMtu(curDevice, 185, bleMtuChangedCallback)
            }, 50)
        }

        override fun onNotifyFailure(exception: BleException?) {
            BleLog.notify(0)
        }
    }

    /**
     * Both outcomes continue with authPkg after 2 s, so authentication still proceeds on the
     * default MTU when the request fails.
     */
    private val bleMtuChangedCallback: BleMtuChangedCallback =
        object : BleMtuChangedCallback() {
            override fun onSetMTUFailure(exception: BleException?) {
                LogUtils.iTag("bindVehicle", "mut设置失败")
                bleHandler.postDelayed({
                    authPkg()
                }, 2000)
            }

            override fun onMtuChanged(mtu: Int) {
                LogUtils.iTag("bindVehicle", "mut设置成功")
                BleLog.mtuStatus(1)
                bleHandler.postDelayed({
                    authPkg()
                }, 2000)
            }
        }

    /**
     * Write progress is not tracked here; the sequence advances only on replies that arrive as
     * notifications.
     */
    private val mBleWriteCallback = object : BleWriteCallback() {
        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        }

        override fun onWriteFailure(exception: BleException?) {
        }
    }

    override fun getLayout(): View = viewBind.root

    override fun initView() {}

    @SuppressLint("SetTextI18n")
    override fun initData() {
        vinValue = intent.getStringExtra("vin")?.uppercase()
        // Supplies the target MAC, the encryption material and the failure texts used by moveToUp.
        bindVehicleRsp = intent.getParcelableExtra<BindVehicleRsp?>("bindVehicleRsp")
        currentEncryptInfo = bindVehicleRsp?.encryptInfo
        viewBind.tvVehicleVin.text = "${getString(R.string.vin)}: $vinValue"
        viewBind.tvVehicleVin1.text = "${getString(R.string.vin)}: $vinValue"
        Glide.with(this)
            .load(bindVehicleRsp?.vehicleShowPic)
            .error(R.drawable.bg_main_home_moto_default)
            .into(viewBind.imageVehicle)

        // 21000 ms in total; each tick keeps authTimeout false, and expiry marks the timeout,
        // shows the connection-failure panel and stops any scan still running.
        mCountDownTimer = object : CountDownTimer(16000 + 5000, 1000) {
            override fun onTick(l: Long) {
                authTimeout = false
            }

            override fun onFinish() {
                authTimeout = true
                moveToUp(0)
                BleScanner.getInstance().stopLeScan()
            }
        }

        // Gives the vehicle 16000 ms to report power-on after the KL15 write; expiry shows the
        // power-off panel.
        mCountDownTimer2 = object : CountDownTimer(16000, 1000) {
            override fun onTick(l: Long) {
            }

            override fun onFinish() {
                moveToUp(1)
            }
        }
        // The sequence starts as soon as the intent data is loaded.
        startScan()
    }

    override fun initListener() {
        viewBind.back?.setOnClickListener { finish() }
        // Retry disconnects the previous device, hides the failure panel and restarts from the
        // scan, which starts the first timer again.
        viewBind.tvTryAgain?.setOnClickListener {
            curDevice?.let { BleManager.getInstance().disconnect(it) }
            curDevice = null
            moveToBottom()
            startScan()
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        TODO("Not yet implemented")
    }

    override fun isHiddenStatusBar(): Boolean = true

    // 请求绑定功能...........................................................................................................................
    private fun doBindVehicle() {
        // Called only after the vehicle reports power-on in notifyResult; sends the VIN with ifBt
        // set.
        val req = BindVehicleReq()
        req.vin = vinValue.toString()
        req.ifBt = true
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        mVehicleViewModel.bindVehicle(req).observe(this) { result ->
            when (result.status) {
                Status.LOADING -> {
                    showProgressDialog(getString(R.string.binding_the_vehicle), false)
                }
                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.vehicle_binding_failed))
                }
                Status.SUCCESS -> {
                    hideLoading()
                    val data = result.data
                    // Only retCode "0" counts as a server success; any other code shows the server
                    // message in a dialog.
                    if (data?.retCode == "0") {
                        val apiData = data?.apiData
                        // A string apiData is AES-decrypted and the result parsed as a
                        // BindVehicleRsp.
                        if (apiData is String) {
                            val bindVehicleRsp: BindVehicleRsp? =
                                GsonUtil.fromJson(
                                    AESEncryptUtil.decryptData(apiData),
                                    BindVehicleRsp::class.java
                                )
                            // successBind must equal 1; otherwise the server message is shown and
                            // the user stays on the page.
                            if (bindVehicleRsp?.successBind == 1){
                                bindSuccess = true
                                toastSuccess(getString(R.string.binding_successful))
                                // Finishes after 2 s so the success toast stays visible; the guard
                                // skips finish if the activity is already going away.
                                bleHandler.postDelayed({
                                    if (isFinishing || isDestroyed) return@postDelayed
                                    finish()
                                }, 2000)
                            }else{
                                showNoTitleDialog(this, data?.msg, getString(R.string.sure), true) {}
                            }
                        }
                    } else {
                        showNoTitleDialog(this, data?.msg, getString(R.string.sure), true) {}
                    }
                }
            }
        }
    }

    /**
     * The event is posted at destroy time, so listeners hear of a successful bind only once this
     * page closes. Teardown stops both timers, drops pending delayed steps, stops scanning and
     * destroys the BleManager instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (bindSuccess){
            EventBus.getDefault().post(BindVehicleScanBtEvent())
        }
        mCountDownTimer?.cancel()
        mCountDownTimer2?.cancel()
        // Without this, a pending authPkg, KL15 write or finish could still run after the activity
        // is destroyed.
        bleHandler.removeCallbacksAndMessages(null)
        BleScanner.getInstance().stopLeScan()
        BleManager.getInstance().destroy()

    }

    /**
     * 开始扫描
     */
    private fun startScan() {
        // Each scan, including one started by retry, starts the 21 s timer.
        mCountDownTimer?.start()
        viewBind.lottieScan.playAnimation()
        // onScanStarted resets both status rows to their pending state, clearing the marks a
        // previous attempt left behind.
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtils.iTag("bindVehicle", "onScanStarted")
                BleLog.scanTrigger(1)
                viewBind.pbConnectVehicleLoading.visibility = View.VISIBLE
                viewBind.tvConnectVehicle.text =
                    getString(R.string.establishing_bluetooth_connection_with_vehicle)
                viewBind.tvCheckVehicle.text = getString(R.string.detect_vehicle_power_on_status)
                viewBind.ivConnectVehicleStatus.visibility = View.GONE
                viewBind.pbCheckVehicleLoading.visibility = View.GONE
                viewBind.ivCheckVehicleStatus.visibility = View.GONE
            }

            override fun onLeScan(bleDevice: BleDevice) {
                super.onLeScan(bleDevice)
            }

            override fun onScanning(bleDevice: BleDevice) {
                // The MAC comparison ignores case; a match stops the scan and connects.
                if (bleDevice.mac.equals(bindVehicleRsp?.btMac, true)) {
                    connectDevice(bleDevice)
                    BleLog.scanResult(1)
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {}
        })
    }

    /**
     * 开始连接设备
     */
    private fun connectDevice(bleDevice: BleDevice) {
        LogUtils.iTag("bindVehicle", "connectDevice")
        BleScanner.getInstance().stopLeScan()
        BleManager.getInstance().connect(bleDevice, mBleGattCallback)
    }


    /**
     * Synchronized on the activity, so two notified packets are never decoded and handled at the
     * same time.
     */
    @Synchronized
    private fun notifyResult(data: ByteArray?) {
        if (data == null) return
        // A packet that the decoder returns as null is ignored.
        val tboxFrame = TboxFrameDecoder.decode(data)
        tboxFrame?.apply {
            LogUtils.iTag("bindVehicle", "处理结果:${controll}===${this.data}===${errCode}")
            when {
                // This frame's data is cast to String and handed to authPkg2 as the challenge for
                // the second authentication step.
                controll == 0x5b -> {
                    BleLog.authSuccess(1)
                    authPkg2(this.data as String)
                }
                controll == 0x5d -> {
                    // An Int 0 means authentication passed; any other value, or a non-Int, goes to
                    // the failure branch.
                    if (this.data is Int && this.data == 0) {
                        // Once the first timer has fired the failure panel is already shown, so
                        // the result is logged and dropped.
                        if (authTimeout) {
                            BleLog.authSuccess(4)
                            return
                        }
                        BleLog.authSuccess(2)
                        // Hands over from the first timer to the second: the connection row is
                        // marked done and the power-on row starts loading.
                        mCountDownTimer?.cancel()
                        mCountDownTimer2?.start()
                        viewBind.pbConnectVehicleLoading.visibility = View.GONE
                        viewBind.ivConnectVehicleStatus.visibility = View.VISIBLE
                        viewBind.tvConnectVehicle.text =
                            getString(R.string.establish_bluetooth_connection_with_vehicle)
                        viewBind.tvCheckVehicle.text =
                            getString(R.string.detecting_vehicle_power_on_status)
                        viewBind.pbCheckVehicleLoading.visibility = View.VISIBLE
                        // 发送kl15数据
                        bleHandler.postDelayed({
                            // After 500 ms a KL15 frame, built from a Meter.KL15 message with KL15
                            // set to 0, is written; the power-on stage then waits for a -7 frame
                            // or for the second timer.
                            val kl15 = TboxFrameFactory.getKl15(
                                Meter.KL15.newBuilder().setKL15(0).build().toByteArray()
                            )
                            LogUtils.iTag(
                                "bindVehicle",
                                "\nkl15指令发送数据： :" + HexUtil.byte2Hex(kl15.encode()) + " "
                            )
                            BleLog.sendTboxControlCode(0x79)
                            BleManager.getInstance().write(
                                curDevice,
                                "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                                "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                                kl15.encode(),
                                false,
                                mBleWriteCallback
                            )
                        }, 500)

                    } else {
                        // A rejected authentication shows the connection-failure panel right away,
                        // unless the timeout has already shown it.
                        BleLog.authSuccess(4)
                        if (authTimeout) {
                            return
                        }
                        mCountDownTimer?.cancel()
                        moveToUp(0)

                    }
                }
                // data 1 counts as powered on: the second timer stops and the server bind request
                // is sent; any other value shows the power-off panel.
                controll == -7 -> {
                    if (this.data == 1) {
                        BleLog.getTboxControlCode(0x79, 1, -1)
                        viewBind.pbCheckVehicleLoading.visibility = View.GONE
                        viewBind.ivCheckVehicleStatus.visibility = View.VISIBLE
                        mCountDownTimer2?.cancel()
                        doBindVehicle()
                    } else {
                        // data and errCode are logged as Int when the casts succeed; if either
                        // cast throws, 0 and -1 are logged instead.
                        try {
                            BleLog.getTboxControlCode(0x79, this.data as Int, this.errCode as Int)
                        } catch (e: Exception) {
                            BleLog.getTboxControlCode(0x79, 0, -1)
                        }
                        moveToUp(1)
                        mCountDownTimer2?.cancel()
                    }
                    LogUtils.iTag("bindVehicle", this.data)
                }
            }
        }
    }

    /**
     * 认证步骤一 发送加密串
     */
    private fun authPkg() {
        // The hex encryptValue from the bind response is turned into bytes, wrapped in a
        // Meter.AuthPackage and framed by TboxFrameFactory before it is written.
        val data = Meter.AuthPackage.newBuilder()
            .setInfo(ByteString.copyFrom(HexUtil.hexStringToBytes(bindVehicleRsp?.encryptInfo?.encryptValue)))
            .build().toByteArray()
        val authPackageFrame =
            TboxFrameFactory.getAuthPackageFrame(data)
        val dataBytes = authPackageFrame.encode()
        LogUtils.iTag(
            "bindVehicle",
            "\n认证90： 密钥:${currentEncryptInfo?.encryptValue} 传输最终数据:${HexUtil.byte2Hex(dataBytes)}"
        )
        // Writes go to the B356 characteristic of the same service whose B357 characteristic
        // carries the notifications.
        BleManager.getInstance().write(
            curDevice,
            "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
            "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
            dataBytes,
            false,
            mBleWriteCallback
        )
    }

    /**
     * 认证步骤二，回复随机数
     */
    private fun authPkg2(authNum: String) {
        // The challenge from the 0x5b frame is AES-256 decrypted with the key from encryptInfo and
        // sent back as the sn field of a Meter.RandomNum.
        val data = Meter.RandomNum.newBuilder()
            .setSn(AES256EncryptionUtil.decrypt(authNum, currentEncryptInfo?.key))
            .build()
            .toByteArray()
        val authRandomNumFrame =
            TboxFrameFactory.getRandomNumFrame(data).encode()
        LogUtils.iTag(
            "bindVehicle",
            "\n认证92： 随机数:${authNum}    传输最终数据:${HexUtil.byte2Hex(authRandomNumFrame)}"
        )
        BleManager.getInstance().write(
            curDevice,
            "0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
            "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
            authRandomNumFrame,
            false,
            mBleWriteCallback
        )
    }

    /**
     * type 0 shows the Bluetooth connection failure text with adviceOfSearchFailed; any other
     * value shows the power-on failure text with vehiclePowerOffPromptContent.
     */
    private fun moveToUp(type: Int) {
        // Once the panel is visible, later failures are ignored, so the first failure's text stays
        // until moveToBottom hides it.
        if (viewBind.bottomContainer.visibility == View.VISIBLE) return
        viewBind.lottieScan.pauseAnimation()
        // Slides the panel up from one of its own heights below its place (Y from 1 to 0) over 500
        // ms.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 500
        viewBind.bottomContainer.visibility = View.VISIBLE
        viewBind.bottomContainer.clearAnimation()
        viewBind.bottomContainer.animation = animation

        if (type == 0) {
            viewBind.tvBindError.text = getString(R.string.vehicle_bluetooth_connection_failed)
            viewBind.tvOperationDetail.text = bindVehicleRsp?.adviceOfSearchFailed
        } else {
            viewBind.tvBindError.text = getString(R.string.vehicle_power_on_not_detected)
            viewBind.tvOperationDetail.text = bindVehicleRsp?.vehiclePowerOffPromptContent
        }
    }

    /**
     * Reverse of moveToUp: hides the panel and animates it from its place down by one of its own
     * heights; does nothing if it is already hidden.
     */
    private fun moveToBottom() {
        if (viewBind.bottomContainer.visibility == View.VISIBLE) {
            viewBind.bottomContainer.visibility = View.GONE
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
            )
            animation.duration = 500
            viewBind.bottomContainer.animation = animation
        }
    }
}
