/*
 * Draws a radial chart: grid rings around a center circle, one spoke and colored dot per item, a
 * closed polygon whose vertices move outward with each item's powerPercent, text near each dot,
 * and a center value with its unit or a spinning loading indicator. Callers first call initData,
 * which sets the item count, the angular offset, the hit rectangles and converted values, and then
 * setPowerValue, which animates values from zero to their targets. onDraw runs drawCirceBg, which
 * also records dot positions in points, then the label pass, which fills contentRectFs, then
 * drawPowerLine and drawCenter. These passes share the scratch objects paint, path, pathMeasure,
 * coords and tempRectF, so each step resets what it uses. A tap reports an item only when the down
 * and up events land in the same hit rectangle.
 */
package com.telmenex.powerchart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import java.text.DecimalFormat
import kotlin.math.roundToInt

class PowerChartView2 : View {

    //data
    private var dateSize = 6
    /**
     * Items sit at fractions i / dateSize - offset around a circle that Path.addCircle starts at
     * its rightmost point and runs clockwise. With 6 items and offset 1/12, item 1 is at 1/12 of
     * the turn (30° below the right-hand side), item 2 at 90° (bottom), and item 5 at 270° (top).
     */
    private var offset = 1 / 12f

    /**
     * Receives the tapped index, that item's hit rectangle from the last draw, and its PowerData.
     */
    var onPowerItemClickListener: ((position: Int, contentRectF: RectF, powerData: PowerData) -> Unit)? = null

    private val powerDataList = mutableListOf<PowerData>()
    /**
     * Placeholder used until initData replaces it.
     */
    private var centerPowerData = PowerData("", 0, 0, PowerDataValueType.INT, "分", resources.getColor(R.color.def_pcv_top_dot_color1))

    /**
     * Shared by the ring, spoke, dot, line, polygon and loading-bar drawing; each of these sets
     * its own style, color and shader first.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint2 = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Scratch path, rebuilt as a measuring circle or a single spoke each time it is used.
     */
    private val path = Path()
    private val path2 = Path()
    private val path3 = Path()
    private val pathMeasure = PathMeasure()
    private val centerPathMeasure = PathMeasure()
    /**
     * Output of PathMeasure.getPosTan: x at 0, y at 1.
     */
    private val coords = floatArrayOf(0f, 0f)

    private var drawnCenterX = 0f
    private var drawnCenterY = 0f

    private val rectF = RectF()
    /**
     * One hit rectangle per item, created by initData and rewritten on every draw; touch handling
     * reads it, so initData must run before the first touch.
     */
    private lateinit var contentRectFs: List<RectF>
    /**
     * Dot positions on the outer ring, written by drawCirceBg and used as anchors for the label
     * and value text.
     */
    private val points = mutableListOf<PointF>()
    /**
     * Polygon vertex positions for the current values, written by drawPowerLine.
     */
    private val points2 = mutableListOf<PointF>()

    private val paths = mutableListOf<Path>()

    private var valueAnimator: ValueAnimator? = null
    private var loadingValueAnimator: ValueAnimator? = null

    private var loadingProgress = 0f//0~1

    private val tempRectF = RectF()

    /**
     * Index pressed on ACTION_DOWN, or -1 when the press hit no item.
     */
    private var touchDownPosition = -1

    /**
     * While true, drawPowerLine draws nothing and drawCenter shows no value.
     */
    var empty = true
        set(value) {
            field = value
            postInvalidate()
        }

    private val loadingBarRectF = RectF()

    /**
     * Prints at most one decimal and drops a zero fraction, so 72.0 prints as "72" and 3.14 as
     * "3.1".
     */
    private val format = DecimalFormat("##0.#")

    private val labelTextColor: Int
    private val labelTextSize: Int
    private val valueTextColor: Int
    private val valueTextSize: Int
    private var topLabelTextColor: Int
    private val topLabelTextSize: Int
    private var topValueTextColor: Int
    private val topValueTextSize: Int
    private val topDotRadius: Int
    private val topDotColors: IntArray
    private val labelToValueSpace: Int
    private val contentToPointSpace: Int
    private val pointToLineSpace: Int

    private val centerTextColor: Int
    private val centerTextSize: Int
    private val centerLargeTextSize: Int
    private val centerRadius: Int
    private val centerUnitTextColor: Int
    private val centerUnitTextSize: Int
    private val centerBg: Bitmap?

    private val segmentCount: Int
    private val segmentSpace: Int
    private val gridLineColor: Int
    private val gridLineWidth: Int
    private val powerLineWidth: Int
    private val powerBg: Int

    private val loadingBarColor: Int
    private val loadingBarWidth: Int
    private val loadingBarHeight: Int
    private val loadingBarCount: Int
    private val loadingBarCenterRadius: Int
    private val loadingDuration: Int

    var centerValueTypeface: Typeface? = null
        set(value) {
            field = value
            invalidate()
        }

    /** 整体半径 */
    private var globalRadius: Int

    /**
     * Assigning true starts the endless spinner animator; assigning false cancels it and redraws.
     */
    var loading = false
        set(value) {
            field = value
            if (value) {
                startLoading()
            } else {
                stopLoading()
            }
        }

    /** 线条颜色 */
    private val powerLineColors: IntArray

    /** 内容数值是否可绘制 */
    var contentValueDrawnEnable = false
        set(value) {
            field = value
            // The constructor assigns this property from XML before initialization ends, so the
            // redraw is skipped on that first assignment.
            if (isInitFinish) {
                postInvalidate()
            }
        }

    private var isInitFinish = false

    /**
     * Reads every style attribute, falling back to library resources, then derives globalRadius
     * and fills the per-item point and path lists.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        val ta = ctx.obtainStyledAttributes(attrs, R.styleable.PowerChartView)
        labelTextColor = ta.getColor(
                R.styleable.PowerChartView_pcv_label_text_color,
                resources.getColor(R.color.def_pcv_label_text_color))
        labelTextSize = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_label_text_size,
                resources.getDimensionPixelSize(R.dimen.def_pcv_value_text_size))
        valueTextColor = ta.getColor(
                R.styleable.PowerChartView_pcv_value_text_color,
                resources.getColor(R.color.def_pcv_value_text_color))
        valueTextSize = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_value_text_size,
                resources.getDimensionPixelSize(R.dimen.def_pcv_value_text_size))

        // The top item's text colors and sizes fall back to the regular label and value attributes
        // rather than to resources.
        topLabelTextColor = ta.getColor(
                R.styleable.PowerChartView_pcv_top_label_text_color, labelTextColor)
        topLabelTextSize = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_top_label_text_size, labelTextSize)
        topValueTextColor = ta.getColor(
                R.styleable.PowerChartView_pcv_top_value_text_color, valueTextColor)
        topValueTextSize = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_top_value_text_size, valueTextSize)
        // A literal dimension or a reference to one; without it the default dimension is used.
        topDotRadius = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_top_dot_radius,
                resources.getDimensionPixelSize(R.dimen.def_pcv_top_dot_radius))
        topDotColors = ta.getResourceId(
                R.styleable.PowerChartView_pcv_top_dot_colors,
                R.array.def_pcv_top_dot_colors).let {
            resources.getIntArray(it)
        }

        labelToValueSpace = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_label_to_value_space,
                resources.getDimensionPixelSize(R.dimen.def_pcv_label_to_value_space))
        contentToPointSpace = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_content_to_point_space,
                resources.getDimensionPixelSize(R.dimen.def_pcv_content_to_point_space))
        pointToLineSpace = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_point_to_line_space,
                resources.getDimensionPixelSize(R.dimen.def_pcv_point_to_line_space))

        centerTextColor = ta.getColor(
                R.styleable.PowerChartView_pcv_center_value_text_color,
                resources.getColor(R.color.def_pcv_center_value_text_color))
        centerTextSize = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_center_value_text_size,
                resources.getDimensionPixelSize(R.dimen.def_pcv_center_value_text_size))
        centerLargeTextSize = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_center_large_value_text_size,
                resources.getDimensionPixelSize(R.dimen.def_pcv_center_large_value_text_size))
        centerRadius = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_center_radius,
                resources.getDimensionPixelSize(R.dimen.def_pcv_center_radius))
        centerUnitTextColor = ta.getColor(
                R.styleable.PowerChartView_pcv_center_unit_text_color, centerTextColor)
        centerUnitTextSize = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_center_unit_text_size,
                resources.getDimensionPixelSize(R.dimen.def_pcv_center_unit_text_size))
        // Only a bitmap drawable is kept; any other drawable type yields null and no center image
        // is drawn.
        centerBg = (ta.getDrawable(R.styleable.PowerChartView_pcv_center_bg) as? BitmapDrawable)?.bitmap
        segmentCount = ta.getInteger(
                R.styleable.PowerChartView_pcv_segment_count,
                resources.getInteger(R.integer.def_pcv_segment_count))
        segmentSpace = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_segment_space,
                resources.getDimensionPixelSize(R.dimen.def_pcv_segment_space))
        gridLineColor = ta.getColor(
                R.styleable.PowerChartView_pcv_grid_line_color,
                resources.getColor(R.color.def_pcv_grid_line_color))
        gridLineWidth = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_grid_line_width,
                resources.getDimensionPixelSize(R.dimen.def_pcv_grid_line_width))
        powerLineWidth = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_grid_line_width,
                resources.getDimensionPixelSize(R.dimen.def_pcv_power_line_width))
        powerBg = ta.getColor(
                R.styleable.PowerChartView_pcv_power_bg,
                resources.getColor(R.color.def_pcv_power_bg))
        contentValueDrawnEnable = ta.getBoolean(R.styleable.PowerChartView_pcv_content_value_enable, false)

        loadingBarColor = ta.getColor(
                R.styleable.PowerChartView_pcv_loading_bar_color,
                resources.getColor(R.color.def_pcv_loading_bar_color))
        loadingBarWidth = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_loading_bar_width,
                resources.getDimensionPixelSize(R.dimen.def_pcv_loading_bar_width))
        loadingBarHeight = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_loading_bar_height,
                resources.getDimensionPixelSize(R.dimen.def_pcv_loading_bar_height))
        loadingBarCount = ta.getInteger(
                R.styleable.PowerChartView_pcv_loading_bar_count,
                resources.getInteger(R.integer.def_pcv_loading_bar_count))
        loadingBarCenterRadius = ta.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_loading_bar_center_radius,
                resources.getDimensionPixelSize(R.dimen.def_pcv_loading_bar_center_radius))
        loadingDuration = ta.getInteger(
                R.styleable.PowerChartView_pcv_loading_duration,
                resources.getInteger(R.integer.def_pcv_loading_duration))
        // Copies at most dateSize (6 at this point) colors into a fixed array of that size;
        // entries the resource lacks stay 0. drawPowerLine indexes this array up to dateSize - 1,
        // so a later dateSize must not exceed its length.
        powerLineColors = ta.getResourceId(
                R.styleable.PowerChartView_pcv_power_line_colors,
                R.array.def_pcv_power_line_colors).let {
            val tempPowerLineColors = IntArray(dateSize)
            resources.getIntArray(it).forEachIndexed { index, i ->
                if (index < dateSize) {
                    tempPowerLineColors[index] = i
                }
            }
            tempPowerLineColors
        }

        ta.recycle()

        // Distance from the center to the outer edge of the dots plus the text gap. For example,
        // centerRadius 60, three segments of 20, topDotRadius 5, pointToLineSpace 4 and
        // contentToPointSpace 6 give 60 + 60 + 10 + 4 + 6 = 140.
        globalRadius = segmentCount * segmentSpace +
                centerRadius + topDotRadius * 2 +
                pointToLineSpace + contentToPointSpace

        // The lists get six entries here and are never resized, while onDraw indexes points by
        // item, so data passed to initData must not have more entries than this.
        for (i in 0 until dateSize) {
            points.add(PointF(0f, 0f))
            points2.add(PointF(0f, 0f))
            paths.add(Path())
        }

        isInitFinish = true
    }


    /**
     * The chart is centered in the view, and positions that depend only on the center are
     * recomputed only when the bounds change.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            drawnCenterX = width / 2f
            drawnCenterY = height / 2f

            path.reset()
            path.addCircle(drawnCenterX, drawnCenterY, centerRadius.toFloat(), Path.Direction.CW)
            centerPathMeasure.setPath(path, false)

            // One spinner bar lying horizontally to the right of the center, starting
            // loadingBarCenterRadius out; drawCenter rotates the canvas to draw its copies.
            loadingBarRectF.set(
                    drawnCenterX + loadingBarCenterRadius,
                    drawnCenterY - loadingBarHeight / 2f,
                    drawnCenterX + loadingBarCenterRadius + loadingBarWidth,
                    drawnCenterY + loadingBarHeight / 2f)
        }
    }


    /**
     * An exact spec is used as given; for wrap_content or unspecified, the size is derived from
     * globalRadius plus text room.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthDef = MeasureSpec.getSize(widthMeasureSpec)

        var tempWidth = widthDef
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            // sqrt(r² / 2) * 2 equals r * √2, so radius 140 gives about 198 px plus padding; the
            // widest side label or value text is then added once.
            tempWidth = (paddingLeft + paddingRight + Math.sqrt((globalRadius * globalRadius / 2f).toDouble()).toFloat() * 2).toInt()

            if (powerDataList.isNotEmpty()) {
                paint.textSize = labelTextSize.toFloat()
                tempWidth += Math.max(
                        paint.measureText(getMaxWidthValueText()),
                        paint.measureText(getMaxWidthLabelText())).toInt()
            }
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightDef = MeasureSpec.getSize(heightMeasureSpec)

        var tempHeight = heightDef
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // Twice the radius plus four label line heights for the text above and below the
            // chart.
            tempHeight = paddingTop + paddingBottom + globalRadius * 2
            if (powerDataList.isNotEmpty()) {
                paint.textSize = labelTextSize.toFloat()
                tempHeight += getTextHeight(paint).roundToInt() * 4
            }
        }

        setMeasuredDimension(tempWidth, tempHeight)
    }

    /**
     * Draws in a fixed order: rings and dots, then text and hit rectangles, then the value
     * polygon, then the center. The text pass reads points, so drawCirceBg must come first.
     */
    override fun onDraw(canvas: Canvas) {
        //绘制背景圆
        drawCirceBg(canvas)

        paint.style = Paint.Style.FILL_AND_STROKE
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.DEFAULT

        // Value mode draws a label and a formatted value beside each dot; otherwise only labels
        // are drawn, wrapped, on a wider circle.
        if (contentValueDrawnEnable) {
            powerDataList.forEachIndexed { index, powerData ->
                val point = points[index]
                when (index) {
                    // Text is center-aligned, so an x of point.x + contentToPointSpace + width / 2
                    // makes the text begin contentToPointSpace to the right of the dot; the label
                    // sits above the dot's y and the value below it.
                    0 -> {//右下
                        textPaint.textSize = labelTextSize.toFloat()
                        val labelTextWidth = textPaint.measureText(powerData.label)
                        val labelTextHeight = getTextHeight(textPaint)

                        textPaint.textSize = valueTextSize.toFloat()
                        val valueText = "${format.format(powerData.value)}${powerData.unit}"
                        val valueTextWidth = textPaint.measureText(valueText)
                        val valueTextHeight = getTextHeight(textPaint)

                        //label
                        textPaint.color = labelTextColor
                        textPaint.textSize = labelTextSize.toFloat()
                        // The label baseline is lifted by half its height and half the
                        // label-to-value gap, then pushed back down by twice the font descent.
                        canvas.drawText(
                                powerData.label,
                                point.x + contentToPointSpace + labelTextWidth / 2f,
                                point.y - labelTextHeight / 2 - labelToValueSpace / 2f + textPaint.fontMetrics.descent * 2,
                                textPaint)

                        //value
                        textPaint.color = valueTextColor
                        textPaint.textSize = valueTextSize.toFloat()
                        canvas.drawText(
                                valueText,
                                point.x + contentToPointSpace + valueTextWidth / 2f,
                                point.y + valueTextHeight / 2 + labelToValueSpace / 2f + textPaint.fontMetrics.descent,
                                textPaint)

                        // Hit rectangle runs from the dot rightward, spanning the wider of the two
                        // texts, and from the top of the label to below the value.
                        tempRectF.set(
                                point.x, point.y - labelTextHeight - contentToPointSpace / 2,
                                point.x + labelToValueSpace + Math.max(labelTextWidth, valueTextWidth), point.y + valueTextHeight + contentToPointSpace / 2)
                    }

                    // Bottom item: the label ends and the value begins labelToValueSpace / 2
                    // either side of the dot's x, both on one baseline below the dot, spaced by
                    // the taller of the two texts.
                    1 -> {//下
                        textPaint.textSize = labelTextSize.toFloat()
                        val labelTextWidth = textPaint.measureText(powerData.label)
                        val labelTextHeight = getTextHeight(textPaint)

                        textPaint.textSize = valueTextSize.toFloat()
                        val valueText = "${format.format(powerData.value)}${powerData.unit}"
                        val valueTextWidth = textPaint.measureText(valueText)
                        val valueTextHeight = getTextHeight(textPaint)

                        val maxLabelValueTextHeight = Math.max(valueTextHeight, labelTextHeight)

                        //label
                        textPaint.color = labelTextColor
                        textPaint.textSize = labelTextSize.toFloat()
                        canvas.drawText(
                                powerData.label,
                                point.x - labelToValueSpace / 2 - labelTextWidth / 2f,
                                point.y + maxLabelValueTextHeight / 2 + contentToPointSpace + textPaint.fontMetrics.descent,
                                textPaint)

                        //value
                        textPaint.color = valueTextColor
                        textPaint.textSize = valueTextSize.toFloat()
                        canvas.drawText(
                                valueText,
                                point.x + labelToValueSpace / 2 + valueTextWidth / 2f,
                                point.y + maxLabelValueTextHeight / 2 + contentToPointSpace + textPaint.fontMetrics.descent,
                                textPaint)

                        tempRectF.set(
                                point.x - labelToValueSpace / 2 - labelTextWidth, point.y,
                                point.x + labelToValueSpace / 2 + valueTextWidth,
                                point.y + maxLabelValueTextHeight + contentToPointSpace)

                    }

                    // Lower-left item: same vertical layout as the right side, but each text ends
                    // contentToPointSpace left of the dot, and the hit rectangle extends leftward
                    // to the dot.
                    2 -> {//左下
                        textPaint.textSize = labelTextSize.toFloat()
                        val labelTextWidth = textPaint.measureText(powerData.label)
                        val labelTextHeight = getTextHeight(textPaint)

                        textPaint.textSize = valueTextSize.toFloat()
                        val valueText = "${format.format(powerData.value)}${powerData.unit}"
                        val valueTextWidth = textPaint.measureText(valueText)
                        val valueTextHeight = getTextHeight(textPaint)

                        //label
                        textPaint.color = labelTextColor
                        textPaint.textSize = labelTextSize.toFloat()
                        canvas.drawText(
                                powerData.label,
                                point.x - contentToPointSpace - labelTextWidth / 2f,
                                point.y - labelTextHeight / 2 - labelToValueSpace / 2f + textPaint.fontMetrics.descent * 2,
                                textPaint)

                        //value
                        textPaint.color = valueTextColor
                        textPaint.textSize = valueTextSize.toFloat()
                        canvas.drawText(
                                valueText,
                                point.x - contentToPointSpace - valueTextWidth / 2f,
                                point.y + valueTextHeight / 2 + labelToValueSpace / 2f + textPaint.fontMetrics.descent,
                                textPaint)

                        tempRectF.set(
                                point.x - labelToValueSpace - Math.max(labelTextWidth, valueTextWidth),
                                point.y - labelTextHeight - contentToPointSpace / 2,
                                point.x,
                                point.y + valueTextHeight + contentToPointSpace / 2)
                    }

                    // Upper-left item, laid out exactly as the lower-left one.
                    3 -> {//左上
                        textPaint.textSize = labelTextSize.toFloat()
                        val labelTextWidth = textPaint.measureText(powerData.label)
                        val labelTextHeight = getTextHeight(textPaint)

                        textPaint.textSize = valueTextSize.toFloat()
                        val valueText = "${format.format(powerData.value)}${powerData.unit}"
                        val valueTextWidth = textPaint.measureText(valueText)
                        val valueTextHeight = getTextHeight(textPaint)

                        //label
                        textPaint.color = labelTextColor
                        textPaint.textSize = labelTextSize.toFloat()
                        canvas.drawText(
                                powerData.label,
                                point.x - contentToPointSpace - labelTextWidth / 2f,
                                point.y - labelTextHeight / 2 - labelToValueSpace / 2f + textPaint.fontMetrics.descent * 2,
                                textPaint)

                        //value
                        textPaint.color = valueTextColor
                        textPaint.textSize = valueTextSize.toFloat()
                        canvas.drawText(
                                valueText,
                                point.x - contentToPointSpace - valueTextWidth / 2f,
                                point.y + valueTextHeight / 2 + labelToValueSpace / 2f + textPaint.fontMetrics.descent,
                                textPaint)

                        tempRectF.set(
                                point.x - labelToValueSpace - Math.max(labelTextWidth, valueTextWidth),
                                point.y - labelTextHeight - contentToPointSpace / 2,
                                point.x,
                                point.y + valueTextHeight + contentToPointSpace / 2)
                    }

                    // Top item: label and value share a baseline above the dot, split around its x
                    // like the bottom item, and the hit rectangle ends at the dot's y.
                    4 -> {//上
                        textPaint.textSize = topLabelTextSize.toFloat()
                        val labelTextWidth = textPaint.measureText(powerData.label)
                        val labelTextHeight = getTextHeight(textPaint)

                        textPaint.textSize = topValueTextSize.toFloat()
                        val valueText = "${format.format(powerData.value)}${powerData.unit}"
                        val valueTextWidth = textPaint.measureText(valueText)
                        val valueTextHeight = getTextHeight(textPaint)

                        // Holds the larger of the two text heights. The top item
                        // uses the top label and value sizes and colors.
                        val maxLabelValueTextHeight = Math.max(valueTextHeight, labelTextHeight)

                        //label
                        textPaint.color = topLabelTextColor
                        textPaint.textSize = topLabelTextSize.toFloat()

                        canvas.drawText(
                                powerData.label,
                                point.x - labelToValueSpace / 2 - labelTextWidth / 2f,
                                point.y - maxLabelValueTextHeight / 2f + textPaint.fontMetrics.descent * 2 - contentToPointSpace,
                                textPaint)

                        //value
                        textPaint.color = topValueTextColor
                        textPaint.textSize = topValueTextSize.toFloat()
                        canvas.drawText(
                                "${valueText}",
                                point.x + labelToValueSpace / 2 + valueTextWidth / 2f,
                                point.y - maxLabelValueTextHeight / 2f + textPaint.fontMetrics.descent * 2 - contentToPointSpace,
                                textPaint)

                        tempRectF.set(
                                point.x - labelToValueSpace / 2 - labelTextWidth,
                                point.y - maxLabelValueTextHeight - contentToPointSpace,
                                point.x + labelToValueSpace / 2 + valueTextWidth,
                                point.y)

                    }

                    // Upper-right item, laid out like the lower-right one.
                    5 -> {//右上
                        textPaint.textSize = labelTextSize.toFloat()
                        val labelTextWidth = textPaint.measureText(powerData.label)
                        val labelTextHeight = getTextHeight(textPaint)

                        textPaint.textSize = valueTextSize.toFloat()
                        val valueText = "${format.format(powerData.value)}${powerData.unit}"
                        val valueTextWidth = textPaint.measureText(valueText)
                        val valueTextHeight = getTextHeight(textPaint)

                        //label
                        textPaint.color = labelTextColor
                        textPaint.textSize = labelTextSize.toFloat()
                        canvas.drawText(
                                powerData.label,
                                point.x + contentToPointSpace + labelTextWidth / 2f,
                                point.y - labelTextHeight / 2 - labelToValueSpace / 2f + textPaint.fontMetrics.descent * 2,
                                textPaint)

                        //value
                        textPaint.color = valueTextColor
                        textPaint.textSize = valueTextSize.toFloat()
                        canvas.drawText(
                                valueText,
                                point.x + contentToPointSpace + valueTextWidth / 2f,
                                point.y + valueTextHeight / 2 + labelToValueSpace / 2f + textPaint.fontMetrics.descent,
                                textPaint)

                        tempRectF.set(
                                point.x, point.y - labelTextHeight - contentToPointSpace / 2,
                                point.x + labelToValueSpace + Math.max(labelTextWidth, valueTextWidth), point.y + valueTextHeight + contentToPointSpace / 2)

                    }

                    else -> {
                        textPaint.textSize = labelTextSize.toFloat()
                        val labelTextWidth = textPaint.measureText(powerData.label)
                        val labelTextHeight = getTextHeight(textPaint)

                        textPaint.textSize = valueTextSize.toFloat()
                        val valueText = "${format.format(powerData.value)}${powerData.unit}"
                        val valueTextWidth = textPaint.measureText(valueText)
                        val valueTextHeight = getTextHeight(textPaint)

                        //label
                        textPaint.color = labelTextColor
                        textPaint.textSize = labelTextSize.toFloat()
                        canvas.drawText(
                                powerData.label,
                                point.x - labelToValueSpace / 2 - labelTextWidth / 2f,
                                point.y + labelTextHeight / 2 + contentToPointSpace + textPaint.fontMetrics.descent,
                                textPaint)

                        //value
                        textPaint.color = valueTextColor
                        textPaint.textSize = valueTextSize.toFloat()
                        canvas.drawText(
                                valueText,
                                point.x + labelToValueSpace / 2 + valueTextWidth / 2f,
                                point.y + valueTextHeight / 2 + contentToPointSpace + textPaint.fontMetrics.descent,
                                textPaint)

                        tempRectF.set(
                                point.x - labelToValueSpace / 2 - labelTextWidth, point.y,
                                point.x + labelToValueSpace / 2 + valueTextWidth,
                                point.y + Math.max(valueTextHeight, labelTextHeight) + contentToPointSpace)
                    }
                }

                // Keeps this draw's text area as the item's hit rectangle for
                // computeTouchPosition.
                contentRectFs[index].set(tempRectF)
            }
        } else {
            // Same sum as globalRadius, kept as a float.
            val pathRadius = centerRadius + segmentSpace * segmentCount + pointToLineSpace + topDotRadius * 2f + contentToPointSpace

            path.reset()
            // Labels sit on a circle 30 px wider than pathRadius, with its center raised 20 px.
            path.addCircle(drawnCenterX, drawnCenterY - 20, pathRadius + 30, Path.Direction.CW)
            pathMeasure.setPath(path, false)

            textPaint2.color = labelTextColor
            textPaint2.textSize = labelTextSize.toFloat()
            textPaint2.isAntiAlias = true
            powerDataList.forEachIndexed { index, powerData ->
                val labelTextWidth = textPaint2.measureText(powerData.label)

                val labelTextHeight = getTextHeight(textPaint2)

                // Places the label at the same angle as its dot, using the fraction scheme
                // described at offset, on the larger circle.
                pathMeasure.getPosTan(pathMeasure.length * ((index + 1) / dateSize.toFloat() - offset), coords, null)

                val x = coords[0]
                val y = coords[1]

                val str = powerData.label

                // longest whitespace-separated word of the label
                val split = str.split("\\s".toRegex()).toTypedArray()
                var max = 0
                for (s in split)
                    if (s.length > max) {
                        max = s.length
                    }

                // Labels with a word longer than three characters switch to 30 px text; because
                // the size is set only before the loop, later labels in the same pass keep it.
                if (max > 3) {
                    textPaint2.textSize = 30f
                }

                val rec = Rect()
                // Measures the first max characters of the label, which sets the wrap width below.
                textPaint2.getTextBounds(str, 0, max, rec)

                // Centers a box 40 px wider and 20 px taller than the measured text on the circle
                // point; (40 + width) / 2 is integer division.
                var labelLeft = x - (40 + rec.width()) / 2
                var labelTop = y - (20 + rec.height()) / 2

                // Long labels at indexes 0 and 5 shift 30 px right and at index 3 shift 40 px
                // left, moving them further from the chart.
                if (index == 0 && max > 3) {
                    labelLeft += 30
                } else if (index == 5 && max > 3) {
                    labelLeft += 30
                } else if (index == 3 && max > 3) {
                    labelLeft -= 40
                }

                // Wraps the full label to the measured width plus 40 px, so words longer than the
                // measured run break onto new lines.
                val staticLayout = StaticLayout(str, textPaint2, 40 + rec.width(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)

                canvas.save()
                canvas.translate(labelLeft, labelTop)
                staticLayout.draw(canvas)
                canvas.restore()
                tempRectF.set(
                        labelLeft, labelTop,
                        labelLeft + staticLayout.width, labelTop + staticLayout.height)
                // Enlarges the hit rectangle by the dot diameter plus the text gap on every side.
                tempRectF.inset(-(topDotRadius * 2f + contentToPointSpace), -(topDotRadius * 2f + contentToPointSpace))

                contentRectFs[index].set(tempRectF)
            }
        }

        // The polygon is drawn after the text and before the center, so the center image and value
        // cover the polygon where they overlap.
        drawPowerLine(canvas)

        drawCenter(canvas)
    }

    /**
     * Rings are spaced segmentSpace apart starting at centerRadius; only after the outer ring are
     * the spokes and item dots drawn.
     */
    private fun drawCirceBg(canvas: Canvas) {
        paint.color = gridLineColor
        paint.strokeWidth = gridLineWidth.toFloat()
        paint.style = Paint.Style.STROKE
        (0 until segmentCount).map { it + 1 }.forEach {
            // Ring it goes from 1 to segmentCount, so with centerRadius 60 and segmentSpace 20 the
            // rings sit at 80, 100 and 120.
            val radius = centerRadius + it * segmentSpace.toFloat()
            // The outer ring gets a stroke 1.5 px wider than the grid lines.
            if (it == segmentCount) {
                paint.strokeWidth = gridLineWidth + 1.5f
            }
            canvas.drawCircle(drawnCenterX, drawnCenterY, radius, paint)
            if (it == segmentCount) {
                //画线

                (1 until dateSize + 1).forEach { i ->
                    paint.color = gridLineColor
                    paint.strokeWidth = gridLineWidth.toFloat()
                    paint.style = Paint.Style.STROKE

                    path.reset()
                    path.addCircle(drawnCenterX, drawnCenterY, radius, Path.Direction.CW)
                    pathMeasure.setPath(path, false)
                    // Finds where spoke i meets the outer ring, using the same fraction as the
                    // dots and labels, so all three line up.
                    pathMeasure.getPosTan(pathMeasure.length * (i / dateSize.toFloat() - offset), coords, null)

                    path.reset()
                    path.moveTo(drawnCenterX, drawnCenterY)
                    path.lineTo(coords[0], coords[1])

                    canvas.drawPath(path, paint)
                    path.reset()
                }

                //画点
                (1 until dateSize + 1).forEach { i ->
                    path.addCircle(drawnCenterX, drawnCenterY, radius, Path.Direction.CW)
                    pathMeasure.setPath(path, false)
                    pathMeasure.getPosTan(pathMeasure.length * (i / dateSize.toFloat() - offset), coords, null)
                    paint.style = Paint.Style.FILL
                    paint.color = powerDataList[i - 1].color
                    // The dot color comes from the item, so powerDataList needs dateSize entries
                    // whenever the view draws.
                    points[i - 1].set(coords[0], coords[1])
                    canvas.drawCircle(coords[0], coords[1], topDotRadius.toFloat(), paint)
                }
            }
        }
    }

    /**
     * Joins each vertex to the previous one with a gradient between their line colors, closes the
     * shape back to the first vertex, then fills the polygon.
     */
    private fun drawPowerLine(cvs: Canvas) {
        if (empty) {//空数据就不绘制
            return
        }
        paint.strokeWidth = powerLineWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND

        path2.reset()
        path3.reset()

        val positions = floatArrayOf(0f, 1f)
        powerDataList.forEachIndexed { index, powerData ->
            val percent = powerData.powerPercent
            // percent 0 puts the point half a segment outside the center circle, and percent 1
            // puts it on the outer ring. For example, centerRadius 60, three segments of 20 and
            // percent 0.5 give 60 + 20 * 1.75 = 95, minus half the line width (integer division),
            // so the stroke's outer edge sits on that radius.
            val radius = centerRadius + segmentSpace * (0.5f + (segmentCount - 0.5f) * percent) - powerLineWidth / 2

            path.reset()
            path.addCircle(drawnCenterX, drawnCenterY, radius, Path.Direction.CW)
            pathMeasure.setPath(path, false)

            pathMeasure.getPosTan(pathMeasure.length * ((index + 1) / dateSize.toFloat() - offset), coords, null)

            // Kept so the next item's segment can start from this vertex.
            points2[index].set(coords[0], coords[1])

            path2.reset()

            // The first vertex only starts the fill outline; segments begin at the second item.
            if (index == 0) {
                path3.moveTo(coords[0], coords[1])

            } else {
                val prePoint = points2[index - 1]
                path2.moveTo(prePoint.x, prePoint.y)
                path2.lineTo(coords[0], coords[1])

                path3.lineTo(coords[0], coords[1])

                // For index 4, the segment holds the target color from 60% of its length onward
                // instead of blending evenly.
                val gradient = if (index == 4) {
                    LinearGradient(
                            prePoint.x, prePoint.y,
                            coords[0], coords[1],
                            intArrayOf(powerLineColors[index - 1], powerLineColors[index], powerLineColors[index]),
                            floatArrayOf(0f, 0.6f, 1f), Shader.TileMode.CLAMP)
                } else {
                    LinearGradient(
                            prePoint.x, prePoint.y,
                            coords[0], coords[1],
                            intArrayOf(powerLineColors[index - 1], powerLineColors[index]),
                            positions, Shader.TileMode.CLAMP)
                }
                paint.shader = gradient

                cvs.drawPath(path2, paint)
            }
        }

        //连接第一个点
        val firstPoint = points2[0]
        path2.reset()
        // After the loop, coords still holds the last vertex, so this segment closes the ring from
        // the last item back to the first.
        path2.moveTo(coords[0], coords[1])
        path2.lineTo(firstPoint.x, firstPoint.y)
        paint.setShader(LinearGradient(
                coords[0], coords[1],
                firstPoint.x, firstPoint.y,
                intArrayOf(powerLineColors[dateSize - 1], powerLineColors[0]),
                positions, Shader.TileMode.CLAMP))
        cvs.drawPath(path2, paint)

        // The shader must be cleared, or it would override the fill color below and the loading
        // bars in drawCenter.
        paint.shader = null

        //画多边形背景
        path3.lineTo(firstPoint.x, firstPoint.y)
        // The fill uses the path built from every vertex plus the closing point.
        paint.style = Paint.Style.FILL
        paint.color = powerBg
        cvs.drawPath(path3, paint)
    }

    /**
     * Draws the optional center image, then either the spinner (while loading), nothing (empty
     * data or the zero-max case), or the centered value followed by its unit.
     */
    private fun drawCenter(cvs: Canvas) {
        if (centerBg == null) {
            paint.strokeWidth = 4f
        } else {
            // Scales the bitmap into the square that bounds the center circle.
            rectF.set(drawnCenterX - centerRadius, drawnCenterY - centerRadius, drawnCenterX + centerRadius, drawnCenterY + centerRadius)
            cvs.drawBitmap(centerBg, null, rectF, null)
        }

        // Text is skipped when the center item's maxValue prints as "0", while loading, or when
        // the data is empty; the spinner appears only while loading.
        if (centerPowerData.maxValue.toString() == "0" || loading || empty) {//空数据不绘制
            if (loading) {
                cvs.save()
                // The whole spinner turns once per animator cycle.
                cvs.rotate(360 * loadingProgress, drawnCenterX, drawnCenterY)
                paint.style = Paint.Style.FILL
                paint.color = loadingBarColor
                for (j in 0 until loadingBarCount) {
                    cvs.save()
                    cvs.rotate(360f / loadingBarCount * j, drawnCenterX, drawnCenterY)
                    // Bars fade by index: with 8 bars, bar 0 gets alpha 0.125 (31 of 255) and bar
                    // 7 gets 1.0 (255).
                    val alpha = j * 1f / loadingBarCount + 0.125
                    paint.alpha = (alpha * 255).toInt()
                    cvs.drawRoundRect(loadingBarRectF, loadingBarHeight / 2f, loadingBarHeight / 2f, paint)
                    cvs.restore()
                }
                cvs.restore()
            }
            return
        }
        //center
        val valueText = format.format(centerPowerData.value)

        textPaint.color = centerTextColor
        // Values longer than two characters, such as "100", use the large size; "85" uses the
        // normal size.
        textPaint.textSize = (if (valueText.length > 2) centerLargeTextSize else centerTextSize).toFloat()
        textPaint.textAlign = Paint.Align.LEFT
        centerValueTypeface?.let {
            textPaint.typeface = it
        }
        val valueTextWidth = textPaint.measureText(valueText)

        textPaint.color = centerUnitTextColor
        textPaint.textSize = centerUnitTextSize.toFloat()
        val unitTextWidth = textPaint.measureText(centerPowerData.unit)

        // Value and unit are centered as one run: the run starts half its total width left of
        // center.
        val startWidth = drawnCenterX - (valueTextWidth + unitTextWidth) / 2f

        textPaint.color = centerTextColor
        // Without a custom typeface the value is drawn bold, while its width above was measured
        // with the default typeface.
        textPaint.typeface = centerValueTypeface ?: Typeface.defaultFromStyle(Typeface.BOLD)
        textPaint.textSize = (if (valueText.length > 2) centerLargeTextSize else centerTextSize).toFloat()
        val realHeight2 = getTextHeight2(textPaint)
        // Ascent is negative, so |descent + ascent| approximates the glyph height above the
        // baseline: ascent -40 and descent 10 give 30, placing the baseline 16 px below center.
        cvs.drawText(valueText, startWidth, drawnCenterY + realHeight2 / 2 + 1, textPaint)

        textPaint.color = centerUnitTextColor
        textPaint.textSize = centerUnitTextSize.toFloat()
        // The unit follows the value after a 5 px gap, on the same baseline less the extra pixel.
        cvs.drawText(centerPowerData.unit, startWidth + valueTextWidth + 5, drawnCenterY + realHeight2 / 2, textPaint)
    }

    /**
     * Reports a click only when ACTION_DOWN and ACTION_UP land in the same item's hit rectangle.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            touchDownPosition = computeTouchPosition(event.x, event.y)
        } else if (event != null && event.action == MotionEvent.ACTION_UP) {
            if (touchDownPosition != -1 && touchDownPosition == computeTouchPosition(event.x, event.y)) {
                onPowerItemClickListener?.invoke(touchDownPosition, contentRectFs[touchDownPosition], powerDataList[touchDownPosition])
            }
        }
        // Consuming every event keeps the gesture routed here, so ACTION_UP arrives after
        // ACTION_DOWN.
        return true
    }

    /**
     * Returns the first rectangle containing the point, so overlapping rectangles resolve to the
     * lower index; -1 means no hit.
     */
    private fun computeTouchPosition(x: Float, y: Float): Int {
        contentRectFs.forEachIndexed { index, rect ->
            if (rect.contains(x, y)) {
                return index
            }
        }
        return -1
    }

    /**
     * Drives loadingProgress from 0 to 1 at constant speed, restarting forever, so one full spin
     * takes loadingDuration ms.
     */
    private fun startLoading() {
        loadingValueAnimator?.cancel()
        loadingValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = loadingDuration.toLong()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                loadingProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * loadingProgress keeps its last value, and drawCenter stops drawing bars once loading is
     * false.
     */
    private fun stopLoading() {
        loadingValueAnimator?.cancel()
        invalidate()
    }

    private fun getDistance(p1: PointF, p2: PointF): Float {
        return Math.sqrt(((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y)).toDouble()).toFloat()
    }

    // Setter-call forms of the properties above, as screens call them.
    @JvmName("setLoadingState")
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * The empty property's setter already has the JVM signature setEmpty(Boolean), so this
     * function needs a different JVM name; the other two functions are renamed the same way.
     */
    @JvmName("setEmptyState")
    fun setEmpty(empty: Boolean) {
        this.empty = empty
    }

    @JvmName("setPowerItemClickListener")
    fun setOnPowerItemClickListener(listener: ((position: Int, contentRectF: RectF, powerData: PowerData) -> Unit)?) {
        onPowerItemClickListener = listener
    }

    /**
     * Must run before the first draw or touch: it sets the item count, creates one hit rectangle
     * per item and converts every value to its declared type.
     */
    fun initData(data: List<PowerData>, centerPowerData: PowerData) {
        dateSize = data.size
        // Other item counts keep the previous offset. With 5 items and offset 1/18, item 1 sits at
        // 1/5 - 1/18 = 13/90 of the turn, 52° below the right-hand side.
        if (dateSize == 6) offset = 1 / 12f
        else if (dateSize == 5) offset = 1 / 18f
        contentRectFs = (0 until data.size).map { RectF() }
        this.centerPowerData = centerPowerData
        powerDataList.clear()
        powerDataList.addAll(data)
        powerDataList.forEach {
            // With process 1 the result is the target converted to the item's type, for example
            // INT turns 72.6 into 72; the incoming value must be a Double.
            it.value = processValueByType(it.valueType, getDefValueByType(it.valueType), it.value, 1F)
        }
        centerPowerData.value = processValueByType(centerPowerData.valueType, getDefValueByType(centerPowerData.valueType), centerPowerData.value, 1F)
        // Measured size depends on the label texts, so layout is requested again.
        requestLayout()
    }

    /**
     * Linear interpolation from old to new by process (0 to 1); new must be a Double for every
     * type. For INT, old 0, new 80.0 and process 0.25 give 20.
     */
    private fun processValueByType(type: PowerDataValueType, old: Any, new: Any, process: Float): Any {
        return when (type) {
            PowerDataValueType.INT -> {
                val i: Int = (old as Int)
                // The target is truncated to Int first, and then the scaled step is truncated as
                // well.
                i + (((new as Double).toInt() - i) * process).toInt()
            }
            // Float plus Double yields a Double, so this branch returns a Double.
            PowerDataValueType.FLOAT -> {
                (old as Float) + (new as Double - old) * process
            }
            PowerDataValueType.DOUBLE -> {
                old as Double + (new as Double - old) * process
            }
        }
    }

    private fun getDefValueByType(type: PowerDataValueType): Any {
        return when (type) {
            PowerDataValueType.INT -> 0
            PowerDataValueType.FLOAT -> 0f
            PowerDataValueType.DOUBLE -> 0.0
        }
    }

    /**
     * Clears loading and empty, stores any max values by index, then animates every value and the
     * center value from zero to the targets over 1000 ms; value needs one entry per item.
     */
    fun setPowerValue(value: List<Any>, centerValue: Any, maxValue: List<Any>? = null) {
        loading = false
        empty = false

        //赋值最大值
        maxValue?.forEachIndexed { index, any ->
            powerDataList[index].maxValue = any
        }

        // A call made while the previous animation is still running updates only the flags and max
        // values; its new values are not animated.
        if (valueAnimator != null && valueAnimator!!.isRunning) {
            return
        }
        valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            addUpdateListener { animation ->
                val process = animation.animatedValue as Float
                // Each frame recomputes from the type's zero default, not from oldValue, so every
                // animation starts from zero.
                powerDataList.forEachIndexed { index, powerData ->
                    powerData.value = processValueByType(powerData.valueType, getDefValueByType(powerData.valueType), value[index], process)
                }
                centerPowerData.value = processValueByType(
                        centerPowerData.valueType,
                        getDefValueByType(centerPowerData.valueType), centerValue, process)
                postInvalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // oldValue is recorded once the animation finishes.
                    powerDataList.forEach { it.oldValue = it.value }
                    centerPowerData.oldValue = centerPowerData.value
                }
            })
            start()
        }
    }

    /**
     * Cancels both animators so their listeners stop redrawing a detached view.
     */
    override fun onDetachedFromWindow() {
        valueAnimator?.cancel()
        loadingValueAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Indexes 1 and 4 are the bottom and top items, whose text is centered on the dot's x instead
     * of extending sideways.
     */
    private fun getMaxWidthLabelText(): String {
        // Returns the widest label, measured with paint, among items not at index 1 or 4 whose
        // label is non-empty. It returns an empty string if there is none.
        return powerDataList.filterIndexed { index, _ -> index != 1 && index != 4 }.filter { it.label.isNotEmpty() }.fold("") { acc, next -> if (paint.measureText(next.label) > paint.measureText(acc)) next.label else acc }
    }

    /**
     * Uses the raw value's toString rather than format, measured with whatever size paint holds;
     * onMeasure sets the label size first.
     */
    private fun getMaxWidthValueText(): String {
        return if (contentValueDrawnEnable) {
            powerDataList.filterIndexed { index, _ -> index != 1 && index != 4 }
                    .map { "${it.value}${it.unit}" }.filter { it.isNotEmpty() }.fold("") { acc, next -> if (paint.measureText(next) > paint.measureText(acc)) next else acc }
        } else {
            ""
        }
    }

    /**
     * Full line height from the top of the font box to its bottom; top is negative.
     */
    private fun getTextHeight(paint: Paint): Float {
        return paint.fontMetrics.bottom - paint.fontMetrics.top
    }

    /**
     * Used only to center the value text vertically.
     */
    private fun getTextHeight2(paint: Paint): Float {
        return Math.abs(paint.descent() + paint.ascent())
    }
}
