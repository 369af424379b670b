/*
 * Draws a horizontal progress bar as two rounded rectangles inside the padded view bounds: a
 * dimmed track across the full width and a solid fill whose width follows progress over
 * maxProgress. onSizeChanged must run before onDraw, because it builds the rectangle that both
 * drawings use, and setProgress stores a value and triggers the redraw.
 */
package com.bralalor.ridesync.module.map.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.calnevio.lib.util.SizeUtils

class MapDownloadProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var backgroundPaint: Paint? = null
    private var progressPaint: Paint? = null

    private var rectF: RectF? = null

    private var maxProgress = 100
    private var progress = 0
    private var cornerRadius = 10f

    private val progressBarColor = 0xff013F48.toInt()

    init {
        init()
    }

    private fun init() {
        cornerRadius = SizeUtils.dp2px(2f).toFloat()

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = progressBarColor
            // Alpha 77 of 255 dims the same colour the fill uses, so the track reads as a lighter
            // shade of the fill.
            alpha = 77
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = progressBarColor
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectF = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val rect = rectF!!

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint!!)

        // Divides first, then scales: with a 300px inner width, maxProgress 100 and progress 40,
        // the fill is 3 × 40 = 120px wide.
        val progressWidth = (rect.width() / maxProgress * progress)
        val progressRect = RectF(
            rect.left, rect.top, rect.left + progressWidth, rect.bottom
        )
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint!!)
    }

    fun setProgress(progress: Int) {
        // Values outside 0..maxProgress are dropped without a redraw, so the last accepted value
        // stays on screen.
        if (progress in 0..maxProgress) {
            this.progress = progress
            invalidate()
        }
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
    }
}
