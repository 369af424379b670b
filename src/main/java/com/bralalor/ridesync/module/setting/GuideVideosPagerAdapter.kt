/*
 * Backs a two-page pager whose pages are VideoGuideListFragment instances built fresh from their
 * index, with titles read from the given activity's strings.
 */
package com.bralalor.ridesync.module.setting

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bralalor.ridesync.R

class GuideVideosPagerAdapter(fm: FragmentManager, val activity: Activity): FragmentStatePagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {
        return VideoGuideListFragment.newInstance(position)
    }


    override fun getPageTitle(position: Int): CharSequence {
        // Any position other than 0, here only 1, gets the favourite title.
        return if(position == 0) activity.getString(R.string.all) else activity.getString(R.string.favourite)
    }

    override fun getCount(): Int {
        return 2;
    }


}
