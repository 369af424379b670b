/*
 * Supplies one pager fragment for each entry in month, with type choosing which list every page
 * shows: tracks, rides, waypoints or favourites. getCount and getItem both index the same month
 * list, so changes to it must be followed by a notify on this adapter.
 */
package com.bralalor.ridesync.teamride.adapter

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.bralalor.ridesync.teamride.bean.YearMonth
import com.bralalor.ridesync.teamride.fragment.FavoriteFragment
import com.bralalor.ridesync.teamride.fragment.RideTracksFragment
import com.bralalor.ridesync.teamride.fragment.TracksFragment
import com.bralalor.ridesync.teamride.fragment.WayPointFragment

// fragment页签适配器
class MyRecordVPAdapter(
    fm: FragmentManager,
    val activity: Activity,
    val month: MutableList<YearMonth>,
    val type: Int,
) :
    FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return month.size
    }

    /**
     * Each fragment receives the entry's year and month joined by a hyphen as its only argument. A
     * type outside 0 to 3 falls back to the tracks list.
     */
    override fun getItem(position: Int): Fragment {
        when (type) {
            typeTrack -> {
                return TracksFragment.newInstance("${month[position].year}-${month[position].month}")

            }

            typeRides -> {
                return RideTracksFragment.newInstance("${month[position].year}-${month[position].month}")
            }


            typeWaypoints -> {
                return WayPointFragment.newInstance("${month[position].year}-${month[position].month}")

            }

            typeFavorites -> {
                return FavoriteFragment.newInstance("${month[position].year}-${month[position].month}")

            }

            else -> return TracksFragment.newInstance("${month[position].year}-${month[position].month}")
        }
    }

     /**
      * These page type codes belong to this adapter only and start at 0, unlike the row types in
      * FavoriteListAdapter.
      */
     companion object{
         const val typeTrack=0
         const val typeRides=1
         const val typeWaypoints=2
         const val typeFavorites=3
     }



}
