/*
 * Backs a ViewPager2 with one HomeVehicleFragment per vehicle and uses each vehicle's hashCode as
 * its stable item id. FragmentStateAdapter keeps fragments whose ids containsItem still finds
 * after setNewData replaces the list, and drops the rest. getCurrentFragment rebuilds the "f"+id
 * tag the adapter gives each fragment to find the one that is live.
 */
package com.bralalor.ridesync.module.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralalor.ridesync.entity.resp.Vehicle

class HomeChildPagerAdapter(val fm: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fm, lifecycle) {
    private val vehicles = ArrayList<Vehicle>()
    override fun getItemCount(): Int {
        return vehicles.size
    }

    override fun createFragment(position: Int): Fragment {
        return HomeVehicleFragment.newInstance(vehicles[position], position)
    }

    /**
     * Two vehicles with equal hashCode share an id; containsItem must use the same rule so that
     * their fragments are kept.
     */
    override fun getItemId(position: Int): Long {
        return vehicles[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        for(item in vehicles){
            if(item.hashCode().toLong() == itemId) return true
        }
        return false
    }
    /**
     * Replaces the whole list and calls notifyDataSetChanged, so fragments for vehicles whose
     * hashCode is no longer present get removed.
     */
    fun setNewData(data: List<Vehicle>){
        vehicles.clear()
        vehicles.addAll(data)
        notifyDataSetChanged()
    }
    /**
     * Matches on the tag the adapter gives each fragment from its item id. Every fragment in fm
     * must be a HomeVehicleFragment, or the cast throws.
     */
    fun getCurrentFragment(position: Int): HomeVehicleFragment? {
        if(position !in vehicles.indices) return null
        val tag = "f" + getItemId(position)
        val fragmentList = fm.fragments
        for(fragment in fragmentList){
            val vehicleFragment = fragment as HomeVehicleFragment
            if(vehicleFragment.tag == tag) return vehicleFragment
        }
        return null
    }
    /**
     * Unlike getCurrentFragment, this does no bounds check and throws for a position outside the
     * list.
     */
    fun getCurrentVehicle(position: Int): Vehicle {
        return vehicles[position]
    }
}
