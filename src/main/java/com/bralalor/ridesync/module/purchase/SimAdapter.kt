/*
 * Binds each SIM data plan into a grid cell that shows its duration, currency symbol and price. It
 * marks the chosen cell with a selected state and a highlight background. The chosen position
 * lives in the host activity's selectSimIndex, which the activity's submit handler also reads.
 * Tapping a cell writes its position there and rebinds every row, so the highlight moves and the
 * order that is submitted follows the tap.
 */
package com.bralalor.ridesync.module.purchase

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.textFix
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.SimDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SimAdapter(private val activity: SimPayActivity, layoutResId: Int) : BaseQuickAdapter<SimDetail, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: SimDetail?) {
        val itemView = helper.getView<View>(R.id.itemClick)
        val month = helper.getView<TextView>(R.id.month)
        val moneySign = helper.getView<TextView>(R.id.moneySign)
        val money = helper.getView<TextView>(R.id.money)
        // The chosen row gets the sim_charge_select_bg background. Every other row has its
        // background cleared to null, so a recycled holder never keeps an old highlight.
        if (activity.selectSimIndex == helper.layoutPosition) {
            helper.itemView.isSelected = true
            itemView?.background = ContextCompat.getDrawable(activity, R.drawable.sim_charge_select_bg)
            month.isSelected = true
            moneySign.isSelected = true
            money.isSelected = true
        } else {
            helper.itemView.isSelected = false
            itemView?.background = null
            month.isSelected = false
            moneySign.isSelected = false
            money.isSelected = false
        }
        try {
            moneySign.textFix(activity.moneySymbol)
            // Unit codes 1, 2 and 3 pick the day, month and year format resources for the
            // available time. Any other code, or a null item, sets neither text, and the catch
            // absorbs formatting errors.
            if (item?.timeUnit == 1) {
                helper.setText(R.id.month, activity.getString(R.string.vehicle_sim_surplus_day, item.availableTime.toString()))
                        .setText(R.id.money, item.amount.toString())
            }
            if (item?.timeUnit == 2) {
                helper.setText(R.id.month, activity.getString(R.string.sim_charge_unit_month, item.availableTime.toString()))
                        .setText(R.id.money, item.amount.toString())
            }
            if (item?.timeUnit == 3) {
                helper.setText(R.id.month, activity.getString(R.string.sim_charge_unit_year, item.availableTime.toString()))
                        .setText(R.id.money, item.amount.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After storing the position, notifyDataSetChanged rebinds every row so that exactly the
        // tapped one shows as selected. Submitting then orders the plan at that position.
        itemView?.setClick {
            activity.selectSimIndex = helper.layoutPosition
            notifyDataSetChanged()
        }
    }
}
