/*
 * Binds each CarBean row of a vehicle-picker list to a single text view. It shows the VIN in
 * brackets, with the vehicle name above it when there is one. The VIN part is drawn at 14sp. The
 * chosen vehicle is drawn in black and every other vehicle in the ff6C6C6C color.
 */
package com.bralalor.ridesync.module.setting.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.core.content.ContextCompat
import com.calnevio.lib.util.SizeUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.CarBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SettingVehicleAdapter : BaseQuickAdapter<CarBean, BaseViewHolder>(R.layout.item_dialog_setting_vehicle) {
    override fun convert(helper: BaseViewHolder, item: CarBean) {
        // The bracketed VIN is used in both branches, either alone or as the second line under the
        // name.
        val vin = "(${item.vin})"
        val vehicleName = item.vehicleName
        if (vehicleName.isNullOrEmpty()) {
            helper.setText(R.id.tv_name, vin)
        } else {
            // For name "Bike" and vin "X1" this gives "Bike\n(X1)", which is 9 characters long.
            val displayText = "${item.vehicleName}\n$vin"
            val spannableString = SpannableString(displayText)
            // The span runs from vehicleName.length to the end, so in the "Bike" example it covers
            // 4..9: the newline and "(X1)" get 14sp, while the name keeps the view's own size.
            spannableString.setSpan(
                AbsoluteSizeSpan(SizeUtils.sp2px(14f)),
                vehicleName.length,
                displayText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.tv_name, spannableString)
        }
        // The color is set in both branches because holders are recycled, so a row that was once
        // chosen must be reset.
        if (item.isChoose) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.black))
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.ff6C6C6C))
        }
    }

}
