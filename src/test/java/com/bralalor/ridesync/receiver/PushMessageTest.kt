/*
 * Drives an alarm push end to end under Robolectric: a fresh account binds a newly registered
 * vehicle on the backend, and a message is posted for it. A push broadcast then goes to the app.
 * The test waits for that broadcast to request a start of FCMService, runs the service by hand
 * with the captured intent, and waits for the notification it posts. It then launches
 * NoticeActivity with the notification's content intent and waits until the alarm's title shows on
 * the page.
 */
package com.bralalor.ridesync.receiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.module.home.NoticeActivity
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.VehicleRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A vehicle alarm pushed through Firebase messaging shows a notification whose tap opens the message page. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @Before
    fun setUp() = AccountRoute.pointAtStandIn()

    /**
     * Collects the text of every TextView under a view, depth first in child order; views that are
     * neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anAlarmPushOpensTheVehicleMessagesShowingIt() {
        AccountRoute.register(AccountRoute.newEmail())
        // Ten digits of the nanosecond clock keep each run's VIN distinct, because BackendStandIn
        // starts its backend once per test JVM and keeps its data across tests.
        val vin = "LBRPUSH" + System.nanoTime().toString().takeLast(10)
        // The backend must know the vehicle before the bind below can succeed.
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Green Naked"}""")
        // A retCode of "0" counts as a successful bind; await returns once the resource leaves
        // LOADING.
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        AccountRoute.startMain()
        // The message is posted before the push, so the list that NoticeActivity loads already
        // holds it.
        BackendStandIn.post("standin/messages", """{"vin":"$vin","messageType":"EVENT_SHAKE","title":"Shake alarm","content":"Your bike was moved."}""")

        val app = RuntimeEnvironment.getApplication()
        // Play services hands a push to the app as this broadcast; a high-priority one has Firebase start the service at once
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("from", "pinpoint")
            .putExtra("google.message_id", "0:$vin")
            .putExtra("pinpoint.notification.title", "Shake alarm")
            .putExtra("pinpoint.notification.body", "Your bike was moved.")
            .putExtra("pinpoint.jsonBody", """{"jumpTo":"VEHICLE_MESSAGE","messageType":"EVENT_SHAKE"}""")
        app.sendBroadcast(push)
        var started: Intent? = null
        // nextStartedService pops one queued start per call and generateSequence stops at the
        // first null, so starts of other services are consumed and skipped until FCMService's
        // turns up.
        idleUntil("Firebase starting the messaging service") {
            started = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == FCMService::class.java.name }
            started != null
        }
        // Robolectric does not run a started service by itself, so the captured intent builds
        // FCMService and onStartCommand is delivered with flags 0 and start id 1.
        Robolectric.buildService(FCMService::class.java, started).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        idleUntil("the notification") { shadowOf(manager).allNotifications.isNotEmpty() }
        // single() fails the test if the push produced more than one notification.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Shake alarm", shadowOf(notification).contentTitle.toString())
        assertEquals("Your bike was moved.", shadowOf(notification).contentText.toString())

        // The shadow records each intent sent through the PendingIntent; last() is the one a tap
        // would launch.
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(NoticeActivity::class.java.name, opened.component!!.className)
        // The default of -1 makes a missing "index" extra fail the check instead of passing as 0.
        assertEquals(0, opened.getIntExtra("index", -1))
        val page = Robolectric.buildActivity(NoticeActivity::class.java, opened).setup().get()
        idleUntil("the alarm in the list") { "Shake alarm" in texts(page.window.decorView) }
    }
}
