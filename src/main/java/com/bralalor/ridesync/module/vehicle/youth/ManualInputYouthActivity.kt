/*
 * Lets the user type a device code or Bluetooth MAC address, scans over BLE for a device whose
 * name or address matches it, and connects to the first match. A confirm click checks the input,
 * clears hasFindDevice, starts the scan through BleModelYouth with scanCallback and starts a
 * 20-second countdown that stops the scan and restores the button when it ends or is disposed.
 * scanCallback and the click handler share mInputString, mMacAddress and hasFindDevice. A
 * successful BindKeyEvent stores the matched MAC in MMKV under a key built from the vin and closes
 * the screen.
 */
package com.bralalor.ridesync.module.vehicle.youth

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.afterTextChanged
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.toastError
import com.bralalor.ble.event.BindKeyEvent
import com.bralalor.ble.frame.cf110.AddDeviceBean
import com.bralalor.ble.frame.youth.CarFilter
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.ActivityManualInputYouthBinding
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.WebActivity
import com.tencent.mmkv.MMKV
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManualInputYouthActivity : BaseTitleBarActivity() {
    /**
     * Cleared on each confirm click and set by the first matching scan result, so later results in
     * the same scan are ignored.
     */
    var hasFindDevice = false
    private val mHandle by lazy {
        Handler(Looper.getMainLooper())
    }
    private var mDisposable: Disposable? = null
    /**
     * Set on confirm click and read by scanCallback to compare against each result's name and
     * address.
     */
    var mInputString: String? = null
    /**
     * Taken from the matched scan result and written out by saveKeyInfo once binding succeeds.
     */
    var mMacAddress: String? = null
    private var mVin: String? = null
    private val mmkv: MMKV by lazy {
        MMKV.defaultMMKV()
    }
    var TAG = "BleYouth"

    private val viewBind by lazy {
        ActivityManualInputYouthBinding.inflate(layoutInflater)
    }
    /**
     * Read from the intent in initData and only passed on to ScanKeyActivity when the user
     * switches to scanning.
     */
    private var mType = 1
    /**
     * Makes the first successful BindKeyEvent the only one that saves the key and finishes.
     */
    private var bindSuccess = false

    override fun initData() {
        mVin = intent.getStringExtra("vin")
        mType = intent.getIntExtra("type", 1)
    }

    /**
     * Finishing here means the scan screen replaces this one rather than stacking on top of it.
     */
    override fun onRightTxtClick() {
        super.onRightTxtClick()
        ScanKeyActivity.start(this, mVin, mType)
        finish()
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.input))
        setRightText(getString(R.string.scan))
        StatusBarUtil.setStatusBarLightMode(this)
    }

    override fun getLayout(): View {
        return viewBind.root
    }

    override fun initView() {
        // Stays disabled until afterTextChanged sees a length of 10 or 17.
        viewBind.confirmBindContainer.isEnabled = false
    }

    override fun initListener() {
        viewBind.confirmBindContainer.setClick {
            mInputString = viewBind.editInput.text.toString()
            // Input passes if CarFilter accepts it or it is a valid MAC; checkBluetoothAddress
            // needs the upper-case, colon-separated form, so "aa:bb:cc:dd:ee:ff" fails here even
            // though the scan match ignores case.
            if (!CarFilter.isCar(mInputString) && !BluetoothAdapter.checkBluetoothAddress(
                    mInputString
                )
            ) {
                toast(getString(R.string.invalid_qr_code_device_code))
                return@setClick
            }
            hasFindDevice = false
            BleModelYouth.starScanYouth(mInputString, scanCallback)
            startCountDown()
        }
        viewBind.tvCheckDeviceCode.setClick {
            WebActivity.start(
                this,
                AppConfig.BASE_WEB_URL + "/app/guide-deviceCode" + "?token=" + UserInfoManage.token + "&locale=" + LanguageUtils.getCurrentAppLocale().language,
                true
            )
        }
        viewBind.editInput.afterTextChanged {
            // Confirm stays disabled unless the text is exactly 10 characters long or a full MAC address.
            viewBind.confirmBindContainer.isEnabled = it.length == 10 || it.length == 17
        }
    }

    /**
     * intervalRange(0, 20, 1, 1, SECONDS) emits 0..19, the first after one second, so it completes
     * about 20 seconds in. Completion is the timeout path, which shows the failure toast. Disposal
     * through cancelCountDown runs doOnCancel instead, which restores the button without a toast.
     * A successful bind does not dispose the countdown; it ends when the activity is destroyed.
     */
    private fun startCountDown(time: Long = 20) {
        // Disabling the button during the countdown stops a second click from starting another
        // scan and overwriting mDisposable.
        viewBind.confirmBindContainer.isEnabled = false
        viewBind.pbBindKeyLoading.visibility = View.VISIBLE
        viewBind.tvConfirmBind.text = getString(R.string.binding)
        mDisposable = Flowable.intervalRange(0, time, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LogUtils.iTag(TAG, "doOnNext" + it)
            }.doOnCancel {
                viewBind.confirmBindContainer.isEnabled = true
                viewBind.pbBindKeyLoading.visibility = View.GONE
                viewBind.tvConfirmBind.text = getString(R.string.confirm_bind)
                BleModelYouth.stopScanYouth(scanCallback)
                LogUtils.iTag(TAG, "doOnCancel")
            }.doOnComplete {
                viewBind.confirmBindContainer.isEnabled = true
                viewBind.pbBindKeyLoading.visibility = View.GONE
                viewBind.tvConfirmBind.text = getString(R.string.confirm_bind)
                BleModelYouth.stopScanYouth(scanCallback)
                toastError(getString(R.string.bind_failed_try_again))
                LogUtils.iTag(TAG, "doOnComplete")
            }.subscribe()
    }

    private fun cancelCountDown() {
        mDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the countdown here runs doOnCancel, which stops the scan again and resets the
        // views.
        BleModelYouth.stopScanYouth(scanCallback)
        cancelCountDown()
    }

    /**
     * Lazy, so the same instance reaches both starScanYouth and stopScanYouth.
     */
    val scanCallback by lazy {
        object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                LogUtils.iTag(
                    TAG,
                    "onScanResult,name=" + result.device.name + ",address" + result.device.address
                )
                // The name or address match ignores case; hasFindDevice makes sure only the first matching
                // result stops the scan and connects, even if more results arrive before the stop
                // takes effect.
                if (!hasFindDevice && (mInputString.equals(result.device.name, true) || mInputString.equals(result.device.address, true))) {
                    hasFindDevice = true
                    mMacAddress = result.device.address
                    BleModelYouth.stopScanYouth(this)
                    // For a code CarFilter accepts, the manufacturer data stored under id
                    // 0x0000cfcf is passed to connect. If the advertisement lacks it, nothing
                    // connects and the countdown runs to its failure toast.
                    if (CarFilter.isCar(mInputString)) {
                        result.scanRecord?.getManufacturerSpecificData(0x0000cfcf)?.let {
                            BleModelYouth.connect(mMacAddress, it)
                        }
                    } else {
                        // MAC input connects by address alone.
                        BleModelYouth.connect(mMacAddress)
                    }
                }
            }

            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                super.onBatchScanResults(results)
                LogUtils.iTag(TAG, "onBatchScanResults" + results)
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                // A failed scan is only stopped; the countdown keeps running until it times out.
                BleModelYouth.stopScanYouth(this)
                LogUtils.iTag(TAG, "onScanFailed errorCode=$errorCode")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: BindKeyEvent) {
        if (!bindSuccess && e.isSuccess) {
            bindSuccess = true
            saveKeyInfo(e.carType)
        }
    }

    private fun saveKeyInfo(type: Int) {
        // One entry per vin; a null vin makes the template "youth_key_null". Any earlier entry for
        // the vin is removed before the new bean is stored.
        val key = "youth_key_$mVin"
        mmkv.removeValueForKey(key)
        mmkv.encode(key, AddDeviceBean().apply {
            addressMac = mMacAddress
            safeDistance = 100
        })
        finish()
    }

    companion object {
        /**
         * The extra names must match those read in initData.
         */
        fun start(context: Context, vin: String?, type: Int) {
            context.startActivity(Intent(context, ManualInputYouthActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("vin", vin)
                    putInt("type", type)
                })
            })
        }
    }
}
