package com.bralalor.ble.service

import com.bralalor.ble.event.BindKeyEvent
import com.bralalor.ble.event.LockRespEvent
import com.bralalor.standin.vehicle.VehicleStandIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** BleModelYouth against the CF110 stand-in: its auth handshake (the HH40 job runs in BleJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class YouthLinkTest {
    class Events {
        val got = ArrayList<Any>()

        @Subscribe
        fun on(e: BindKeyEvent) { got += e }

        @Subscribe
        fun on(e: LockRespEvent) { got += e }
    }

    private val events = Events()

    @Before
    fun setUp() {
        BleTestRig.setUp()
        BleModelYouth.init(BleTestRig.app)
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        BleModelYouth.disconnected()
        BleTestRig.tearDown()
    }

    @Test
    fun cf110AuthenticatesThenLowSpeedLocks() {
        val vehicle = VehicleStandIn.cf110("AA:BB:CC:00:01:10", password = "k7Q2m9x")
        vehicle.switchOn(BleTestRig.app)
        // the manufacturer data a scan delivers: address then the 7-character password
        val record = byteArrayOf(0xAA.toByte(), 0xBB.toByte(), 0xCC.toByte(), 0, 1, 0x10) + "k7Q2m9x".toByteArray()
        BleModelYouth.connect(vehicle.mac, record)
        BleTestRig.runFor(5)
        assertTrue(vehicle.authenticated)
        // A successful auth must post exactly one successful BindKeyEvent, and its carType must be
        // 2 for this vehicle.
        assertEquals(2, events.got.filterIsInstance<BindKeyEvent>().single { it.isSuccess }.carType)

        BleModelYouth.lowSpeedLock(true)
        BleTestRig.runFor(1)
        assertTrue(vehicle.lowSpeedLocked)
    }

    @Test
    fun lowSpeedLockWithNoLinkReportsNoSuccess() {
        BleModelYouth.mCmdChar = null // as after the app's start: no CF110 link made yet
        BleModelYouth.lowSpeedLock(true)
        BleTestRig.runFor(1)
        // The test passes whether no LockRespEvent arrives or only failed ones do.
        assertTrue(events.got.filterIsInstance<LockRespEvent>().none { it.isSuccess })
    }
}
