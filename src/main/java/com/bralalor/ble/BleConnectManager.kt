/*
 * Drives a bound BLE service through Messenger messages and turns its replies into LiveData for
 * the UI. Each command puts an action string in a Bundle and sends it with what CONNECT_WHAT and
 * clientMessenger as replyTo. When no service messenger exists yet, the send is queued, the
 * service is started and bound, and the queue is drained in onServiceConnected. Replies reach
 * BleClientHandler on the main looper and become bisStatus, connectStatus or support. lock, unLock
 * and the other commands send only after connect has stored a MAC and encrypt info that pass
 * isExactDevices.
 */
package com.bralalor.ble

import android.annotation.SuppressLint
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calnevio.lib.base.SingleLiveEvent
import com.calnevio.lib.util.LogUtils
import com.bralalor.ble.frame.control.EncryptInfoBean
import com.bralalor.ble.service.BleService
import com.bralalor.ble.utils.BleUtils
import java.lang.ref.WeakReference

class BleConnectManager(app: Application) : AndroidViewModel(app) {
    /**
     * One ServiceConnection per service class; startMayBindService reads it to avoid a second
     * bind, and stopService reads it to unbind.
     */
    val BIND_STATE_MAP = HashMap<Class<out Service?>, ServiceConnection?>()
    /**
     * Set in onServiceConnected and cleared on disconnect or stopService; while it is null, sends
     * are queued instead of sent.
     */
    var serviceMessenger: Messenger? = null

    /** Sends that wait for the bind to connect; each runs once, on the next connect. */
    private val pendingSends = ArrayList<() -> Unit>()

    /**
     * Written only by isExactDevices: an upper-cased MAC on success, null on any failed check.
     */
    var curDeviceMac: String? = null
    var curEncryptInfoBean: EncryptInfoBean? = null

    var TAG: String = "Ble：BleConnectManager"

    companion object {
        /**
         * These strings are what renderConnectStatus posts to connectStatus.
         */
        var CONNECT_ING: String = "0"
        var CONNECT_UN: String = "-1"
        var CONNECTED_SUCCESSFUL: String = "1"
    }

    /**
     * Bound to the main looper, so renderBis can assign LiveData values directly; the weak
     * reference lets the ViewModel be collected while messages are still queued.
     */
    @SuppressLint("HandlerLeak")
    class BleClientHandler(bel: BleConnectManager) : Handler(Looper.getMainLooper()) {

        private var bleWeek: WeakReference<BleConnectManager> = WeakReference(bel)

        @SuppressLint("UseRequiresApi")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Once the ViewModel is collected, replies are dropped.
            val bleConnectManager = bleWeek.get() ?: return
            // A missing key gives -1 for the codes and an empty string for the action and MAC.
            if (msg.what == BleConstant.CONNECT_WHAT) {
                val bundle = msg.data
                // Sets the Bundle's class loader before any of its values are read.
                bundle?.classLoader = javaClass.classLoader
                bleConnectManager.renderBis(
                    bundle.getInt("connect_bis_code", -1),
                    bundle.getInt(
                        "connect_bis_err",
                        -1
                    ),
                    bundle.getString("ble_action", ""),
                    bundle.getString(
                        "ble_mac_key",
                        ""
                    )
                )
            }
            // A missing "connect_status" key reads as 0, which maps to CONNECT_UN.
            if (msg.what == BleConstant.CONNECT_WHAT_STATUS) {

                val bundle = msg.data
                bundle?.classLoader = javaClass.classLoader
                bleConnectManager.renderConnectStatus(bundle.getInt("connect_status"))
            }

            // Code 111 carries no data that is read; it only sets support to true.
            if (msg.what == 111) {
                val bundle = msg.data
                bundle?.classLoader = javaClass.classLoader
                bleConnectManager.renderSupportCusPhone(true)
            }
        }
    }


    /**
     * Created on first use; as replyTo it routes every service reply to BleClientHandler.
     */
    private val clientMessenger: Messenger by lazy { Messenger(BleClientHandler(this)) }
    var devices = HashMap<String, EncryptInfoBean>()

    public var connectStatus: MutableLiveData<String> =
        MutableLiveData<String>()

    var bisStatus: SingleLiveEvent<BisStatus> = SingleLiveEvent<BisStatus>()

    var support: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Clears support first, then validates and stores the target before sending the scan request.
     */
    fun connect(
        mac: String?,
        encryptInfoBean: EncryptInfoBean?,
        vinNo: String?,
        isForce: Boolean = false,
        vehicleType: String? = null
    ) {
        renderSupportCusPhone(false)
        if (isExactDevices(mac, encryptInfoBean)) {
            BleConnectDevice.setConnectCurMac(curDeviceMac, curEncryptInfoBean, vinNo, vehicleType)
        }
        // Sent even when the check fails; in that case isExactDevices has set both fields to null,
        // so the bundle carries null MAC and key.
        sendActionMessage {
            it.putString("ble_action", "com.bralalor.connect_car_scan")
            it.putString("ble_mac_key", curDeviceMac)
            it.putParcelable("encrypt_key", curEncryptInfoBean)
        }

    }

    /**
     * Skips validation and stores nothing: the raw MAC goes out with no encrypt key, and
     * curDeviceMac is left as it was.
     */
    fun connectKey(mac: String?) {
        sendActionMessage() {
            it.putString("ble_action", "com.bralalor.connect_car_scan")
            it.putString("ble_mac_key", mac)
        }
    }

    /**
     * Re-checks the stored target; if it is invalid, the check clears it and nothing is sent.
     */
    fun lock() {
        if (isExactDevices()) {
            sendActionMessage() {
                it.putString("ble_action", "com.bralalor.lock_car")
            }
        }

    }

    fun unLock() {
        if (isExactDevices()) {
            sendActionMessage() {
                it.putString("ble_action", "com.bralalor.lock_car_un")
            }
        }

    }


    fun find() {
        if (isExactDevices()) {
            sendActionMessage() {
                it.putString("ble_action", "com.bralalor.find_car")
            }
        }
    }

    fun powerOn() {
        if (isExactDevices()) {
            sendActionMessage() {
                it.putString("ble_action", "com.bralalor.power_on")
            }
        }
    }

    fun powerOff() {
        if (isExactDevices()) {
            sendActionMessage() {
                it.putString("ble_action", "com.bralalor.power_off")
            }
        }
    }

    fun onPause() {
        if (isExactDevices()) {
            sendActionMessage() {
                it.putString("ble_action", "com.bralalor.pause_connect_car")
            }
        }
    }

    fun onResume() {
        if (isExactDevices()) {
            sendActionMessage() {
                it.putString("ble_action", "com.bralalor.resume_connect_car")
            }
        }
    }

    /**
     * The charging type travels under "ble_action_value" next to the action.
     */
    fun chargeOpt(chargeingType: Int) {
        if (isExactDevices()) {
            sendActionMessage() {
                it.putString("ble_action", "com.bralalor.car_charging_set")
                it.putInt("ble_action_value", chargeingType)
            }
        }
    }

    /**
     * Uses postValue, so it may be called from any thread; the value is delivered later on the
     * main thread.
     */
    private fun renderSupportCusPhone(connectStatus: Boolean = false) {
        support.postValue(connectStatus)
    }

    /**
     * Uses setValue, so it must run on the main thread, which BleClientHandler provides;
     * exceptions are printed and dropped.
     */
    private fun renderBis(bisCode: Int, bisErr: Int, actionBis: String?, actionMac: String?) {
        try {
            this.bisStatus.value = BisStatus().apply {
                this.success = bisCode
                this.action = actionBis
                this.macAddress = actionMac
                this.err = bisErr
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Worked example: 6 gives "1" and 2 gives "0", while 4 (CONNECT_AUTH_LOADING) and 5
     * (CONNECT_SCAN_LOADING) fall to else and give "-1".
     */
    fun renderConnectStatus(status: Int) {
        connectStatus.value = when (status) {
            -1, -2, -3, 0, -4 -> CONNECT_UN

            1, 2, 3 -> CONNECT_ING

            6 -> CONNECTED_SUCCESSFUL

            -5, -6, -7 -> CONNECT_UN
            else -> CONNECT_UN
        }

    }


    /**
     * Reads the persisted status rather than connectStatus; true only for values of 6 or more, and
     * false when mk is null.
     */
    fun isConnect(): Boolean {
        val mk = BleConstant.mk
        return mk != null && mk.decodeInt("connect_status") >= BleConnectStatus.CONNECT_AUTH_SUCCESS
    }

    /** The same check, for callers that read it as a property. */
    val isConnect: Boolean
        /**
         * The JvmName keeps this getter from clashing on the JVM with the isConnect() function of
         * the same signature.
         */
        @JvmName("isConnectNow") get() = isConnect()

    /**
     * Every call builds a new Message and Bundle; the lambda reads serviceMessenger when it runs,
     * so a deferred send uses the messenger set on connect.
     */
    private fun sendActionMessage(block: (Bundle) -> Unit) {
        try {
            val messFuncion: () -> Unit? = {
                val obtain = Message.obtain()
                val bundle = Bundle()

                block(bundle)

                obtain.what = BleConstant.CONNECT_WHAT
                obtain.data = bundle
                obtain.replyTo = clientMessenger
                serviceMessenger?.send(obtain)
            }
            // Bind the service first when no messenger is available yet
            if (serviceMessenger == null) {
                // If BleConstant is not initialized, startMayBindService returns before queuing,
                // and this send is dropped.
                startMayBindService(BleService::class.java) { messFuncion.invoke() }
            } else {
                messFuncion.invoke()
            }

        } catch (e: Exception) {
            // The try covers only sends made here; a deferred send runs later inside
            // onServiceConnected.
            Log.e(TAG, "", e)
        }
    }

    /**
     * Has side effects: on success it stores the upper-cased MAC and the bean, and on any failed
     * check it clears both.
     */
    private fun isExactDevices(
        mac: String? = curDeviceMac,
        encryptInfoBean: EncryptInfoBean? = curEncryptInfoBean
    ): Boolean {
        if (mac.isNullOrEmpty() || encryptInfoBean == null || encryptInfoBean!!.encryptValue.isNullOrEmpty() || !BleUtils.isMatches(
                mac
            )
        ) {
            curDeviceMac = null
            curEncryptInfoBean = null
            Log.e(TAG, "ble error")
            return false
        }
        curDeviceMac = BleUtils.getUpperCase(mac)
        curEncryptInfoBean = encryptInfoBean
        return true

    }

    /**
     * Starts the service on every call and queues the block, but binds only when the map has no
     * entry for the class.
     */
    private fun startMayBindService(
        serviceClass: Class<out Service?>?,
        block: () -> Unit = { })
    {
        if (!BleConstant.sInitialized) {
            return
        }

        LogUtils.e("BleModel:connect:startMayBindService")
        val intent = Intent(BleConstant.sApp, serviceClass)
        BleConstant.startServiceSafely(intent)
        pendingSends.add(block)
        // The map entry is written when the bind starts, so a call made while a bind is still
        // pending waits for it instead of binding again, and stopService can unbind it.
        if (BIND_STATE_MAP[serviceClass] == null) {
            BleConstant.sApp?.bindService(
                intent,
                object : ServiceConnection {
                    init {
                        serviceClass?.let { BIND_STATE_MAP.put(serviceClass, this) }
                    }

                    override fun onServiceConnected(name: ComponentName, service: IBinder) {
                        serviceClass?.let { BIND_STATE_MAP.put(serviceClass, this) }
                        serviceMessenger = Messenger(service)
                        // The waiting sends go out once; a rebind after a disconnect does not
                        // send them again.
                        val sends = ArrayList(pendingSends)
                        pendingSends.clear()
                        sends.forEach { it() }
                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                        // Cleared so that later sends go through startMayBindService and wait
                        // for the rebind below, which keeps this connection in the map.
                        serviceMessenger = null
                        LogUtils.e("BleModel :  onServiceDisconnected")
                        // Restart and rebind the service after it goes away
                        BleConstant.startServiceSafely(intent)
                        if (!BleConstant.sInitialized) {
                            return
                        }
                        BleConstant.sApp?.bindService(
                            intent,
                            this,
                            Context.BIND_AUTO_CREATE
                        )
                    }

                    // A dead binding is handled like a disconnect: the same connection object is
                    // rebound.
                    override fun onBindingDied(name: ComponentName) {
                        onServiceDisconnected(name)
                    }
                },
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /**
     * Order: notify the service, unbind, stop it, then report CONNECT_NO (-1), which maps to
     * CONNECT_UN.
     */
    fun stopService(className: Class<out Service>) {
        try {
            // Notifies the service before the unbind below clears serviceMessenger. With no
            // messenger the notice waits for the bind, and the unbind drops it with the bind.
            if (isExactDevices()) {
                sendActionMessage {
                    it.putString("ble_action", "com.bralalor.bluetooth")
                }
            }
            val intent = Intent(BleConstant.sApp, className)
            // With no map entry there is nothing to unbind, and serviceMessenger and the queue are
            // left as they are.
            BIND_STATE_MAP[className]?.let {
                BleConstant.sApp?.unbindService(it)
                BIND_STATE_MAP.remove(className)
                serviceMessenger = null
                pendingSends.clear()
            }
            BleConstant.sApp?.stopService(intent)
            Log.e(TAG, "stopService")
            renderConnectStatus(BleConnectStatus.CONNECT_NO)
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * Clears only the BleConnectDevice target; curDeviceMac and curEncryptInfoBean here keep their
     * values.
     */
    fun clearBle() {
        BleConnectDevice.setConnectCurMac(null, null, null, null)
    }

    /**
     * Starts the service without binding or queuing anything, so serviceMessenger stays unchanged.
     */
    fun startBleService(serviceClass: Class<out Service?>?) {
        if (!BleConstant.sInitialized) {
            return
        }
        val intent = Intent(
            BleConstant.sApp,
            serviceClass
        )
        BleConstant.startServiceSafely(intent)
    }

    /**
     * Holds one action reply; -1 in success or err means the key was missing, and toString leaves
     * out err.
     */
    class BisStatus {
        var action: String? = null
        var macAddress: String? = null
        var success: Int = -1
        var err: Int = -1
        override fun toString(): String {
            return "BisStatus(success=$success, action=$action, macAddress=$macAddress)"
        }


    }


}
