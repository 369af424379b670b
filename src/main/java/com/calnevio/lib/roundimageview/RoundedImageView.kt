/*
 * Reads its two attributes by name from the app namespace, parsing the corner radius text itself
 * rather than through styled attributes. On each draw it builds a path from the view bounds, clips
 * to it and lets the image draw inside. Either property setter triggers a redraw.
 */
package com.calnevio.lib.roundimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView drawn clipped to rounded corners (cornerRadius, px) or to an oval (isOval).
 * Layouts may set app:riv_corner_radius (a dimension) and app:riv_oval (a boolean).
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        set(value) { field = value; invalidate() }
    var isOval: Boolean = false
        set(value) { field = value; invalidate() }

    private val clipPath = Path()
    private val rect = RectF()

    init {
        // attrs is null when the view is created in code, and then both properties keep their
        // defaults.
        if (attrs != null) {
            cornerRadius = readDimension(attrs.getAttributeValue(RES_AUTO, "riv_corner_radius"))
            isOval = attrs.getAttributeBooleanValue(RES_AUTO, "riv_oval", false)
        }
    }

    private fun readDimension(value: String?): Float {
        value ?: return 0f
        // Accepts a plain number with an optional dip, dp, sp or px unit, and anything else yields
        // 0; for example, "12dp" at density 2 gives 24 px.
        val m = Regex("^(-?[0-9.]+)\\s*(dip|dp|sp|px)?$").find(value.trim()) ?: return 0f
        val number = m.groupValues[1].toFloatOrNull() ?: return 0f
        val unit = when (m.groupValues[2]) {
            "px" -> TypedValue.COMPLEX_UNIT_PX
            "sp" -> TypedValue.COMPLEX_UNIT_SP
            else -> TypedValue.COMPLEX_UNIT_DIP
        }
        return TypedValue.applyDimension(unit, number, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        // With no clipping requested, the image draws as usual and no path is built.
        if (!isOval && cornerRadius <= 0f) {
            super.onDraw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        if (isOval) clipPath.addOval(rect, Path.Direction.CW)
        else clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Saving and restoring keeps the clip from affecting later drawing on the same canvas.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val RES_AUTO = "http://schemas.android.com/apk/res-auto"
    }
}
