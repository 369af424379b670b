/*
 * Draws a horizontally scrolling bar chart with items one itemWidth apart and the selected one
 * centred, highlighted and topped by its hint. The selection lives in currentXAxis and the
 * part-item drag in scrollOffset; onDraw places bars from both, and onTouchEvent moves them,
 * stepping the selection each time the drag passes half an item. Listeners hear selection changes,
 * the offset and velocity during drags, and a scroll end after each gesture or xAxis assignment.
 */
package com.example.flchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A scrollable bar chart of one bar per item: the selected bar (xAxis) sits in the middle, shows
 * its hint above it and is drawn highlighted. Dragging moves the selection and reports the new
 * xAxis, the offset and the end of the scroll to the listeners.
 */
class TravelChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One bar: xLabel is drawn below it, xHint above it when selected, and a null yAxis is drawn
     * as 0.
     */
    interface IItem {
        val xLabel: CharSequence
        val xHint: CharSequence
        val yAxis: Float?
    }

    /**
     * Built as DefaultData<SomeItem>() or, for the chart's own item type, as DefaultData(): the
     * companion's two invoke functions make both forms resolve.
     */
    class DefaultData<T : IItem> private constructor(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        val list: MutableList<T> = ArrayList()

        /**
         * This JVM name keeps the function apart from the getter generated for list.
         */
        @JvmName("getListValue")
        fun getList(): MutableList<T> = list

        companion object {
            operator fun <T : IItem> invoke(): DefaultData<T> = DefaultData(Unit)

            /**
             * Both invoke functions erase to the same JVM signature, so this one needs another JVM
             * name.
             */
            @JvmName("invokeItems")
            operator fun invoke(): DefaultData<IItem> = DefaultData(Unit)
        }
    }

    /**
     * The second offset callback also carries the x velocity in px per second; both fire on every
     * drag move.
     */
    interface OnXAxisChangeListener {
        fun onCurrentXAxisChanged(currentXAxis: Int)
        fun oScrollEnd(currentXAxis: Int)
        fun onCurrentXAxisOffsetChanged(currentXAxis: Int, currentXAxisOffset: Float)
        fun onCurrentXAxisOffsetChanged(currentXAxis: Int, currentXAxisOffset: Float, velocity: Float)
    }

    private var mData: DefaultData<IItem>? = null
    private val listeners = ArrayList<OnXAxisChangeListener>()

    /** The items shown. */
    val data: DefaultData<IItem>?
        get() = mData

    @JvmName("getDataValue")
    fun getData(): DefaultData<IItem>? = mData

    /**
     * Clearing the offset recentres the selection, which is clamped to the new list, e.g. 7 with 5
     * items becomes 4; the clamp calls no listener.
     */
    fun setData(data: DefaultData<IItem>) {
        mData = data
        scrollOffset = 0f
        val size = data.list.size
        if (currentXAxis >= size) currentXAxis = maxOf(0, size - 1)
        invalidate()
    }

    private var currentXAxis = 0

    /** The selected item; setting it selects and reports it. */
    var xAxis: Int
        get() = currentXAxis
        set(value) {
            val size = mData?.list?.size ?: 0
            // With no items the assignment is ignored and no listener is called.
            if (size == 0) return
            val x = value.coerceIn(0, size - 1)
            scrollOffset = 0f
            if (x != currentXAxis) {
                currentXAxis = x
                listeners.forEach { it.onCurrentXAxisChanged(x) }
            }
            // Scroll end is reported even when the index did not change.
            listeners.forEach { it.oScrollEnd(x) }
            invalidate()
        }

    /**
     * The JVM names keep these functions apart from the xAxis property's accessors.
     */
    @JvmName("setXAxisValue")
    fun setXAxis(x: Int) {
        xAxis = x
    }

    @JvmName("getXAxisValue")
    fun getXAxis(): Int = currentXAxis

    fun addOnXAxisChangeListeners(listener: OnXAxisChangeListener) {
        listeners.add(listener)
    }

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    private val barWidth = dp(12f)
    /**
     * Distance between bar centres, and the unit of drag offsets and taps.
     */
    private val itemWidth = dp(44f)
    private val labelHeight = dp(24f)
    private val hintHeight = dp(28f)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D8DCE6") }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2F6BFF") }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#8A8F99")
        textSize = dp(11f)
        textAlign = Paint.Align.CENTER
    }
    private val rect = RectF()

    /** Drag distance in px away from the selected item (positive: dragged to the right). */
    private var scrollOffset = 0f
    private var lastX = 0f
    private var downX = 0f
    private var velocityTracker: VelocityTracker? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val items = mData?.list ?: return
        if (items.isEmpty()) return
        // The tallest value fills the chart height, e.g. values 2, 4, 8 give a quarter, half and
        // full height; with no value above 0 the divisor is 1.
        val maxY = items.maxOf { it.yAxis ?: 0f }.takeIf { it > 0f } ?: 1f
        val chartTop = hintHeight
        val chartBottom = height - labelHeight
        // At least 1px so a view shorter than the hint and label space never gets a negative
        // height.
        val chartHeight = (chartBottom - chartTop).coerceAtLeast(1f)
        val centerX = width / 2f
        items.forEachIndexed { i, item ->
            val cx = centerX + (i - currentXAxis) * itemWidth + scrollOffset
            if (cx < -itemWidth || cx > width + itemWidth) return@forEachIndexed
            val value = item.yAxis ?: 0f
            val top = chartBottom - chartHeight * (value / maxY)
            // The top is kept 2dp above the floor so a zero value still shows a small bar.
            rect.set(cx - barWidth / 2, minOf(top, chartBottom - dp(2f)), cx + barWidth / 2, chartBottom)
            val selected = i == currentXAxis
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, if (selected) selectedPaint else barPaint)
            canvas.drawText(item.xLabel.toString(), cx, height - dp(8f), textPaint)
            if (selected) canvas.drawText(item.xHint.toString(), cx, hintHeight - dp(10f), textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val size = mData?.list?.size ?: 0
        if (size == 0) return super.onTouchEvent(event)
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                downX = event.x
                // Keeps parents from taking the gesture while the chart is touched.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                scrollOffset += event.x - lastX
                lastX = event.x
                // Each item width dragged moves the selection by one.
                while (scrollOffset > itemWidth / 2 && currentXAxis > 0) {
                    // E.g. with 44px items an offset of 30 becomes -14 and the index drops by one;
                    // at index 0 the offset keeps growing.
                    currentXAxis--
                    scrollOffset -= itemWidth
                    listeners.forEach { it.onCurrentXAxisChanged(currentXAxis) }
                }
                while (scrollOffset < -itemWidth / 2 && currentXAxis < size - 1) {
                    currentXAxis++
                    scrollOffset += itemWidth
                    listeners.forEach { it.onCurrentXAxisChanged(currentXAxis) }
                }
                // Offset in items, positive for a left drag, e.g. -22px with 44px items gives 0.5.
                val offset = -scrollOffset / itemWidth
                velocityTracker?.computeCurrentVelocity(1000)
                val velocity = velocityTracker?.xVelocity ?: 0f
                listeners.forEach {
                    it.onCurrentXAxisOffsetChanged(currentXAxis, offset)
                    it.onCurrentXAxisOffsetChanged(currentXAxis, offset, velocity)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(event.x - downX) < dp(4f)) {
                    // A tap selects the item under the finger.
                    val tapped = currentXAxis + ((event.x - width / 2f) / itemWidth).roundToInt()
                    // E.g. 100px right of centre with 44px items rounds to 2 items ahead; a result
                    // off the list or equal to the selection changes nothing.
                    if (tapped in 0 until size && tapped != currentXAxis) {
                        currentXAxis = tapped
                        listeners.forEach { it.onCurrentXAxisChanged(currentXAxis) }
                    }
                }
                // Any part-item drag snaps back, returning the selected bar to the centre.
                scrollOffset = 0f
                velocityTracker?.recycle()
                velocityTracker = null
                parent?.requestDisallowInterceptTouchEvent(false)
                listeners.forEach { it.oScrollEnd(currentXAxis) }
                invalidate()
            }
        }
        // Returning true keeps the later move and up events of the gesture coming here.
        return true
    }
}
