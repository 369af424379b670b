/*
 * Shows one travel chart per month in a ViewPager. The page count equals months, and the newest
 * month is on the last page. Each page gets its list from getChartDataByMonthDiff, loads it into
 * the inflated TravelChart, and sends the chart's x-axis moves to onDayChanged with that page's
 * index. Live pages stay in a cache keyed by position from instantiateItem until destroyItem, and
 * getViewByPosition reads from that cache.
 */
package com.bralalor.ridesync.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bralalor.ridesync.R
import com.example.flchart.TravelChart

/**
 * 我的里程表ViewPager适配器
 * @param getChartDataByMonthDiff 根据月份偏移量获取图表数据(降序)
 * @param onDayChanged 日期变化事件(页码，日期，是否滑动中)
 */
class MyRideViewPagerAdapter(
    private val getChartDataByMonthDiff: (monthDiff: Int) -> List<TravelChart.IItem>,
    private val onDayChanged: (pageIndex: Int, day: Int, isScrolling: Boolean) -> Unit
) : PagerAdapter() {
    /**
     * Holds only pages that are currently instantiated, so getViewByPosition returns null for any
     * page the pager has destroyed.
     */
    private val viewCache: MutableMap<Int, TravelChart> = mutableMapOf()
    /**
     * Setting this notifies the pager of the change, because getCount returns this value.
     */
    var months: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.item_travel_chart,container,false)as TravelChart
        view.addOnXAxisChangeListeners(object : OnXAxisChangeAdapter(){
            override fun onCurrentXAxisChanged(currentXAxis: Int) {
                onDayChanged.invoke(position,currentXAxis,true)
            }
            override fun oScrollEnd(currentXAxis: Int) {
                onDayChanged.invoke(position,currentXAxis,false)
            }
        })
        // Maps the page to a month offset: with months = 12, position 11 asks for offset 0 and
        // position 0 asks for offset 11.
        val items = getChartDataByMonthDiff(months - position - 1)
        val data = TravelChart.DefaultData<TravelChart.IItem>()
        data.list.addAll(items)
        view.setData(data)
        // The last page starts on index dayCount-1, which is the last entry of the list. An empty list
        // gives -1. Every other page starts on index 0.
        val dayCount = items.size
        // 最后一页定位到最后一天，其余页定位到第一天
        view.post { view.setXAxis(if (months - 1 == position) dayCount - 1 else 0) }
        container.addView(view)
        viewCache[position] = view
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        viewCache.remove(position)
    }

    fun getViewByPosition(position: Int): TravelChart? {
        return viewCache[position]
    }

    override fun getCount() = months

    /**
     * Gives both offset callbacks empty bodies, so the listener above only has to override the day
     * change and scroll end.
     */
    abstract class OnXAxisChangeAdapter : TravelChart.OnXAxisChangeListener {
        override fun onCurrentXAxisOffsetChanged(currentXAxis: Int, currentXAxisOffset: Float) {}

        override fun onCurrentXAxisOffsetChanged(currentXAxis: Int, currentXAxisOffset: Float, velocity: Float) {}
    }
}
