package com.bralalor.ble.service

import com.bralalor.ble.event.BindKeyEvent
import com.bralalor.ble.event.HH40FaultCodeEvent
import com.bralalor.ble.event.LockRespEvent
import com.bralalor.ble.frame.youth.HH40Utils
import com.bralalor.proto.BluetoothOuterClass.Bluetooth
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

/** BleModelYouth against the HH40 and CF110 stand-ins: handshakes, lock, speed limit, fault codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class YouthLinkTest {
    class Events {
        val got = ArrayList<Any>()

        @Subscribe
        fun on(e: HH40FaultCodeEvent) { got += e }

        @Subscribe
        fun on(e: LockRespEvent) { got += e }

        @Subscribe
        fun on(e: BindKeyEvent) { got += e }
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
    fun hh40ReportsFaultCodesLocksAndTakesSpeedLimit() {
        val vehicle = VehicleStandIn.hh40("AA:BB:CC:00:00:40").apply { faultCodes = intArrayOf(0x2201, 0x0007) }
        vehicle.switchOn(BleTestRig.app)
        BleModelYouth.connect(vehicle.mac)
        BleTestRig.runFor(3)
        assertTrue(BleModelYouth.isConnect())
        val faults = events.got.filterIsInstance<HH40FaultCodeEvent>().single()
        assertEquals(0x2201, faults.did)
        assertEquals(0x0007, faults.did1)

        BleModelYouth.lock(true)
        BleTestRig.runFor(1)
        assertTrue(vehicle.locked)
        assertTrue(events.got.filterIsInstance<LockRespEvent>().single().isSuccess())

        BleModelYouth.sendHh40Data(HH40Utils.getSendData(7, Bluetooth.newBuilder().setType(6).setValue(25).build().toByteArray()))
        BleTestRig.runFor(1)
        assertEquals(25, vehicle.maxSpeed)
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
        assertEquals(2, events.got.filterIsInstance<BindKeyEvent>().single { it.isSuccess }.carType)

        BleModelYouth.lowSpeedLock(true)
        BleTestRig.runFor(1)
        assertTrue(vehicle.lowSpeedLocked)
    }
}
