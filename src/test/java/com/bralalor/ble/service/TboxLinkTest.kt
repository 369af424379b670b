package com.bralalor.ble.service

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.bralalor.ble.frame.control.EncryptInfoBean
import com.bralalor.standin.vehicle.VehicleStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** BleModel (the service side) against the T-box stand-in: a refused auth and a refused command (the jobs run in BleJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TboxLinkTest {
    private val mac = "AA:BB:CC:00:00:01"
    private val encryptValue = "0A1B2C3D4E5F60718293"
    private val key = "0123456789abcdef0123456789abcdef"
    private val vehicle = VehicleStandIn.tbox(mac, encryptValue, key)
    private val statuses = ArrayList<Int>()
    private val results = ArrayList<Bundle>()

    @Before
    fun setUp() {
        BleTestRig.setUp()
        vehicle.switchOn(BleTestRig.app)
    }

    private val models = ArrayList<BleModel>()

    @After
    fun tearDown() {
        models.forEach { it.disconnect() }
        vehicle.switchOff()
        BleTestRig.tearDown()
    }

    private fun action(model: BleModel, action: String, extra: Bundle.() -> Unit = {}) {
        model.onStart(Bundle().apply { putString("ble_action", action); extra() })
    }

    /** A fresh service model whose replies land in statuses / results, connecting with keyForApp. */
    private fun connect(keyForApp: String = key): BleModel {
        val model = BleModel().also { models += it }
        model.clientMessager = Messenger(Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 110) statuses += msg.data.getInt("connect_status")
            if (msg.what == 100) results += Bundle(msg.data)
            true
        })
        action(model, "com.bralalor.connect_car_scan") {
            putString("ble_mac_key", mac)
            putParcelable("encrypt_key", EncryptInfoBean().apply {
                encryptValue = this@TboxLinkTest.encryptValue
                key = keyForApp
            })
        }
        // Ten seconds of looper time let the scan, the connection and the auth settle; the model
        // is returned whatever their outcome.
        BleTestRig.runFor(10)
        return model
    }

    @Test
    fun wrongKeyIsRefused() {
        val model = connect(keyForApp = "fedcba9876543210fedcba9876543210")
        assertFalse(vehicle.authenticated)
        assertTrue(statuses.contains(-5))
        assertFalse(model.isAuthKeep())
    }

    @Test
    fun refusedCommandReportsFailureAndReason() {
        val model = connect()
        // This is set after connecting, so the auth succeeds and only the lock command is refused,
        // with reason 2.
        vehicle.refuseCommandsWith = 2
        action(model, "com.bralalor.lock_car")
        BleTestRig.runFor(1)
        val result = results.single()
        assertEquals("com.bralalor.lock_car", result.getString("ble_action"))
        assertEquals(1, result.getInt("connect_bis_code"))
        assertEquals(2, result.getInt("connect_bis_err"))
        assertTrue(vehicle.locked)
    }

    @Test
    fun unansweredPowerOnReportsATimeout() {
        val model = connect()
        assertTrue(vehicle.authenticated)
        action(model, "com.bralalor.power_on")
        // Switching off after the action but before the looper runs leaves the request unanswered,
        // so within four seconds the model must report code -1 on its own.
        vehicle.switchOff() // the vehicle goes out of range before it answers
        BleTestRig.runFor(4)
        val result = results.single()
        assertEquals("com.bralalor.power_on", result.getString("ble_action"))
        assertEquals(-1, result.getInt("connect_bis_code"))
    }
}
