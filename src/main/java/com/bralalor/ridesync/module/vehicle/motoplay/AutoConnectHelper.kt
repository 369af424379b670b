/*
 * Connects to the instrument cluster automatically through ScreenCastManager. Call init once to
 * start the listener, and then call autoConnect with a QR code. autoConnect runs a single shared
 * retry loop held in subscribe: it tries at once and then every 20 seconds, on the main thread,
 * until a connection is found or the tries run out. stopTryingToConnect ends the loop early.
 */
package com.bralalor.ridesync.module.vehicle.motoplay

import com.bralalor.motoplay.utils.LoggerUtil
import com.bralalor.motoplay.utils.ScreenCastManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 使用motoplay库
 *
 * 自动连接仪表.
 *
 */
object AutoConnectHelper {
    const val TAG = "motoplay"

    /**
     * 仪表连接超时，单位：秒
     * 每隔20s发起一次，重试5次。共100s
     */
    private const val RETRY_TIMES = 5
    private const val RETRY_INTERVAL_SEC = 20L
    var subscribe: Disposable? = null

    /**
     * 只需要初始化一次
     */
    private var isPxcStarted = false
    /**
     * The flag makes repeated calls start the listener only once.
     */
    fun init() {
        if (!isPxcStarted) {
            ScreenCastManager.startPxcListener()
            isPxcStarted = true
        }
    }

    fun autoConnect(qrCode: String?, connectOverTimeListener: (isConnected: Boolean) -> Unit) {
        if (qrCode.isNullOrBlank()) {
            LoggerUtil.info(TAG, "二维码为空,不予处理")
            return
        }
        if (ScreenCastManager.isPxcConnected()) {
            LoggerUtil.info(TAG, "仪表已连接,不再发起新的")
            return
        }
        // Any earlier loop is disposed first, so at most one retry loop runs at a time.
        subscribe?.dispose()
        subscribe = Observable.interval(0, RETRY_INTERVAL_SEC, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The ticks are 0, 1, 2 and so on. Ticks 0 to 4, at 0, 20, 40, 60 and 80
                    // seconds, try to connect. Tick 5, at 100 seconds, ends the loop and reports
                    // whether the cluster is connected. The listener is called only here, so a
                    // connection found earlier stops the loop without invoking it.
                    if (it >= RETRY_TIMES) {
                        subscribe?.dispose()
                        connectOverTimeListener.invoke(ScreenCastManager.isPxcConnected())
                        return@subscribe
                    }
                    if (ScreenCastManager.isPxcConnected()) {
                        subscribe?.dispose()
                        LoggerUtil.info(TAG, "已连接成功---$it")
                    } else {
                        LoggerUtil.info(TAG, "发起连接---$it")
                        ScreenCastManager.connectDevice(qrCode)
                    }
                }
    }

    /**
     * 主动停止循环
     */
    fun stopTryingToConnect() {
        LoggerUtil.info(TAG, "停止首页尝试自动连接的循环")
        subscribe?.dispose()
    }

}
