/*
 * Reaches the map through MotoPlayRoute.enterMap, opens the search screen from the map's header
 * and plays the result back by hand. The search's result code and intent are passed to the map
 * with receiveResult, as the system would do for an activity started for a result. A second search
 * is then opened, with nothing typed, to check that the picked place leads the history list.
 */
package com.bralalor.motoplay.routes

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.motoplay.MotoPlayRoute
import com.bralalor.motoplay.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** From the map the rider searches a place, picks it, and finds it in the search history next time. */
@RunWith(RobolectricTestRunner::class)
class MotoPlaySearchTest {
    @After
    fun leave() = MotoPlayRoute.leaveAll()

    /**
     * Measures and lays out the list at 480×960 first, because a RecyclerView creates no child
     * views until it has been laid out; only the rows that fit are read.
     */
    private fun rows(list: RecyclerView, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 960)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /**
     * Set by openSearch and kept because receiveResult must get the very intent that the map
     * started for a result.
     */
    private lateinit var searchIntent: Intent

    private fun openSearch(map: MotoPlayMapActivity): MotoPlaySearchActivity {
        map.findViewById<View>(R.id.ll_rides_header).performClick()
        searchIntent = shadowOf(map).nextStartedActivityForResult.intent
        assertEquals(MotoPlaySearchActivity::class.java.name, searchIntent.component!!.className)
        return MotoPlayRoute.open(MotoPlaySearchActivity::class.java, searchIntent)
    }

    @Test
    fun aPickedPlaceIsShownOnTheMapAndHeadsTheHistory() {
        val map = MotoPlayRoute.enterMap()

        val search = openSearch(map)
        search.findViewById<EditText>(R.id.et).setText("twin")
        // Advances the main looper by 1.1 seconds so that delayed work after the typing can run
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val list = search.findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf("Twin Peaks"), rows(list, R.id.tv_name))
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        val picked: Intent = shadowOf(search).resultIntent

        // Handing back the picked intent with RESULT_OK is what fills the marker card with the
        // place's name and address.
        shadowOf(map).receiveResult(searchIntent, Activity.RESULT_OK, picked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.cl_marker_info).visibility)
        assertEquals("Twin Peaks", map.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("501 Twin Peaks Blvd, San Francisco, CA 94114, USA", map.findViewById<TextView>(R.id.tv_address).text.toString())

        val again = openSearch(map)
        // Nothing is typed this time, so the rows shown come from the search history.
        shadowOf(Looper.getMainLooper()).idle()
        val history = again.findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf("Twin Peaks"), rows(history, R.id.tv_name))
        assertEquals(listOf("501 Twin Peaks Blvd, San Francisco, CA 94114, USA"), rows(history, R.id.tv_address))
    }
}
