/*
 * Keeps at most one presentation per caller-given display id in a process-wide map, and manages
 * showing, replacing and dismissing it. showDefaultPresentation reuses the stored presentation
 * while it is still on the requested Display. Otherwise it dismisses that one and creates a new
 * one on the application context. Only a presentation that showed without error is stored, so the
 * lookup and detach methods see a display only after a successful show.
 */
package com.bralalor.motoplay.mirror

import android.content.Context
import android.view.Display
import android.view.View
import android.view.WindowManager
import com.bralalor.motoplay.R
import com.bralalor.motoplay.utils.LoggerUtil
import net.fennora.carman.common.base.MainApplication

object SplitScreenUtil {
    private const val TAG = "SplitScreenUtil"
    /**
     * Keyed by the displayId the caller passes, which isDisplayAttached also checks against the
     * presentation's own displayId field.
     */
    private val mPresentationMap = HashMap<Int, SplitScreenPresentation>()

    /**
     * True only when an entry exists, its displayId matches the key, and it is showing; a missing
     * entry gives false.
     */
    fun isDisplayAttached(displayId: Int): Boolean {
        val presentation = mPresentationMap[displayId]
        return presentation?.let {
            if (it.displayId == displayId) {
                it.isShowing
            } else {
                false
            }
        } ?: false
    }

    /**
     * Returns the stored presentation's root whether or not it is showing, or null when there is
     * no entry.
     */
    fun getDisplayRootView(displayId: Int): View? {
        val presentation = mPresentationMap[displayId]
        return presentation?.root
    }

    /**
     * The entry is removed even when it was not showing, so the next show creates a fresh
     * presentation; an unknown id does nothing.
     */
    fun onDetachedDisplayFromWindow(displayId: Int) {
        val presentation = mPresentationMap[displayId]
        presentation?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            mPresentationMap.remove(displayId)
        }
    }

    fun showDefaultPresentation(presentationDisplay: Display?, displayId: Int): SplitScreenPresentation? {
        var mPresentation = mPresentationMap[displayId]
        try {
            // For example, if id 3 is stored on display A and the call passes display B, A's
            // presentation is dismissed and a new one is made on B; with a null display it is only
            // dismissed and null is returned.
            if (mPresentation != null && mPresentation.display != presentationDisplay) {
                LoggerUtil.info(
                    TAG,
                    "Dismissing presentation because the current route no longer "
                            + "has a presentation display."
                )
                mPresentation.dismiss()
                mPresentationMap.remove(displayId)
                mPresentation = null
            }
        } catch (t: Throwable) {
            LoggerUtil.error(TAG, t)
        }

        LoggerUtil.info(TAG, "initPresentation() mPresentation: $mPresentation presentationDisplay: $presentationDisplay")
        // Show a new presentation if needed.
        if (mPresentation == null && presentationDisplay != null) {
            val context: Context = MainApplication.getInstance()
            val presentation = createMirrorPresentation(
                context,
                presentationDisplay, displayId, R.style.AppTheme_TranslucentStatusBar
            )
            try {
                // The map is updated only after show succeeds; if the display disappeared, the
                // exception is logged, nothing is stored and null is returned.
                presentation.show()
                mPresentationMap[displayId] = presentation
                mPresentation = presentation
            } catch (ex: WindowManager.InvalidDisplayException) {
                // Couldn't show presentation to display!
                // Maybe the display disappeared suddenly.
                LoggerUtil.error(TAG, ex, "Couldn't show presentation!  Display was removed in the meantime.")
            }
        }

        // Returns the reused presentation, the new one, or null when no display was given or
        // showing failed.
        return mPresentation
    }

    private fun createMirrorPresentation(outContext: Context, display: Display, displayId: Int, theme: Int): SplitScreenPresentation {
        LoggerUtil.debug(TAG, "createMirrorPresentation() ")
        return SplitScreenPresentation(outContext, display, displayId, theme)
    }
}
