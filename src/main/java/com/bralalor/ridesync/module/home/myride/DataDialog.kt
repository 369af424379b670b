/*
 * Shows a score card as a full-screen overlay added to the activity's content view, growing it out
 * of an anchor point and shrinking it back. show attaches the container if needed and fills the
 * texts. It then waits for a pre-draw in which the card has a measured width, records where the
 * card sits, computes the offset from there to the anchor and animates from 0.01 scale at that
 * offset to full size. dismiss animates back to the same stored offset and detaches the container
 * when the animation ends. In both directions the container's alpha tracks the card's alpha.
 */
package com.bralalor.ridesync.module.home.myride

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.calnevio.lib.util.SpanUtils
import com.bralalor.ridesync.databinding.ViewMonthDataDialogBinding

/**
 * Instances come only from from(act); each holds its own inflated layout.
 */
class DataDialog private constructor(
    private val act: Activity
) {
    companion object {
        fun from(act: Activity): DataDialog {
            return DataDialog(act)
        }
    }

    /**
     * globalX/Y hold the anchor in global visible-rect coordinates, globalContentX/Y the card's
     * laid-out top-left, and _translationX/Y the offset that dismiss animates back to.
     */
    private var globalX: Float = 0F
    private var globalY: Float = 0F
    private var globalContentX: Float = 0F
    private var globalContentY: Float = 0F
    private var _translationX: Float = 0F
    private var _translationY: Float = 0F
    private val inInterpolator = AccelerateInterpolator()
    private val outInterpolator = AccelerateDecelerateInterpolator()

    private val viewBind by lazy {
        ViewMonthDataDialogBinding.inflate(act.layoutInflater)
    }
    private val container: FrameLayout

    /**
     * The container starts hidden and fully transparent; show makes it visible, and the card
     * animation raises its alpha.
     */
    init {
        container = viewBind.root.apply {
            //拦截点击，防止穿透到下层
            setOnClickListener {

            }
            visibility = View.GONE
            alpha = 0F
        }
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The container is added at full size only when it has no parent, so repeated show calls do
     * not add it twice; dismiss removes it again.
     */
    private fun initContainer() {
        if (container.parent == null) {
            act.window?.apply {
                val content: ViewGroup = (decorView as ViewGroup).findViewById(android.R.id.content)
                content.addView(this@DataDialog.container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * x and y are offsets inside view's visible rect that give the anchor; position selects which
     * point of the card lands on it.
     */
    fun show(
        view: View,
        position: Int,
        x: Int,
        y: Int,
        label: String,
        score: String,
        scoreDesc: String
    ): DataDialog {
        initContainer()
        viewBind.apply {
            this.tvTitle.text = label
            this.tvScore.text = SpanUtils()
                .append(score)
                .setFontSize(50, true)
                .setForegroundColor(Color.parseColor("#0BDFEA"))
                .append("分")
                .create()
            this.tvScoreDesc.text = scoreDesc
        }

        container.apply {
            visibility = View.VISIBLE
        }
        Rect().apply {
            view.getGlobalVisibleRect(this)

            // Example: view's visible rect top-left at (100, 400) with x=20, y=30 gives the anchor
            // (120, 430).
            globalX = x + this.left.toFloat()
            globalY = y + this.top.toFloat()
            onPreDraw(viewBind.clContent) { target ->
                if (target.width > 0) {
                    // The transform is reset before measuring so the rect reflects the
                    // untransformed layout rather than state left by a previous animation.
                    target.translationX = 0F
                    target.translationY = 0F
                    target.scaleX = 1F
                    target.scaleY = 1F
                    target.getGlobalVisibleRect(this@apply)
                    globalContentX = this@apply.left.toFloat()
                    globalContentY = this@apply.top.toFloat()

                    target.alpha = 0F

                    // Each case puts the pivot on the anchor: 1 bottom-centre, 2 and 3 top-left, 4
                    // top-centre, 0 and 5 top-right. With position 1, anchor (120, 430), card
                    // top-left (40, 200), width 200 and height 100, the offset is (120-40-100,
                    // 430-200-100) = (-20, 130). Any other position keeps the previous pivot and
                    // offset.
                    when (position) {
                        1 -> {
                            target.apply {
                                pivotX = width / 2F
                                pivotY = height.toFloat()
                                _translationX =
                                    (globalX - globalContentX - width / 2)
                                _translationY =
                                    (globalY - globalContentY - height)
                            }
                        }

                        2 -> {
                            target.apply {
                                pivotX = 0F
                                pivotY = 0F
                                _translationX =
                                    (globalX - globalContentX)
                                _translationY =
                                    (globalY - globalContentY)
                            }
                        }

                        3 -> {
                            target.apply {
                                pivotX = 0F
                                pivotY = 0F
                                _translationX =
                                    (globalX - globalContentX)
                                _translationY =
                                    (globalY - globalContentY)
                            }
                        }

                        4 -> {
                            target.apply {
                                pivotX = width / 2F
                                pivotY = 0F
                                _translationX =
                                    (globalX - globalContentX - width / 2)
                                _translationY =
                                    (globalY - globalContentY)
                            }
                        }


                        0, 5 -> {
                            target.apply {
                                pivotX = width.toFloat()
                                pivotY = 0F
                                _translationX =
                                    (globalX - globalContentX - width)
                                _translationY =
                                    (globalY - globalContentY)
                            }
                        }
                    }

                    target.apply {
                        translationX = _translationX
                        translationY = _translationY
                        scaleX = 0.01F
                        scaleY = 0.01F
                    }
                    // Over 500 ms the card scales from 0.01 at the anchor offset to 1 in place,
                    // and the update listener copies the card's alpha onto the container.
                    ViewCompat.animate(target)
                        .translationX(0F)
                        .translationY(0F)
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(500)
                        .setUpdateListener {
                            container.alpha = it.alpha
                        }
                        .setInterpolator(inInterpolator)
                        .start()
                    // Returning true unregisters the pre-draw listener; returning false while
                    // width is 0 keeps it for the next pass.
                    true
                } else {
                    false
                }
            }
        }
        return this
    }

    fun dismiss(): Boolean {
        // Returns false when the container is not attached, as before any show or after a finished
        // dismiss; true means the close animation has started.
        if (container.parent == null) return false
        ViewCompat.animate(viewBind.clContent)
            .translationX(_translationX)
            .translationY(_translationY)
            .scaleX(0.01f)
            .scaleY(0.01f)
            .alpha(0f)
            .setDuration(500)
            .setUpdateListener {
                container.alpha = it.alpha
            }
            .setInterpolator(outInterpolator)
            .withEndAction {
                // Detaching waits for the animation's end; the next show re-adds the container
                // through initContainer.
                act.window?.apply {
                    val content: ViewGroup = (decorView as ViewGroup).findViewById(android.R.id.content)
                    content.removeView(this@DataDialog.container)
                }
            }.start()
        return true
    }

    /**
     * Calls callback on every pre-draw of target until it returns true, then unregisters.
     */
    private fun onPreDraw(target: View, callback: (View) -> Boolean) {
        target.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (callback(target)) {
                    target.viewTreeObserver.removeOnPreDrawListener(this)
                }
                // Returning false cancels each of these draw passes, including the one in which
                // the animation is set up.
                return false
            }
        })
    }

}
