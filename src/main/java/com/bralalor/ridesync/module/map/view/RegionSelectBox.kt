/*
 * Lays a dark veil over the whole view and cuts a clear rectangle out of it with a CLEAR transfer
 * mode, then outlines that rectangle, so only the framed region of what lies beneath shows at full
 * brightness. The box position is computed once at construction from the screen width and is not
 * changed again here. canMove decides whether touches pass through to the views below.
 */
package com.bralalor.ridesync.module.map.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.calnevio.lib.util.ScreenUtil
import com.calnevio.lib.util.SizeUtils
import com.bralalor.ridesync.R

class RegionSelectBox(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private lateinit var blurPaint: Paint
    private lateinit var clearPaint: Paint
    private lateinit var borderPaint: Paint

    var boxRect: RectF? = null
    /**
     * JvmName keeps this function from colliding on the JVM with the property's own getter of the
     * same name.
     */
    @JvmName("readBoxRect") fun getBoxRect() = boxRect

    var canMove = true

    init {
        init()
    }

    private fun init() {
        blurPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(210, 0, 0, 0)  // 半透明黑色
        }
        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)  // 清除模式
        }

        borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.dp2px(3f).toFloat()  // 设置边框宽度
            color = context.getColor(R.color.blue_357b8c)     // 设置边框颜色
        }

        val left = SizeUtils.dp2px(40f)
        val top = SizeUtils.dp2px(120f)
        val right = ScreenUtil.getScreenWidth(context) - SizeUtils.dp2px(40f)
        // The edges are 40dp from each side; height is width × 4/3 in integer math, so width 840
        // gives 1120.
        val bottom = top + (right - left) * 4 / 3


        boxRect = RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制全屏半透明背景
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), blurPaint)

        // 绘制透明矩形
        canvas.drawRect(boxRect!!, clearPaint)
        canvas.drawRect(boxRect!!, borderPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while canMove is true lets the touch reach the views underneath, and
        // with canMove false this view consumes every touch.
        return !canMove // 不拦截触摸事件以允许地图拖动
    }

    /**
     * Renamed on the JVM for the same reason as readBoxRect, since the property already generates
     * a setCanMove setter.
     */
    @JvmName("changeCanMove") fun setCanMove(move: Boolean) {
        canMove = move
    }
}
