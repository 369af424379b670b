/*
 * Lets the user type or scan a 15-character device number and bind it to the cached vehicle's VIN.
 * Typed text has spaces removed, and a live counter plus the bind button's opacity show whether
 * the length is right. Scanning asks for camera permission, opens BindScanActivity for a result,
 * and onActivityResult puts the returned code into the same field. Binding goes through a confirm
 * dialog, then `VehicleViewModel.networkBindTbox`. initData observes the view model's LiveData,
 * decrypts and parses the reply, and then shows a toast or moves on to MainActivity.
 */
package com.bralalor.ridesync.module.setting

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.AESEncryptUtil
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.KeyBoardUtil
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.ThreadUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.databinding.ActivityDeviceBinding
import com.bralalor.ridesync.dialog.showBindTBoxDialog
import com.bralalor.ridesync.entity.resp.BindVehicleRsp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.mine.scan.BindScanActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModelFactory
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import androidx.lifecycle.ViewModelProvider

/**
 * 绑定设备
 */
class BindDeviceActivity : BaseTitleBarActivity() {

    /**
     * Request code passed to BindScanActivity and matched again in onActivityResult; both uses
     * must stay in step or scan results are ignored.
     */
    var request_code = 1

    /**
     * One binding instance, created on first use; getLayout hands its root to the base class and
     * every view access below goes through it.
     */
    val viewbind by lazy { ActivityDeviceBinding.inflate(layoutInflater) }
    val permission by lazy { RxPermissions(this) }
    /**
     * The custom factory builds the view model; networkBindTbox is called on it from the dialog,
     * and initData observes its networkBindTboxLiveData.
     */
    val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider(
            this,
            VehicleViewModelFactory()
        ).get(VehicleViewModel::class.java)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BindDeviceActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the navigation bar colour and dark status-bar text, including the Flyme-specific
        // font colour.
        ImmersionBar.with(this)
            .navigationBarColor(R.color.f6f6f6)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .init()
        setMainTitle(resources.getString(R.string.bind_device))
    }

    override fun getLayout(): View {
        return viewbind.root
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        viewbind.deviceNumberTv.text = resources.getString(R.string.device_number) + ":"
        // The cached vehicle may be null; the label then reads "VIN:null", and bind clicks do
        // nothing because the nested lets skip the dialog.
        val vehicle = CacheVehicle.vehicle()
        LogUtils.d("zlc:vin:${vehicle?.vin}")
        viewbind.vinTv.text = "VIN:${vehicle?.vin}"

        // Opens the keyboard on the number field 400 ms later instead of right away; the same
        // delay is used after cancel and after returning from the scanner.
        ThreadUtils.runOnUiThreadDelayed({
            KeyBoardUtil.showKeyboard(viewbind.numberEt)
        }, 400)
        viewbind.numberEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Strips every space, for example "AB C1" splits into ["AB","C1"] and becomes "AB"
                // + "C1" = "ABC1". setText fires this watcher again without spaces, so that second
                // pass updates the counter and the early return skips it here. The cursor goes
                // back to the offset where the edit began.
                if (s.toString().contains(" ")) {
                    val parts = s?.toString()?.split(" ")
                    val stringBuffer = StringBuffer()
                    parts?.let {
                        for (i in it.indices) {
                            stringBuffer.append(it[i])
                        }
                    }
                    viewbind.numberEt?.setText(stringBuffer.toString())
                    viewbind.numberEt?.setSelection(start)
                    return
                }

                s?.let {
                    // Only exactly 15 characters hides the keyboard and makes the button fully
                    // opaque; any other length dims it to 0.5. The opacity is only a cue, because
                    // the click handler checks the length again.
                    if (it.length == 15) {
                        KeyBoardUtil.hideKeyboard(viewbind.numberEt)
                        viewbind.bindBt.alpha = 1.0f
                    } else {
                        viewbind.bindBt.alpha = 0.5f
                    }

                    // Builds a counter such as "7/15", with the count dark when any text is
                    // present and grey at zero; "/15" is always grey.
                    viewbind.numberTv.text = SpanUtils()
                        .append(it.length.toString())
                        .setForegroundColor(
                            if (it.isNotEmpty()) {
                                resources.getColor(R.color.ff101010, null)
                            } else {
                                resources.getColor(R.color.color_919191, null)
                            }
                        )
                        .append("/15")
                        .setForegroundColor(resources.getColor(R.color.color_919191, null))
                        .create()
                }
            }
        })

        // Logs the event, then opens the scanner only if camera permission is granted; a denial
        // does nothing further.
        viewbind.scanIm.setClick {
            TrackEventUtils.getInstance().onEvent(10225)

            permission.request(Manifest.permission.CAMERA)
                ?.subscribe {
                    if (it) {
                        BindScanActivity.startActivityForResult(this, request_code)
                    }
                }
        }

        // Both invalid cases show the same toast. A valid number opens the confirm dialog with the
        // VIN. The left button reopens the keyboard after 400 ms, and the right button logs the
        // event and sends the VIN and number to the view model.
        viewbind.bindBt.setClick {
            // 不能为空，长度为15位
            if (viewbind.numberEt.text.length != 15) {
                toast(getString(R.string.please_enter_device_number))
            } else if (viewbind.numberEt.text.contains(" ")) {
                toast(getString(R.string.please_enter_device_number))
            } else {
                vehicle?.let {
                    it.vin?.let { vin ->
                        showBindTBoxDialog(
                            this,
                            vin,
                            viewbind.numberEt.text.toString(),
                            true,
                            leftClickListener = {
                                ThreadUtils.runOnUiThreadDelayed({
                                    KeyBoardUtil.showKeyboard(viewbind.numberEt)
                                }, 400)
                            },
                            rightClickListener = {
                                TrackEventUtils.getInstance().onEvent(10226)
                                mVehicleViewModel.networkBindTbox(
                                    vehicle?.vin,
                                    viewbind.numberEt.text.toString()
                                )
                            })
                    }
                }
            }
        }

    }

    override fun initListener() {

    }

    override fun initData() {
        // Errors are logged and their displayMessage is shown as a toast. A reply is turned into a
        // string, decrypted with AESEncryptUtil and parsed into BindVehicleRsp; a null parse
        // result does nothing.
        subscribe(mVehicleViewModel.networkBindTboxLiveData, error = {
            LogUtils.d("zlc......." + it.displayMessage + ".")

            toast(it.displayMessage)
        }) {
            val rsp = GsonUtil.fromJson(AESEncryptUtil.decryptData(it.toString()), BindVehicleRsp::class.java)
            LogUtils.d("zlc....$rsp")
            rsp?.apply {
                // successBind == 1 means success. A failedReason of "TBOX_NO_DATA_REPORT" opens
                // MainActivity with 1 and the advice text when that advice is present, then always
                // finishes. Any other failure, including a null reason, shows the advice as a
                // toast.
                if (this.successBind == 1) {
                    toast(getString(R.string.bind_success))
                } else {
                    if (this.failedReason.equals("TBOX_NO_DATA_REPORT")) {
                        this.adviceOfSearchFailed?.apply {
                            MainActivity.actionActivity(this@BindDeviceActivity, 1, this)
                        }
                        this@BindDeviceActivity.finish()
                    } else {
                        toast(this.adviceOfSearchFailed)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful scan writes the "bar_code" extra into the field with the cursor at the end.
        // The text watcher then runs, removing spaces and updating the counter and button. Any
        // other outcome reopens the keyboard after 400 ms.
        if (requestCode == request_code && resultCode == Activity.RESULT_OK) {
            data?.let {
                val mScanCodeData = it.getStringExtra("bar_code")
                mScanCodeData?.let {
                    viewbind.numberEt.setText(it)
                    viewbind.numberEt.setSelection(it.length)
                }

                LogUtils.d("zlc,barCode:${mScanCodeData}")
            }

        } else {
            ThreadUtils.runOnUiThreadDelayed({
                KeyBoardUtil.showKeyboard(viewbind.numberEt)
            }, 400)
        }
    }
}
