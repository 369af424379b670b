/*
 * Shows fault codes with a title, a description and a timestamp for each one. The description
 * comes from the string resource in resId, and the time, in epoch milliseconds, is formatted by
 * TimeUtils. Colors depend on isClick: unclicked entries appear fully red, while clicked ones use
 * the normal dark and grey colors.
 */
package com.bralalor.ridesync.module.vehicle.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnevio.lib.util.TimeUtils
import com.bralalor.ble.frame.cf110.FaultCodeBean
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class YouthFaultCodeAdapter : BaseQuickAdapter<FaultCodeBean, BaseViewHolder>(R.layout.item_youth_fault_code) {
    override fun convert(helper: BaseViewHolder, item: FaultCodeBean) {
        val title = helper.getView<TextView>(R.id.tv_title)
        title.text = item.title
        val content = helper.getView<TextView>(R.id.tv_content)
        // resId must name a string resource, because getString throws for an id it cannot find.
        content.text = mContext.getString(item.resId)
        val time = helper.getView<TextView>(R.id.tv_time)
        time.text = TimeUtils.millis2String(item.time,TimeUtils.yy_mm_dd_HH_mm)
        // When isClick is true, the title and content are dark and the time is grey. When it is
        // false, all three are red.
        if (item.isClick){
            title.setTextColor(ContextCompat.getColor(App.INSTANCE, R.color.ff101010))
            content.setTextColor(ContextCompat.getColor(App.INSTANCE, R.color.ff101010))
            time.setTextColor(ContextCompat.getColor(App.INSTANCE, R.color.color_919191))
        }else{
            title.setTextColor(ContextCompat.getColor(App.INSTANCE, R.color.ff5050))
            content.setTextColor(ContextCompat.getColor(App.INSTANCE, R.color.ff5050))
            time.setTextColor(ContextCompat.getColor(App.INSTANCE, R.color.ff5050))
        }
    }
}
