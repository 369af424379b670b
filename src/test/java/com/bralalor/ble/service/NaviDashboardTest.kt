package com.bralalor.ble.service

import com.bralalor.standin.vehicle.VehicleStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** BleNaviModule streaming guidance to the dashboard stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NaviDashboardTest {
    private val dashboard = VehicleStandIn.dashboard("AA:BB:CC:00:0D:01")

    @Before
    fun setUp() {
        BleTestRig.setUp()
        dashboard.switchOn(BleTestRig.app)
        BleNaviModule.init(BleTestRig.app)
    }

    @After
    fun tearDown() {
        BleNaviModule.stopNavi()
        BleNaviModule.disconnected()
        BleTestRig.tearDown()
    }

    @Test
    fun dashboardReceivesGuidance() {
        BleNaviModule.connect(dashboard.mac)
        BleTestRig.runFor(1)
        BleNaviModule.setDistance(350)
        BleNaviModule.setDirection(4)
        BleNaviModule.setRemainDistance(12800)
        BleNaviModule.setNextRoadName("Avenue of the Americas North")
        BleNaviModule.startNavi()
        // the ticker sends one field every 50 ms on an io thread: wait (up to 5 s) for a full round
        for (i in 0 until 50) {
            Thread.sleep(100)
            BleTestRig.runFor(1)
            if (dashboard.navi.keys.containsAll(listOf("state", "distance", "direction", "remainDistance", "nextRoadName"))) break
        }
        assertEquals(1, dashboard.navi["state"])
        assertEquals(350, dashboard.navi["distance"])
        assertEquals(4, dashboard.navi["direction"])
        assertEquals(12800, dashboard.navi["remainDistance"])
        assertEquals("Avenue of the Americas North", dashboard.navi["nextRoadName"])
    }
}
