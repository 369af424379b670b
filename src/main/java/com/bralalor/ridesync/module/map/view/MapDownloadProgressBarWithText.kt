/*
 * Draws a rounded progress bar with a fixed label centred on top of it: a half-transparent track,
 * a solid fill that grows with progress over maxProgress, and the downloading string from
 * resources in bold white. The padded drawing rectangle is built in onSizeChanged and read in
 * onDraw, so a layout pass must come first, and setProgress stores a value and triggers the
 * redraw. The label text does not change with progress.
 */
package com.bralalor.ridesync.module.map.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.calnevio.lib.util.SizeUtils
import com.bralalor.ridesync.R

class MapDownloadProgressBarWithText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var backgroundPaint: Paint? = null
    private var progressPaint: Paint? = null
    private var textPaint: Paint? = null

    private var rectF: RectF? = null

    private var maxProgress = 100
    private var progress = 0
    private var cornerRadius = 10f

    private val progressBarColor = 0xff013F48.toInt()
    private var progressText = ""

    init {
        init()
    }

    private fun init() {
        cornerRadius = SizeUtils.dp2px(8f).toFloat()

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = progressBarColor
            alpha = 128
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = progressBarColor
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = SizeUtils.dp2px(14f).toFloat()
            isFakeBoldText = true
            textAlign = Paint.Align.CENTER
            color = Color.WHITE
        }

        progressText = context.getString(R.string.downloading)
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

        // 绘制背景
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint!!)

        // 绘制进度
        val progressWidth = (rect.width() / maxProgress * progress)
        // The fill is drawn only once it is wider than one full rounded cap (2 × cornerRadius),
        // and below that nothing is filled. The cap gives the left end its round corners, and the
        // plain rectangle starts at the cap's middle and runs to the progress edge, so the right
        // end stays square. With cornerRadius 20px and a 100px fill, the cap spans 0..40 and the
        // body spans 20..100.
        if (progressWidth > cornerRadius * 2) {
            val capRect = RectF(
                rect.left, rect.top, rect.left + cornerRadius * 2, rect.bottom
            )
            canvas.drawRoundRect(capRect, cornerRadius, cornerRadius, progressPaint!!)

            val bodyRect = RectF(
                rect.left + cornerRadius,
                rect.top,
                rect.left + progressWidth,
                rect.bottom,
            )
            canvas.drawRect(bodyRect, progressPaint!!)
        }


        // 绘制进度文本
        val xPos = width / 2
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs sit centred on the view's vertical middle.
        val yPos = height / 2f - ((textPaint!!.descent() + textPaint!!.ascent()) / 2)
        canvas.drawText(progressText, xPos.toFloat(), yPos, textPaint!!)
    }

    fun setProgress(progress: Int) {
        if (progress in 0..maxProgress) {
            this.progress = progress
            invalidate()
        }
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
    }
}
