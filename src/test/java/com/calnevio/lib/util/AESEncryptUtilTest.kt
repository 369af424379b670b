/*
 * Checks AESEncryptUtil round trips, per-call IVs, the key taken from AES_KEY_PROPERTY, rejection
 * of short input, and a known HMacSha256 digest.
 */
package com.calnevio.lib.util

import com.bralalor.ridesync.utils.HMacSha256
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AESEncryptUtilTest {

    @After
    fun tearDown() {
        // The key property is process-wide; clearing it keeps a key set in one test from reaching
        // the next.
        System.clearProperty(AESEncryptUtil.AES_KEY_PROPERTY)
    }

    @Test
    fun roundTripRestoresThePayload() {
        val json = """{"vehicleId":"V-1","deviceCode":"T123","unlock":true}"""
        val cipher = AESEncryptUtil.aseEncrypt(json)
        assertNotEquals(json, cipher)
        assertEquals(json, AESEncryptUtil.decryptData(cipher))
    }

    @Test
    fun eachEncryptionUsesAFreshIv() {
        // Equal plaintexts must give unequal ciphertexts, which a fresh IV per call produces.
        assertNotEquals(AESEncryptUtil.aseEncrypt("same"), AESEncryptUtil.aseEncrypt("same"))
    }

    @Test
    fun theKeyComesFromTheSharedSetting() {
        System.setProperty(AESEncryptUtil.AES_KEY_PROPERTY, "0123456789abcdef")
        val cipher = AESEncryptUtil.aseEncrypt("payload")
        assertEquals("payload", AESEncryptUtil.decryptData(cipher))
        System.clearProperty(AESEncryptUtil.AES_KEY_PROPERTY)
        // Decrypting with the key property cleared may either throw or return other text; both
        // pass, and only getting payload back fails.
        try {
            val wrong = AESEncryptUtil.decryptData(cipher)
            assertNotEquals("payload", wrong)
        } catch (e: Exception) {
            // a wrong key usually fails the padding check
        }
    }

    @Test
    fun hmacOfAMessageIsTheOneItsKeyGives() {
        val key = SecretKeySpec("Jefe".toByteArray(), "HmacSHA256")
        val mac = HMacSha256.calculateHmacSha256("what do ya want for nothing?", key)
        // The digest is a fixed Base64 value, and a second call must give it again.
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", mac)
        assertEquals(mac, HMacSha256.calculateHmacSha256("what do ya want for nothing?", key))
    }

    @Test
    fun tooShortCipherTextIsRejected() {
        try {
            // Only IllegalArgumentException passes; any other exception escapes the catch and
            // fails the test.
            AESEncryptUtil.decryptData("AAAA")
            fail()
        } catch (e: IllegalArgumentException) {
        }
    }
}
