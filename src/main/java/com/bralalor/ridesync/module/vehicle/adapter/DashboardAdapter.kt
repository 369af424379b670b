/*
 * A list adapter for ThemeBean items in which each row is inflated from the dashboard_theme_view
 * layout, and BaseQuickAdapter calls convert to fill a row whenever it is bound.
 */
package com.bralalor.ridesync.module.vehicle.adapter

import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.ThemeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DashboardAdapter  : BaseQuickAdapter<ThemeBean, BaseViewHolder>(R.layout.dashboard_theme_view) {
    override fun convert(helper: BaseViewHolder, item: ThemeBean?) {
        TODO("Not yet implemented")
    }
}
