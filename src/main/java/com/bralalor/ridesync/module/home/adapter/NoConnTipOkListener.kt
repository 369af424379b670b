/*
 * On ok, closes the dialog and then has the given CarControllAdapter run showBleNoConnDialog.
 */
package com.bralalor.ridesync.module.home.adapter

import com.bralalor.ridesync.dialog.DeblockingDialog

class NoConnTipOkListener(private val dialog: DeblockingDialog,private val adapter: CarControllAdapter) : DeblockingDialog.DeblockingClikeListener {
    override fun ok() {
        dialog.dismiss()
        adapter.showBleNoConnDialog()
    }
}
