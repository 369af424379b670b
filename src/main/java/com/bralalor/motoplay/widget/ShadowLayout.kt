package com.bralalor.motoplay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bralalor.motoplay.R

/**
 * A frame that draws a soft shadow around its content: shadowRadius wide on the sides named by
 * shadowSide (left 1, top 2, right 4, bottom 8; all by default), moved by shadowDx/shadowDy, as a
 * rectangle (shadowShape 1) or an oval (2).
 */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val shadowColor: Int
    private val shadowRadius: Float
    private val shadowDx: Float
    private val shadowDy: Float
    private val shadowShape: Int
    private val shadowSide: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        shadowColor = a.getColor(R.styleable.ShadowLayout_shadowColor, Color.parseColor("#33000000"))
        shadowRadius = a.getDimension(R.styleable.ShadowLayout_shadowRadius, 0f)
        shadowDx = a.getDimension(R.styleable.ShadowLayout_shadowDx, 0f)
        shadowDy = a.getDimension(R.styleable.ShadowLayout_shadowDy, 0f)
        shadowShape = a.getInt(R.styleable.ShadowLayout_shadowShape, SHAPE_RECTANGLE)
        shadowSide = a.getInt(R.styleable.ShadowLayout_shadowSide, SIDE_ALL)
        a.recycle()
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val pad = (shadowRadius + maxOf(Math.abs(shadowDx), Math.abs(shadowDy))).toInt()
        setPadding(
            if (shadowSide and SIDE_LEFT != 0) pad else 0,
            if (shadowSide and SIDE_TOP != 0) pad else 0,
            if (shadowSide and SIDE_RIGHT != 0) pad else 0,
            if (shadowSide and SIDE_BOTTOM != 0) pad else 0
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (shadowRadius > 0) {
            rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
            paint.color = Color.TRANSPARENT
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
            paint.color = Color.WHITE
            if (shadowShape == SHAPE_OVAL) canvas.drawOval(rect, paint) else canvas.drawRect(rect, paint)
        }
        super.dispatchDraw(canvas)
    }

    companion object {
        const val SHAPE_RECTANGLE = 1
        const val SHAPE_OVAL = 2
        const val SIDE_LEFT = 1
        const val SIDE_TOP = 2
        const val SIDE_RIGHT = 4
        const val SIDE_BOTTOM = 8
        const val SIDE_ALL = 15
    }
}
