/*
 * On ok, closes the tip dialog and calls showBleNoConnTipDialog on the given CarControllAdapter.
 */
package com.bralalor.ridesync.module.home.adapter

import com.bralalor.ridesync.dialog.DeblockingDialog

class NoConnTipListener(private val dialog: DeblockingDialog,private val adapter: CarControllAdapter) : DeblockingDialog.TipClikeListener {
    override fun ok() {
        dialog.dismiss()
        adapter.showBleNoConnTipDialog()
    }
}
