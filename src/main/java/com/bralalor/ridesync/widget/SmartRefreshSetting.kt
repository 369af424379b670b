/*
 * Holds stateless helpers that apply preset flag combinations to a SmartRefreshLayout and build a
 * clickable empty-state view from EmptyViewBinding; the helpers taking a nullable layout do
 * nothing when given null.
 */
package com.bralalor.ridesync.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.textFix
import com.bralalor.ridesync.databinding.EmptyViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout

object SmartRefreshSetting {
    fun setDefaultRefreshHeader() {
    }

    fun setRefreshTimeOut(refresh: SmartRefreshLayout?) {

        //1分钟后强制结束刷新
        refresh?.finishRefresh(1000 * 60)
    }

    fun setEnableOverScroll(refresh: SmartRefreshLayout) {
        refresh.setEnableOverScrollBounce(true)
        refresh.setEnableOverScrollDrag(true)
    }

    fun setOnlyLoad(refresh: SmartRefreshLayout) {

        refresh.setEnableOverScrollBounce(true)


        refresh.setEnableOverScrollDrag(true)


        refresh.setEnableAutoLoadMore(true)


        // Pull-to-refresh is turned off while automatic load-more at the bottom is turned on; the
        // load-more flag itself keeps its earlier value.
        refresh.setEnableRefresh(false)
    }

    fun setNotAll(refresh: SmartRefreshLayout?) {
        refresh?.setEnableOverScrollBounce(true)


        refresh?.setEnableOverScrollDrag(true)


        refresh?.setEnableAutoLoadMore(false)


        refresh?.setEnableRefresh(false)


        refresh?.setEnableLoadMore(false)


    }

    fun setNotLoad(refresh: SmartRefreshLayout?) {


        // Only load-more is switched off; the refresh and overscroll settings keep whatever values
        // they had.
        refresh?.setEnableAutoLoadMore(false)


        refresh?.setEnableLoadMore(false)


    }


    fun replaceView(
        context: Context,
        emptyStr: String,
        drawID: Int,
        block: () -> Unit = {}
    ): ConstraintLayout {

        // Inflated without a parent, so the caller attaches binding.root; tapping either the text
        // or the image runs block, which does nothing by default.
        val binding = EmptyViewBinding.inflate(LayoutInflater.from(context))

        binding.emptyIv.setImageResource(drawID)

        binding.emptyTv.textFix(emptyStr)

        binding.emptyTv.apply {
            setClick {
                block()
            }
        }
        binding.emptyIv.apply {
            setClick {
                block()
            }
        }




        return binding.root
    }


}
