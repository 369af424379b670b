/*
 * Scans a QR code in an embedded camera view and takes the decoded text as a vehicle code or a
 * Bluetooth MAC address. It then runs a BLE scan for a device whose name or address matches that
 * text. The QR callback sets mScanString and starts the BLE scan and a 20-second countdown with a
 * progress dialog. The BLE callback uses mScanString, sets hasFindDevice and mMacAddress on the
 * first match, and connects. A successful BindKeyEvent stores mMacAddress in MMKV under a key
 * built from the vin and closes the screen, while a timeout resumes QR scanning. Each activity
 * lifecycle step is forwarded to the RemoteView.
 */
package com.bralalor.ridesync.module.vehicle.youth

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.toastError
import com.bralalor.ble.event.BindKeyEvent
import com.bralalor.ble.frame.cf110.AddDeviceBean
import com.bralalor.ble.frame.youth.CarFilter
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityScanKeyBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.huawei.hms.hmsscankit.RemoteView
import com.tencent.mmkv.MMKV
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScanKeyActivity : BaseTitleBarActivity() {

    var TAG = "BleYouth"

    private val SCAN_FRAME_SIZE = 240 // 扫描框大小

    private var mDisposable: Disposable? = null

    private val viewBind: ActivityScanKeyBinding by lazy {
        ActivityScanKeyBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBind.root
    }

    // 扫码服务api
    private var remoteView: RemoteView? = null

    // 扫描类型
    private var mType = 1

    private var mVin: String? = null
    private val mmkv: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    // 是否已找到设备
    var hasFindDevice = false
    private val mMainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    //连接的蓝牙设备
    var mMacAddress: String? = null

    //二维码信息
    var mScanString: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            //代表把dp转化为px
            val screenDensity = resources.displayMetrics.density
            // These fields are declared further down, but their initializers run in the
            // constructor, before onCreate. If this block throws, they stay 0 and the box below
            // collapses to a zero-size rect at the origin.
            mScreenWidth = resources.displayMetrics.widthPixels
            mScreenHeight = resources.displayMetrics.heightPixels;//显示屏的高
            scanFrameSize = (SCAN_FRAME_SIZE * screenDensity).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 设置扫描框大小
        val rect = Rect()
        // 左边 = 屏幕中央位置 - 扫码框的一半大小
        rect.left = mScreenWidth / 2 - scanFrameSize / 2

        // 右边 = 屏幕中央位置 + 扫码框的一半大小
        rect.right = mScreenWidth / 2 + scanFrameSize / 2
        val offSetY = NumberUtils.multiply(mScreenHeight, .4f).toInt()
        // 顶部 = 屏幕高度40%的位置 - 扫码框的一半大小
        rect.top = offSetY - scanFrameSize / 2

        //  底部 = 顶部 + 扫码框大小
        rect.bottom = offSetY + scanFrameSize / 2

        remoteView = RemoteView.Builder()
            .setContext(this)
            .setBoundingBox(rect)
            .setFormat(8191)
            .build()
        // Only the first decoded result is used, and only when its text is non-empty.
        remoteView?.setOnResultCallback {
            if (!(it.isNullOrEmpty()) && it!![0] != null && !TextUtils.isEmpty(
                    it[0].originalValue
                )
            ) {
                // Pausing stops further codes arriving while the BLE scan for this one runs.
                // Scanning is resumed either by the invalid-code branch or by the countdown
                // timeout.
                remoteView?.pauseContinuouslyScan()
                //二维码返回值
                mScanString = it[0]?.originalValue
                LogUtils.iTag(TAG, "二维码信息" + it[0]?.originalValue)
                connectBluetooth(mScanString)

            }
        }
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        viewBind.scanContainer.addView(remoteView, params)
    }

    private fun connectBluetooth(code: String?) {
        // checkBluetoothAddress accepts only the upper-case "XX:XX:XX:XX:XX:XX" form and returns
        // false for null. Any other text must pass CarFilter.isCar to be used.
        if (CarFilter.isCar(code) || BluetoothAdapter.checkBluetoothAddress(code)) {
            // Reset so the new BLE scan can match again after an earlier attempt.
            hasFindDevice = false
            BleModelYouth.starScanYouth(code, scanCallback)
            startCountDown()
        } else {
            toast(getString(R.string.invalid_qr_code_device_code))
            // The toast stays readable for 2 s before the camera starts decoding again.
            mMainHandler.postDelayed({
                remoteView?.resumeContinuouslyScan()
            }, 2000)
        }
    }

    private var scanFrameSize: Int = 0
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0
    override fun initView() {

        setClick(viewBind.ivScanLight) {
            remoteView?.switchLight()
        }
    }

    override fun onRightTxtClick() {
        super.onRightTxtClick()
        // Passes the same vin and type on to manual entry and closes this screen in its place.
        ManualInputYouthActivity.start(this, mVin, mType)
        finish()
    }

    override fun initData() {
        mVin = intent.getStringExtra("vin")
        mType = intent.getIntExtra("type", 1)
    }

    override fun initListener() {

    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
        setMainTitle(getString(R.string.scan))
        setRightText(getString(R.string.input))
        StatusBarUtil.setStatusBarLightMode(this)
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
        // Stops the BLE scan and disposes the countdown, so neither can call back into a destroyed
        // activity.
        BleModelYouth.stopScanYouth(scanCallback)
        cancelCountDown()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The permission result is forwarded to RemoteView before the base class handles it.
        remoteView?.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        /**
         * 打开扫描界面
         *
         */
        fun start(context: Context, vin: String?, type: Int) {
            val intent = Intent(context, ScanKeyActivity::class.java)
            val bundle = Bundle()
            bundle.putString("vin", vin)
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * 扫码后蓝牙扫描连接监听
     */
    val scanCallback: ScanCallback by lazy {
        // The lazy delegate keeps one instance, so the object stopped in stopScanYouth is the same
        // one passed to starScanYouth.
        object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                LogUtils.iTag(
                    TAG, "onScanResult,name=${result.device.name}" +
                            ",address" + result.device.address
                )
                // Case-insensitive match of the scanned text against the advertised device name or
                // address; hasFindDevice makes only the first match connect.
                if (!hasFindDevice && (mScanString.equals(result.device.getName(), true) ||
                            mScanString.equals(result.device.getAddress(), true))) {
                    // Set before connecting, so later advertisements from the same device in this
                    // scan are ignored.
                    hasFindDevice = true
                    mMacAddress = result.device.getAddress()

                    BleModelYouth.stopScanYouth(scanCallback)
                    // For vehicle codes, the connection also needs the manufacturer-specific data
                    // from the advertisement. If the scan record or that data is missing, connect
                    // is not called and the countdown runs out.
                    if (CarFilter.isCar(mScanString)) {
                        result.scanRecord?.getManufacturerSpecificData(53199)
                            ?.let { BleModelYouth.connect(mMacAddress, it) }
                    } else {
                        BleModelYouth.connect(mMacAddress)

                    }
                }
            }

            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                super.onBatchScanResults(results)
                LogUtils.iTag(TAG, "onBatchScanResults$results")

            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                LogUtils.iTag(TAG, "onScanFailed errorCode=$errorCode")
            }
        }
    }

    /**
     * intervalRange(0, 20, 1, 1, SECONDS) emits 0 to 19, one value per second starting after 1 s,
     * then completes at about 20 s. A match does not cancel it: only onDestroy disposes it. So
     * unless a successful bind finishes the activity first, the timeout path still runs.
     */
    private fun startCountDown(time: Long = 20) {
        showProgressDialog("", false)

        mDisposable =
            Flowable.intervalRange(0, time, 1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    LogUtils.iTag(TAG, "doOnNext$it")
                }.doOnCancel {
                    BleModelYouth.stopScanYouth(scanCallback)
                    LogUtils.iTag(TAG, "doOnCancel")
                }.doOnComplete {
                    hideLoading()
                    toastError(getString(R.string.bind_failed_try_again))
                    remoteView?.resumeContinuouslyScan()
                    BleModelYouth.stopScanYouth(scanCallback)
                    LogUtils.iTag(TAG, "doOnComplete")
                }.subscribe()
    }

    private fun cancelCountDown() {
        mDisposable?.dispose()
    }

    private fun saveKeyInfo() {
        // A null vin gives the key "youth_key_null", because Kotlin templates print null as
        // "null".
        val mmapID = "youth_key_$mVin"
        // The old entry is removed first, so only the new bean remains under this key.
        mmkv.removeValueForKey(mmapID)
        val spKeyData = AddDeviceBean()
        spKeyData.addressMac = mMacAddress
        spKeyData.safeDistance = 100
        mmkv.encode(mmapID, spKeyData)
        // Finishing triggers onDestroy, which stops the scan and disposes the countdown.
        finish()
    }

    //event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: BindKeyEvent) {
        // Failed bind events are ignored; the attempt then ends through the countdown timeout.
        if (e.isSuccess) {
            hideLoading()
            saveKeyInfo()
        }
    }

}
