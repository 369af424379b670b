/*
 * Shows one TravelChart per month in a ViewPager, with months as the page count, and setting
 * months refreshes the pager. Each page asks getChartDataByMonthDiff for its data and starts at
 * its first or last item. It forwards the chart's x-axis moves to onDayChanged along with the page
 * index. Created pages stay in viewCache until they are destroyed, so getViewByPosition can reach
 * them.
 */
package com.bralalor.ridesync.module.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.calnevio.lib.util.inflate
import com.bralalor.ridesync.R
import com.example.flchart.TravelChart

class GoViewPagerAdapter(
    private val getChartDataByMonthDiff: (Int) -> List<TravelChart.IItem>,
    private val onDayChanged: (pageIndex: Int, day: Int, isScrolling: Boolean) -> Unit
) : PagerAdapter() {

    /**
     * Holds a page only between instantiateItem and destroyItem, so any other position reads as
     * null.
     */
    private val viewCache = mutableMapOf<Int, TravelChart>()

    var months: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val itemView =
            context.inflate(R.layout.item_travel_chart, container) as TravelChart
        itemView.addOnXAxisChangeListeners(object : OnXAxisChangeAdapter() {
            override fun onCurrentXAxisChanged(currentXAxis: Int) {
                // Reports the page position, not the month offset. isScrolling is true while moving
                // and false once scrolling ends.
                onDayChanged(position, currentXAxis, true)
            }

            override fun oScrollEnd(currentXAxis: Int) {
                onDayChanged(position, currentXAxis, false)
            }
        })
        // The last page asks for offset 0 and earlier pages count up: with months = 3, position 2
        // gets 0 and position 0 gets 2.
        val list = getChartDataByMonthDiff(months - position - 1)
        itemView.setData(TravelChart.DefaultData<TravelChart.IItem>().apply {
            this.list.addAll(list)
        })

        val count = list.size
        // Posted so it runs after the view is laid out. The last page starts at its final item and
        // every other page at item 0.
        itemView.post {
            itemView.setXAxis(if (position == months - 1) count - 1 else 0)
        }
        container.addView(itemView)
        viewCache[position] = itemView
        return itemView ?: super.instantiateItem(container, position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        viewCache.remove(position)
    }

    fun getViewByPosition(pos: Int): TravelChart? {
        return viewCache[pos]
    }

    override fun getCount(): Int = months

    /** Listener with empty offset callbacks, so callers only implement what they need. */
    abstract class OnXAxisChangeAdapter : TravelChart.OnXAxisChangeListener {
        override fun onCurrentXAxisOffsetChanged(currentXAxis: Int, currentXAxisOffset: Float) {}

        override fun onCurrentXAxisOffsetChanged(currentXAxis: Int, currentXAxisOffset: Float, velocity: Float) {}
    }

}
