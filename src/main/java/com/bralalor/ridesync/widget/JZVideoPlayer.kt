/*
 * Extends JzvdStd with a full-screen overlay (maskView) holding a scrolling title and back,
 * favourite and download buttons. Going full screen moves the player from its parent into the
 * activity's decor view together with the overlay, after saving the parent, index, size and layout
 * params. Going back reinserts the player at the same slot. The visibility overrides show the
 * overlay with the controls and hide it with them, and completion simulates a tap on the start
 * button.
 */
package com.bralalor.ridesync.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.jzvd.JZUtils
import cn.jzvd.JzvdStd
import com.bralalor.ridesync.R
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible

class JZVideoPlayer : JzvdStd {
    lateinit var maskView: View
    var onFavouriteClickListener: OnClickListener? = null
    var onDownloadClickListener: OnClickListener? = null
    @JvmName("putOnFavouriteClickListener") fun setOnFavouriteClickListener(l: OnClickListener?) { onFavouriteClickListener = l }
    @JvmName("putOnDownloadClickListener") fun setOnDownloadClickListener(l: OnClickListener?) { onDownloadClickListener = l }

    constructor(context: Context) : super(context)
    /**
     * Only this constructor creates maskView. setTitle, setFavourite, the screen switches and the
     * visibility overrides therefore need the player to be built with attributes, as when inflated
     * from XML.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        maskView = LayoutInflater.from(context).inflate(R.layout.layout_full_screen_mask, null, false)
    }

    fun setTitle(title:String?){
        maskView.findViewById<TextView>(R.id.tv_scroll_text_view).text=title
    }

    override fun gotoFullscreen() {
        gotoFullscreenTime = System.currentTimeMillis()
        val vg = parent as ViewGroup
        jzvdContext = vg.context
        blockLayoutParams = layoutParams
        blockIndex = vg.indexOfChild(this)
        blockWidth = width
        blockHeight = height
        vg.removeView(this)
        cloneAJzvd(vg)
        // The old parent is pushed here so that gotoNormalScreen can find where to put the player
        // back.
        CONTAINER_LIST.add(vg)
        val contentView =
            JZUtils.scanForActivity(jzvdContext).window.decorView as ViewGroup
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        contentView.addView(this, params)
        contentView.addView(maskView)
        // The listeners are read here, when entering full screen. Setting them afterwards has no
        // effect until the next switch to full screen.
        maskView.findViewById<ImageView>(R.id.iv_favourite).setOnClickListener(onFavouriteClickListener)
        maskView.findViewById<ImageView>(R.id.iv_download).setOnClickListener(onDownloadClickListener)
        maskView.findViewById<ImageView>(R.id.iv_back).setOnClickListener { clickBack() }

        setScreenFullscreen()
        JZUtils.hideStatusBar(jzvdContext)
        JZUtils.setRequestedOrientation(jzvdContext, FULLSCREEN_ORIENTATION)
        JZUtils.hideSystemUI(jzvdContext)

    }

    override fun setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN
        fullscreenButton.setImageResource(cn.jzvd.R.drawable.jz_shrink)
        backButton.visibility = View.GONE
        tinyBackImageView.visibility = View.INVISIBLE
        batteryTimeLayout.visibility = View.VISIBLE
        // The clarity label appears only when the source has more than one URL, and it shows the
        // current key.
        if (jzDataSource.urlsMap.size == 1) {
            clarity.visibility = View.GONE
        } else {
            clarity.text = jzDataSource.currentKey.toString()
            clarity.visibility = View.VISIBLE
        }
        changeStartButtonSize(resources.getDimension(cn.jzvd.R.dimen.jz_start_button_w_h_fullscreen).toInt())
        setSystemTimeAndBattery()
    }

    override fun onCompletion() {
        if (screen == SCREEN_FULLSCREEN) {
            // In full screen the completion state is set without calling super. In both branches a
            // tap on the start button is then simulated.
            onStateAutoComplete()
            startButton.performClick()
        } else {
            super.onCompletion()
            startButton.performClick()
        }
    }

    fun setFavourite(isFavourite: Boolean) {
        maskView.findViewById<ImageView>(R.id.iv_favourite)
            .setImageResource(if (isFavourite) R.drawable.ic_video_guide_favourite_white else R.drawable.ic_video_guide_favourite_un)
    }

    /**
     * Keeps the clock and battery views hidden whenever setScreenFullscreen or the library asks to
     * refresh them.
     */
    override fun setSystemTimeAndBattery() {
        videoCurrentTime.gone()
        batteryLevel.gone()
    }

    override fun gotoNormalScreen() {
        gobakFullscreenTime = System.currentTimeMillis()
        val vg = JZUtils.scanForActivity(jzvdContext).window.decorView as ViewGroup
        // The player and the overlay leave the decor view first. The view at blockIndex in the old
        // parent is then removed to free that slot for the player.
        vg.removeView(this)
        vg.removeView(maskView)
        CONTAINER_LIST.last.removeViewAt(blockIndex)
        CONTAINER_LIST.last.addView(this, blockIndex, blockLayoutParams)
        CONTAINER_LIST.pop()
        setScreenNormal()
        JZUtils.showStatusBar(jzvdContext)
        JZUtils.setRequestedOrientation(jzvdContext, NORMAL_ORIENTATION)
        JZUtils.showSystemUI(jzvdContext)
    }

    override fun dissmissControlView() {
        // Controls stay up in the normal, error and auto-complete states. In other states they and
        // the overlay are hidden on the next UI pass, and the bottom progress bar is shown except
        // on the tiny screen.
        if (state != STATE_NORMAL
            && state != STATE_ERROR
            && state != STATE_AUTO_COMPLETE
        ) {
            post {
                bottomContainer.visibility = View.INVISIBLE
                topContainer.visibility = View.INVISIBLE
                startButton.visibility = View.INVISIBLE
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.visibility = View.VISIBLE
                }
                maskView.visibility = View.INVISIBLE
            }
        }
    }

    override fun setAllControlsVisiblity(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        posterImg: Int,
        bottomPro: Int,
        retryLayout: Int
    ) {
        topContainer.visibility = topCon
        bottomContainer.visibility = bottomCon
        startButton.visibility = startBtn
        loadingProgressBar.visibility = loadingPro
        posterImageView.visibility = posterImg
        bottomProgressBar.visibility = bottomPro
        mRetryLayout.visibility = retryLayout
    }

    override fun changeUiToPlayingShow() {
        // The normal and full screens get the same layout: top, bottom and start controls visible,
        // and loading, poster, bottom progress and retry hidden, plus the overlay. Other screen
        // types are left unchanged.
        when (screen) {
            SCREEN_NORMAL -> {
                setAllControlsVisiblity(
                    VISIBLE, VISIBLE, VISIBLE, View.INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE
                )
                updateStartImage()
                maskView.visible()
            }
            SCREEN_FULLSCREEN -> {
                setAllControlsVisiblity(
                    VISIBLE, VISIBLE, VISIBLE, View.INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE
                )
                updateStartImage()
                maskView.visible()
            }
        }
    }

}
