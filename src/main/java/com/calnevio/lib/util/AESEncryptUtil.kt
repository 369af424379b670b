package com.calnevio.lib.util

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The payload encryption of the backend protocol (T-box bind/unlock requests, encrypted replies,
 * the MQTT account): AES-128/CBC/PKCS5Padding, a random 16-byte IV put before the cipher text,
 * the whole Base64-encoded. The key is the setting AES_KEY: the system property
 * "ridesync.aes.key" when set, else DEFAULT_AES_KEY; the backend stand-in reads the same.
 */
object AESEncryptUtil {
    const val AES_KEY_PROPERTY = "ridesync.aes.key"
    const val DEFAULT_AES_KEY = "RideSyncPayload1"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16

    @JvmStatic
    val AES_KEY: String
        get() = System.getProperty(AES_KEY_PROPERTY) ?: DEFAULT_AES_KEY

    private fun key() = SecretKeySpec(AES_KEY.toByteArray(StandardCharsets.UTF_8), "AES")

    @JvmStatic
    fun aseEncrypt(json: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(json.toByteArray(StandardCharsets.UTF_8))
        return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decryptData(data: String): String {
        val all = Base64.decode(data.trim(), Base64.DEFAULT)
        require(all.size > IV_SIZE) { "cipher text too short" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(), IvParameterSpec(all.copyOfRange(0, IV_SIZE)))
        return String(cipher.doFinal(all, IV_SIZE, all.size - IV_SIZE), StandardCharsets.UTF_8)
    }
}
