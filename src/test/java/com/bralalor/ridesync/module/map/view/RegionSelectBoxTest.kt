/*
 * Checks, on a 360 x 800 dp screen at density 2, where the region selection box sits and when its
 * touch handler consumes a touch.
 */
package com.bralalor.ridesync.module.map.view

import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class RegionSelectBoxTest {
    /**
     * A fresh view on each call, built from an empty attribute set.
     */
    private fun box() = RegionSelectBox(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())

    @Test
    fun boxIsFortyDpInFromEachSideAndFourThirdsAsTallAsWide() {
        // 720 px wide at density 2: 80 px margins, 560 px wide, 560 * 4 / 3 = 746 px tall from 240 px down.
        val rect = box().getBoxRect()!!
        assertEquals(80f, rect.left)
        assertEquals(640f, rect.right)
        assertEquals(240f, rect.top)
        assertEquals(986f, rect.bottom)
    }

    @Test
    fun touchesReachTheMapOnlyWhileTheBoxMayMove() {
        val box = box()
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 300f, 0)
        // With canMove at its starting value, onTouchEvent returns false and leaves the down event
        // to the map beneath; once canMove is false, the box consumes it.
        assertFalse(box.onTouchEvent(touch))
        box.canMove = false
        assertTrue(box.onTouchEvent(touch))
    }
}
