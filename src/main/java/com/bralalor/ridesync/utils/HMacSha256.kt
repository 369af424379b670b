/*
 * Creates random HMAC-SHA256 keys and signs UTF-8 strings with them, returning the MAC as
 * single-line Base64. Each call gets a fresh Mac instance, so no state is shared between calls.
 */
package com.bralalor.ridesync.utils

import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 *@Description: HMacSha256
 */
object HMacSha256 {

    @Throws(NoSuchAlgorithmException::class)
    fun generateKey(): SecretKeySpec {
        val keyGen: KeyGenerator = KeyGenerator.getInstance("HmacSHA256")
        // Requests a 256-bit key, that is, 32 random bytes.
        keyGen.init(256)
        val secretKey: SecretKey = keyGen.generateKey()
        return SecretKeySpec(secretKey.encoded, "HmacSHA256")
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun calculateHmacSha256(message: String, key: SecretKeySpec) : String{
        // The algorithm comes from the key spec, so a key spec with a different algorithm name
        // yields that MAC instead.
        val mac = Mac.getInstance(key.algorithm)
        mac.init(key)
        val hmacResult: ByteArray = mac.doFinal(message.toByteArray(StandardCharsets.UTF_8))
        // Base64.NO_WRAP gives a single line with no trailing newline. The 32-byte MAC becomes 44
        // characters.
        return Base64.encodeToString(hmacResult, Base64.NO_WRAP)
    }
}
