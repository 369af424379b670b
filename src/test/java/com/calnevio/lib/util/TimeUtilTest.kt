/*
 * Checks TimeUtil's calendar arithmetic, formatting, parsing and zone-offset text with the JVM
 * default zone fixed. setUp saves the machine's zone and sets Asia/Kolkata (+05:30), and tearDown
 * restores it. This keeps the expected strings independent of where the tests run. It also stops
 * any zone change, such as the one made inside timeZoneOffsetIsSignedHoursAndMinutes, from leaking
 * into other tests.
 */
package com.calnevio.lib.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    private lateinit var savedZone: TimeZone

    @Before
    fun setUp() {
        savedZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(savedZone)
    }

    @Test
    fun monthEndKnowsLeapYears() {
        assertEquals("2024-02-29", TimeUtil.getMothEnd(2024, 2))
        assertEquals("2023-02-28", TimeUtil.getMothEnd(2023, 2))
        assertEquals("2023-12-31", TimeUtil.getMothEnd(2023, 12))
    }

    @Test
    fun dayStartAndEndBoundTheDay() {
        val start = TimeUtil.getYMD(2024, 3, 31)
        val end = TimeUtil.getYMDStartOrEnd(false, 2024, 3, 31)
        // Asia/Kolkata has no daylight-saving shift, so this day is 86,400,000 ms long and its end
        // lies one millisecond before the next midnight.
        assertEquals(24L * 3600 * 1000 - 1, end - start)
        assertEquals("2024-03-31 00:00:00", TimeUtil.formatTime(start, TimeUtil.DEFAULT_FORMAT))
        assertEquals("2024-03-31 23:59:59", TimeUtil.formatTime(end, TimeUtil.DEFAULT_FORMAT))
    }

    @Test
    fun formatTimeOfTextTakesMillisAndKeepsOtherText() {
        val millis = TimeUtil.string2Millis("2023-05-06 07:08:09", TimeUtil.DEFAULT_FORMAT)
        assertEquals("2023-05-06", TimeUtil.formatTime(millis.toString(), "yyyy-MM-dd"))
        assertEquals("n/a", TimeUtil.formatTime("n/a", "yyyy-MM-dd"))
        assertEquals("", TimeUtil.formatTime(null as String?, "yyyy-MM-dd"))
        // Unparsable text is expected to give -1 rather than an exception.
        assertEquals(-1L, TimeUtil.string2Millis("not a date", TimeUtil.DEFAULT_FORMAT))
    }

    @Test
    fun timeZoneOffsetIsSignedHoursAndMinutes() {
        assertEquals("+05:30", TimeUtil.getTimeZoneOffset())
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:00"))
        assertEquals("-03:00", TimeUtil.getTimeZoneOffset())
        // TimeUtils, a separate class, is expected to give the same offset text as TimeUtil for
        // the zone just set.
        assertEquals("-03:00", TimeUtils.timeZone())
    }

    @Test
    fun todayIsTheCalendarDay() {
        assertTrue(TimeUtil.isToday(System.currentTimeMillis()))
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis
        assertFalse(TimeUtil.isToday(yesterday))
    }
}
