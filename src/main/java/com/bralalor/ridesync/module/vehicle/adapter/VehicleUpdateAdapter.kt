/*
 * Lists vehicle update or check results, with one row for each VehicleUpdateBean. Each row shows
 * the item's message next to a success or failure icon. The message text is colored to match the
 * result, and a tap on the row is passed on as a child click.
 */
package com.bralalor.ridesync.module.vehicle.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.VehicleUpdateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VehicleUpdateAdapter : BaseQuickAdapter<VehicleUpdateBean, BaseViewHolder>(R.layout.item_vehicleupdate_list) {

    override fun convert(helper: BaseViewHolder, item: VehicleUpdateBean) {
        helper.setText(R.id.name, item.codeMessage)

        val imageView = helper.getView<ImageView>(R.id.status)
        val nameView = helper.getView<TextView>(R.id.name)
        // When check is true the row shows the success icon and dark text. When it is false it
        // shows the fail icon and red text.
        if (item.check){//成功
            imageView.setImageResource(R.drawable.ic_svg_success_check)
            nameView.setTextColor(ContextCompat.getColor(App.INSTANCE, R.color.ff101010))
        }else{
            imageView.setImageResource(R.drawable.ic_svg_fail_check)
            nameView.setTextColor(Color.parseColor("#FF5050"))
        }
        helper.addOnClickListener(R.id.item)

    }


}
