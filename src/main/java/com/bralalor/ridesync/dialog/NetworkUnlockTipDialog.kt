/*
 * Shows a centred prompt whose layout is switched among four states by an integer type, 0 to 3.
 * onCreate inflates the binding and builds the tip text once, and onStart sizes the window, wires
 * the click handlers and calls refreshView each time the dialog starts. setCurrentType can be
 * called before or while the dialog is shown, and it re-renders right away. The retry and close
 * buttons pass the current type to the registered OnButtonClickListener and then dismiss. The
 * close-icon area resets the type to 0 and dismisses without any callback.
 */
package com.bralalor.ridesync.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calnevio.lib.util.ScreenUtil
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.SpanUtils
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.DialogNetworkUnlockTipBinding

class NetworkUnlockTipDialog(context: Context) : Dialog(context, R.style.cart_dialog), DialogInterface.OnDismissListener {
    /**
     * Lazy, so the first access inflates the layout; calling setCurrentType before show()
     * therefore inflates the views early instead of failing.
     */
    val viewBinding by lazy {
        DialogNetworkUnlockTipBinding.inflate(layoutInflater)
    }
    /**
     * Selects the branch that refreshView renders. A value outside 0..3 matches no branch and
     * leaves every view as the previous render left it.
     */
    private var currentType = 0
    /**
     * When this is null, the retry and close taps only dismiss the dialog.
     */
    var buttonClick: OnButtonClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setContentView(viewBinding.root)
        val spanUtils = SpanUtils()
        // Gives a red asterisk followed by the grey message. The result is assigned to tvTip,
        // which only type 1 makes visible.
        spanUtils.append("*").setForegroundColor(context.getColor(R.color.primaryRed))
            .append(context.getString(R.string.if_there_is_a_problem_the_network_will_be_unlocked)).setForegroundColor(context.getColor(R.color.color_919191))
        viewBinding.tvTip.text = spanUtils.create()
    }

    override fun onStart() {
        super.onStart()
        // Any exception thrown during window sizing, listener wiring or rendering is printed and
        // swallowed, so the dialog still shows in whatever state it reached.
        try {
            val window = window
            val params = window?.attributes
            window?.setGravity(Gravity.CENTER)
            // Width is the screen width minus 60dp, leaving 30dp on each side. For example, a
            // 1080px screen at density 3 gives 1080 - 180 = 900px.
            params?.width = ScreenUtil.getScreenWidth(context) - SizeUtils.dp2px(60f)
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = params
            // These run on every start, so re-showing the same instance re-wires the clicks and
            // re-renders for the current type.
            initListener()
            refreshView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCurrentType(type: Int) {
        currentType = type
        refreshView()
    }

    private fun initListener() {
        viewBinding.tvRetry.setClick {
            // The listener receives the type in effect at the moment of the tap, before dismiss
            // runs.
            buttonClick?.retry(currentType)
            dismiss()
        }
        viewBinding.tvClose.setClick {
            buttonClick?.close(currentType)
            dismiss()
        }
        viewBinding.layoutClose.setClick {
            // Resetting here means a later show() on this instance renders type 0 unless
            // setCurrentType is called again.
            currentType = 0
            dismiss()
        }
    }

    private fun refreshView() {
        // The cast requires the parent layout to supply margin params. The same objects are
        // mutated and then reassigned, so the new margins take effect.
        val layoutParamsTitle = viewBinding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParamsContent = viewBinding.tvContent.layoutParams as ViewGroup.MarginLayoutParams
        // Each branch sets the visibility of every view explicitly, so switching types leaves
        // nothing stale on screen. The left and right title margins are set only in types 0 and 1,
        // so types 2 and 3 keep whatever values were last applied.
        when (currentType) {
            0 -> {
                viewBinding.tvTitle.visibility = View.VISIBLE
                viewBinding.tvTitle.text = context.getString(R.string.too_far_away_from_the_vehicle_try_again_closer)
                viewBinding.tvTip.visibility = View.GONE
                viewBinding.tvContent.visibility = View.GONE
                viewBinding.ivImage.visibility = View.GONE
                viewBinding.tvRetry.visibility = View.VISIBLE
                viewBinding.tvRetry.text = context.getString(R.string.try_unlock_again)
                viewBinding.tvClose.visibility = View.GONE
                layoutParamsTitle.topMargin = SizeUtils.dp2px(33f)
                layoutParamsTitle.leftMargin = SizeUtils.dp2px(24f)
                layoutParamsTitle.rightMargin = SizeUtils.dp2px(24f)
                viewBinding.tvTitle.layoutParams = layoutParamsTitle
                layoutParamsContent.topMargin = SizeUtils.dp2px(24f)
                viewBinding.tvContent.layoutParams = layoutParamsContent

                viewBinding.contextLayout.setPadding(0, 0, 0, SizeUtils.dp2px(24f))

                viewBinding.layoutClose.visibility = View.VISIBLE
            }

            // In this state tvRetry is labelled as network unlock and tvClose as try again. So the
            // retry callback corresponds to network unlock, and the close callback corresponds to
            // another attempt.
            1 -> {
                viewBinding.tvTitle.visibility = View.VISIBLE
                viewBinding.tvTitle.text = context.getString(R.string.too_far_away_from_the_vehicle_try_again_closer)
                viewBinding.tvTip.visibility = View.VISIBLE
                viewBinding.tvContent.visibility = View.GONE
                viewBinding.ivImage.visibility = View.GONE
                viewBinding.tvRetry.visibility = View.VISIBLE
                viewBinding.tvRetry.text = context.getString(R.string.network_unlock)
                viewBinding.tvClose.visibility = View.VISIBLE
                viewBinding.tvClose.text = context.getString(R.string.try_unlock_again)

                layoutParamsTitle.topMargin = SizeUtils.dp2px(33f)
                layoutParamsTitle.leftMargin = SizeUtils.dp2px(24f)
                layoutParamsTitle.rightMargin = SizeUtils.dp2px(24f)
                layoutParamsContent.topMargin = SizeUtils.dp2px(24f)
                viewBinding.tvContent.layoutParams = layoutParamsContent
                viewBinding.tvTitle.layoutParams = layoutParamsTitle

                viewBinding.contextLayout.setPadding(0, 0, 0, SizeUtils.dp2px(24f))

                viewBinding.layoutClose.visibility = View.VISIBLE
            }

            // The title is hidden and only the explanatory content and a single retry button
            // remain.
            2 -> {
                viewBinding.tvTitle.visibility = View.GONE
                viewBinding.tvTip.visibility = View.GONE
                viewBinding.tvContent.visibility = View.VISIBLE
                viewBinding.tvContent.text = context.getString(R.string.network_unlock_tip_content)
                viewBinding.ivImage.visibility = View.GONE
                viewBinding.tvRetry.visibility = View.VISIBLE
                viewBinding.tvRetry.text = context.getString(R.string.network_unlock)
                viewBinding.tvClose.visibility = View.GONE

                layoutParamsContent.topMargin = SizeUtils.dp2px(24f)
                viewBinding.tvContent.layoutParams = layoutParamsContent
                layoutParamsTitle.topMargin = SizeUtils.dp2px(33f)
                viewBinding.tvTitle.layoutParams = layoutParamsTitle

                viewBinding.contextLayout.setPadding(0, 0, 0, SizeUtils.dp2px(24f))

                viewBinding.layoutClose.visibility = View.VISIBLE
            }

            // A confirmation state: the close icon is hidden, so only tvRetry or a touch outside
            // dismisses it. A touch outside fires no callback.
            3 -> {
                viewBinding.tvTitle.visibility = View.VISIBLE
                viewBinding.tvTitle.text = context.getString(R.string.unlock_order_has_been_issued)
                viewBinding.tvTip.visibility = View.GONE
                viewBinding.tvContent.visibility = View.VISIBLE
                val text0 = context.getString(R.string.press_power_on_button_about_90_seconds)
                val text = text0 + context.getString(R.string.vehicle_cannot_automatically_powered_off_after_network_unlocked)
                val spString = SpannableString(text)
                // The colour applies only to the second string, from the end of text0 to the end
                // of the text. For example, with a 20-char text0 and a 50-char total, chars 20
                // through 49 are coloured.
                spString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF5050")),
                    text0.length,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                viewBinding.tvContent.text = spString

                viewBinding.ivImage.visibility = View.VISIBLE
                viewBinding.tvRetry.visibility = View.VISIBLE
                viewBinding.tvRetry.text = context.getString(R.string.sure)
                viewBinding.tvClose.visibility = View.GONE

                layoutParamsContent.topMargin = SizeUtils.dp2px(5f)
                viewBinding.tvContent.layoutParams = layoutParamsContent
                layoutParamsTitle.topMargin = SizeUtils.dp2px(24f)
                viewBinding.tvTitle.layoutParams = layoutParamsTitle

                viewBinding.contextLayout.setPadding(0, 0, 0, SizeUtils.dp2px(24f))

                viewBinding.layoutClose.visibility = View.GONE
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        buttonClick = listener
    }

    /**
     * Both callbacks receive the type that was active at the tap, so one listener can branch on
     * which state the user acted from.
     */
    interface OnButtonClickListener {
        fun retry(type: Int)

        fun close(type: Int)
    }
}
