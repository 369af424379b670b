/*
 * Drives the horizontal row of vehicle control buttons on the home screen, wrapping
 * CarControllAdapter and the hIndicator bound to the same RecyclerView. onInit must run first: it
 * attaches the adapter, stores the vehicle and fills the list from the functions cached for its
 * VIN. The refresh methods then pass new vehicle, BLE and youth lock or setting state on to the
 * adapter. refreshVehicleFuncs swaps the function list and shows the indicator only when there are
 * more than three entries. The adapter reports loading through LoadingType, which the holder turns
 * into the activity's loading overlay.
 */
package com.bralalor.ridesync.module.home.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.base.BaseActivity
import com.bralalor.ble.BleConnectManager
import com.bralalor.ble.frame.cf110.CarSettingInfo
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.databinding.PartialMainControllBinding
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleFunResp2
import com.bralalor.ridesync.entity.resp.VehicleFunc
import com.bralalor.ridesync.module.home.adapter.CarControllAdapter

class CarControllViewHolder(
    val rootView: PartialMainControllBinding,
    val activity: BaseActivity
) {
    private var mVehicle: Vehicle? = null

    private var deviceId: String? = null
    /**
     * Lazy, so whichever of the bleMac setter or onInit touches it first creates the single
     * instance. The callback maps SHOW and DISMISS onto the host activity's showLoading and
     * hideLoading.
     */
    private val carControllAdapter: CarControllAdapter by lazy {
        CarControllAdapter(activity) {
            when (it) {
                LoadingType.SHOW -> {
                    activity.showLoading()
                }

                LoadingType.DISMISS -> {
                    activity.hideLoading()
                }
            }
        }
    }

    private val mContext: Context by lazy {
        rootView.root.context
    }

    /**
     * Empty until assigned; each assignment is copied onto the adapter so it always holds the
     * latest value.
     */
    var bleMac: String = ""
        set(value) {
            field = value
            carControllAdapter.apply {
                this.bleMac = value
            }
        }

    /**
     * Calling this again re-binds the adapter and indicator and reloads the cached list.
     */
    fun onInit(mVehicle: Vehicle?) {
        this.mVehicle = mVehicle
        rootView.apply {
            carControlls.layoutManager =
                LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            carControlls.adapter = carControllAdapter
            carControlls.isHorizontalScrollBarEnabled = true
            hIndicator.bindRecyclerView(carControlls)
            hIndicator.setBgColor(Color.parseColor("#1a1d2129"))
            hIndicator.setBgStrokeColor(Color.parseColor("#ffffff"))
            hIndicator.setIndicatorColor(Color.parseColor("#ff101010"))
            this@CarControllViewHolder.carControllAdapter.bindToRecyclerView(carControlls)
            this@CarControllViewHolder.carControllAdapter.setVehicle(mVehicle)

            // Nothing is loaded when there is no vehicle or no VIN. typeOfProduct 2 selects
            // getVehicleFunsForYouth with a second argument of 0; any other type uses
            // getHomeVehicleFuns.
            this@CarControllViewHolder.mVehicle?.vin?.let { vin ->
                val vehicleFuncs = CacheVehicle.vehicleFuncs(vin)
                mVehicle?.let {
                    if (it.typeOfProduct == 2) {
                        carControllAdapter.setNewData(VehicleFunResp2.getVehicleFunsForYouth(vehicleFuncs, 0))
                    } else {
                        carControllAdapter.setNewData(VehicleFunResp2.getHomeVehicleFuns(vehicleFuncs))
                    }
                }
            }
        }
    }

    fun refreshVehicle(vehicle: Vehicle?) {
        carControllAdapter.setVehicle(vehicle)
    }

    fun refreshBisStatus(bisStatus: BleConnectManager.BisStatus) {
        carControllAdapter.observerBisStatus(bisStatus)
    }

    fun refreshLockStatusYouth(lock:Boolean) {
        carControllAdapter.refreshLockStatusYouth(lock)
    }
    fun syncCarInfoYouth(info: CarSettingInfo) {
        carControllAdapter.syncCarInfoYouth(info)
    }
    fun refreshVehicleFuncs(vehicleFuncs: ArrayList<VehicleFunc>) {
        val data = carControllAdapter.data
        // setNewData is used for the first fill and replaceData once rows already exist.
        if (data.isNullOrEmpty()) {
            carControllAdapter.setNewData(vehicleFuncs)
        } else {
            carControllAdapter.replaceData(vehicleFuncs)
        }
        // Every new function list resets the adapter's isFristLockClick flag to true.
        carControllAdapter.isFristLockClick = true
        // With 4 functions the indicator is VISIBLE; with 3 or fewer it is INVISIBLE, which still
        // keeps its space in the layout.
        if (vehicleFuncs.size > 3) {
            rootView.hIndicator.visibility = View.VISIBLE
        } else {
            rootView.hIndicator.visibility = View.INVISIBLE
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * whole control panel.
     */
    fun setVisible(visible: Int) {
        rootView.root.visibility = visible
    }

    enum class LoadingType {
        SHOW,
        DISMISS
    }
}
