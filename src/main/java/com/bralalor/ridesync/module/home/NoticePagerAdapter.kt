/*
 * Hands the activity's prebuilt VehicleMsgFragment list to ViewPager2, returning the stored
 * instance for each position instead of creating a new fragment.
 */
package com.bralalor.ridesync.module.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class NoticePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, var  list: ArrayList<VehicleMsgFragment>): FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment = list[position]
}
