/*
 * Shows waypoint records by name and address, with one of two controls on each row: a selection
 * checkbox while MyRecordActivity is editing, or a favourite toggle when it is not. convert does
 * the full bind. convertPayloads redraws only the icon named by a "check" or "favourite" payload,
 * so callers can call notifyItemChanged with that string. The favourite tap does not change the
 * item. It hands the id, the current favourite state, this adapter and the position to the caller,
 * which can then update the item and notify.
 */
package com.bralalor.ridesync.teamride.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.MyRecordActivity
import com.bralalor.ridesync.teamride.bean.Record
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WayPointsChildListAdapter(private val favoriteClickListener: (id: Long, favorited:Boolean, adapter: WayPointsChildListAdapter, position:Int) -> Unit) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.layout_item_my_record_point_child) {
    override fun convertPayloads(
        helper: BaseViewHolder, item: Record?, payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
        val ivFavourite = helper.getView<ImageView>(R.id.iv_favourite)
        // One payload list can hold both strings; any other payload is ignored here.
        payloads.forEach { any ->
            if (any=="check"){
                ivCheck.setImageResource(if (item?.selected==true) R.drawable.ic_team_ride_selected else R.drawable.ic_team_ride_unselect)
            }else if(any == "favourite"){
                ivFavourite.setImageResource(if (item?.favorited==true) R.drawable.ic_team_ride_record_favorites_s else R.drawable.ic_team_ride_record_favorites)
            }
        }
    }
    override fun convert(helper: BaseViewHolder, item: Record?) {
        helper.setText(R.id.tv_name, item?.pointName)
        helper.setText(R.id.tv_address, item?.address)
        val llCheck = helper.getView<LinearLayout>(R.id.ll_check)
        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
        // MyRecordActivity.editing must hold a value before any row is bound, or the !! throws.
        llCheck.visibility = if(MyRecordActivity.editing.value!!) View.VISIBLE else View.GONE
        // The favourite area is always the opposite of the checkbox area, so only one of them is
        // visible.
        helper.getView<LinearLayout>(R.id.ll_favourite).visibility = if(MyRecordActivity.editing.value!!) View.GONE else View.VISIBLE
        ivCheck.setImageResource(if (item?.selected==true) R.drawable.ic_team_ride_selected else R.drawable.ic_team_ride_unselect)
        if(item?.favorited==true)  helper.setImageResource(R.id.iv_favourite,R.drawable.ic_team_ride_record_favorites_s) else{
            helper.setImageResource(R.id.iv_favourite,R.drawable.ic_team_ride_record_favorites)
        }
        // The item is captured at bind time, but the position is read when the click happens; it
        // can be -1 if the row is no longer bound to the adapter.
        helper.getView<View>(R.id.ll_favourite).setClick {
            if(item?.favorited==true){
                // The current state is passed, not the new one, so the callback decides what
                // toggling means.
                favoriteClickListener.invoke(item.id!!,true,this,helper.adapterPosition)
            }else{
                favoriteClickListener.invoke(item?.id!!,false,this,helper.adapterPosition)
            }
        }
    }
}
