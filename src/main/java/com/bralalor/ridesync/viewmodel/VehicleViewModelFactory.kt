/*
 * Hands a ViewModelProvider a VehicleViewModel that is built on first use from Utils.getApp(); a
 * request for any other class throws IllegalArgumentException.
 */
package com.bralalor.ridesync.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calnevio.lib.util.Utils

class VehicleViewModelFactory() : ViewModelProvider.Factory {


    // 同一工厂每次 create 都返回这一个实例
    private val vehicleModel : VehicleViewModel by lazy {
        VehicleViewModel(Utils.getApp())
    }
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is VehicleViewModel or any supertype of it, such as
        // ViewModel.
        return if (modelClass.isAssignableFrom(VehicleViewModel::class.java)) {
           vehicleModel as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
