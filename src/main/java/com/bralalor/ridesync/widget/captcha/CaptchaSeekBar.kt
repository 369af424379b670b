/*
 * A slide-to-verify control: a ConstraintLayout that paints a two-part rounded track and hosts a
 * Lottie view as the draggable thumb. Touch events turn the finger's x into progressDefault
 * between progressMin and progressMax, pass the fraction to ProgressChangeListener and invalidate.
 * onDraw then rebuilds both track rectangles from that progress and slides the thumb by its
 * horizontal bias. status (0 idle, 1 success, 2 failure), set through reset, success and fail,
 * picks the left track colors and what the thumb shows. onMeasure must run before drawing or
 * dragging, since it sets captchawidth and the xLeft/xRight range both depend on.
 */
package com.bralalor.ridesync.widget.captcha

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.calnevio.lib.util.SizeUtils
import com.bralalor.ridesync.R

class CaptchaSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.seekBarStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {
    //用于滚动的范围控制
    private var xLeft = 0
    /**
     * Set in onMeasure to the padding plus a 5dp inset on each side; touches outside this range
     * clamp to progressMin or progressMax.
     */
    private var xRight = 0

    //进度初始值
    var progressDefault = 0f
    /**
     * Used as a divisor in onDraw, drawThumb and every listener callback, so a value of zero gives
     * a non-finite fraction.
     */
    var progressMax = 0f

    //进度的最小值
    var progressMin = 0f

    /**
     * 0 软件启动时的状态
     * 1 成功
     * 2 失败
     */
    var status = 0

    //进度条左边的高度和右边的高度
    var trackLeftHeight = 0
    /**
     * Copied from trackLeftHeight in init and used as both the width and height of the thumb view.
     */
    var trackRightHeight = 0

    //进度条左侧进度的颜色和右侧进度的颜色
    var trackLeftColor = 0

    var trackRightColor = 0

    //边框的颜色
    var trackLeftBorderColor = 0
    val trackLeftBorderColor1 by lazy { ContextCompat.getColor(context, R.color.captcha_border_left) }
    /**
     * Returned by renderTrackLeftBorderColor only while status is 2.
     */
    val trackLeftBorderColor2 by lazy { ContextCompat.getColor(context, R.color.captcha_border_left_err) }

    //边框的颜色
    var trackRightBorderColor = 0

    /**
     * 左侧进度的颜色（正常、失败）
     */
    val trackLeftColor1 by lazy { ContextCompat.getColor(context, R.color.captcha_left) }
    /**
     * Returned by renderTrackLeftColor only while status is 2.
     */
    val trackLeftColor2 by lazy { ContextCompat.getColor(context, R.color.captcha_left_err) }

    //滑块的颜色（没有拖动时颜色）
    var thumbColorDefault = 0

    //滑块的颜色（拖动时颜色）
    var thumbColorOnDragging = 0

    //是否滑动
    private var isMove = false

    //右侧文字
    var slideText: String? = null

    //右侧文字颜色
    var slideTextColor = 0



    //进度监听接口
    var progressChangeListener: ProgressChangeListener? = null
    /**
     * The property already generates a JVM setter named setProgressChangeListener with the same
     * signature, so this method is renamed for Java callers.
     */
    @JvmName("putProgressChangeListener") fun setProgressChangeListener(l: ProgressChangeListener?) { progressChangeListener = l }
    /**
     * Shared by every draw helper; each one sets color and style itself before drawing, so call
     * order does not leak settings.
     */
    private var paint: Paint? = null

    //滑动的Lottie
    var lottieAnimationView: LottieAnimationView? = null

    //验证码的宽度
    var captchawidth = 0

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val sbarAttr = context.obtainStyledAttributes(
            attrs, R.styleable.CaptchaSeekBar, defStyleAttr, 0
        )
        //设置拖动视图的最大值和最小值
        progressMax = sbarAttr.getFloat(R.styleable.CaptchaSeekBar_progress_max, 100f)
        progressMin = sbarAttr.getFloat(R.styleable.CaptchaSeekBar_progress_min, 0f)
        // Falls back to progressMin, so an unset default starts the thumb at the minimum.
        progressDefault = sbarAttr.getFloat(R.styleable.CaptchaSeekBar_progress_default, progressMin)
        trackLeftHeight = sbarAttr.getDimensionPixelSize(
            R.styleable.CaptchaSeekBar_track_left_height, SizeUtils.dp2px(48f)
        )
        trackRightHeight = trackLeftHeight
        trackLeftColor = sbarAttr.getColor(
            R.styleable.CaptchaSeekBar_track_left_color, ContextCompat.getColor(context, R.color.captcha_left)
        )

        trackRightColor = sbarAttr.getColor(
            R.styleable.CaptchaSeekBar_track_right_color, ContextCompat.getColor(context, R.color.captcha_right)
        )

        trackRightBorderColor = sbarAttr.getColor(
            R.styleable.CaptchaSeekBar_track_right_border_color,
            ContextCompat.getColor(context, R.color.captcha_border_right)
        )


        trackLeftBorderColor = sbarAttr.getColor(
            R.styleable.CaptchaSeekBar_track_left_border_color,
            ContextCompat.getColor(context, R.color.captcha_border_left)
        )

        // Thumb colors fall back in a chain: dragging color to default color to left track color.
        thumbColorDefault = sbarAttr.getColor(R.styleable.CaptchaSeekBar_thumb_color_default, trackLeftColor)
        thumbColorOnDragging = sbarAttr.getColor(R.styleable.CaptchaSeekBar_thumb_color_on_dragging, thumbColorDefault)
        sbarAttr.recycle()

        // The thumb is constrained to both parent edges with bias 0, so a later bias between 0 and
        // 1 moves it from the left end to the right end.
        lottieAnimationView = LottieAnimationView(getContext());
        status=0
        renderLottieView()
        addView(lottieAnimationView)
        val params = lottieAnimationView?.layoutParams as ConstraintLayout.LayoutParams
        params.height = trackRightHeight
        params.width = trackRightHeight
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.horizontalBias = 0f
        lottieAnimationView?.layoutParams = params
        // Overrides any attribute value; the prompt text and its color always come from resources.
        this.slideText = context.getString(R.string.please_slide_to_the_right)
        this.slideTextColor = ContextCompat.getColor(context, R.color.gray11)
        initPaint()
    }

    /**
     * Records which state the Lottie view currently shows; -1 means none yet, so the first
     * renderLottieView call always applies status 0.
     */
    var captchaStatus=-1;
    /**
     * 0 播放滑动动画
     * 1 成功
     * 2 失败
     */
    private fun renderLottieView(){
        // Each branch returns early when its state is already shown, because onDraw calls this on
        // every frame and reloading would restart the animation.
        if(status==0){
            if(captchaStatus==0){
                return
            }
            lottieAnimationView?.setAnimation("lottie/captcha_action.json");
            // A repeat count of -1 loops the drag hint animation indefinitely.
            lottieAnimationView?.repeatCount=-1
            lottieAnimationView?.playAnimation()
            lottieAnimationView?.setBackgroundResource(R.drawable.background_white_radius2)
            captchaStatus=0
        }

        if(status==1){
            if(captchaStatus==1){
                return
            }
            // Success and failure swap the animation for a static icon and drop the white rounded
            // background.
            lottieAnimationView?.setImageResource(R.drawable.captcha_success)
            lottieAnimationView?.clearAnimation()
            lottieAnimationView?.setBackgroundResource(0)
            captchaStatus=1
        }

        if(status==2){
            if(captchaStatus==2){
                return
            }
            lottieAnimationView?.setImageResource(R.drawable.captcha_fail)
            lottieAnimationView?.clearAnimation()
            lottieAnimationView?.setBackgroundResource(0)
            captchaStatus=2
        }
    }


    //绘制左侧Track
    var leftRectF: RectF = RectF()

    //绘制右侧Track
    var rightRectF: RectF = RectF()

    private fun initPaint() {
        paint = Paint()
        paint?.isAntiAlias = true
        paint?.strokeCap = Paint.Cap.ROUND
        paint?.isDither = true
        // Stroke width for the track borders drawn in STROKE style.
        paint?.strokeWidth = 1.2f
    }

    /**
     * The height is forced to trackLeftHeight whatever the height spec says; only the width
     * follows the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        this.captchawidth=widthSize
        setMeasuredDimension(widthSize, this.trackLeftHeight)
        xLeft = paddingLeft + SizeUtils.dp2px(5f)
        xRight = measuredWidth - paddingRight - SizeUtils.dp2px(5f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Pixel offset of the thumb's left edge: the progress fraction times the width left after
        // the thumb. With width 600, thumb 120 and progress 50 of 100, this is 0.5 × 480 = 240.
        val currentProgress=((progressDefault / progressMax) * (this.captchawidth - (lottieAnimationView?.width ?: 0))).toInt()

        //右侧的Track
        drawRightTrack(canvas, currentProgress)

        //绘制文字
        if (progressDefault < 10) {
            // The check uses absolute progress, not the fraction, so the prompt disappears once
            // the thumb passes 10 units; the left track is drawn afterwards and covers it anyway.
            drawText(canvas)
        }

        //左侧的Track
        drawLeftTrack(canvas,currentProgress)

        //绘制ThumbView
        drawThumb()
    }

    //持有Rect对象，防止重复创建对象，提高性能
    var lRect = Rect()
    var slideTextSize = SizeUtils.dp2px(12f)
    private fun drawText(canvas: Canvas) {
        paint?.apply {
            color=slideTextColor
            textSize = slideTextSize.toFloat()
            style=Paint.Style.FILL
            // Text bounds are measured relative to the baseline, so subtracting their center from
            // the view's center places the text's visual center in the middle.
            slideText?.apply {
                //获取文字的范围
                this@CaptchaSeekBar.paint?.getTextBounds(this, 0, this.length, lRect)
                //绘制文字，居中
                canvas.drawText(this, (measuredWidth / 2 - lRect.centerX()).toFloat(),
                    (measuredHeight / 2 - lRect.centerY()).toFloat(),
                    this@CaptchaSeekBar.paint!!)
            }

        }
    }

    /**
     * Spans from xLeft to the thumb's center; with xLeft 15, offset 240 and thumb 120 the right
     * edge is 15 + 240 + 60 = 315. Top and bottom are inset 25px, and the thumb width is halved
     * with integer division.
     */
    private fun drawLeftTrack(canvas: Canvas, currentProgress: Int) {
        leftRectF.left = xLeft.toFloat()
        leftRectF.top = 25f
        leftRectF.right = (xLeft.toFloat() + currentProgress.toFloat() + (lottieAnimationView?.width ?: 0)/2).toFloat()
        leftRectF.bottom = trackLeftHeight - 25f
        paint?.apply {
            // Fill and border share the same rectangle, with colors chosen by status.
            color =renderTrackLeftColor()
            style = Paint.Style.FILL
            canvas.drawRoundRect(leftRectF, 20f, 20f, this)
            color = renderTrackLeftBorderColor()
            style = Paint.Style.STROKE
            canvas.drawRoundRect(leftRectF, 20f, 20f, this)
        }
    }

    /**
     * Runs inside onDraw: assigning the layout params again requests a new layout, which moves the
     * thumb to the new bias.
     */
    private fun drawThumb(){
        val params = lottieAnimationView?.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias=(progressDefault )/ progressMax
        lottieAnimationView?.layoutParams = params
        renderLottieView()
    }

    private fun drawRightTrack(canvas: Canvas, currentProgress: Int) {
        // Starts exactly where the left track ends, so the two parts meet under the thumb's
        // center.
        rightRectF.left = (xLeft.toFloat() + currentProgress.toFloat() + (lottieAnimationView?.width ?: 0)/2).toFloat()
        rightRectF.top = 25f
        rightRectF.right = xRight.toFloat()
        rightRectF.bottom = trackLeftHeight - 25f
        paint?.apply {
            color = trackRightColor
            style = Paint.Style.FILL
            canvas.drawRoundRect(rightRectF, 20f, 20f, this)
            color =trackRightBorderColor
            style = Paint.Style.STROKE
            canvas.drawRoundRect(rightRectF, 20f, 20f, this)
        }
    }



    private fun renderTrackLeftBorderColor():Int {
        return if(status==2){
            trackLeftBorderColor2
        }else{
            trackLeftBorderColor
        }
    }

    private fun renderTrackLeftColor():Int{
        return if(status==2){
            trackLeftColor2
        }else{
            trackLeftColor
        }
    }

    /**
     * Every event is consumed and followed by a redraw. A drag begins only on a down inside the
     * thumb; ACTION_UP recomputes progress and calls changeEnd whether or not a drag began.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if(lottieAnimationView?.right?:0>=event.x &&  lottieAnimationView?.left?:0<=event.x){
                    isMove = true
                    // Keeps a scrolling parent from taking over the gesture while the thumb is
                    // held.
                    parent.requestDisallowInterceptTouchEvent(true)
                    progressDefault = calculateDraggingX(event.x)
                    progressChangeListener?.changeStart(progressDefault/progressMax)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isMove) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    progressDefault = calculateDraggingX(event.x)
                    progressChangeListener?.changeProgress(progressDefault/progressMax)
                }
            }
            MotionEvent.ACTION_UP -> {
                isMove = false
                progressDefault = calculateDraggingX(event.x)
                progressChangeListener?.changeEnd(progressDefault/progressMax)
            }
        }
        invalidate()
        return true
    }

    //将触摸位置换算为进度，超出滑动范围时取最小值或最大值
    private fun calculateDraggingX(x: Float): Float {
        // Inside the range the value scales by the full width, not the range: x 300 on width 600
        // with max 100 gives 50.
        if (x < xLeft)return progressMin
        return if (x > xRight) progressMax else (x / captchawidth * progressMax)
    }

    /**
     * Progress returns to 0 rather than progressMin; the delayed redraw makes onDraw restart the
     * hint animation through renderLottieView.
     */
    fun reset(){
        progressDefault=0f
        status=0;
        this.postDelayed({ invalidate() }, 100)
    }

    /**
     * Only the state changes here; the delayed redraw picks up the failure colors and the fail
     * icon.
     */
    fun fail(){
        status=2;
        this.postDelayed({ invalidate() }, 100)
    }

    fun success(){
        status=1;
        this.postDelayed({ invalidate() }, 100)
    }

    /**
     * Placed after every property, so initializers such as captchaStatus = -1 have already run
     * when renderLottieView is first called.
     */
    init {
        init(context, attrs, defStyleAttr)
    }
}
