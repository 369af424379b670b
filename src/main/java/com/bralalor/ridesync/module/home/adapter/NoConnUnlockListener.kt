/*
 * On ok, closes the dialog, records tracking event 10918, and then has CarControllAdapter open its
 * remote unlock dialog.
 */
package com.bralalor.ridesync.module.home.adapter

import com.bralalor.ridesync.dialog.DeblockingDialog
import com.bralalor.ridesync.utils.TrackEventUtils

class NoConnUnlockListener(private val dialog: DeblockingDialog,private val adapter:CarControllAdapter) : DeblockingDialog.UnlockClikeListener {
    override fun ok() {
        dialog.dismiss()
        TrackEventUtils.getInstance().onEvent(10918)
        adapter.showRemoteUnlockDialog()
    }
}
