/*
 * Supplies one TravelChart point: the chart plots the raw y, while the hint shows y scaled by max
 * as formatted mileage.
 */
package com.bralalor.ridesync.module.home.myride

import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.getPx
import com.example.flchart.TravelChart

class TravelChartItem(
    val x: Int,
    var y: Float? = null,
    var max: Float = 1f,
    private var isToday: Boolean
) : TravelChart.IItem {
    fun getValue(): Float {
        // A missing y counts as zero, so y 0.5 with max 40 gives 20, and a null y gives 0.
        val yIt = y ?: 0f
        return yIt * max
    }

    override val xLabel: CharSequence
            get() {
                return if (isToday) "Today" else x.toString()
            }
    override val xHint: CharSequence
        get() {
            val bean = getValue().formatMileage()
            return SpanUtils().append(bean.mileage).append(" ").append(bean.unit).setFontSize(11.getPx()).create()
        }
    override val yAxis: Float?
        get() {
            return y
        }

    fun toNull() {
        y = null
        max = 1f
    }

}
