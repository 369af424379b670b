/*
 * Draws a six-item radar chart as a custom View: concentric grid rings with six spokes and
 * coloured dots, a label (and optionally a value) beside each dot, a polygon whose vertex
 * distances follow each item's powerPercent, and a centre value with unit or a spinning loading
 * indicator. Data comes in through initData, which takes exactly six items plus a centre item.
 * setPowerValue then animates every value over one second from its oldValue to the new target and
 * redraws each frame. onDraw has a fixed order: the grid pass stores dot positions in points, the
 * label pass reads them and fills contentRectFs, and onTouchEvent hit-tests those rects to report
 * taps. All drawing shares one Paint, one text Paint and a few scratch paths, so each step sets
 * the paint fields it relies on.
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
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import java.text.DecimalFormat

import kotlin.math.roundToInt

/**
 * The AttributeSet is non-null, so the view has to be built with attributes, as layout inflation
 * does. Every styled value is read once in init and is read-only afterwards, except the two top
 * text colours.
 */
class PowerChartView(ctx: Context, attrs: AttributeSet) :
    View(ctx, attrs) {

    /**
     * Shared by the grid, dots, polygon edges and fill, the centre circle and the loading bars.
     * Colour, style, stroke width, cap and shader carry over from one drawing step to the next
     * unless a step resets them.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Used for all text. onDraw sets CENTER alignment and the default typeface for the labels, and
     * drawCenter switches to LEFT and the custom typeface, so each pass sets its own values first.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Scratch path, reset before each circle is added so it can be measured with pathMeasure.
     */
    private val path = Path()
    private val path2 = Path() // 绘制两个点中间的线的路径
    private val path3 = Path() // 绘制有颜色背景的线的路径
    /**
     * Re-pointed at each circle in turn, then queried with getPosTan to find positions at
     * fractions of that circle's length.
     */
    private val pathMeasure = PathMeasure()
    /**
     * Set once per layout change on the inner circle of radius centerRadius, so the spokes can
     * find their inner ends without rebuilding that circle every frame.
     */
    private val centerPathMeasure = PathMeasure()
    /**
     * Receives getPosTan output. After drawPowerLine's loop it still holds the last vertex, which
     * the closing edge reads.
     */
    private val coords = floatArrayOf(0f, 0f)
    private val rectF = RectF()
    /**
     * Dot centres on the outer ring, rewritten in every onDraw grid pass and read by the
     * value-and-label layout in the same pass.
     */
    private val points = mutableListOf<PointF>()
    /**
     * Polygon vertices, one per item. Each edge is drawn from the previous vertex stored here.
     */
    private val points2 = mutableListOf<PointF>()
    private val paths = mutableListOf<Path>()
    /**
     * Six hit rects, one per item. They start empty, and RectF.contains is false for an empty
     * rect, so no tap matches an item until a draw with data has filled them.
     */
    private val contentRectFs = mutableListOf<RectF>().apply { repeat(6){ add(RectF()) } }
    private val tempRectF = RectF()
    /**
     * Called with the item index, that item's hit rect and its data. The rect passed is the live
     * one that the next draw overwrites.
     */
    private var onPowerItemClickListener: ((position: Int, bound: RectF, data: PowerData) -> Unit)? = null
    /**
     * Item index found on ACTION_DOWN, or -1 when the press landed outside every hit rect.
     */
    private var touchDownPosition = -1
    private var contentValueDrawnEnable = false
    private var loading = false
    /**
     * Starts true, so drawPowerLine and the centre value stay hidden until setPowerValue clears
     * it.
     */
    private var empty = true
    private val loadingBarRectF = RectF()
    /**
     * Fraction of one full turn, from 0 to 1, that the loading bars are rotated by. startLoading's
     * animator drives it.
     */
    private var loadingProgress = 0f
    private var loadingValueAnimator: ValueAnimator? = null
    private var valueAnimator: ValueAnimator? = null
    private var centerPowerData: PowerData
    private val powerDataList = mutableListOf<PowerData>()
    /**
     * Keeps at most one decimal place and drops a trailing zero, so 80.0 shows as "80" and 72.36
     * as "72.4".
     */
    private val format = DecimalFormat("##0.#")
    /**
     * Set at the end of init, so setContentValueDrawnEnable only posts a redraw once construction
     * has finished.
     */
    private var isInitFinish = false
    private var centerValueTypeface: Typeface?=null


    private var drawnCenterX = 0f
    private var drawnCenterY = 0f

    /**
     * Distance from the centre to the outer edge of the label area. onMeasure sizes the view from
     * it.
     */
    private var globalRadius = 0

    // 标签区
    private val labelTextColor: Int
    private val labelTextSize: Int

    // 指标值区
    private val valueTextColor: Int
    private val valueTextSize: Int

    // 顶部角度时
    private var topLabelTextColor: Int
    private val topLabelTextSize: Int
    private var topValueTextColor: Int
    private val topValueTextSize: Int

    // 顶部点
    private val topDotRadius: Int
    /**
     * Indexed by item 0 to 5 when the dots are drawn, so the colour array needs at least six
     * entries.
     */
    private val topDotColors: IntArray

    // 标签指标间距
    private val labelToValueSpace: Int

    // 内容和点的间距
    private val contentToPointSpace: Int

    // 朝左右上下放置的点和图形间距
    private val pointToLineSpace: Int

    // 中间部分
    private val centerTextColor: Int
    private val centerTextSize: Int
    private val centerLargeTextSize: Int
    private val centerRadius: Int
    private val centerUnitTextColor: Int
    private val centerUnitTextSize: Int
    private val centerBg: Bitmap?

    // 外圈
    private val segmentCount: Int
    private val segmentSpace: Int
    private val gridLineColor: Int
    private val gridLineWidth: Int

    // 能力值
    private val powerLineWidth: Int
    /**
     * One colour per item. Each polygon edge blends from the previous item's colour to the current
     * one.
     */
    private val powerLineColors: IntArray
    private val powerBg: Int

    // 加载区
    private val loadingBarColor: Int
    private val loadingBarWidth: Int
    private val loadingBarHeight: Int
    private val loadingBarCount: Int
    private val loadingBarCenterRadius: Int
    private val loadingDuration: Int

    /**
     * Whether each item shows its formatted value and unit as well as its label. This changes both
     * the text layout and the hit rects.
     */
    fun getContentValueDrawnEnable(): Boolean {
        return contentValueDrawnEnable
    }

    /**
     * Only redraws. onMeasure adds value text width only while this flag is on, and that width is
     * not recomputed until the next layout pass.
     */
    fun setContentValueDrawnEnable(value: Boolean) {
        contentValueDrawnEnable = value
        if(isInitFinish){
            postInvalidate()
        }
    }

    fun getCenterValueTypeface(): Typeface? {
        return centerValueTypeface
    }

    /**
     * A null value keeps whatever typeface textPaint last had, because drawCenter only applies a
     * non-null typeface.
     */
    fun setCenterValueTypeface(value: Typeface?) {
        centerValueTypeface = value
        invalidate()
    }


    fun getLoading(): Boolean {
        return loading
    }

    /**
     * Turning loading on starts an endless rotation animator. Turning it off cancels that
     * animator. While loading, drawCenter shows the spinning bars in place of the centre value.
     */
    fun setLoading(value: Boolean) {
        loading = value
        if (value) {
            startLoading()
        } else {
            stopLoading()
        }
    }

    fun getEmpty(): Boolean {
        return empty
    }

    /**
     * With empty set, the polygon and the centre value are not drawn, but the grid and labels
     * still are.
     */
    fun setEmpty(value: Boolean) {
        empty = value
        postInvalidate()
    }

    fun getOnPowerItemClickListener(): ((position: Int, bound: RectF, data: PowerData) -> Unit)? {
        return onPowerItemClickListener
    }

    fun setOnPowerItemClickListener(value: ((position: Int, bound: RectF, data: PowerData) -> Unit)?) {
        onPowerItemClickListener = value
    }

    /**
     * Reads every styled attribute with a resource default, computes globalRadius, and creates the
     * six reusable points.
     */
    init {
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.PowerChartView)

        labelTextColor = a.getColor(R.styleable.PowerChartView_pcv_label_text_color,
            resources.getColor(R.color.def_pcv_label_text_color))
        labelTextSize = a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_label_text_size,
            resources.getDimensionPixelSize(R.dimen.def_pcv_label_text_size))

        valueTextColor = a.getColor(R.styleable.PowerChartView_pcv_value_text_color,
            resources.getColor(R.color.def_pcv_value_text_color))
        valueTextSize = a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_value_text_size,
            resources.getDimensionPixelSize(R.dimen.def_pcv_value_text_size))

        // Top text colour and size fall back to the general label values when their attributes are
        // absent, and the top value style falls back the same way.
        topLabelTextColor =
            a.getColor(R.styleable.PowerChartView_pcv_top_label_text_color, labelTextColor)
        topLabelTextSize =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_top_label_text_size,
            labelTextSize)

        topValueTextColor = a.getColor(R.styleable.PowerChartView_pcv_top_value_text_color,
            valueTextColor)
        topValueTextSize = a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_top_value_text_size,
            valueTextSize)

        topDotRadius = a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_top_dot_radius,
            resources.getDimensionPixelSize(R.dimen.def_pcv_top_dot_radius))
        // Read through a resource id, so the attribute must name an integer array resource and not
        // a single colour.
        topDotColors = resources.getIntArray(a.getResourceId(
            R.styleable.PowerChartView_pcv_top_dot_colors, R.array.def_pcv_top_dot_colors))

        labelToValueSpace =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_label_to_value_space,
                resources.getDimensionPixelSize(R.dimen.def_pcv_label_to_value_space))
        contentToPointSpace = a.getDimensionPixelSize(
            R.styleable.PowerChartView_pcv_content_to_point_space,
            resources.getDimensionPixelSize(R.dimen.def_pcv_content_to_point_space))
        pointToLineSpace =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_point_to_line_space,
                resources.getDimensionPixelSize(R.dimen.def_pcv_point_to_line_space))

        centerTextColor =
            a.getColor(R.styleable.PowerChartView_pcv_center_value_text_color,
                resources.getColor(R.color.def_pcv_center_value_text_color))
        centerTextSize =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_center_value_text_size,
                resources.getDimensionPixelSize(R.dimen.def_pcv_center_value_text_size))
        centerLargeTextSize =
            a.getDimensionPixelSize(
                R.styleable.PowerChartView_pcv_center_large_value_text_size,
                resources.getDimensionPixelSize(R.dimen.def_pcv_center_large_value_text_size))
        centerRadius =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_center_radius,
                resources.getDimensionPixelSize(R.dimen.def_pcv_center_radius))
        centerUnitTextColor =
            a.getColor(R.styleable.PowerChartView_pcv_center_unit_text_color, centerTextColor)
        centerUnitTextSize =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_center_unit_text_size,
                resources.getDimensionPixelSize(R.dimen.def_pcv_center_unit_text_size))

        val bg = a.getDrawable(R.styleable.PowerChartView_pcv_center_bg)
        // Only a BitmapDrawable is kept. Any other drawable type, such as a shape or vector,
        // leaves centerBg null, and drawCenter then draws a plain circle.
        centerBg = if (bg is BitmapDrawable) {
            bg.bitmap
        } else {
            null
        }

        segmentCount = a.getInteger(R.styleable.PowerChartView_pcv_segment_count,
            resources.getInteger(R.integer.def_pcv_segment_count))
        segmentSpace =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_segment_space,
                resources.getDimensionPixelSize(R.dimen.def_pcv_segment_space))
        gridLineColor =
            a.getColor(R.styleable.PowerChartView_pcv_grid_line_color,
                resources.getColor(R.color.def_pcv_grid_line_color))
        gridLineWidth =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_grid_line_width,
                resources.getDimensionPixelSize(R.dimen.def_pcv_grid_line_width))

        powerLineWidth =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_grid_line_width,
                resources.getDimensionPixelSize(R.dimen.def_pcv_power_line_width))
        powerBg =
            a.getColor(R.styleable.PowerChartView_pcv_power_bg, resources.getColor(R.color.def_pcv_power_bg))

        // Defaults to false, so labels are drawn alone unless the attribute turns values on.
        contentValueDrawnEnable =
            a.getBoolean(R.styleable.PowerChartView_pcv_content_value_enable, false)

        loadingBarColor =
            a.getColor(R.styleable.PowerChartView_pcv_loading_bar_color,
                resources.getColor(R.color.def_pcv_loading_bar_color))
        loadingBarWidth =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_loading_bar_width,
                resources.getDimensionPixelSize(R.dimen.def_pcv_loading_bar_width))
        loadingBarHeight =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_loading_bar_height,
                resources.getDimensionPixelSize(R.dimen.def_pcv_loading_bar_height))
        loadingBarCount =
            a.getInteger(R.styleable.PowerChartView_pcv_loading_bar_count,
                resources.getInteger(R.integer.def_pcv_loading_bar_count))
        loadingBarCenterRadius =
            a.getDimensionPixelSize(R.styleable.PowerChartView_pcv_loading_bar_center_radius,
                resources.getDimensionPixelSize(R.dimen.def_pcv_loading_bar_center_radius))
        loadingDuration =
            a.getInteger(R.styleable.PowerChartView_pcv_loading_duration,
                resources.getInteger(R.integer.def_pcv_loading_duration))

        val colorId = a.getResourceId(R.styleable.PowerChartView_pcv_power_line_colors,
            R.array.def_pcv_power_line_colors)
        // Copied into a fixed array of six. A resource array with fewer entries leaves the rest as
        // 0, which is transparent. One with more than six throws ArrayIndexOutOfBoundsException at
        // the seventh entry.
        powerLineColors = IntArray(6)
        resources.getIntArray(colorId).forEachIndexed { index, i ->
            powerLineColors[index] = i
        }

        // Called after the last attribute read, because the TypedArray cannot be used once it is
        // recycled.
        a.recycle()

        // Inner circle, grid rings, dot diameter and both spacings stacked outward. With
        // centerRadius 40, three segments of 20, dot radius 4, pointToLineSpace 6 and
        // contentToPointSpace 8, this gives 40 + 60 + 8 + 6 + 8 = 122.
        globalRadius = (centerRadius + segmentCount * segmentSpace) + topDotRadius * 2 + pointToLineSpace + contentToPointSpace

        // Exactly six entries are made, matching the six items that initData insists on.
        repeat(6){
            points.add(PointF(0f,0f))
            points2.add(PointF(0f,0f))
            paths.add(Path())
        }

        isInitFinish = true

        // Placeholder centre item with zero values, so drawCenter has an object to read before
        // initData replaces it.
        centerPowerData = PowerData("",0,0,PowerDataValueType.INT,"分",resources.getColor(R.color.def_pcv_top_dot_color1))
    }


    /**
     * Recomputes the centre-based geometry only when the bounds change. Otherwise the cached
     * centre, inner circle and loading bar rect stay valid.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            drawnCenterX = width / 2f
            drawnCenterY = height / 2f

            path.reset()
            path.addCircle(
                drawnCenterX,
                drawnCenterY,
                centerRadius.toFloat(),
                Path.Direction.CW
            )
            // The spokes in onDraw read positions from this measure, so it has to be set before
            // the first draw.
            centerPathMeasure.setPath(path, false)

            // One loading bar lies horizontally to the right of the centre, starting
            // loadingBarCenterRadius away and vertically centred. drawCenter rotates copies of it
            // around the centre.
            loadingBarRectF.set(
                drawnCenterX + loadingBarCenterRadius,
                drawnCenterY - loadingBarHeight / 2f,
                drawnCenterX + (loadingBarCenterRadius + loadingBarWidth),
                drawnCenterY + loadingBarHeight / 2f
            )
        }

    }

    /**
     * EXACTLY specs keep the given size. AT_MOST and UNSPECIFIED size the view from globalRadius
     * plus text extents.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST || View.MeasureSpec.getMode(
                widthMeasureSpec
            ) == View.MeasureSpec.UNSPECIFIED
        ) {
            // Width is globalRadius times √2. For a radius of 122, sqrt(122²/2) ≈ 86.27, doubled ≈
            // 172.5, which becomes 172 px with zero padding.
            widthSize = (paddingLeft + paddingRight + Math.sqrt(((globalRadius * globalRadius).toFloat()/2f)
                .toDouble()).toFloat() * 2).toInt()
            if (powerDataList.isNotEmpty()) {
                paint.textSize = labelTextSize.toFloat()
                // Adds the width of the longest side label or value, both measured at
                // labelTextSize. Items 1 and 4 are left out because their text is centred above or
                // below a dot.
                widthSize += Math.max(paint.measureText(getMaxWidthValueText()),paint.measureText(getMaxWidthLabelText())).toInt()
            }
        }

        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST || View.MeasureSpec.getMode(
                heightMeasureSpec
            ) == View.MeasureSpec.UNSPECIFIED
        ) {
            // Height takes the full diameter, 244 px for a radius of 122, then adds two rounded
            // line heights for the text above the top dot and below the bottom dot.
            heightSize =
                paddingTop + paddingBottom + globalRadius * 2
            if(powerDataList.isNotEmpty()){
                paint.textSize = labelTextSize.toFloat()
                heightSize += (getTextHeight(paint)).roundToInt() * 2

            }
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * Draws the grid first, because that pass stores dot positions in points. Then come the
     * labels, which fill contentRectFs, the polygon, and last the centre.
     */
    override fun onDraw(canvas: Canvas) {
        paint.color = gridLineColor
        paint.strokeWidth = gridLineWidth.toFloat()
        paint.style = Paint.Style.STROKE
        (0 until segmentCount).map {
            it + 1
        }.forEach { circleIndex ->
            val circleRadius = centerRadius + segmentSpace * circleIndex.toFloat()
            canvas.drawCircle(
                drawnCenterX, drawnCenterY, circleRadius, paint
            )

            // Spokes and dots are added only with the outermost ring. With a segmentCount of 0
            // they are never drawn and points keep their old values.
            if (circleIndex == segmentCount) {
                (1..6).forEach { item ->
                    paint.color = gridLineColor
                    paint.style = Paint.Style.STROKE

                    path.reset()
                    path.addCircle(
                        drawnCenterX, drawnCenterY, circleRadius, Path.Direction.CW
                    )
                    pathMeasure.setPath(path, false)
                    // The fraction item/6 − 0.5/6 equals (2·item − 1)/12 of the circle.
                    // Path.addCircle starts at the rightmost point and runs clockwise on screen,
                    // so item 1 (index 0) lands at 30° (lower right), item 2 at 90° (bottom), item
                    // 5 at 270° (top), with 60° between neighbours.
                    pathMeasure.getPosTan(
                        pathMeasure.length * (item.toFloat() / 6f - (0.5f / 6f)),
                        coords,
                        null
                    )

                    path.reset()
                    path.moveTo(coords[0], coords[1])

                    // The inner end of each spoke is found at the same fraction on the inner
                    // circle, so every spoke points at the centre.
                    centerPathMeasure.getPosTan(
                        centerPathMeasure.length * (item.toFloat() / 6f - (0.5f / 6f)),
                        coords,
                        null
                    )
                    path.lineTo(coords[0], coords[1])

                    canvas.drawPath(path, paint)

                    // draw点
                    path.reset()
                    // The dot ring sits pointToLineSpace plus one dot radius outside the outer
                    // grid ring, so a gap of pointToLineSpace separates each dot's edge from the
                    // ring.
                    path.addCircle(
                        drawnCenterX,
                        drawnCenterY,
                        circleRadius + pointToLineSpace + topDotRadius,
                        Path.Direction.CW
                    )
                    pathMeasure.setPath(path, false)
                    pathMeasure.getPosTan(
                        pathMeasure.length * (item.toFloat() / 6f - (0.5f / 6f)),
                        coords,
                        null
                    )
                    paint.style = Paint.Style.FILL
                    paint.color = topDotColors[item - 1]
                    // Cached here for the value-and-label layout below. The label-only layout
                    // works out its own positions on a larger circle.
                    points[item - 1].set(coords[0], coords[1])


                    canvas.drawCircle(
                        coords[0], coords[1],
                        topDotRadius.toFloat(), paint
                    )
                }
            }
        }

        // Leaves the shared paint filled with no shader. drawCenter's plain circle uses whatever
        // style and colour the earlier steps left behind.
        paint.style = Paint.Style.FILL_AND_STROKE

        if (powerDataList.isNotEmpty()) {
            textPaint.textAlign = Paint.Align.CENTER
            // Reset every frame because drawCenter may have left the custom centre typeface and
            // LEFT alignment on textPaint.
            textPaint.typeface = Typeface.DEFAULT

            if (contentValueDrawnEnable) {
                powerDataList.forEachIndexed { index, data ->
                    val point = points[index]

                    when(index){
                        // Index 4 is the top dot. Its label and value sit side by side on one line
                        // above it, in the top text styles.
                        4->{
                            textPaint.textSize = topLabelTextSize.toFloat()
                            val topLabelTextViewWidth = textPaint.measureText(data.label)
                            val topLabelTextViewHeight = getTextHeight(textPaint)
                            textPaint.textSize = topValueTextSize.toFloat()
                            val value = "${format.format(data.value)}${data.unit}"
                            val topWidth = textPaint.measureText(value)
                            val topHeight = getTextHeight(textPaint)
                            val longValueTextViewHeight = Math.max(topHeight,topLabelTextViewHeight)

                            textPaint.color = topLabelTextColor
                            textPaint.textSize = topLabelTextSize.toFloat()
                            // The label is centred half its width left of x − labelToValueSpace/2,
                            // so its right edge stops at that point. The descent term comes from
                            // the paint's current size, so when the two sizes differ, label and
                            // value baselines differ by twice their descent difference.
                            canvas.drawText(data.label,point.x - labelToValueSpace/2 - topLabelTextViewWidth/2,point.y - longValueTextViewHeight/2+textPaint.fontMetrics.descent*2-contentToPointSpace,textPaint)

                            textPaint.color = topValueTextColor
                            textPaint.textSize = topValueTextSize.toFloat()
                            canvas.drawText(value,point.x + labelToValueSpace/2 + topWidth/2,point.y - longValueTextViewHeight/2+textPaint.fontMetrics.descent*2-contentToPointSpace,textPaint)

                            // The hit rect runs from the label's left edge to the value's right
                            // edge, and from the taller text height plus contentToPointSpace above
                            // the dot down to the dot centre.
                            tempRectF.set(point.x - labelToValueSpace/2 - topLabelTextViewWidth,point.y - longValueTextViewHeight-contentToPointSpace,point.x + labelToValueSpace/2+topWidth,point.y)
                        }

                        // Index 1 is the bottom dot. The label and value are laid out like the top
                        // one, but below the dot in the regular text styles.
                        1->{
                            textPaint.textSize = labelTextSize.toFloat()
                            val smallLabelTextViewWidth = textPaint.measureText(data.label)
                            val smallLabelTextViewHeight = getTextHeight(textPaint)
                            textPaint.textSize = valueTextSize.toFloat()
                            val smallValue= "${format.format(data.value)}${data.unit}"
                            val  smallWidth= textPaint.measureText(smallValue)
                            val smallHeight= getTextHeight(textPaint)
                            val smallLongValueTextViewHeight = Math.max(smallHeight,smallLabelTextViewHeight)

                            textPaint.color = labelTextColor
                            textPaint.textSize = labelTextSize.toFloat()
                            canvas.drawText(data.label,point.x  - labelToValueSpace/2 - smallLabelTextViewWidth/2,point.y+smallLongValueTextViewHeight/2+contentToPointSpace+textPaint.fontMetrics.descent,textPaint)

                            textPaint.color = valueTextColor
                            textPaint.textSize = valueTextSize.toFloat()
                            canvas.drawText(smallValue,point.x  + labelToValueSpace/2+ smallWidth/2,point.y+smallLongValueTextViewHeight/2+contentToPointSpace+textPaint.fontMetrics.descent,textPaint)

                            // Mirrors the top rect. It starts at the dot centre and reaches the
                            // taller text height plus contentToPointSpace below it.
                            tempRectF.set(point.x  - labelToValueSpace/2-smallLabelTextViewWidth,point.y,point.x+labelToValueSpace/2 +smallWidth,point.y+Math.max(smallHeight,smallLabelTextViewHeight)+contentToPointSpace)
                        }
                        else->{
                            textPaint.color = labelTextColor
                            textPaint.textSize = labelTextSize.toFloat()
                            val labelTextViewWidth = textPaint.measureText(data.label)
                            val labelTextViewHeight = getTextHeight(textPaint)

                            when (index) {
                                // Indices 0 and 5 are the right-hand dots. With CENTER alignment,
                                // x + width/2 + contentToPointSpace puts the text's left edge
                                // contentToPointSpace to the right of the dot. The label sits
                                // above the dot's y and the value below it.
                                0, 5 -> {
                                    canvas.drawText(
                                        data.label,
                                        point.x + labelTextViewWidth / 2 + contentToPointSpace,
                                        point.y - labelTextViewHeight / 2 - labelToValueSpace/2f+ textPaint.fontMetrics.descent * 2,
                                        textPaint
                                    )
                                }
                                // Indices 2 and 3 are the left-hand dots, mirrored so the text's
                                // right edge ends contentToPointSpace left of the dot.
                                2, 3 -> {
                                    canvas.drawText(
                                        data.label,
                                        point.x - labelTextViewWidth / 2 - contentToPointSpace,
                                        point.y - labelTextViewHeight / 2 - labelToValueSpace/2f+ textPaint.fontMetrics.descent*2,
                                        textPaint
                                    )
                                }
                                else -> {
                                    canvas.drawText(
                                        data.label,
                                        point.x - labelToValueSpace  / 2 - labelTextViewWidth / 2,
                                        point.y + labelTextViewHeight / 2 + contentToPointSpace + textPaint.fontMetrics.descent,
                                        textPaint
                                    )
                                }
                            }

                            textPaint.color = valueTextColor
                            textPaint.textSize = valueTextSize.toFloat()
                            val mainValue = "${format.format(data.value)}${data.unit}"
                            val mainValueTextViewWidth = textPaint.measureText(mainValue)
                            val mainValueTextViewHeight = getTextHeight(textPaint)

                            when (index) {
                                0, 5 -> {
                                    canvas.drawText(
                                        mainValue,
                                        point.x + mainValueTextViewWidth / 2 + contentToPointSpace,
                                        point.y + mainValueTextViewHeight / 2 + labelToValueSpace/2f+ textPaint.fontMetrics.descent,
                                        textPaint
                                    )
                                    // Starts at the dot centre and is as wide as the wider of
                                    // label and value plus labelToValueSpace. It reaches from the
                                    // label height above the dot to the value height below it,
                                    // each with half of contentToPointSpace added.
                                    tempRectF.set(
                                        point.x,
                                        point.y - labelTextViewHeight - contentToPointSpace / 2,
                                        point.x +labelToValueSpace + Math.max(
                                            labelTextViewWidth,
                                            mainValueTextViewWidth
                                        ),
                                        point.y + mainValueTextViewHeight + contentToPointSpace / 2
                                    )
                                }
                                2, 3 -> {
                                    canvas.drawText(
                                        mainValue,
                                        point.x - mainValueTextViewWidth / 2 - contentToPointSpace,
                                        point.y + mainValueTextViewHeight / 2 + labelToValueSpace/2f+
                                                textPaint.fontMetrics.descent,
                                        textPaint
                                    )
                                    // Mirror of the right-side rect, ending at the dot centre.
                                    tempRectF.set(
                                        point.x -labelToValueSpace - Math.max(
                                            labelTextViewWidth,
                                            mainValueTextViewWidth
                                        ),
                                        point.y - labelTextViewHeight-contentToPointSpace/2,
                                        point.x ,
                                        point.y+mainValueTextViewHeight+contentToPointSpace/2
                                    )
                                }
                                else -> {
                                    canvas.drawText(
                                        mainValue,
                                        point.x + labelToValueSpace/2 + mainValueTextViewWidth / 2,
                                        point.y + mainValueTextViewHeight / 2 + contentToPointSpace + textPaint.fontMetrics.descent,
                                        textPaint
                                    )
                                    tempRectF.set(
                                        point.x - labelToValueSpace/2 - labelTextViewWidth,
                                        point.y,
                                        point.x +labelToValueSpace/2 + mainValueTextViewWidth ,
                                        point.y + mainValueTextViewHeight+contentToPointSpace
                                    )
                                }
                            }
                        }
                    }
                    // Copied, not shared, so the one tempRectF can be reused for the next item.
                    contentRectFs[index].set(tempRectF)
                }
            } else {
                // Despite the name, this is a radius, the same sum as globalRadius, so labels sit
                // on the outer edge of the measured chart area.
                val labelY =
                    centerRadius + segmentSpace * segmentCount + pointToLineSpace + topDotRadius * 2f + contentToPointSpace
                path.reset()
                path.addCircle(
                    drawnCenterX, drawnCenterY, labelY, Path.Direction.CW
                )
                pathMeasure.setPath(path, false)

                textPaint.color = labelTextColor
                textPaint.textSize = labelTextSize.toFloat()

                // Uses the same (2·index + 1)/12 fractions as the dots, so each label lines up
                // with its item's angle.
                powerDataList.forEachIndexed { index, data ->
                    pathMeasure.getPosTan(
                        pathMeasure.length * ((index + 1) / 6f - (0.5f / 6f)),
                        coords,
                        null
                    )

                    val label = data.label

                    val labelTextViewWidth = textPaint.measureText(label)
                    val labeltextViewHeight = getTextHeight(textPaint)

                    when (index) {
                        // Lower right: the label's left edge sits at the anchor point and its
                        // baseline half a line below it, so the text hangs below and to the right.
                        0 -> {
                            canvas.drawText(
                                label,
                                coords[0] + labelTextViewWidth / 2,
                                coords[1] + labeltextViewHeight / 2,
                                textPaint
                            )

                            tempRectF.set(
                                coords[0],
                                coords[1],
                                coords[0] + labelTextViewWidth + contentToPointSpace,
                                coords[1] + labeltextViewHeight
                            )
                        }
                        // Top: centred on the anchor, with the baseline just above it, so the text
                        // grows upward.
                        4 -> {
                            canvas.drawText(
                                label, coords[0], coords[1] - textPaint.descent() / 2, textPaint
                            )

                            tempRectF.set(
                                coords[0] - labelTextViewWidth / 2,
                                coords[1] - labeltextViewHeight - contentToPointSpace,
                                coords[0] + labelTextViewWidth / 2,
                                coords[1]
                            )
                        }
                        // Bottom: centred, with the baseline set so the text sits just below the
                        // anchor.
                        1 -> {
                            canvas.drawText(
                                label,
                                coords[0],
                                coords[1] + labeltextViewHeight / 2 + textPaint.descent(),
                                textPaint
                            )

                            tempRectF.set(
                                coords[0] - labelTextViewWidth / 2,
                                coords[1],
                                coords[0] + labelTextViewWidth / 2,
                                coords[1] + labeltextViewHeight + contentToPointSpace
                            )
                        }
                        // Upper right: the left edge is at the anchor and the baseline on it, so
                        // the text sits above and to the right.
                        5 -> {
                            canvas.drawText(
                                label,
                                coords[0] + labelTextViewWidth / 2,
                                coords[1],
                                textPaint
                            )

                            tempRectF.set(
                                coords[0],
                                coords[1] - labeltextViewHeight,
                                coords[0] + contentToPointSpace + labelTextViewWidth,
                                coords[1]
                            )
                        }
                        // Upper left: the right edge is at the anchor and the baseline on it.
                        3 -> {
                            canvas.drawText(
                                label,
                                coords[0] - labelTextViewWidth / 2,
                                coords[1],
                                textPaint
                            )

                            tempRectF.set(
                                coords[0] - contentToPointSpace - labelTextViewWidth,
                                coords[1] - labeltextViewHeight,
                                coords[0],
                                coords[1]
                            )
                        }
                        // Lower left: the right edge is at the anchor and the baseline half a line
                        // below.
                        2 -> {
                            canvas.drawText(
                                label,
                                coords[0] - labelTextViewWidth / 2,
                                coords[1] + labeltextViewHeight / 2,
                                textPaint
                            )

                            tempRectF.set(
                                coords[0] - contentToPointSpace - labelTextViewWidth,
                                coords[1],
                                coords[0],
                                coords[1] + labeltextViewHeight
                            )
                        }
                    }

                    // A negative inset grows the rect on every side. With dot radius 4 and
                    // contentToPointSpace 8, a 50×20 label rect becomes 82×52, so taps near the
                    // text still count.
                    val inset = topDotRadius * 2f + contentToPointSpace
                    tempRectF.inset(-inset, -inset)

                    contentRectFs[index].set(tempRectF)
                }
            }

            // Runs after the labels but still inside the non-empty check, so no polygon is drawn
            // without data.
            drawPowerLine(canvas)
        }

        // Always runs, so the inner circle or bitmap and the loading bars show even before any
        // data is set.
        drawCenter(canvas)
    }

    /**
     * Stops both animators so their update listeners no longer redraw a detached view. Cancelling
     * also runs onAnimationEnd, so setPowerValue's listener stores the values reached so far as
     * oldValue.
     */
    override fun onDetachedFromWindow() {
        valueAnimator?.cancel()
        loadingValueAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Builds each vertex from the item's powerPercent and draws each edge separately, because
     * every edge has its own gradient. path3 collects all vertices into one closed polygon for the
     * fill.
     */
    private fun drawPowerLine(cvs: Canvas) {
        if (empty) {
            return
        }

        paint.strokeWidth = powerLineWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND

        path2.reset()
        path3.reset()

        // Gradient stops shared by every two-colour edge: the start colour at the previous vertex,
        // the end colour at the current one.
        val positions = floatArrayOf(0f, 1f)
        powerDataList.forEachIndexed { index, powerData ->
            val powerPercent = powerData.powerPercent
            path.reset()
            // Vertex radius grows with powerPercent. With three segments of 20, a percent of 0 lands
            // 10 px outside centerRadius, 1 lands 60 px outside, and 0.4 lands 30 px outside. Each is
            // pulled in by half the integer line width.
            path.addCircle(drawnCenterX,
                drawnCenterY,
                centerRadius + segmentSpace * (0.5f + powerPercent * (segmentCount - 0.5f)) - powerLineWidth / 2,
                Path.Direction.CW)
            // A new circle per item, because the radius depends on that item's powerPercent.
            pathMeasure.setPath(path, false)
            pathMeasure.getPosTan(
                pathMeasure.length * ((index + 1) / 6f - (0.5f / 6f)),
                coords,
                null
            )

            // Stored so the next item can draw its edge from this vertex, and so the closing edge
            // can return to vertex 0.
            points2[index].set(coords[0],coords[1])
            path2.reset()
            // Index 0 has no previous vertex, so it only starts path3. Edges are drawn from index
            // 1 onward.
            if (index != 0) {
                val pre = points2[index-1]
                path2.moveTo(pre.x,pre.y)
                path2.lineTo(coords[0], coords[1])
                path3.lineTo(coords[0], coords[1])
                // The edge into the top vertex blends from the previous colour to the top colour
                // over the first 60% of its length, then stays solid in the top colour.
                paint.shader = if(index == 4) {
                    LinearGradient(
                        pre.x, pre.y,coords[0], coords[1],
                        intArrayOf(powerLineColors[index - 1], powerLineColors[index], powerLineColors[index]),
                        floatArrayOf(0f,0.6f, 1f), Shader.TileMode.CLAMP
                    )
                }else{
                    LinearGradient(
                        pre.x, pre.y,coords[0], coords[1],
                        intArrayOf(powerLineColors[index - 1], powerLineColors[index]),
                        positions, Shader.TileMode.CLAMP
                    )
                }
                // path2 holds one segment at a time, so each gradient applies only to its own
                // edge.
                cvs.drawPath(path2, paint)
            } else {
                path3.moveTo(coords[0], coords[1])
            }
        }

        // coords still holds vertex 5 from the loop's last getPosTan, so this edge joins vertex 5
        // back to vertex 0, blending from colour 5 to colour 0.
        val point1 = points2[0]
        path2.reset()
        path2.moveTo(coords[0], coords[1])
        path2.lineTo(point1.x,point1.y)
        paint.shader = LinearGradient(
            coords[0],
            coords[1],
            point1.x,
            point1.y,
            intArrayOf(powerLineColors[5], powerLineColors[0]),
            positions,
            Shader.TileMode.CLAMP
        )
        cvs.drawPath(path2, paint)
        // Cleared so the fill below, and anything drawn later with this paint, does not use the
        // last gradient.
        paint.shader = null

        // Closes the polygon back at vertex 0. Because the fill is drawn after the edges, it
        // covers the inner half of each stroke unless powerBg is translucent.
        path3.lineTo(point1.x,point1.y)
        paint.style = Paint.Style.FILL
        paint.color = powerBg
        cvs.drawPath(path3, paint)
    }

    /**
     * Draws the inner disc, then either the centre value with its unit or the rotating loading
     * bars.
     */
    private fun drawCenter(cvs: Canvas) {
        // Without a bitmap, the circle uses the shared paint's current colour and style from
        // earlier steps, with a 4 px stroke width.
        if (centerBg == null) {
            paint.strokeWidth = 4f
            cvs.drawCircle(
                drawnCenterX, drawnCenterY, centerRadius.toFloat(), paint
            )
        } else {
            // The bitmap is scaled to fill a square of side 2·centerRadius around the centre.
            rectF.set(
                drawnCenterX - centerRadius,
                drawnCenterY - centerRadius,
                drawnCenterX + centerRadius,
                drawnCenterY + centerRadius
            )
            cvs.drawBitmap(centerBg, null, rectF, null)
        }

        // Compares the printed form of maxValue, so an Int 0 hides the value but a Double 0.0,
        // printed as "0.0", does not. Loading or empty also hides it.
        if (centerPowerData.maxValue.toString() != "0" && !loading && !empty) {
            val centerValue = format.format(centerPowerData.value)

            textPaint.color = centerTextColor
            textPaint.textSize =
                if (centerValue.length > 2) centerLargeTextSize.toFloat() else centerTextSize.toFloat()
            textPaint.textAlign = Paint.Align.LEFT
            centerValueTypeface?.run {
                textPaint.typeface = this
            }

            val textValueViewWidth = textPaint.measureText(centerValue)

            textPaint.color = centerUnitTextColor
            textPaint.textSize = centerUnitTextSize.toFloat()
            val textUnitViewWidth = textPaint.measureText(centerPowerData.unit)

            // Centres the combined width of value and unit. With a 60 px value and a 20 px unit,
            // the value starts at centre − 40 and the unit at centre + 25, because the 5 px gap is
            // not counted in the centring.
            var startX = drawnCenterX - (textUnitViewWidth + textValueViewWidth) / 2f

            textPaint.color = centerTextColor
            textPaint.textSize =
                if (centerValue.length > 2) centerLargeTextSize.toFloat() else centerTextSize.toFloat()
            // Placing the baseline at centre + |ascent + descent|/2 puts the midpoint between
            // ascent and descent on the centre line, then one more pixel down.
            val textValueHeight = getTextHeight2(textPaint)
            val baseY = drawnCenterY + textValueHeight / 2 + 1
            cvs.drawText(
                centerValue,
                startX,
                baseY,
                textPaint
            )

            // Switches back to the default typeface so the unit is drawn in it, although its width
            // above was measured while the custom typeface was still set.
            textPaint.typeface = Typeface.DEFAULT
            textPaint.color = centerUnitTextColor
            textPaint.textSize = centerUnitTextSize.toFloat()
            // Uses the value's height without the extra pixel, so the unit's baseline sits one
            // pixel above the value's.
            cvs.drawText(
                centerPowerData.unit,
                startX + textValueViewWidth + 5,
                drawnCenterY + textValueHeight / 2,
                textPaint
            )
        } else if (loading) {
            //画加载进度条
            cvs.save()
            // Spins the whole set of bars. loadingProgress going from 0 to 1 makes one full turn
            // per loading cycle.
            cvs.rotate(loadingProgress * 360, drawnCenterX, drawnCenterY)
            paint.style = Paint.Style.FILL
            paint.color = loadingBarColor

            (0 until loadingBarCount).forEach {
                cvs.save()
                cvs.rotate(360f / loadingBarCount * it, drawnCenterX, drawnCenterY)
                // Opacity rises bar by bar. With eight bars, bar 0 gets 0.125·255 = 31 and bar 7
                // gets 1.0·255 = 255, which gives a fading tail.
                paint.alpha = ((it * 1f / loadingBarCount + 0.125) * 0xff).toInt()
                cvs.drawRoundRect(
                    loadingBarRectF,
                    loadingBarHeight / 2f,
                    loadingBarHeight / 2f,
                    paint
                )
                cvs.restore()
            }

            cvs.restore()
        }
    }

    /**
     * Always returns true, so the view takes the whole gesture, including moves, even when the
     * press misses every item.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Remembers which item, if any, the press started on.
                touchDownPosition = computeTouchPosition(event.x, event.y)
            }

            MotionEvent.ACTION_UP -> {
                // Fires the listener only when the finger lifts inside the same item it went down
                // on. A press that starts on item 2 and ends on item 3 does nothing.
                if (touchDownPosition != -1 &&
                    touchDownPosition == computeTouchPosition(event.x, event.y)) {
                    onPowerItemClickListener?.invoke(touchDownPosition,
                        contentRectFs[touchDownPosition],
                        powerDataList[touchDownPosition])
                }
            }
        }

        return true
    }

    /**
     * Returns the lowest index whose rect contains the point, so where rects overlap the earlier
     * item wins.
     */
    private fun computeTouchPosition(x: Float, y: Float): Int {
        contentRectFs.forEachIndexed { index, rectF ->
            if (rectF.contains(x, y)) {
                return index
            }
        }
        return -1
    }

    /**
     * Cancels any running spinner first, so repeated calls never leave two animators updating
     * loadingProgress.
     */
    private fun startLoading() {
        loadingValueAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = LinearInterpolator()
        animator.duration = loadingDuration.toLong()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener {
            // Each frame sets the rotation and redraws. invalidate here relies on the animator
            // running on the UI thread.
            loadingProgress = it.animatedValue as Float
            invalidate()
        }
        animator.start()
        loadingValueAnimator = animator
    }

    /**
     * Leaves loadingProgress where it stopped. drawCenter checks only the loading flag, so the
     * bars disappear on the next draw.
     */
    private fun stopLoading() {
        loadingValueAnimator?.cancel()
        invalidate()
    }

    private fun getDistance(p1: PointF, p2: PointF): Float {
        return Math.sqrt(((p1.x - p2.x) * (p1.x - p2.x) + ((p1.y - p2.y) * (p1.y - p2.y))).toDouble())
            .toFloat()
    }

    /**初始化数据*/
    fun initData(data: List<PowerData>, centerPowerData: PowerData) {
        // Exactly six items are required because the angles, dot colours, line colours and hit
        // rects are all fixed at six.
        if (data.size != 6) {
            throw IllegalArgumentException("PowerData 必须为六个")
        }

        // The caller's object is stored as-is, so converting its value below also changes the
        // caller's instance.
        this.centerPowerData = centerPowerData

        powerDataList.clear()
        powerDataList.addAll(data)

        // Progress 1 turns each value into its typed end value. An INT item given 72.9 becomes the
        // Int 72, and FLOAT and DOUBLE items become Doubles. Each value must be a Double here, or
        // the cast throws.
        powerDataList.forEachIndexed { index, powerData ->
            // 指标数据初始化
            powerData.value = processValueByType(
                powerData.valueType,
                getDefValueByType(powerData.valueType),
                powerData.value,
                1f
            )
        }

        // 中间值数据初始化
        centerPowerData.value = processValueByType(
            centerPowerData.valueType,
            getDefValueByType(centerPowerData.valueType),
            centerPowerData.value,
            1f
        )

        // Requests a new layout because measured width and height depend on the label and value
        // text now present.
        requestLayout()
    }

    /**
     * Linear interpolation from startValue to endValue by progress, done in the item's value type.
     * endValue must be a Double at runtime, or the cast throws ClassCastException.
     */
    private fun processValueByType(
        type: PowerDataValueType,
        startValue: Any?,
        endValue: Any?,
        progress: Float
    ): Any {
        return when (type) {
            // INT truncates the target first. From 10 toward 50.0 at progress 0.5, this gives 10 +
            // (40·0.5) = 30, and the result stays an Int.
            PowerDataValueType.INT -> (startValue as Int) + (((endValue as Double).toInt() - startValue) * progress).toInt()
            // startValue is read as any Number because the default for FLOAT is 0f while later
            // oldValues are Doubles. The result is always a Double.
            PowerDataValueType.FLOAT -> (startValue as Number).toDouble() + ((endValue as Double) - startValue.toDouble()) * progress
            // DOUBLE needs startValue to be a Double already, which both its default 0.0 and
            // earlier results are.
            PowerDataValueType.DOUBLE -> (startValue as Double) + ((endValue as Double) - startValue) * progress
        }
    }

    /**
     * Start value used when an item has no oldValue yet, so the first animation grows from zero.
     */
    private fun getDefValueByType(type: PowerDataValueType): Any {
        return when (type) {
            PowerDataValueType.INT -> 0
            PowerDataValueType.FLOAT -> 0f
            PowerDataValueType.DOUBLE -> 0.0
        }
    }

    /**
     * @param value 六项指标的值
     * @param centerValue 圆形中间的值
     * @param maxValue 六项指标的最大值,可为空
     */
    fun setPowerValue(value: List<Any>, centerValue: Any, maxValue: List<Any>?=null) {
        // Runs before validation, so the spinner stops even when the sizes are rejected.
        setLoading(false)
        // Both lists must match the six items. maxValue may be left null to keep the current
        // maxima.
        if (value.size != 6 || (maxValue!=null && maxValue.size != 6)) {
            throw IllegalArgumentException("size必须为6")
        }
        // Clearing empty lets the polygon and centre value draw again.
        setEmpty(false)


        // Indexes into powerDataList, so initData must have been called first whenever maxValue is
        // given.
        maxValue?.forEachIndexed { index, any ->
            powerDataList[index].maxValue = any
        }

        // While an animation is running, new targets are dropped. The loading, empty and maxValue
        // changes above still apply.
        if (valueAnimator != null && valueAnimator!!.isRunning) {
            return
        }

        // Each call builds a new one-second animator from 0 to 1. The targets are captured by the
        // listener, so later calls cannot redirect this run.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator?.duration = 1000
        valueAnimator?.addUpdateListener {
            val progress = it.animatedValue as Float
            // Each item moves from its oldValue, or zero on the first run, toward
            // value[itemIndex]. The targets must be Doubles to match processValueByType's casts.
            powerDataList.forEachIndexed { itemIndex, data ->
                data.value = processValueByType(
                    data.valueType,
                    data.oldValue ?: getDefValueByType(data.valueType),
                    value[itemIndex],
                    progress
                )
            }

            centerPowerData.value = processValueByType(
                centerPowerData.valueType,
                centerPowerData.oldValue ?: getDefValueByType(centerPowerData.valueType),
                centerValue,
                progress
            )

            // postInvalidate is used so the redraw is queued on the UI thread.
            postInvalidate()
        }

        valueAnimator?.addListener(object : AnimatorListenerAdapter() {
            // Saves the final values as oldValue so the next setPowerValue animates from here and
            // not from zero. Cancelling also reaches this callback.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                powerDataList.forEach {
                    it.oldValue = it.value
                }
                centerPowerData.oldValue = centerPowerData.value
            }
        })

        valueAnimator?.start()
    }

    // 获取长度最长的标签文字
    private fun getMaxWidthLabelText():String{
        // Leaves out the top and bottom items, whose text is centred on their dots, and picks the
        // label with the most characters, not the widest in pixels. Returns "" when nothing is
        // left.
        return powerDataList.filterIndexed { index, _ ->
            index !=1 && index !=4
        }.filter { data ->
            data.label.isNotEmpty()
        }.map {
            it.label
        }.maxByOrNull { it.length }?:""
    }

    // 获取长度最长的值文字
    private fun getMaxWidthValueText():String{
        // Builds "value+unit" from the raw value, so a Double 72.0 with unit "%" counts as "72.0%"
        // even though it is drawn as "72%". When values are not shown, it returns "" and adds no
        // width.
        return if(contentValueDrawnEnable){
            powerDataList.filterIndexed { index, _ ->
                index !=1 && index !=4
            }.map {
                "${it.value}${it.unit}"
            }.filter {
                it.isNotEmpty()
            }.maxByOrNull { it.length }?:""
        }else{
            ""
        }
    }

    /**
     * Full line height, from the font's top to its bottom, which is larger than the
     * ascent-plus-descent height below.
     */
    private fun getTextHeight(paint: Paint) =
        paint.fontMetrics.bottom - paint.fontMetrics.top

    /**
     * Because ascent is negative, this is the ascent's size minus the descent. drawCenter uses it
     * to centre the value vertically.
     */
    private fun getTextHeight2(paint: Paint) =
        Math.abs(paint.descent() + paint.ascent())
}
