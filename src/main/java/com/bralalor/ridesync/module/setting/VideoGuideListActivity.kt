/*
 * Shows the video guide list as a ViewPager filled by GuideVideosPagerAdapter, with the tab strip
 * bound to that pager. Each time a page is selected, that tab's title is set to 18 and the other
 * tab's title to 16. The sizes change only on selection, so before the first swipe the titles keep
 * the sizes from their layout.
 */
package com.bralalor.ridesync.module.setting

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calnevio.lib.util.StatusBarUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityVideoGuideListBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

class VideoGuideListActivity : BaseTitleBarActivity() {
    private val viewBinding: ActivityVideoGuideListBinding by lazy {
        ActivityVideoGuideListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.video_guide))
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        StatusBarUtil.setStatusBarLightMode(this)
    }

    override fun initData() {
        viewBinding.vp.adapter = GuideVideosPagerAdapter(supportFragmentManager, this)
        // The pager needs its adapter before it is bound to the tab strip, which reads its pages
        // from that adapter.
        viewBinding.tab.setViewPager(viewBinding.vp)
        viewBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                tabLatoutTextStyle(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * Covers only tabs 0 and 1; for example, position 1 sets tab 1 to 18f and tab 0 to 16f.
     */
    fun tabLatoutTextStyle(position: Int) {
        for (index in 0..1) {
            if (index == position) {
                viewBinding.tab.getTitleView(index).textSize = 18f
            } else {
                viewBinding.tab.getTitleView(index).textSize = 16f

            }
        }
    }

    override fun initListener() {

    }
}
