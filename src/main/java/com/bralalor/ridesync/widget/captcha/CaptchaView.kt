/*
 * Runs a slider-puzzle captcha. renderView decodes the base64 background and slider images from a
 * CaptchaRsp. After a short main-thread delay, drawView scales the background height and slider
 * width to the measured width capWidth. While the seekbar moves, its progress becomes the slider
 * image's horizontal bias. On release that fraction is turned into a pixel offset and passed with
 * the start and end times to refreshListener.load. success, fail and reset drive the seekbar's
 * result state, and the refresh button only calls refreshListener.refresh.
 */
package com.bralalor.ridesync.widget.captcha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.ImageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.TimeUtils
import com.calnevio.lib.util.setClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bralalor.ridesync.databinding.ContainerBinding
import com.bralalor.ridesync.entity.resp.CaptchaRsp

class CaptchaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
    Handler.Callback {

    /**
     * Inflated on first access, which initView makes from init; attaching to this view adds the
     * layout as its child.
     */
    val viewBind by lazy { ContainerBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Set by onMeasure; drawView scales both images from it, so sizing before the first measure
     * would use 0.
     */
    var capWidth = 0f
    /**
     * Delivers messages to handleMessage on the main thread; used only to defer drawView.
     */
    val captchahandler by lazy { Handler(Looper.getMainLooper(), this) }
    var refreshListener: RefreshListener? = null
    /**
     * Both times come from TimeUtils.getNowMills in changeStart and changeEnd and go unchanged to
     * load.
     */
    var endSlidingTime: Long = 0
    var startSlidingTime: Long = 0
    /**
     * Message code for the deferred resize.
     */
    private val REF_ACTION = 1
    /**
     * Kept so that drawView can read the image dimensions after the delay.
     */
    var captcha: CaptchaRsp? = null

    init {
        initView()
    }


    private fun initView() {
        viewBind.captchaSeekbar.setProgressChangeListener(object : ProgressChangeListener {
            override fun changeStart(star: Float) {
                super.changeStart(star)
                startSlidingTime = TimeUtils.getNowMills()
            }

            override fun changeProgress(change: Float) {
                super.changeProgress(change)

                // In ConstraintLayout a bias of 0 puts the slider at the left edge and 1 at the
                // right, so progress maps linearly across the free space.
                val layoutParams = viewBind.captchSeekView.layoutParams as LayoutParams
                layoutParams.horizontalBias = change


                viewBind.captchSeekView.layoutParams = layoutParams

            }

            override fun changeEnd(end: Float) {
                super.changeEnd(end)

                endSlidingTime = TimeUtils.getNowMills()
                val layoutParams = viewBind.captchSeekView.layoutParams as LayoutParams
                layoutParams.horizontalBias = end
                viewBind.captchSeekView.layoutParams = layoutParams

                LogUtils.e("iewBind.captchBackground.width" + viewBind.captchBackground.width + "----viewBind:" + capWidth)
                // The bias spans only the free track, so the offset is (background width − slider
                // width) × end; for example, 300 px, 60 px and 0.5 give 120f.
                val finalEnd = (viewBind.captchBackground.width - viewBind.captchSeekView.width) * end

                // Height and width are the displayed background size, not the source image size.
                refreshListener?.load(

                    viewBind.captchBackground.height,
                    viewBind.captchBackground.width,
                    finalEnd,
                    startSlidingTime,
                    endSlidingTime
                )
            }
        })

        viewBind.captchaRefresh.setClick {
            refreshListener?.refresh()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // All three modes store the same spec size, so capWidth is the offered width whatever the
        // mode.
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST -> {
                capWidth = specSize.toFloat()
            }

            MeasureSpec.UNSPECIFIED -> {
                capWidth = specSize.toFloat()
            }

            MeasureSpec.EXACTLY -> {
                capWidth = specSize.toFloat()
            }

            else -> {}
        }

    }


    fun renderView(captcha: CaptchaRsp?) {
        this.captcha = captcha
        LogUtils.e(GsonUtil.toJson(captcha))
        // Displays the background through Glide with crop and rounded corners, while the slider
        // bitmap is set directly.
        loadBitmapImage(
            viewBind.captchBackground, ImageUtils.base64ToBitmap(
                captcha?.backgroundImage ?: ""
            )
        )

        viewBind.captchSeekView.setImageBitmap(ImageUtils.base64ToBitmap(captcha?.sliderImage ?: ""))


        // sizes are applied once the layout has had a chance to measure capWidth
        captchahandler.removeMessages(REF_ACTION)
        // Removing pending messages first means that several calls within 50 ms lead to a single
        // resize.
        captchahandler.sendEmptyMessageDelayed(REF_ACTION, 50)
    }

    private fun drawView() {
        try {
            if (captcha != null) {
                // Height over width to 5 decimals; 160/320 gives 0.5, so with capWidth 300 the
                // background becomes 150 px tall.
                val ratio =
                    NumberUtils.div((captcha!!.backgroundImageHeight ?: 0), captcha!!.backgroundImageWidth ?: 0, 5).toFloat()
                val layoutParams = viewBind.captchBackground.layoutParams
                layoutParams.height = NumberUtils.multiply(capWidth, ratio).toInt()

                viewBind.captchBackground.layoutParams = layoutParams


                // Keeps the slider at the background's scale: 64/320 = 0.2, so with capWidth 300
                // it is 60 px wide.
                val sliderRatio =
                    NumberUtils.div((captcha!!.sliderImageWidth ?: 0), captcha!!.backgroundImageWidth ?: 0, 5).toFloat()
                val sliderWidth = NumberUtils.multiply(capWidth, sliderRatio).toInt()

                LogUtils.e("layoutParams" + layoutParams.width + " +" + layoutParams.height)
                val layoutParams2 = viewBind.captchSeekView.layoutParams
                layoutParams2.width = sliderWidth
                viewBind.captchSeekView.layoutParams = layoutParams2

            }
        } catch (e: Exception) {
            // Any exception leaves the previous view sizes in place.
            e.printStackTrace()
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }


    /**
     * Returns true for every message, marking all of them handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == REF_ACTION) {
            drawView()
        }
        return true
    }

    /**
     * Returns the slider image to bias 0 and the seekbar to its start.
     */
    fun reset() {
        try {
            val layoutParams = viewBind.captchSeekView.layoutParams as LayoutParams
            layoutParams.horizontalBias = 0F
            viewBind.captchSeekView.layoutParams = layoutParams
            viewBind.captchaSeekbar.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun success() {
        viewBind.captchaSeekbar.success()

    }

    fun fail() {
        try {
            viewBind.captchaSeekbar.fail()
            // The fail state stays visible for 300 ms before the slider is reset.
            postDelayed({ reset() }, 300)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadBitmapImage(target: ImageView, bitmap: Bitmap) {
        try {
            // Centre-crop first, then 5 px rounded corners.
            val options = RequestOptions().centerCrop().transform(RoundedCorners(5))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(target.context).setDefaultRequestOptions(options).load(bitmap).into(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
