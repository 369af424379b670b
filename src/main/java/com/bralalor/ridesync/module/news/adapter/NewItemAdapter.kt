/*
 * Binds one news entry into the item_fragment_news row: it loads the preview image, sets the
 * title, and formats the entry's createTime timestamp as a short date.
 */
package com.bralalor.ridesync.module.news.adapter

import android.widget.ImageView
import android.widget.TextView
import com.calnevio.lib.util.GlideUtils
import com.calnevio.lib.util.LogUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.module.news.NewsContextBean
import com.bralalor.ridesync.utils.calendar.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NewItemAdapter : BaseQuickAdapter<NewsContextBean, BaseViewHolder>(R.layout.item_fragment_news) {

    /**
     * The item is nullable, so every field is read through safe calls; a null item leaves the
     * title and date text empty.
     */
    override fun convert(helper: BaseViewHolder, item: NewsContextBean?) {
        LogUtils.d("xyz,item?.consultTitle:" + item?.consultTitle)
        val imageview = helper.getView<ImageView>(R.id.image)
        val contextTv = helper.getView<TextView>(R.id.contextTv)
        val dataTv = helper.getView<TextView>(R.id.dataTv)

        GlideUtils.load(item?.previewPicUrl,imageview,R.drawable.ic_four_to_three)
        contextTv.text = item?.consultTitle
        // The date text is cleared, then set only when createTime is non-null.
        dataTv.text = ""
        // Clearing the date first matters because row views are recycled; without it, a reused row
        // would keep the previous entry's date.
        item?.createTime?.let {
            dataTv.text = DateUtil.timestampToData(it.toLong(),DateUtil.FORMAT_SHORT)
        }
    }
}
