/*
 * Shows groups of waypoints as rows: a group label with the mileage title hidden, above a nested
 * list drawn by WayPointsChildListAdapter. A group with a null or empty list gets no new child
 * adapter. A tap on a child row flips its selection while MyRecordActivity is editing and signals
 * WayPointFragment. Otherwise it opens RecordDetailsActivity with the record's type set to 3.
 */
package com.bralalor.ridesync.teamride.adapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.MyRecordActivity
import com.bralalor.ridesync.teamride.RecordDetailsActivity
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.TrackGroup
import com.bralalor.ridesync.teamride.fragment.WayPointFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.io.Serializable

class WayPointsListAdapter(private val favoriteClickListener: (id:Long, favorited:Boolean,adapter:WayPointsChildListAdapter, position:Int) -> Unit) :
    BaseQuickAdapter<TrackGroup<Record>, BaseViewHolder>(R.layout.layout_item_my_record_parent) {
    override fun convert(helper: BaseViewHolder, item: TrackGroup<Record>?) {
        helper.setText(R.id.tv_date, item?.groupBy)
        helper.setVisible(R.id.tv_mile_title,false)
        val rvChild: RecyclerView = helper.getView(R.id.rv_child)
        rvChild.layoutManager = LinearLayoutManager(mContext)
        // When the list is null or empty, this block is skipped, so no child adapter or click
        // handler is attached during this bind.
        if(!item?.list.isNullOrEmpty()){
            val childListAdapter = WayPointsChildListAdapter(favoriteClickListener)
            rvChild.adapter = childListAdapter
            childListAdapter.setNewData(item?.list)
            childListAdapter.setOnItemClickListener { adapter, view, position ->
                if(MyRecordActivity.editing.value == true){
                    // A null selected counts as false, so the first tap in editing mode selects
                    // the point.
                    childListAdapter.data[position]?.selected = !(childListAdapter.data[position]?.selected?:false)
                    // True is posted on both select and deselect, so observers must re-read which
                    // items are selected.
                    WayPointFragment.itemCheckedLiveData.postValue(true)
                    childListAdapter.notifyItemChanged(position,"check")
                }else{
                    val record = item?.list?.get(position)
                    // This changes the shared Record itself, stamping it with type 3 before it
                    // goes to the details screen.
                    record?.type = 3
                    val intent = Intent(view.context, RecordDetailsActivity::class.java)
                    intent.putExtra("data", record as Serializable?)
                    view.context.startActivity(intent)
                }
            }
        }
    }
}
