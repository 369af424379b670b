/*
 * Shows a centred dialog that sends a call-vehicle Bluetooth frame once a second while it is open.
 * It closes itself after 60 sends. In onStart the window is sized, the close button and dismiss
 * listener are set, and then the timer starts. The subscription is disposed on dismiss and on
 * detach, so no frames are sent after the dialog goes away.
 */
package com.bralalor.ridesync.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.ScreenUtil
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.setClick
import com.bralalor.ble.frame.youth.HH40Utils
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.proto.BluetoothOuterClass
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.DialogCallVehicleBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CallVehicleDialog(context: Context) : Dialog(context, R.style.cart_dialog),
    DialogInterface.OnDismissListener {
    val viewBind by lazy { DialogCallVehicleBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(viewBind.root)

    }

    override fun onStart() {
        super.onStart()
        try {
            val window = window
            val lp = window?.attributes
            window?.setGravity(Gravity.CENTER);
            // The width is the screen width minus 110dp; for example, a 1080px screen at density 3
            // gives 1080 − 330 = 750px.
            lp?.width = ScreenUtil.getScreenWidth(context) - SizeUtils.dp2px(110f)
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = lp
            // Any exception in sizing, listener setup or the timer start is printed and swallowed,
            // so the dialog stays up and may have no timer.
            initListener()
            startCountDown()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDismiss(dialog: DialogInterface?) {
        mDisposable?.dispose()
    }

    private fun initListener() {
        viewBind.ivClose.setClick {
            dismiss()
        }
        // The dialog registers itself as its own dismiss listener, so onDismiss stops the timer
        // for any kind of dismissal.
        setOnDismissListener(this)
    }

    private var mDisposable: Disposable? = null

    private var TAG = "CallVehicleDialog"
    private fun startCountDown(time: Long = 60) {
        val byteArray = getCallVehicleData()
        // The frame is built once and sent on every tick. intervalRange(0, 60, 1, 1, SECONDS)
        // emits 0..59, the first after 1 second and then once a second, so there are 60 sends over
        // about 60 seconds before completion.
        mDisposable = Flowable.intervalRange(0, time, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                BleModelYouth.sendHh40Data(byteArray)
                LogUtils.iTag(TAG,"发送呼叫车辆$it");
            }
            .doOnCancel {
                LogUtils.iTag(TAG, "doOnCancel");
            }
            .doOnComplete {
                // When the count ends, the dialog closes itself, which also runs onDismiss.
                dismiss()
                LogUtils.iTag(TAG, "doOnComplete");
            }
            .subscribe()
    }


    private fun getCallVehicleData(): ByteArray {
        // The protobuf message sets only its call field to 1; the serialized bytes are then
        // wrapped by HH40Utils.getSendData with 9 as the first argument.
        val byteArray =
            BluetoothOuterClass.Bluetooth.newBuilder().setCall(1).build().toByteArray()
        return HH40Utils.getSendData(9, byteArray)
    }

    /**
     * This disposes here as well as in onDismiss; a second dispose on the same RxJava Disposable
     * has no effect.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDisposable?.dispose()
    }


}
