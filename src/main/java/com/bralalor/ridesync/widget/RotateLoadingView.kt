/*
 * Draws a ring of rounded bars spinning about a point near the top of the view, with optional
 * caption text below, driven by an infinite ValueAnimator. The loading property starts or stops
 * the animator. Detaching, or any visibility other than VISIBLE, also stops it, and reattaching
 * restarts it only if loading is still true and the view is visible. onMeasure sizes the view from
 * the ring and text, and onLayout caches the centre and one bar rectangle. onDraw rotates that
 * single rectangle into every bar position, so drawing depends on onLayout having run.
 */
package com.bralalor.ridesync.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.calnevio.lib.util.getPx
import com.bralalor.ridesync.R
import kotlin.math.abs
import kotlin.math.absoluteValue

class RotateLoadingView : View {
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs){
        // This is the only constructor, so the view can only be built with a non-null
        // AttributeSet, as layout inflation supplies; the string resource replaces the default
        // caption.
        loadingText = ctx.getString(R.string.loading)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var loadingText = "加载中..."
    private val loadingTextColor = Color.parseColor("#cc00BDF1")
    private val loadingTextSize = getPx(14)
    private val loadingTextToBarSpace = getPx(10)

    private val loadingBarColor = Color.parseColor("#cc00BDF1")
    private val loadingBarWidth = getPx(11)
    private val loadingBarHeight = getPx(5)
    private val loadingBarCount = 8
    private val loadingBarCenterRadius = getPx(6)

    private val loadingDuration: Long = 1200
    private var loadingValueAnimator: ValueAnimator? = null
    private var loadingProgress = 0f
    private var drawnCenterX = 0f
    private var drawnCenterY = 0f
    private var measureWidth = 0
    private var measureHeight = 0

    var loadingTextEnable = true
        set(value) {
            field = value
            requestLayout()
        }

    // 计算Loading加载的rect 加载的条的矩形
    private val loadingBarRectF = RectF()


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val curWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val curWidthSize = MeasureSpec.getSize(widthMeasureSpec)

        // Only AT_MOST and UNSPECIFIED compute a wrap-content size; EXACTLY keeps the given size.
        // The ring diameter is 2 × (loadingBarCenterRadius + loadingBarWidth), and with text on,
        // the wider of that and the caption wins: for example, a 34 px ring and a 50 px caption
        // give 50 plus padding.
        val specWidth = if (curWidthMode == MeasureSpec.AT_MOST || curWidthMode == MeasureSpec.UNSPECIFIED) {
            if (loadingTextEnable) {
                // 取加载条直径与文字宽度中的较大值
                paint.textSize = loadingTextSize.toFloat()
                paddingLeft + paddingRight + ((loadingBarCenterRadius + loadingBarWidth) * 2f).coerceAtLeast(paint.measureText(loadingText))
            } else {
                paddingLeft + paddingRight + (loadingBarCenterRadius + loadingBarWidth) * 2f
            }.toInt()
        } else {
            curWidthSize
        }


        val curHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val curHeightSize = MeasureSpec.getSize(heightMeasureSpec)
        val specHeight = if (curHeightMode == MeasureSpec.AT_MOST || curHeightMode == MeasureSpec.UNSPECIFIED) {
            if (loadingTextEnable) {
                // descent and ascent use the paint's current text size, set by the width branch
                // above or an earlier onDraw; the absolute value of their sum serves as the text
                // height.
                paddingTop + paddingBottom + (loadingBarCenterRadius + loadingBarWidth) * 2 + loadingTextToBarSpace + abs(paint.descent() + paint.ascent())
            } else {
                paddingTop + paddingBottom + (loadingBarCenterRadius + loadingBarWidth) * 2
            }.toInt()
        } else {
            curHeightSize
        }

        measureWidth = specWidth
        measureHeight = specHeight

        setMeasuredDimension(specWidth, specHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputed only when the bounds change. The rectangle is one bar lying to the right of
        // the ring centre, spanning from loadingBarCenterRadius out to loadingBarCenterRadius +
        // loadingBarWidth, loadingBarHeight tall, and vertically centred on the ring centre.
        if (changed) {
            drawnCenterX = width / 2f
            drawnCenterY = height / 2f
            loadingBarRectF.set(drawnCenterX + loadingBarCenterRadius,
                    (drawnCenterY - measureHeight / 2 + loadingBarCenterRadius) + loadingBarWidth - loadingBarHeight / 2f,
                    drawnCenterX + loadingBarCenterRadius + loadingBarWidth,
                    (drawnCenterY - measureHeight / 2 + loadingBarCenterRadius) + loadingBarWidth + loadingBarHeight / 2f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!loading) return

        canvas.apply {
            save()

            // 绕加载条所在圆的圆心旋转
            val savedCenterX = drawnCenterX
            // This matches the vertical centre of loadingBarRectF, so every rotation pivots on the
            // ring centre, which lies loadingBarCenterRadius + loadingBarWidth below the top of
            // the measured area.
            val savedCenterY = drawnCenterY - measureHeight / 2 + loadingBarCenterRadius + loadingBarWidth
            // Rotating the canvas by progress × 360 turns the ring once per loadingDuration, which
            // is 1200 ms.
            rotate(loadingProgress * 360f, savedCenterX, savedCenterY)

            paint.apply {
                style = Paint.Style.FILL
                color = loadingBarColor
            }

            repeat(loadingBarCount) {
                save()
                rotate(360f / loadingBarCount * it, savedCenterX, savedCenterY)
                // Each bar turns 45° further than the previous one, and alpha rises with the
                // index: bar 0 gets (0.9/8 + 0.1) × 255 ≈ 54 and bar 7 gets (0.9 + 0.1) × 255 =
                // 255, which gives the fading tail.
                paint.alpha = (((it + 1) * 0.9f / loadingBarCount + 0.1) * 255).toInt()
                drawRoundRect(loadingBarRectF, loadingBarHeight / 2f, loadingBarHeight / 2f, paint)
                restore()
            }

            restore()

            if (loadingTextEnable) {
                paint.color = loadingTextColor
                paint.textSize = loadingTextSize.toFloat()
                paint.textAlign = Paint.Align.CENTER
                // Align.CENTER centres the text on drawnCenterX, and its baseline sits textOffsetY
                // above the bottom of the measured area.
                drawText(loadingText, drawnCenterX, drawnCenterY + measureHeight / 2f - paint.textOffsetY(), paint)
            }
        }
    }

    /**
     * 计算字体在一个居中矩形里的y轴线
     */
    fun Paint.textOffsetY() = (fontMetrics.top + fontMetrics.bottom).absoluteValue / 2

    var loading = false
        set(isLoading) {
            field = isLoading

            if (isLoading) {
                startLoading()
            } else {
                stopLoading()
            }
        }

    override fun setVisibility(visibility: Int) {
        if (visibility != View.VISIBLE) {
            // Hiding stops the animator but leaves loading true, so becoming visible again does
            // not restart it; setting loading or reattaching to a window does.
            stopLoading()
        }
        super.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loading && visibility == View.VISIBLE) {
            startLoading()
        }
    }

    override fun onDetachedFromWindow() {
        stopLoading()
        super.onDetachedFromWindow()
    }

    private fun startLoading() {
        // A running animator is reused; a cancelled one is replaced by a new one, so the spin
        // restarts from progress 0.
        if (loadingValueAnimator != null) {
            if (loadingValueAnimator!!.isRunning) {
                return
            }
        }

        loadingValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = loadingDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                loadingProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun stopLoading() {
        // cancel leaves loadingProgress at its last value; invalidate lets onDraw, which draws
        // nothing when loading is false, clear the ring.
        loadingValueAnimator?.cancel()
        invalidate()
    }
}
