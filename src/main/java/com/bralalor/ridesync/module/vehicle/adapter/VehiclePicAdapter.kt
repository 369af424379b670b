package com.bralalor.ridesync.module.vehicle.adapter

import android.widget.ImageView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.Vehicle
import com.calnevio.lib.util.GlideUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Garage banner: one picture per vehicle (vehiclePicUrl, or the default motorcycle picture).
 */
class VehiclePicAdapter(vehicles: ArrayList<Vehicle>) : BannerImageAdapter<Vehicle>(vehicles) {

    override fun onBindView(holder: BannerImageHolder, data: Vehicle?, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        GlideUtils.load(data?.vehiclePicUrl, holder.imageView, R.drawable.bg_main_home_moto_default)
    }

    /** Replaces the shown vehicles; a null list empties the banner. */
    fun updateData(vehicles: List<Vehicle>?) {
        setDatas(vehicles?.toMutableList() ?: mutableListOf())
    }
}
