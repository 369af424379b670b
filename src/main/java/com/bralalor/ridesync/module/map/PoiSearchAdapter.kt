/*
 * Binds each geocoding feature into an item_poi_search row: its text becomes the name, and its
 * context entries, joined, become the address. Clicks on the go and itemClick views are registered
 * as child clicks, which PoiSearchActivity handles in its item-child listener.
 */
package com.bralalor.ridesync.module.map

import com.calnevio.lib.util.StringUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.GeocodingResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PoiSearchAdapter : BaseQuickAdapter<GeocodingResp.Feature, BaseViewHolder>(R.layout.item_poi_search) {

   var searchKey :String = ""

    override fun convert(helper: BaseViewHolder, item: GeocodingResp.Feature) {

        val detail = detail(item)
        helper.setText(R.id.name, StringUtil.getValue(item.text))
            .setText(R.id.address, detail)
        helper.addOnClickListener(R.id.go)
        helper.addOnClickListener(R.id.itemClick)


    }

    private fun detail(feature: GeocodingResp.Feature?): String {
        if (feature == null) {
            return ""
        }
        var detail : String = ""

        if(feature?.context != null && !feature.context!!.isEmpty()){
            for (context in feature?.context!!){
                // Each entry is put in front of what came before, with no separator, so context
                // texts [A, B, C] give "CBA"; null texts add nothing.
                detail = (context?.text ?: "") +detail
            }
        }
        return detail
    }


    /**
     * Empties the list and redraws it.
     */
    fun clear() {
        this.data.clear()
        this.notifyDataSetChanged()
    }

}
