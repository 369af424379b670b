/*
 * Binds each scanned BleDevice to a list row that shows its name, adding a localized suffix in
 * parentheses when isIshim is true. It also registers grp0 as a child-click target for the host's
 * item-child listener.
 */
package com.bralalor.ridesync.module.home.adapter

import com.bralalor.ridesync.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.clj.fastble.data.BleDevice

class BleDeviceListAdapter : BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_ble_device_list) {
    override fun convert(helper: BaseViewHolder, item: BleDevice) {
        if(item.isIshim){
            helper.setText(
                R.id.deviceName,
                item.name + "(" + mContext.resources.getString(R.string.your_meter_bluetooth) + ")"
            )
        }else {
            helper.setText(R.id.deviceName, item.name.toString())
        }
        helper.addOnClickListener(R.id.grp0)
    }

}
