/*
 * Feeds head-unit client info JSON straight to the SDK's ECP_C2P_CLIENT_INFO handler and checks
 * the code it returns. setUp runs preInit, init and startPxcListener in that order, then takes
 * HU-KNOWN off the refuse list, so each test starts with that unit not refused.
 */
package com.bralalor.motoplay.utils

import net.fennora.carman.sdk_communication.C2P.ECP_C2P_CLIENT_INFO
import net.fennora.carman.sdk_communication.PXCService
import net.fennora.carman.utils.ClientVerify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The head unit's client info goes through the SDK to ScreenCastManager's verification. */
@RunWith(RobolectricTestRunner::class)
class HeadUnitVerificationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ScreenCastManager.preInit(app, "test-key")
        ScreenCastManager.init()
        ScreenCastManager.startPxcListener()
        ClientVerify.removeRefuseList("HU-KNOWN")
    }

    /**
     * Builds the message from a huid, with channel and flavor matching by default (both 7). The
     * int that handle returns is the verdict the tests compare.
     */
    private fun clientInfo(huid: String, channel: String = "7", flavor: Int = 7): Int {
        val json = """{"huid":"$huid","uuid":"u-$huid","huName":"Unit $huid","pxcVersion":"1.0","protoVersion":"1","screenType":0,"channel":"$channel","flavor":$flavor}"""
        return ECP_C2P_CLIENT_INFO(PXCService.getInstance(app)).handle(json.toByteArray())
    }

    @Test
    fun unknownUnitIsRefusedUntilTheUserAllowsIt() {
        // An unknown unit gets a non-zero code, and no connection is made.
        assertEquals(-0x7FFFFFFB, clientInfo("HU-UNKNOWN"))
        assertFalse(ScreenCastManager.isPxcConnected())
    }

    @Test
    fun allowedUnitIsAcceptedAndARefusedOneIsNot() {
        ClientVerify.saveHUID(app, "HU-KNOWN")
        assertEquals(0, clientInfo("HU-KNOWN"))
        ClientVerify.addRefuseList("HU-KNOWN")
        // Once on the refuse list, the same saved unit gets a code different from the unknown
        // unit's.
        assertEquals(-0x7FFFFFFC, clientInfo("HU-KNOWN"))
    }

    @Test
    fun unitWhoseFlavorDoesNotMatchItsChannelIsRefused() {
        ClientVerify.saveHUID(app, "HU-KNOWN")
        // Even a saved unit is refused when flavor and channel differ, here 8 against 7.
        assertEquals(ECP_C2P_CLIENT_INFO.ERROR_FLAVOR, clientInfo("HU-KNOWN", channel = "7", flavor = 8))
    }
}
