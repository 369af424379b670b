/*
 * Shows one row per group of records: a header with the group label, the formatted total distance
 * and a "By" mark line, above a nested vertical list of that group's records. Each bind builds a
 * new child adapter that receives the shared favourite callback and the list type. Tapping a child
 * row depends on the shared editing flag in MyRecordActivity. While editing, the tap flips the
 * record's selection and signals the fragment that matches the type; otherwise it opens
 * RecordDetailsActivity with the record.
 */
package com.bralalor.ridesync.teamride.adapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevio.lib.util.formatMileage
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.MyRecordActivity
import com.bralalor.ridesync.teamride.RecordDetailsActivity
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.TrackGroup
import com.bralalor.ridesync.teamride.fragment.RideTracksFragment
import com.bralalor.ridesync.teamride.fragment.TracksFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.io.Serializable

/**
 * A type of 1 hides the "By" label and signals TracksFragment; any other value shows it and
 * signals RideTracksFragment.
 */
class TracksListAdapter(val type: Int, private val favoriteClickListener: (id:Long, favorited:Boolean,adapter:TracksChildListAdapter, position:Int) -> Unit) :
    BaseQuickAdapter<TrackGroup<Record>, BaseViewHolder>(R.layout.layout_item_my_record_parent) {
    override fun convert(helper: BaseViewHolder, item: TrackGroup<Record>?) {
        helper.setText(R.id.tv_date, item?.groupBy)
        // The chain is null-safe, so formatMileage still runs when item or total is null.
        item?.total?.toDouble().formatMileage().let { bean ->
            helper.setText(R.id.tv_count_distance, "${bean.mileage}${bean.unit}")
        }
        val rvChild: RecyclerView = helper.getView(R.id.rv_child)
        rvChild.layoutManager = LinearLayoutManager(mContext)
        // A new child adapter is made on every bind, so selection state lives on the Record
        // objects and not in the adapter.
        val childListAdapter = TracksChildListAdapter(favoriteClickListener,type)
        helper.setVisible(R.id.tv_car,type!=1)
        helper.setText(R.id.tv_car,"By ${item?.mark}")
        childListAdapter.setNewData(item?.list)
        rvChild.adapter = childListAdapter
        childListAdapter.setOnItemClickListener { adapter, view, position ->
            if(MyRecordActivity.editing.value == true){
                // A null selected counts as false, so the first tap sets it to true.
                childListAdapter.data[position]?.selected = !(childListAdapter.data[position]?.selected?:false)
                if(type == 1){
                    // True is posted whether the record was selected or cleared, so observers must
                    // re-read the selection themselves.
                    TracksFragment.itemCheckedLiveData.postValue(true)
                }else{
                    RideTracksFragment.itemCheckedLiveData.postValue(true)
                }

                // The "check" payload asks for a partial redraw of this one child row instead of a
                // full rebind.
                childListAdapter.notifyItemChanged(position,"check")
            }else{
                val record = item?.list?.get(position)
                val intent = Intent(view.context, RecordDetailsActivity::class.java)
                // This changes the shared Record itself, stamping it with the list type before it
                // is sent to the details screen.
                record?.type = type
                intent.putExtra("data", record as Serializable?)
                view.context.startActivity(intent)
            }
        }

    }
}
