/*
 * Checks that LocationService.start leads to a service that enters the foreground with its own
 * channel and notification id.
 */
package com.bralalor.ridesync.teamride.service

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rides tab starts LocationService with LocationService.start: it must run in the foreground. */
@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    @Test
    fun startRunsInTheForegroundWithItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        LocationService.start(app)
        // Under Robolectric, start only queues an intent; the service is then created and given a
        // start command by hand, as the system would.
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(LocationService::class.java, intent).create().startCommand(0, 1).get()
        // A non-null last foreground notification shows the service called startForeground.
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertEquals(LocationService.CHANNEL_ID, notification.channelId)
        assertEquals(LocationService.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
    }
}
