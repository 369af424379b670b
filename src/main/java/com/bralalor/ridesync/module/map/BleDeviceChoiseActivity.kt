/*
 * Lets the user pick the Bluetooth device to reconnect to. A BleDeviceChoiseViewmodel reports
 * adapter on/off state, scan state and each found device through LiveData, and this activity
 * reacts to them. onCreate registers the viewmodel's state receiver and subscribes. Each on/off
 * update stores blueOpenState, starts a scan (after any permission request) when Bluetooth is on,
 * and shows or hides the not-open view. Picking a listed device, or the saved meter row, stores
 * its MAC in App.hmiBleMac, posts ReconnectBleEvent and closes. onDestroy unregisters the receiver
 * and stops scanning.
 */
package com.bralalor.ridesync.module.map

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.util.IntentUtil
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.setClick
import com.bralalor.ble.BleLog
import com.bralalor.ble.service.BleModel
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityBledeviceChoiseBinding
import com.bralalor.ridesync.entity.MeterInfo
import com.bralalor.ridesync.event.ReconnectBleEvent
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.home.adapter.BleDeviceListAdapter
import com.bralalor.ridesync.module.home.viewmodel.BleDeviceChoiseViewmodel
import com.clj.fastble.data.BleDevice
import org.greenrobot.eventbus.EventBus

//蓝牙选择
class BleDeviceChoiseActivity : BaseTitleBarActivity() {

    /**
     * Set only in initView, when NaviHelper returns info with a non-empty MAC. While it is null,
     * clicking the connected row does nothing.
     */
    private var savedMeterInfo: MeterInfo? = null

    val permissions by lazy {
        PermissionUtils(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BleDeviceChoiseActivity::class.java))
        }
    }

     private val mAdapter: BleDeviceListAdapter by lazy {
        BleDeviceListAdapter()
    }

    /**
     * Made directly by the application factory rather than kept in this activity's ViewModelStore,
     * so each activity instance gets its own viewmodel, receiver and LiveData.
     */
    private val bleDeviceChoiseViewmodel: BleDeviceChoiseViewmodel by lazy {
        ViewModelProvider
            .AndroidViewModelFactory
            .getInstance(Utils.getApp())
            .create(BleDeviceChoiseViewmodel::class.java)
    }
    private var blueOpenState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册蓝牙状态监听
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // From API 26 the overload with flags is used, registering the receiver as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                bleDeviceChoiseViewmodel.blueStateBroadcastReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                bleDeviceChoiseViewmodel.blueStateBroadcastReceiver,
                intentFilter
            )
        }

        // Subscribing comes after the receiver is registered, so adapter state changes reach the
        // observers.
        observerData()
    }

    override fun onStart() {
        super.onStart()
        var title = getString(R.string.title_bluetooth_choice)
        setMainTitle(title)
    }

    override fun getLayout(): View = viewBinding.root

    val viewBinding by lazy {
        ActivityBledeviceChoiseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.viewReLayout.recyclerView.layoutManager = LinearLayoutManager(mContext)
        viewBinding.viewReLayout.recyclerView.adapter = mAdapter
        // A saved meter with a non-empty MAC is shown in the connected row. It gets the
        // your_meter_bluetooth suffix only when its MAC equals App.hmiBleMac.
        val meterInfo = NaviHelper.getMeterMac("")
        if (meterInfo != null && !StringUtil.isEmpty(meterInfo.mac)) {
            savedMeterInfo = meterInfo
            viewBinding.connectedGrp.visibility = View.VISIBLE
            if (meterInfo.mac == App.hmiBleMac) {
                viewBinding.connectedDevice.setText(meterInfo.name + "(" + resources.getString(R.string.your_meter_bluetooth) + ")")
            } else {
                viewBinding.connectedDevice.setText(meterInfo.name)
            }
        }
    }

     override fun initData() {
    }

    //查询设备
    private fun findBleDevices(block: () -> Unit = {
        BleModel.getInstance().stopAllScan(8)
        bleDeviceChoiseViewmodel.setScanRule()
        BleLog.scanTrigger(5)
        bleDeviceChoiseViewmodel.startScan()
    }) {
        // While Bluetooth is off nothing happens; the next on update from blueOpenStateLD calls
        // this again.
        if (blueOpenState) {
            // With permission already held, the scan starts at once. Otherwise the block runs only
            // if the request callback reports true, so a denial leaves the list empty.
            if (PermissionUtils.checkPermissionBle()) {
                block.invoke()
            } else {
                if (PermissionUtils.is12()) {
                    permissions.askPermission(18, "") {
                        if (it) {
                            block.invoke()
                        }
                    }
                } else {
                    //12以下 定位权限 及 蓝牙打开状态
                    permissions.askPermission(16, Utils.getApp().getString(R.string.need_open_bluetooth)) {
                        if (it) {
                            block.invoke()
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        viewBinding.openBle.setClick{
            IntentUtil.openBlueSetting(mContext)
        }
        viewBinding.connectedDevice.setClick{
            if (savedMeterInfo != null) {
                selectMac2Navi(savedMeterInfo!!.mac)
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.grp0 -> {
                    // Only clicks on the grp0 child view select a device.
                    val bleDevice = adapter.getItem(position) as BleDevice
                    val mac = bleDevice.getMac()
                    selectMac2Navi(mac)
                }
            }
        }
    }

    /**
     * 列表选择
     */
    private fun selectMac2Navi(mac: String) {
        // The MAC is stored before the event is posted, so anything reading App.hmiBleMac while
        // handling ReconnectBleEvent sees the new value.
        App.hmiBleMac = mac
        EventBus.getDefault().post(ReconnectBleEvent())
        finish()
    }

    private fun observerData() {
        bleDeviceChoiseViewmodel.blueOpenStateLD.observe(this, Observer<Boolean> {
            // Every update, whether on or off, calls findBleDevices and then changeDisplay; a null
            // value would throw here.
            blueOpenState = it!!
            findBleDevices()
            changeDisplay()
        })

        bleDeviceChoiseViewmodel.bleScanStateLD.observe(this) {
            if ((it != null)) {
                // true clears the list so each scan starts empty. Both branches hide the progress
                // bar, and null is ignored.
                if (it) {
                    viewBinding.progressBar.visibility = View.GONE
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                } else {
                    viewBinding.progressBar.visibility = View.GONE
                }
            }
        }

        bleDeviceChoiseViewmodel.bleDeviceLD.observe(this) {
            if (it != null) {
                LogUtils.d("dev,蓝牙数据对比：${App.hmiBleMac} ... ${it.mac}")
                // Example: if App.hmiBleMac is M and a device with MAC M arrives, it is marked and
                // inserted at index 0; devices with any other MAC are appended at the end in
                // arrival order.
                if (it.mac == App.hmiBleMac) {
                    //默认选择车机ble蓝牙
                    it.setIshim(true)
                    mAdapter.addData(0, it)
                } else {
                    mAdapter.addData(it)
                }
            }
        }
    }

    private fun changeDisplay() {
        if (blueOpenState) {
            viewBinding.bleUnopen.visibility = View.GONE
        } else {
            viewBinding.bleUnopen.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver is not kept after the screen is
        // gone.
        unregisterReceiver(bleDeviceChoiseViewmodel.blueStateBroadcastReceiver)
        //取消EventBus全部事件
        EventBus.getDefault().unregister(this)
        // Stops any scan started by findBleDevices, so it does not keep running after the screen
        // closes.
        BleModel.getInstance().stopAllScan(8)
    }

}
