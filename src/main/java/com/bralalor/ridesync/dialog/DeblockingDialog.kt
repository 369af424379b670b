/*
 * Builds and drives a centered dialog with a transparent window background. Its layout holds a
 * title, one or two lines of message text, an optional image or Lottie animation, a tappable
 * no-connection row, and either a single OK button or a retry/close pair. Callers configure it
 * through the setters after construction, and onClick routes each tap to one of three nullable
 * single-method listeners. Text height is capped twice: setContent caps the scroll container from
 * the screen height alone, and calculateMaxHeight later resizes the message text using the
 * measured height of the image or the row.
 */
package com.bralalor.ridesync.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.airbnb.lottie.LottieAnimationView
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.SystemUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.widget.CustomScrollView

class DeblockingDialog(context: Context) : Dialog(context), View.OnClickListener {
    var tvOk: TextView? = null
    var netWorkTv: TextView? = null

    private var tvClose: TextView? = null
    private var tvRetry: TextView? = null
    private var gpButton: Group? = null
    private var clImg: ConstraintLayout? = null

    var netWorktvtwo: TextView? = null

    private var netWorkIm: ImageView? = null

    /**
     * Both tv_ok and tv_close report to the same deblocking listener. If that listener is unset,
     * the tap does nothing. The dialog is not dismissed here, so the listener has to dismiss it.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_ok || v?.id == R.id.tv_close) {
            deblockingClikeListener?.ok()
        } else if (v?.id == R.id.ll_ble_no_conn) {
            tipClikeListener?.ok()
        }else if (v?.id == R.id.tv_retry) {
            unlockClikeListener?.ok()
        }
    }

    private var clWorkTv: CustomScrollView? = null

    private var bgIm: ConstraintLayout? = null

    private var llBleNoConn: LinearLayout? = null

    private var titleDialog: TextView? = null

    private var lottieAnim: LottieAnimationView? = null

    /**
     * setContentView has to run before the findViewById calls, or every lookup would return null.
     * The window wraps its content, and the transparent background lets the layout's own shape
     * show.
     */
    init {
        setContentView(R.layout.dialog_deblocking)
        val window = window

        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.DeblockingDialog)
        }

        // Only outside touches are blocked. Back presses can still cancel, since cancelability is
        // left at its default.
        setCanceledOnTouchOutside(false)


        tvOk = findViewById<TextView>(R.id.tv_ok)
        netWorkTv = findViewById<TextView>(R.id.net_work_tv)
        netWorktvtwo = findViewById<TextView>(R.id.net_work_tv_two)
        clWorkTv = findViewById<CustomScrollView>(R.id.cl_work_tv)
        llBleNoConn = findViewById<LinearLayout>(R.id.ll_ble_no_conn)
        titleDialog = findViewById<TextView>(R.id.title_lock_dialog)
        tvClose = findViewById<TextView>(R.id.tv_close)
        tvRetry = findViewById<TextView>(R.id.tv_retry)
        gpButton = findViewById<Group>(R.id.gp_button)
        lottieAnim = findViewById<LottieAnimationView>(R.id.connecting)
        netWorkIm = findViewById<ImageView>(R.id.net_work_im)
        bgIm = findViewById(R.id.bg_im)
        clImg = findViewById<ConstraintLayout>(R.id.cl_img)
        tvOk?.setOnClickListener(this)
        llBleNoConn?.setOnClickListener(this)

        tvClose?.setOnClickListener(this)
        tvRetry?.setOnClickListener(this)

    }

    fun setTitle(title: String) {
        titleDialog?.text = title
    }

    /**
     * A null contentTwo hides the second line, but an empty string still shows it. The scroll
     * container is capped at three fifths of the screen height minus 170dp of fixed space. For
     * example, a 2000px screen gives 1200px minus 170dp converted to pixels.
     */
    fun setContent(content: String, contentTwo: String? = null) {
        netWorkTv?.text = content
        if (contentTwo !=null){
            netWorktvtwo?.visibility=View.VISIBLE
            netWorktvtwo?.text = contentTwo
        }else{
            netWorktvtwo?.visibility=View.GONE
        }

        if (clWorkTv != null) {
            clWorkTv?.maxHeight = SystemUtil.getScreenHeight(context) * 3 / 5 -
                    SizeUtils.dp2px(70f) - SizeUtils.dp2px(15f)-SizeUtils.dp2px(45f)-SizeUtils.dp2px(20f)*2
        }

    }



    fun setOkText(okText: String) {
        tvOk?.text = okText
    }

    /**
     * Type 0 shows only the OK button. Any other value shows the retry/close group with textR and
     * textC, which stay blank if omitted. Gravity is applied on every call, so leaving it out
     * resets the message to left-aligned.
     */
    fun setType(type: Int, textR: String = "", textC: String = "", gravity: Int = Gravity.LEFT) {
        if (type == 0) {
            tvOk?.visibility = View.VISIBLE
            gpButton?.visibility = View.GONE

        } else {
            tvOk?.visibility = View.GONE
            gpButton?.visibility = View.VISIBLE
            tvRetry?.text = textR
            tvClose?.text = textC
        }
        netWorkTv?.gravity = gravity
    }

    fun setTvVisiable(visiable: Int) {
        llBleNoConn?.visibility = visiable
    }


    fun setLockLightVisiable(
        visiableClImg: Int,
        visiableImg: Int,
        visiableAnim: Int,
        text: String,
    ) {
        // The message text is made visible on every call, whatever the arguments are.
        clImg?.visibility = visiableClImg
        netWorkIm?.visibility = visiableImg
        netWorkTv?.visibility = View.VISIBLE
        lottieAnim?.visibility = visiableAnim
        // Playback follows visibility, so a hidden animation is not left running.
        if (visiableAnim == View.VISIBLE) {
            lottieAnim?.playAnimation()

        } else {
            lottieAnim?.cancelAnimation()
        }


    }

    fun setImgBg(resource: Int = R.drawable.bg_network_display) {
        netWorkIm?.setBackgroundResource(resource)

    }


    /**
     * Each listener is a fun interface, so callers can pass a lambda. The public fields and the
     * set...Listener methods write the same three properties.
     */
    fun interface DeblockingClikeListener {
        fun ok()
    }
    fun interface TipClikeListener {
        fun ok()
    }
    fun interface UnlockClikeListener {
        fun ok()
    }

    var deblockingClikeListener: DeblockingClikeListener? = null
    var tipClikeListener: TipClikeListener? = null
    var unlockClikeListener: UnlockClikeListener? = null

    fun setDeblockingOnClikeListener(deblockingClikeListener: DeblockingClikeListener?) {
        this.deblockingClikeListener = deblockingClikeListener
    }



    fun setTipOnClikeListener(tipClikeListener: TipClikeListener?) {
        this.tipClikeListener = tipClikeListener
    }

    fun setUnlockOnClikeListener(unlockClikeListener: UnlockClikeListener?) {
        this.unlockClikeListener = unlockClikeListener
    }



    // Limits the content text height so the dialog stays within 3/5 of the screen height.
    fun calculateMaxHeight() {

        // View heights are zero until layout has run. Call this after the dialog has been laid
        // out, or the measured heights used below read as zero.
        var high = (SystemUtil.getScreenHeight(context) * 3 / 5) -
                SizeUtils.dp2px(71.8f) - SizeUtils.dp2px(17.1f) * 2 - SizeUtils.dp2px(15f)
        var high1 = if (netWorkIm?.visibility == View.VISIBLE) {
            if (netWorkIm != null) {
                netWorkIm?.height ?: 0
            } else 0
        } else {
            // A visible ll_ble_no_conn has its height subtracted from the
            // limit. With neither view visible, 40dp + 45dp is subtracted instead.
            0 - (if (llBleNoConn?.visibility == View.VISIBLE) {
                if (llBleNoConn != null) {
                    0 - (llBleNoConn?.height ?: 0)
                } else 0
            } else {
                0 - SizeUtils.dp2px(20f) * 2 - SizeUtils.dp2px(45f)
            })
        }
        high = high - high1
        LogUtils.e( "高度===" + netWorkTv?.height.toString() + "==" + high)
        // For example, with a 900px limit, a 1200px message gets a fixed 900px height and a
        // scrollbar, while a 600px message goes back to wrap_content.
        if ((netWorkTv?.height ?: 0) > high) {
            netWorkTv?.layoutParams?.also {
                it.height = high
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // height takes effect.
                netWorkTv?.layoutParams = it
            }
            netWorkTv?.isVerticalScrollBarEnabled = true
        } else {
            netWorkTv?.layoutParams?.also {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                netWorkTv?.layoutParams = it
            }
        }

    }
}
