/*
 * Turns a fragment's resume and pause callbacks into first-time and repeat visibility hooks. The
 * first onResume and the first onPause each fire a one-time hook whatever userVisibleHint is.
 * Later ones fire onUserVisible or onUserInvisible only while userVisibleHint is true.
 */
package com.calnevio.lib.base

import androidx.fragment.app.Fragment

/**
 * BaseLazyFragment处理懒加载的类
 */
abstract class BaseLazyFragment : Fragment() {

    /**
     * Each flag is cleared once its one-time hook has fired and is never set back, so each
     * instance fires each one-time hook once.
     */
    private var isFirstResume = true

    private var isFirstInvisible = true

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            onFirstUserVisible()
            isFirstResume = false
        } else {
            if (userVisibleHint) {
                onUserVisible()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFirstInvisible) {
            isFirstInvisible = false
            onFirstUserInvisible()
        } else {
            if (userVisibleHint) {
                onUserInvisible()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 第一次fragment可见
     */
    abstract fun onFirstUserVisible()

    /**
     * 第一次fragment不可见
     */
    abstract fun onFirstUserInvisible()
    /**
     * fragment可见
     */
    abstract fun onUserVisible()

    /**
     * fragment不可见
     */
    abstract fun onUserInvisible()

    companion object {

        private const val TAG = "BaseLazyFragment"
    }
}
