/*
 * Dismisses the given DeblockingDialog when ok is pressed and does nothing else.
 */
package com.bralalor.ridesync.module.home.adapter

import com.bralalor.ridesync.dialog.DeblockingDialog

class NoConnDialogOkListener(private val dialog: DeblockingDialog) : DeblockingDialog.DeblockingClikeListener {
    override fun ok() {
        dialog.dismiss()
    }
}
