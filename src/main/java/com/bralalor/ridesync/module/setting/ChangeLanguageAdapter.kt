/*
 * Renders language rows with a check mark on the pending choice and keeps that choice single.
 * getSlectedItem returns the first touched entry or null.
 */
package com.bralalor.ridesync.module.setting

import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.LanguageEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChangeLanguageAdapter :
    BaseQuickAdapter<LanguageEntity, BaseViewHolder>(R.layout.item_change_language) {
    override fun convert(helper: BaseViewHolder, item: LanguageEntity) {
        helper.setText(R.id.name, item.name)
        if (item.touched) {
            helper.setImageResource(R.id.check, R.drawable.ic_checked_change_language)
        } else {
            // Recycled row views may still carry another row's check, so the image is cleared
            // explicitly.
            helper.setImageBitmap(R.id.check, null)
        }
        helper.addOnClickListener(R.id.itemClick)
    }

    fun selectedItem(position: Int) {
        // Read before clearing, so a position outside data throws before any flag changes.
        val item = data[position]
        data.forEach {
            it.touched = false
        }
        item.touched = true
        notifyDataSetChanged()
    }

    public fun getSlectedItem(): LanguageEntity? {
        data.forEach {
            if (it.touched) return it
        }
        return null
    }

}
