/*
 * Lists watch inspection errors by their errorInfo text. Tapping a row opens ImproveTipsActivity
 * for that error's id, and the adapter handles this itself instead of passing the click on.
 */
package com.bralalor.ridesync.module.vehicle.adapter

import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.InspectErrorInfo
import com.bralalor.ridesync.module.vehicle.ImproveTipsActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WatchAbnormalAdapter :
    BaseQuickAdapter<InspectErrorInfo, BaseViewHolder>(R.layout.item_watch_abnormal_infor) {

    override fun convert(helper: BaseViewHolder, item: InspectErrorInfo) {
        helper.setText(R.id.name, item.errorInfo)
        helper.setOnClickListener(R.id.itemClick)
        {
            // The item's id must be non-null when the row is tapped, because the !! operator
            // throws otherwise.
            ImproveTipsActivity.start(mContext,item.id!!)
        }
    }

}
