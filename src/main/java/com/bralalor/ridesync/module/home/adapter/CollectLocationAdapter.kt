/*
 * Lists saved locations by name and registers delete, title and go as child-click targets.
 * deleteItem removes rows locally by id.
 */
package com.bralalor.ridesync.module.home.adapter

import com.calnevio.lib.util.StringUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.CollectLocationResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CollectLocationAdapter : BaseQuickAdapter<CollectLocationResp, BaseViewHolder>(R.layout.item_collect_location_dialog_home) {

    override fun convert(helper: BaseViewHolder, item: CollectLocationResp) {
        helper.setText(R.id.title, StringUtil.getValue(item.name))
        helper.addOnClickListener(R.id.delete)
        helper.addOnClickListener(R.id.title)
        helper.addOnClickListener(R.id.go)
    }

    /**
     * Keeps every row whose id differs, so all rows with a matching id are removed. An unknown id
     * leaves the list unchanged but still redraws the whole list.
     */
    fun deleteItem(id: String) {
        val newData = ArrayList<CollectLocationResp>()
        data.forEach {
            if (it.id != id) {
                newData.add(it)
            }
        }
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }


}
