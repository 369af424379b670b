/*
 * Binds vehicle check-up rows: group headers show a large, bold, dark name and no status, while
 * entries show a smaller grey name plus a status that depends on whether the entry was checked and
 * on its state code. The name is built as one styled span and applied at the end.
 */
package com.bralalor.ridesync.module.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calnevio.lib.util.SpanUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.VehicleCheckUpSystemListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VehicleCheckUpAdapter : BaseQuickAdapter<VehicleCheckUpSystemListBean, BaseViewHolder>(R.layout.item_vehicle_check_up) {
    override fun convert(helper: BaseViewHolder, item: VehicleCheckUpSystemListBean) {
        val tvStatus = helper.getView<TextView>(R.id.status)
        val ivOk = helper.getView<ImageView>(R.id.ok)
        val tvName = helper.getView<TextView>(R.id.name)
        val spanUtils = SpanUtils()
        // Group rows hide both the OK icon and the status text, so a recycled entry row cannot
        // leave either one showing.
        if (item.isGrpItem) {
            spanUtils.append(item.name)
                .setBold()
                .setFontSize(mContext.resources.getDimension(R.dimen.sp18)
                    .toInt())
                .setForegroundColor(Color.parseColor("#151E21"))
            ivOk.visibility = View.GONE
            tvStatus.visibility = View.GONE
        } else {
            spanUtils.append(item.name)
                .setFontSize(mContext.resources.getDimension(R.dimen.sp14)
                    .toInt())
                .setForegroundColor(Color.parseColor("#494E50"))
            // A checked entry with state "0" shows only the OK icon; any other state, null
            // included, shows the red abnormal text instead.
            if (item.isCheckUp) {
                if (item.state == "0") {
                    ivOk.visibility = View.VISIBLE
                    tvStatus.visibility = View.GONE
                } else {
                    ivOk.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.setTextColor(Color.parseColor("#FF6060"))
                    tvStatus.text = mContext.getString(R.string.abnormal)
                }
            } else {
                // Unchecked entries show the grey waiting text whatever their state.
                ivOk.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
                tvStatus.setTextColor(Color.parseColor("#CCCCCC"))
                tvStatus.text = mContext.getString(R.string.wait_check)
            }
        }
        tvName.text = spanUtils.create()
    }
}
