/*
 * Shows whether a Bluetooth key is connected for the vehicle named by the "vin" extra, and offers
 * a menu to bind one. initData fills the key battery and remaining-time fields from
 * BleModelYouth.keyInfoEvent when the cached function list allows it, and tracks
 * BleModelYouth.connectStatus, where only 2 counts as connected. The right title text opens a
 * drop-down that checks Bluetooth and permissions through askBle before starting the scan or
 * manual-input screen.
 */
package com.bralalor.ridesync.module.vehicle.youth

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ble.frame.cf110.AddDeviceBean
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.ble.utils.BleUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.databinding.ActivityConnectVehicleYouthBinding
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.widget.CustomPopWindow
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV

class ConnectVehicleYouthActivity : BaseTitleBarActivity() {
    /**
     * Read from the "vin" extra; it selects the cached function list and the saved-key entry, and
     * is passed on to the bind screens.
     */
    private var mVin: String? = null
    private var funcs: ArrayList<VehicleFunResp>? = null
    /**
     * Read from the "type" extra with 1 as the default; it is only passed on to ScanKeyActivity
     * and ManualInputYouthActivity.
     */
    private var mType: Int = 1

    private val mmkv by lazy { MMKV.defaultMMKV() }
    private val viewBind by lazy { ActivityConnectVehicleYouthBinding.inflate(layoutInflater) }

    override fun initData() {

        mVin = intent.getStringExtra("vin")
        mType = intent.getIntExtra("type", 1)

        // Without a vin no function list is looked up, and while funcs stays null the two key info
        // containers keep their layout visibility.
        mVin?.let {
            funcs = CacheVehicle.vehicleFuncs(it)
        }

        funcs?.let {
            // Key details are shown only when some cached function has sign 1 and type 0;
            // otherwise both containers are hidden.
            val findState = it.firstOrNull { a -> a.sign == 1 && a.type == 0 }
            findState?.let {
                viewBind.keyBatteryLevelContainer.visibility = View.VISIBLE
                viewBind.keyRemainingTimeContainer.visibility = View.VISIBLE
                // Time is divided by 60 and shown with one decimal, so 90 gives "1.5 h"; the
                // percentage is shown as is, so 80 gives "80 %".
                BleModelYouth.keyInfoEvent.observe(this) { event ->
                    viewBind.tvKeyRemainingTime.text =
                        "${String.format("%.1f", event.time / 60.0)} h"
                    viewBind.tvKeyBatteryLevel.text = "${event.powerPer} %"
                }
                // Fills the fields at once from the last event, if any, instead of waiting for the
                // next one.
                BleModelYouth.keyInfoEvent.value?.let { event ->
                    viewBind.tvKeyRemainingTime.text =
                        "${String.format("%.1f", event.time / 60.0)} h"
                    viewBind.tvKeyBatteryLevel.text = "${event.powerPer} %"
                }
            } ?: kotlin.run {
                viewBind.keyBatteryLevelContainer.visibility = View.GONE
                viewBind.keyRemainingTimeContainer.visibility = View.GONE
            }
        }

        // A null status counts as not connected, so the screen starts in the searching state until
        // a 2 arrives.
        changeConnectView(BleModelYouth.connectStatus.value == 2)
        BleModelYouth.connectStatus.observe(this) {
            changeConnectView(it == 2)
        }

        val savedKey = mmkv.decodeParcelable("youth_key_$mVin", AddDeviceBean::class.java)

        // changeConnectView only ever sets this container to visible, so once a saved key with a
        // MAC address shows it, it stays shown while disconnected.
        if (savedKey?.addressMac != null) {
            viewBind.connectKeyContainer.visibility = View.VISIBLE
        }

    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.connection_status))
        StatusBarUtil.setStatusBarLightMode(this)
        setRightText(getString(R.string.bind_key))
    }

    override fun onRightTxtClick() {
        super.onRightTxtClick()
        initMenuPopWindow()
    }


    override fun initView() {

    }

    override fun initListener() {

    }

    override fun getLayout(): View {
        return viewBind.root
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * isSelected on the three text views lets their selector styles follow the connection state.
     */
    private fun changeConnectView(isConnectKey: Boolean) {
        viewBind.tvKeyConnectStatus.isSelected = isConnectKey
        viewBind.tvKeyRemainingTime.isSelected = isConnectKey
        viewBind.tvKeyBatteryLevel.isSelected = isConnectKey
        if (isConnectKey) {
            viewBind.connectKeyContainer.visibility = View.VISIBLE
            viewBind.pbConnectVehicleLoading.visibility = View.GONE
            viewBind.ivConnectSuccess.visibility = View.VISIBLE
            viewBind.tvConnectTip.text = getString(R.string.key_is_connected)
            viewBind.tvKeyConnectStatus.text = getString(R.string.connected)
        } else {
            // While disconnected, remaining time and battery show dash placeholders until
            // keyInfoEvent sends values again.
            viewBind.pbConnectVehicleLoading.visibility = View.VISIBLE
            viewBind.ivConnectSuccess.visibility = View.GONE
            viewBind.tvConnectTip.text = getString(R.string.looking_nearby_keys_press_hold_on)
            viewBind.tvKeyConnectStatus.text = getString(R.string.not_connected)
            viewBind.tvKeyRemainingTime.text = "-- h"
            viewBind.tvKeyBatteryLevel.text = "-- %"
        }
    }

    private var mCustomPopWindow: CustomPopWindow? = null

    /**
     * The popup is inflated and wired once, then reused on later taps of the right text.
     */
    private fun initMenuPopWindow() {
        if (mCustomPopWindow == null) {
            val contentView =
                LayoutInflater.from(this).inflate(R.layout.layout_bind_key_menu, null)
            contentView.findViewById<View>(R.id.tv_scan).setClick {
                if (!BleUtils.isBleEnabled()) {
                    getString(R.string.ble_not_open).toast()
                    return@setClick
                }
                // Scanning needs the camera first; the Bluetooth permission check runs only after
                // it is granted, and the popup is dismissed only once the scan screen starts.
                permission.request(Manifest.permission.CAMERA)?.subscribe { b: Boolean ->
                    if (b) {
                        askBle {
                            ScanKeyActivity.start(this, mVin, mType)
                            mCustomPopWindow?.dissmiss()
                        }
                    } else {
                        getString(R.string.camera_permissions_are_not_enabled).toast()
                    }
                }
            }
            contentView.findViewById<View>(R.id.tv_input).setClick {
                if (!BleUtils.isBleEnabled()) {
                    getString(R.string.ble_not_open).toast()
                    return@setClick
                }
                askBle {
                    ManualInputYouthActivity.start(this, mVin, mType)
                    mCustomPopWindow?.dissmiss()
                }
            }
            mCustomPopWindow =
                CustomPopWindow.PopupWindowBuilder(this).setView(contentView).create()
        }
        // Shown below the right text view, lifted 20 pixels; with no right text view nothing is
        // shown.
        getRightText()?.let { mCustomPopWindow?.showAsDropDown(it, 0, -20) }
    }

    /**
     * Runs block at once when the Bluetooth permissions are already held. Otherwise it requests
     * perms_ble when PermissionUtils.is12() is true, or perms_loacation2 when it is not, and runs
     * block only if every requested permission is granted, showing a toast if not.
     */
    private fun askBle(block: () -> Unit = {}) {
        if (!PermissionUtils.checkPermissionBle()) {
            if (PermissionUtils.is12()) {
                permission.request(*PermissionUtils.perms_ble).subscribe { b: Boolean ->
                    if (b) {
                        block()
                    } else {
                        getString(R.string.open_the_bluetooth_please).toast()
                    }
                }
            } else {
                permission.request(*PermissionUtils.perms_loacation2)
                    .subscribe { b: Boolean ->
                        if (b) {
                            block()
                        } else {
                            getString(R.string.location_must_be_obtained_to_connect_to_bluetooth).toast()
                        }
                    }
            }
        } else
            block()
    }

    companion object {
        fun start(context: Context, vin: String?, type: Int) {
            val intent = Intent(context, ConnectVehicleYouthActivity::class.java)
            val args = Bundle()
            args.putString("vin", vin)
            args.putInt("type", type)
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }

    val permission by lazy { RxPermissions(this) }
}
