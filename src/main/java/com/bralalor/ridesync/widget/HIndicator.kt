/*
 * Draws a horizontal scroll indicator: a rounded background with a thin stroke, and a rounded bar
 * whose width is a ratio of the view and whose offset follows progress. bindRecyclerView feeds
 * progress from a RecyclerView's horizontal scrolling. Each setter calls invalidate, so onDraw
 * repaints with the new values.
 */
package com.bralalor.ridesync.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.calnevio.lib.util.SizeUtils
import com.bralalor.ridesync.R

/**
 * A progress indicator that moves horizontally
 */
class HIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Set in onSizeChanged. onDraw uses it to scale both the bar's width and its travel.
     */
    private var viewWidth: Int = 0
    private var mRadius = 0f
    private val mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBgStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBgRect = RectF()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mRect = RectF()

    /**
     * background color
     */
    private var mBgColor = Color.parseColor("#e5e5e5")

    /**
     * stroke color
     */
    private var mBgStrokeColor = Color.parseColor("#03C5D1")

    /**
     * indicator color
     */
    private var mIndicatorColor = Color.parseColor("#ff4646")

    /**
     * Percentage of indicator occupying parent
     */
    var ratio = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Progress indicator progress: 0 ~ 1
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Only the background and indicator colours come from XML attributes. The stroke colour
        // stays at its default unless setBgStrokeColor is called.
        val array = context.obtainStyledAttributes(attrs, R.styleable.HIndicator)
        mBgColor = array.getColor(R.styleable.HIndicator_hi_bgColor, mBgColor)
        mIndicatorColor =
            array.getColor(R.styleable.HIndicator_hi_indicatorColor, mIndicatorColor)
        array.recycle()
        mBgPaint.color = mBgColor
        mBgPaint.style = Paint.Style.FILL
        mBgStrokePaint.color = mBgStrokeColor
        mBgStrokePaint.style = Paint.Style.STROKE
        mBgStrokePaint.strokeWidth = SizeUtils.dp2px(0.5f).toFloat()
        mPaint.color = mIndicatorColor
        mPaint.style = Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        // Calls RectF.set(left, top, right, bottom) so the background covers the whole view. A
        // radius of half the height gives fully rounded ends.
        mBgRect[0f, 0f, w * 1f] = h * 1f
        mRadius = h / 2f
    }

    /**
     * Set the background color.
     */
    fun setBgColor(@ColorInt color: Int) {
        mBgPaint.color = color
        invalidate()
    }

    /**
     * set the background stroke color.
     */
    fun setBgStrokeColor(@ColorInt color: Int) {
        mBgStrokePaint.color = color
        invalidate()
    }

    /**
     * Set the indicator color
     */
    fun setIndicatorColor(@ColorInt color: Int) {
        mPaint.color = color
        invalidate()
    }

    /**
     * bind - RecyclerView
     */
    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Progress is the scroll offset divided by the scrollable distance. For example,
                // range 1000 and extent 400 leave 600 to scroll, so offset 150 gives 0.25. Content
                // that fits without scrolling gives 0.
                val scrollable = recyclerView.computeHorizontalScrollRange() -
                        recyclerView.computeHorizontalScrollExtent()
                progress =
                    if (scrollable > 0) recyclerView.computeHorizontalScrollOffset() * 1f / scrollable else 0f
            }
        })
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            recyclerView.computeHorizontalScrollRange()
            recyclerView.computeHorizontalScrollExtent()
            // Assigning ratio to itself runs its setter, which invalidates the view after each
            // layout change.
            ratio = ratio
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(mBgRect, mRadius, mRadius, mBgPaint)
        canvas.drawRoundRect(mBgRect, mRadius, mRadius, mBgStrokePaint)
        // The bar travels over the width left after its own width. For example, width 200, ratio
        // 0.5 and progress 0.4 give an offset of 40 and a bar from 40 to 140, while progress 1
        // puts its right edge at 200.
        val hadDrawW = viewWidth * (1 - ratio) * progress
        mRect[mBgRect.left + hadDrawW, mBgRect.top, (mBgRect.left + hadDrawW) + viewWidth * ratio] =
            mBgRect.bottom
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint)
    }
}
