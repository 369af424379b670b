/*
 * Keeps one BLE link to a navigation display and streams route data to it as encoded frames.
 * connect(mac) checks and stores the address, then keepStatus connects or scans first. The GATT
 * callback updates connectStatus, stores the connected device, and retries through keepStatus
 * after a failure or a disconnect that was not requested. While navigation runs, a 50 ms timer
 * uses the tick count modulo 7 to choose which frame to write, reading the route fields that
 * callers set. stopNavi sends a stop state, disposes the timer and clears couldConnect so that no
 * reconnect follows.
 */
package com.bralalor.ble.service

import android.app.Application
import android.bluetooth.BluetoothGatt
import com.calnevio.lib.base.SingleLiveEvent
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.bralalor.ble.R
import com.bralalor.ble.frame.navi.FrameFactory
import com.bralalor.ble.frame.navi.NaviConnect
import com.bralalor.ble.utils.BleUtils
import com.bralalor.proto.Navi
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object BleNaviModule {

  /**
   * Set only by onConnectSuccess. Every write and disconnected() target this device.
   */
  private var mBleDevice: BleDevice? = null
  /**
   * Gates the frame branches in the timer. startNavi sets it; stopNavi and init clear it.
   */
  var isStart=false
  /**
   * Holds a NaviConnect value. keepStatus reconnects only while it is connect_fail, connect_dis or
   * connect_none.
   */
  var connectStatus: SingleLiveEvent<Int> = SingleLiveEvent()
  /**
   * Stored in uppercase by connect(mac), then used for isConnected, connect and the exact match in
   * onScanning.
   */
  var macAddress: String? = null
  private const val SERVICE_UUID = "0000B360-D6D8-C7EC-BDF0-EAB1BFC6BCBC"
  private const val CHARACTERISTIC_UUID = "0000B362-D6D8-C7EC-BDF0-EAB1BFC6BCBC"
  private var Tag = "BleNaviModule"
  var subscribe: Disposable? = null
  /**
   * Tick residues for the timer's when block: each tick value modulo 7 is compared against these.
   */
  private const val START_NAVI = 0L//导航开始
  private const val CHECK_TIME = 1L//校时
  private const val NAVI_DISTANCE = 2L//距离
  private const val NAVI_DIRECTION = 3L//方向
  private const val NAVI_NEXT_ROAD_NAME = 4L//下一个路名
  private const val NAVI_REMAIN_DISTANCE = 5L//剩余距离
  private const val NAVI_END_TIME = 6L//结束时间
  private const val STOP_NAVI = 7L//结束导航
  /**
   * Latest route values, written by the setters below and read when the matching frame is built.
   * remainTime is in seconds, because the end-time branch multiplies it by 1000.
   */
  var direction = 0
  var distance = 0
  var remainDistance = 0
  var remainTime = 0

  /**
   * JvmName gives Java callers put* names, because the public vars already generate setDirection
   * and similar on the JVM and the signatures would clash.
   */
  @JvmName("putDirection") fun setDirection(value: Int) { direction = value }
  @JvmName("putDistance") fun setDistance(value: Int) { distance = value }
  @JvmName("putRemainDistance") fun setRemainDistance(value: Int) { remainDistance = value }
  @JvmName("putRemainTime") fun setRemainTime(value: Int) { remainTime = value }
  /**
   * A null road name is stored as an empty string because nextRoadName is non-null.
   */
  @JvmName("putNextRoadName") fun setNextRoadName(value: String?) { nextRoadName = value ?: "" }
  /**
   * Wall-clock time stamped after each frame branch in the timer writes.
   */
  private var lastFrameSentTime = 0L

  private var application: Application? = null

  /**
   * Reconnect switch: connect(mac) sets it, stopNavi clears it, and keepStatus does nothing while
   * it is false.
   */
  var couldConnect=true

  @Synchronized
  fun init(application: Application?){
    this.application=application
    isStart=false
  }

  fun connect(mac: String?) {
    // A disabled adapter, a null address or a failed isMatches check all show the same
    // open-Bluetooth toast and stop here.
    if (!BleUtils.isBleEnabled() || mac == null || !BleUtils.isMatches(mac)) {
      naviToast(application?.getString(R.string.open_the_bluetooth_please))
      return
    }
    couldConnect=true
    macAddress = mac.uppercase(Locale.getDefault())
    if (!isConnect()) {
      // Resetting to connect_none lets keepStatus pass its status check. Tag 0 leads to the
      // direct-connect branch.
      connectStatus.value = NaviConnect.connect_none
      keepStatus(0)

    }
  }


  /**
   * Any exception from the library check counts as not connected.
   */
  private fun isConnect() = try {
    BleManager.getInstance().isConnected(macAddress)
  } catch (e: Exception) {
    e.printStackTrace()
    false
  }

  /**
   * Direct GATT connect to the stored address, skipped when already connected. Results arrive in
   * mBleGattCallback.
   */
  fun connect() {

    if (!isConnect()) {
      LogUtils.iTag(Tag, "CONNECT...蓝牙导航下发任务")
      BleManager.getInstance().connect(macAddress, mBleGattCallback)
    } else {
      LogUtils.iTag(Tag, "已经连接")
    }
  }

  fun disconnected() {
    // The status becomes connect_dis before the device check, so it changes even when no device
    // was ever stored.
    connectStatus.value = NaviConnect.connect_dis
    if (mBleDevice == null) return
    BleManager.getInstance().disconnect(mBleDevice)
  }

  @Synchronized
  fun startNavi() {
    // isStart is set before the timer is rebuilt, so the first tick already sends.
    isStart=true
    startNaviInner()
  }

  fun stopNavi() {
    isStart=false
    // Writes NaviState 2 once, directly, before the timer is disposed and reconnects are blocked.
    val buff = FrameFactory.getNaviStateFrame(
        Navi.NaviState.newBuilder().setState(2).build().toByteArray()
    ).encode()
    BleManager.getInstance()
        .write(mBleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, buff, mBleWriteCallback)

    subscribe?.dispose()
    couldConnect=false
  }

  private fun startNaviInner() {
    // Disposing first keeps only one timer alive when startNavi is called again.
    subscribe?.dispose()
    // Ticks every 50 ms on the io scheduler. With seven residues, each branch repeats every 350
    // ms.
    subscribe = Observable.interval(50, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .subscribe {
      // Tick n picks branch n % 7. For example, tick 10 gives 3, and the direction frame is sent.
      when (it % 7) {
        START_NAVI -> {
          // Each branch checks isStart itself, so a tick that lands after isStart is cleared sends
          // nothing.
          if (!isStart) return@subscribe
          // State 1 here pairs with the state 2 that stopNavi sends.
          val buff = FrameFactory.getNaviStateFrame(
              Navi.NaviState.newBuilder().setState(1).build().toByteArray()
          ).encode()
          BleManager.getInstance()
              .write(
                  mBleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, buff, mBleWriteCallback
              )

          lastFrameSentTime =System.currentTimeMillis()
        }
        CHECK_TIME -> {
          if (!isStart) return@subscribe
          val now = Calendar.getInstance()
          val year = now.get(Calendar.YEAR)
          val month = now.get(Calendar.MONTH)
          val date = now.get(Calendar.DATE)
          val hour = now.get(Calendar.HOUR_OF_DAY)
          val min = now.get(Calendar.MINUTE)
          val sec = now.get(Calendar.SECOND)
          // The year is sent minus 2000. Calendar.MONTH is zero-based, so March (2) goes out as 3.
          val buff = FrameFactory.getTimeFrame(
              Navi.TimeChecker.newBuilder().setTimeYear(year - 2000)
                  .setTimeMonth(month + 1)
                  .setTimeDay(date)
                  .setTimeHour(hour)
                  .setTimeMinu(min)
                  .setTimeSec(sec)
                  .build()
                  .toByteArray()
          ).encode()
          BleManager.getInstance()
              .write(mBleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, buff, mBleWriteCallback)

          lastFrameSentTime =System.currentTimeMillis()
        }
        NAVI_DISTANCE -> {
          if (!isStart) return@subscribe
          val buffer = FrameFactory.getNaviDistanceFrame(
              Navi.NaviDistance.newBuilder().setDistance(distance).build().toByteArray()
          ).encode()
          BleManager.getInstance()
              .write(
                  mBleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, buffer, mBleWriteCallback
              )

          lastFrameSentTime =System.currentTimeMillis()
        }
        NAVI_DIRECTION -> {
          if (!isStart) return@subscribe
          val buffer = FrameFactory.getNaviDirectionFrame(
              Navi.NaviDirection.newBuilder().setDirection(direction).build().toByteArray()
          ).encode()
          BleManager.getInstance()
              .write(
                  mBleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, buffer, mBleWriteCallback
              )

          lastFrameSentTime =System.currentTimeMillis()
        }
        NAVI_NEXT_ROAD_NAME -> {
          if (!isStart) return@subscribe
          // This returns a collection of frames. Each is encoded and written in order within the
          // same tick.
          val buffReturn = FrameFactory.getNaviNextRoadNameFrame(
              Navi.NaviNextRoadName.newBuilder().setNextRoadName(nextRoadName).build()
                  .toByteArray()
          )
          for (buffer in buffReturn) {
            BleManager.getInstance()
                .write(
                    mBleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, buffer.encode(),
                    mBleWriteCallback
                )
          }

          lastFrameSentTime =System.currentTimeMillis()
        }
        NAVI_REMAIN_DISTANCE -> {
          if (!isStart) return@subscribe
          val buffer = FrameFactory.getNaviRemainDistanceFrame(
              Navi.NaviRemainDistance.newBuilder()
                  .setRemainDistance(remainDistance)
                  .build()
                  .toByteArray()
          ).encode()

          BleManager.getInstance()
              .write(
                  mBleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, buffer, mBleWriteCallback
              )

          lastFrameSentTime =System.currentTimeMillis()
        }
        NAVI_END_TIME -> {
          if (!isStart) return@subscribe
          //剩余时间换算为结束时刻
          val now = Date().time

          // The remaining seconds become an arrival instant. For example, remainTime 90 gives now
          // plus 90000 ms.
          val dateNew = now + remainTime * 1000
          //年月日时分秒 0000 00 00 00 00 00
          val calendar = Calendar.getInstance()
          calendar.time = Date(dateNew)
          val year = calendar[Calendar.YEAR]
          val month = calendar[Calendar.MONTH]
          val day = calendar[Calendar.DAY_OF_MONTH]
          val hour = calendar[Calendar.HOUR_OF_DAY]
          val minute = calendar[Calendar.MINUTE]
          val second = calendar[Calendar.SECOND]
          // The same year and month offsets as the time frame, applied to the computed arrival
          // moment.
          val buffer = FrameFactory.getNaviEndTimeFrame(
              Navi.NaviEndTime.newBuilder()
                  .setRemainYear(year - 2000)
                  .setRemainMonth(month + 1)
                  .setRemainDay(day)
                  .setRemainHour(hour)
                  .setRemainMinu(minute)
                  .setRemainSec(second)
                  .build()
                  .toByteArray()
          ).encode()

          BleManager.getInstance()
              .write(
                  mBleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, buffer, mBleWriteCallback
              )

          lastFrameSentTime =System.currentTimeMillis()
        }
        STOP_NAVI -> {
          val buff = FrameFactory.getNaviStateFrame(
              Navi.NaviState.newBuilder().setState(2).build().toByteArray()
          ).encode()
          BleManager.getInstance()
              .write(
                  mBleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, buff, mBleWriteCallback
              )
        }
      }

    }

  }
  var nextRoadName: String = ""

  private val mBleGattCallback = object : BleGattCallback() {

    override fun onStartConnect() {
      // Moving to connect_loading makes keepStatus ignore further triggers until the attempt ends.
      connectStatus.value = NaviConnect.connect_loading
      LogUtils.iTag(Tag, "连接开始")
    }

    override fun onDisConnected(
      isActiveDisConnected: Boolean,
      bleDevice: BleDevice?,
      gatt: BluetoothGatt?,
      status: Int
    ) {
      connectStatus.value = NaviConnect.connect_dis
      LogUtils.iTag(Tag, "连接中断")
      // Only a disconnect this side did not request triggers keepStatus. connect_dis was just set,
      // so its status check passes.
      if (!isActiveDisConnected) {
       keepStatus()
      }
    }

    override fun onConnectSuccess(
      bleDevice: BleDevice?,
      gatt: BluetoothGatt?,
      status: Int
    ) {
      connectStatus.value = NaviConnect.connect_ok
      LogUtils.iTag(Tag, "连接成功")
      // The device and the success toast apply only when the callback supplies a device.
      bleDevice?.let {
        naviToast(Utils.getApp().getString(R.string.connecting_cucess))
        mBleDevice = it
      }
    }

    override fun onConnectFail(
      bleDevice: BleDevice?,
      exception: BleException?
    ) {
      connectStatus.value = NaviConnect.connect_fail
      LogUtils.iTag(Tag, "连接失败${exception?.description}")
      // connect_fail is set first, so keepStatus passes its check and retries with a direct
      // connect.
      keepStatus(0)
    }
  }

  /**
   * Global switch: naviToast shows nothing while it is false.
   */
  var totalToast = true
  private fun naviToast(msg: String?) {
    // Skips null or empty messages, and every message while totalToast is off.
    if (BleUtils.isEmpty(msg) || !totalToast || msg == null) return
    toast(msg)
  }
  private val mBleWriteCallback = object : BleWriteCallback() {
    override fun onWriteSuccess(
      current: Int,
      total: Int,
      justWrite: ByteArray?
    ) {
    }

    override fun onWriteFailure(exception: BleException?) {
    }
  }


  /**
   * Stops scanning at the first result whose mac equals macAddress exactly, then connects to it.
   */
  var mbleScanCallback: BleScanCallback = object : BleScanCallback() {
    override fun onScanStarted(success: Boolean) {

    }

    override fun onScanning(result: BleDevice?) {
      LogUtils.iTag(Tag,"ble"+result?.mac)
      if (result?.mac == macAddress) {
        BleManager.getInstance().cancelScan()
        BleManager.getInstance()
          .connect(macAddress, mBleGattCallback)
      }
    }

    override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
    }
  }

  @Synchronized
  private   fun scannerAndConnect() {
    LogUtils.iTag(Tag, "mbleScanCallback扫描中")
    val scanRuleConfig =
      BleScanRuleConfig.Builder().setAutoConnect(false).setScanTimeOut(0).build()
    BleManager.getInstance().initScanRule(scanRuleConfig);
    BleManager.getInstance().scan(mbleScanCallback);
  }


  // 100 和 105 在允许扫描时先扫描再连接，其余直接连接
  private fun keepStatus(tag:Int=0) {
    // Returns unless the status is fail, disconnected or none, and also while couldConnect is
    // false. Every caller in this object passes 0 or the default, so the final direct-connect
    // branch runs.
    if (!listOf(NaviConnect.connect_fail
        , NaviConnect.connect_dis
        ,NaviConnect.connect_none).contains(connectStatus.value))return
    if (!couldConnect) return
    when (tag) {
      -1 -> {
        connect()
      }
      100 -> {
        if (BleUtils.isCouldScanning(Utils.getApp())){
          scannerAndConnect()
        }
        else connect()
      }
      105 -> {
        if (BleUtils.isCouldScanning(Utils.getApp())){
          scannerAndConnect()
        }
        else connect()
      }
      else -> {
        connect()
      }
    }

  }


  fun log(msg:String){
    LogUtils.iTag(Tag,"bleNav", msg)
  }

}
