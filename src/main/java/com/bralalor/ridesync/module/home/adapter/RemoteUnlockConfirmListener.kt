/*
 * On ok, closes the dialog and sends networkUnlock8A for the current vehicle's vin. If there is no
 * current vehicle, no vin or no view model, nothing is sent.
 */
package com.bralalor.ridesync.module.home.adapter

import com.bralalor.ridesync.App
import com.bralalor.ridesync.dialog.DeblockingDialog

class RemoteUnlockConfirmListener(private val dialog: DeblockingDialog,private val adapter: CarControllAdapter) : DeblockingDialog.UnlockClikeListener {
    override fun ok() {
        dialog.dismiss()
        val vin = App.currentVehicle?.vin
        if (vin != null) {
            adapter.mVehicleViewModel?.networkUnlock8A(vin)
        }
    }
}
