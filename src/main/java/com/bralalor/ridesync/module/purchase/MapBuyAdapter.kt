/*
 * Binds each map purchase plan into a grid cell that shows its duration, currency symbol and
 * price, and keeps one cell highlighted. The chosen position is not stored here. It is read from
 * and written to the host activity's selectSimIndex, so the activity's submit handler and this
 * adapter always agree on the chosen row. Tapping a cell stores its position and rebinds every
 * row, which clears the old highlight.
 */
package com.bralalor.ridesync.module.purchase

import android.view.View
import android.widget.TextView
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.textFix
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.MapPaySetDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MapBuyAdapter(private val activity: SimPayActivity, layoutResId: Int) : BaseQuickAdapter<MapPaySetDetail, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: MapPaySetDetail?) {
        val itemView = helper.getView<View>(R.id.itemClick)
        val month = helper.getView<TextView>(R.id.month)
        val moneySign = helper.getView<TextView>(R.id.moneySign)
        val money = helper.getView<TextView>(R.id.money)
        // Only the row whose layout position equals the shared index is marked. An index of -1,
        // which the activity sets when no unit-3 plan exists, leaves every row unmarked.
        if (activity.selectSimIndex == helper.layoutPosition) {
            helper.itemView.isSelected = true
            month.isSelected = true
            moneySign.isSelected = true
            money.isSelected = true
        } else {
            helper.itemView.isSelected = false
            month.isSelected = false
            moneySign.isSelected = false
            money.isSelected = false
        }
        try {
            moneySign.textFix(activity.moneySymbol)
            // Unit codes 1, 2 and 3 pick the vehicle_sim_surplus_day, sim_charge_unit_month and
            // sim_charge_unit_year formats for the available time. Any other code, or a null item,
            // sets neither text. The catch absorbs errors from formatting.
            when (item?.mapPaySetDetailTimeUnit) {
                1 -> {
                    helper.setText(R.id.month, activity.getString(R.string.vehicle_sim_surplus_day, item.mapPaySetDetailAvailableTime.toString())).setText(R.id.money, item.mapPaySetDetailAmount.toString())
                }
                2 -> {
                    helper.setText(R.id.month, activity.getString(R.string.sim_charge_unit_month, item.mapPaySetDetailAvailableTime.toString())).setText(R.id.money, item.mapPaySetDetailAmount.toString())
                }
                3 -> {
                    helper.setText(R.id.month, activity.getString(R.string.sim_charge_unit_year, item.mapPaySetDetailAvailableTime.toString())).setText(R.id.money, item.mapPaySetDetailAmount.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The layout position is stored in the activity, and notifyDataSetChanged rebinds all rows
        // so that only the tapped one shows as selected.
        itemView?.setClick {
            activity.selectSimIndex = helper.layoutPosition
            notifyDataSetChanged()
        }
    }
}
